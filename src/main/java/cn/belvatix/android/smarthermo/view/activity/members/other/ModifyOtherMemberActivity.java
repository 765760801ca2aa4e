/*
 * Edits an existing family member. The form is prefilled from a JSON copy of the member passed in
 * the intent, and doSave sends the changes through updateFamilyMember. On success it refreshes the
 * stored label and notifies listeners before finishing with RESULT_OK.
 */
package cn.belvatix.android.smarthermo.view.activity.members.other;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.control.LabelStorage;
import cn.belvatix.android.smarthermo.control.event.LabelEventRefresh;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;

import com.basic.event.LollypopEvent;
import com.basic.event.LollypopEventBus;
import com.basic.util.Callback;
import com.basic.util.GsonUtil;

public class ModifyOtherMemberActivity extends BaseOtherMemberInfo {
    public static final String FAMILY_MEMBER_INFO = "modify_Tag";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.Me_edit_other_family_member));
        // Both flags are preset because the member already has a birthday and gender, so save can
        // pass without reopening the dialogs.
        isBirthdaySet = true;
        isGenderSet = true;
    }

    @Override
    protected FamilyMemberModel getFamilyMember() {
        // Called from the base onCreate before the form is filled; the extra must hold a member
        // JSON with a positive familyId for setData to prefill the fields.
        String memberJson = getIntent().getStringExtra(FAMILY_MEMBER_INFO);
        return GsonUtil.getGson().fromJson(memberJson, FamilyMemberModel.class);
    }

    @Override
    protected void doSave() {
        showPd();
        UserBusinessManager.getInstance().updateFamilyMember(this, familyMember, new Callback() {
            @Override
            public void doCallback(Boolean success, Object obj) {
                hidePd();
                if (success) {
                    success();
                } else {
                    saveFamilyMemberButton.setClickable(true);
                    Toast.makeText(ModifyOtherMemberActivity.this, obj.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void success() {
        // The stored tips label is updated with the edited member before the refresh event is
        // posted, so listeners that read storage see the new values.
        LabelStorage.updateTipsLabel(context, familyMember);
        LollypopEventBus.post(new LollypopEvent<>(new LabelEventRefresh()));
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
