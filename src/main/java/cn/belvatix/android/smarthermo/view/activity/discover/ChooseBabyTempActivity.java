/*
 * Lets the user pick a family member and opens TempCurveActivity for that member.
 */
package cn.belvatix.android.smarthermo.view.activity.discover;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;

public class ChooseBabyTempActivity extends BaseChooseBabyActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.temp_curve_title));
        setOnBabyChosenListener(new OnBabyChosenListener() {
            @Override
            public void onBabyChosen(FamilyMemberModel member) {
                gotoTempCurve(member);
            }
        });
    }

    private void gotoTempCurve(FamilyMemberModel member) {
        Intent intent = new Intent(context, TempCurveActivity.class);
        // Only the member's family id is passed, under FAMILY_ID, with no confirmation step.
        intent.putExtra("FAMILY_ID", member.getFamilyId());
        startActivity(intent);
    }
}
