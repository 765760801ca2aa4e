/*
 * Opens the growth chart for the chosen member, but only after the user has once answered yes to a
 * question about that member. The answer is kept per family id as a boolean in the private
 * "baby_normal" SharedPreferences file: getBabyNormal reads it and saveBabyNormal writes it. On
 * the first tap for a member a dialog is shown; Yes opens the chart and stores the flag, so later
 * taps for that member go straight to GrowthChartActivity.
 */
package cn.belvatix.android.smarthermo.view.activity.discover;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;

public class ChooseBabyCurveActivity extends BaseChooseBabyActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.appstore_growth_curve_title));
        setOnBabyChosenListener(new OnBabyChosenListener() {
            @Override
            public void onBabyChosen(FamilyMemberModel member) {
                gotoCurve(member);
            }
        });
    }

    private void gotoCurve(final FamilyMemberModel member) {
        // For family id 7 the key is "baby_normal7"; a member never confirmed reads the default
        // false and gets the dialog.
        boolean isConfirmed = getBabyNormal(member.getFamilyId());
        if (isConfirmed) {
            Intent growthIntent = new Intent(context, GrowthChartActivity.class);
            // The whole member model goes to the chart under FAMILY_MEMBER, unlike the temperature
            // screen, which gets only the id.
            growthIntent.putExtra("FAMILY_MEMBER", member);
            startActivity(growthIntent);
        } else {
            confirmToGrowth(member);
        }
    }

    private void confirmToGrowth(final FamilyMemberModel member) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        // Cancel only closes the dialog and stores nothing, so the question comes back on the next
        // tap.
        dialog.setTitle(getString(R.string.growth_curve_question_normal_term))
                .setMessage(getString(R.string.growth_curve_content_normal_term))
                .setPositiveButton(R.string.common_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(context, GrowthChartActivity.class);
                        intent.putExtra("FAMILY_MEMBER", member);
                        startActivity(intent);
                        // The flag is saved only on Yes, after the chart is started; apply writes
                        // it in the background.
                        saveBabyNormal(member.getFamilyId());
                    }
                })
                .setNegativeButton(R.string.common_cancel, null)
                .show();
    }

    private void saveBabyNormal(int familyId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("baby_normal", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("baby_normal" + familyId, true);
        editor.apply();
    }

    private boolean getBabyNormal(int familyId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("baby_normal", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("baby_normal" + familyId, false);
    }
}
