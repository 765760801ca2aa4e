/*
 * Edits an existing family member: the model is read from a JSON intent extra, and the shared form
 * then shows its stored values. doSave shows progress and sends the model to UserBusinessManager.
 * On success it refreshes labels, posts refresh events, returns the updated member as JSON in the
 * result intent, logs statistics and finishes; on failure it re-enables save and shows the
 * returned message.
 */
package cn.belvatix.android.smarthermo.view.activity.members;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.control.LabelStorage;
import cn.belvatix.android.smarthermo.control.event.EventRefresh;
import cn.belvatix.android.smarthermo.control.event.LabelEventRefresh;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;

import com.basic.event.LollypopEvent;
import com.basic.event.LollypopEventBus;
import com.basic.util.Callback;
import com.basic.util.GsonUtil;
import com.basic.util.TimeUtil;

/**
 * 处理修改宝宝信息的类
 */
public class ModifyMemberActivity extends BaseMemberInfo {
    /**
     * Intent extra key under which the caller passes the member as JSON.
     */
    public static final String FAMILY_MEMBER_INFO = "modify_Tag";

    /**
     * Result extra key under which the updated member is returned as JSON.
     */
    public static final String FAMILY_MODIFIED_INFO = "modified_Tag";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.baby_edit));
        // An existing member already has a birthday and a gender, so save() passes those checks
        // without the dialogs being reopened.
        isBirthdaySet = true;
        isGenderSet = true;
        isGestSet = true;
    }

    /**
     * 获取修改的 FamilyMemberModel
     *
     * @return FamilyMemberModel
     */
    @Override
    protected FamilyMemberModel getFamilyMember() {
        // The caller must supply the member JSON, since the base class reads the model as soon as
        // init() runs.
        String memberJson = this.getIntent().getStringExtra(FAMILY_MEMBER_INFO);
        FamilyMemberModel familyMember = GsonUtil.getGson().fromJson(memberJson, FamilyMemberModel.class);
        return familyMember;
    }

    @Override
    protected void doSave() {
        showPd();
        UserBusinessManager.getInstance().updateFamilyMember(ModifyMemberActivity.this,
                familyMember, new Callback() {

                    @Override
                    public void doCallback(Boolean success, Object obj) {
                        hidePd();
                        if (success) {
                            success();
                        } else {
                            // Re-enables the button that save() disabled, so the user can retry
                            // after the toast.
                            saveFamilyMemberButton.setClickable(true);
                            Toast.makeText(ModifyMemberActivity.this, obj.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 修改宝宝信息成功后处理方法
     */
    private void success() {
        LabelStorage.updateTipsLabel(context, familyMember);
        LollypopEventBus.post(new LollypopEvent<Object>(EventRefresh.REFRESH_FAMILY_MEMBER));
        LollypopEventBus.post(new LollypopEvent<LabelEventRefresh>(new LabelEventRefresh()));
        Intent intent = new Intent();
        // The returned JSON includes every edit made on this screen, including a new avatar
        // address.
        intent.putExtra(FAMILY_MODIFIED_INFO, GsonUtil.getGson().toJson(familyMember));
        setResult(RESULT_OK, intent);
        // One statistics event is logged for each birth measurement that is present.
        if (familyMember.getGestationalAge() > 0) BelvatixStatistics.onEvent("AddBabyBirthAge");
        if (familyMember.getHeight() > 0) BelvatixStatistics.onEvent("AddBabyBirthHeight");
        if (familyMember.getWeight() > 0) BelvatixStatistics.onEvent("AddBabyBirthWeight");
        if (familyMember.getHeadCircumference() > 0) BelvatixStatistics.onEvent("AddBabyBirthHead");
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The resume time is converted by TimeUtil and logged with the page name.
        int timestamp = TimeUtil.getTimestamp(System.currentTimeMillis());
        BelvatixStatistics.onPage("PageModifyMember", timestamp);
    }
}
