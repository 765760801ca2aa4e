/*
 * Adds a new family member with the other role. The shared form in BaseOtherMemberInfo validates
 * the input and disables the save button, then doSave sends the member through
 * UserBusinessManager.addFamilyMember. On success it broadcasts the new member and closes with
 * RESULT_OK.
 */
package cn.belvatix.android.smarthermo.view.activity.members.other;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.control.event.LabelEventAddMember;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;

import com.basic.event.LollypopEvent;
import com.basic.event.LollypopEventBus;
import com.basic.util.Callback;

public class AddOtherMemberActivity extends BaseOtherMemberInfo {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.Me_add_other_family_member));
    }

    @Override
    protected void doSave() {
        showPd();
        // The progress dialog is hidden first in the callback whichever way the request ends; on
        // failure the save button disabled by save() is re-enabled for a retry and obj's text is
        // shown.
        UserBusinessManager.getInstance().addFamilyMember(this, familyMember, new Callback() {
            @Override
            public void doCallback(Boolean success, Object obj) {
                hidePd();
                if (success) {
                    success();
                } else {
                    saveFamilyMemberButton.setClickable(true);
                    Toast.makeText(AddOtherMemberActivity.this, obj.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void success() {
        // Posts the saved member so listeners can add its label, then returns RESULT_OK with an
        // empty intent.
        LollypopEventBus.post(new LollypopEvent<>(new LabelEventAddMember(familyMember)));
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
