/*
 * Adds a new family member from the form inherited from BaseMemberInfo. doSave stamps the device
 * time zone on the member and sends it through UserBusinessManager. On success it broadcasts
 * refresh events, logs a statistics event for each optional birth field that was filled in, and
 * finishes with RESULT_OK. When started with the FORCE extra, the up arrow is hidden and back
 * presses are ignored, so the user cannot back out of this screen.
 */
package cn.belvatix.android.smarthermo.view.activity.members;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.control.event.EventRefresh;
import cn.belvatix.android.smarthermo.control.event.LabelEventAddMember;
import cn.belvatix.android.smarthermo.control.event.LabelEventRefresh;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;

import com.basic.event.LollypopEvent;
import com.basic.event.LollypopEventBus;
import com.basic.util.Callback;
import com.basic.util.TimeUtil;

import java.util.TimeZone;

public class AddMemberActivity extends BaseMemberInfo {

    public static final String FORCE = "FORCE";
    private boolean isForce;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.me_add_baby));
        // Defaults to false, so a plain launch keeps normal back and up navigation.
        isForce = getIntent().getBooleanExtra(FORCE, false);
        if (isForce && getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    @Override
    protected void doSave() {
        showPd();
        // Records the device's current time zone ID on the member before it is sent.
        familyMember.setTimezone(TimeZone.getDefault().getID());
        UserBusinessManager.getInstance().addFamilyMember(this, familyMember, new Callback() {
            @Override
            public void doCallback(Boolean result, Object obj) {
                hidePd();
                if (result) {
                    success();
                } else {
                    // On failure the save button is made clickable again so the user can retry,
                    // and obj is shown as the error text through toString.
                    saveFamilyMemberButton.setClickable(true);
                    Toast.makeText(AddMemberActivity.this, obj.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void success() {
        LollypopEventBus.post(new LollypopEvent<>(EventRefresh.REFRESH_FAMILY_MEMBER));
        LollypopEventBus.post(new LollypopEvent<>(new LabelEventRefresh()));
        LollypopEventBus.post(new LollypopEvent<>(new LabelEventAddMember(familyMember)));
        BelvatixStatistics.onEvent("AddBabyBasicInfo");

        // Each optional birth measurement gets its own statistics event only when it is greater
        // than zero. For example, a member with only weight set logs AddBabyBasicInfo and
        // AddBabyBirthWeight.
        if (familyMember.getGestationalAge() > 0) {
            BelvatixStatistics.onEvent("AddBabyBirthAge");
        }
        if (familyMember.getHeight() > 0) {
            BelvatixStatistics.onEvent("AddBabyBirthHeight");
        }
        if (familyMember.getWeight() > 0) {
            BelvatixStatistics.onEvent("AddBabyBirthWeight");
        }
        if (familyMember.getHeadCircumference() > 0) {
            BelvatixStatistics.onEvent("AddBabyBirthHead");
        }


        // An empty result intent with RESULT_OK tells the caller that a member was added.
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BelvatixStatistics.onPage("PageAddMember", TimeUtil.getTimestamp(System.currentTimeMillis()));
    }

    @Override
    public void onBackPressed() {
        // In forced mode the back press is swallowed entirely.
        if (!isForce) {
            super.onBackPressed();
        }
    }
}
