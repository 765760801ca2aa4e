/*
 * Lists the account's valid family members as rows and manages them. updateBaby rebuilds the list
 * from UserBusinessManager: a row tap opens ModifyMemberActivity, a long press asks to delete, and
 * each row's select control makes that member current through MemberUtil. The add and edit screens
 * are started with request code BABY_CHANGE, and the list is rebuilt when one returns RESULT_OK. A
 * delete first sends the member marked DELETED through updateFamilyMember; on success it clears
 * the local member, body-status and temperature data and posts LabelEventRefresh.
 */
package cn.belvatix.android.smarthermo.view.activity.settings;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.control.event.LabelEventRefresh;
import cn.belvatix.android.smarthermo.utils.DateUtil;
import cn.belvatix.android.smarthermo.utils.MemberUtil;
import cn.belvatix.android.smarthermo.utils.NetworkUtil;
import cn.belvatix.android.smarthermo.utils.StringUtil;
import cn.belvatix.android.smarthermo.view.activity.SmarthermoBaseActivity;
import cn.belvatix.android.smarthermo.view.activity.members.AddMemberActivity;
import cn.belvatix.android.smarthermo.view.activity.members.ModifyMemberActivity;
import cn.belvatix.android.smarthermo.view.widgets.HomeBigAvatar;
import cn.belvatix.android.thermometer.bodystatus.controller.BodyStatusManager;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.android.thermometer.sys.widgets.ToolbarUtils;
import cn.belvatix.android.thermometer.temperature.controller.TemperatureManager;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;
import cn.belvatix.be.model.FamilyMember;

import com.basic.event.LollypopEvent;
import com.basic.event.LollypopEventBus;
import com.basic.util.Callback;
import com.basic.util.GsonUtil;

import java.util.List;

public class MyBabyActivity extends SmarthermoBaseActivity {
    /**
     * Request code shared by the add and modify screens; onActivityResult checks it to decide when
     * to rebuild.
     */
    public static final int BABY_CHANGE = 2;
    /**
     * The add row; updateBaby hides it once five or more members are listed.
     */
    private ViewGroup addLayout;
    /**
     * Container that updateBaby empties and refills with one inflated row per member.
     */
    private ViewGroup mainView;
    private LayoutInflater inflater;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_baby);
        initView();
        updateBaby();
    }

    /**
     * Must run before updateBaby, since updateBaby relies on the mainView, addLayout and inflater
     * fields set here.
     */
    private void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ToolbarUtils.setTitle(this, toolbar, getString(R.string.me_my_baby));
        mainView = (ViewGroup) findViewById(R.id.main_view);
        addLayout = (ViewGroup) findViewById(R.id.add_layout);
        addLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BelvatixStatistics.onEvent("PageMyBaby_ButtonAddBaby_Click");
                Intent intent = new Intent(context, AddMemberActivity.class);
                startActivityForResult(intent, BABY_CHANGE);
            }
        });
        inflater = LayoutInflater.from(context);
    }

    private void updateBaby() {
        // Removing every row first makes each call a full rebuild. Repeated calls after a select,
        // add, edit or delete therefore never duplicate rows.
        mainView.removeAllViews();
        List<FamilyMemberModel> memberList = UserBusinessManager.getInstance().getValidFamilyMembers();
        // With no valid members, the add screen opens in forced mode instead of an empty list
        // being shown. If that screen returns without RESULT_OK, the list stays empty.
        if (memberList.size() == 0) {
            goAddMember();
        } else {
            for (final FamilyMemberModel member : memberList) {
                View babyLayout = inflater.inflate(R.layout.choose_baby_item, null);
                final HomeBigAvatar avatar = babyLayout.findViewById(R.id.avatar);
                avatar.setData(member);
                avatar.setTextViewBackground(R.drawable.home_avatar_bg_grey);
                avatar.setCanTouch(false);
                TextView name = babyLayout.findViewById(R.id.name);
                // The nickname goes through StringUtil.getShortNickname with 14 as its length
                // argument before display.
                name.setText(StringUtil.getShortNickname(member.getNickname(), 14));
                TextView birth = babyLayout.findViewById(R.id.birth);
                birth.setText(DateUtil.getBirth(context, member.getBirthday()));
                babyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ModifyMemberActivity.class);
                        // The member is passed to the edit screen as a JSON string under the
                        // "modify_Tag" extra.
                        intent.putExtra("modify_Tag", GsonUtil.getGson().toJson(member));
                        startActivityForResult(intent, BABY_CHANGE);
                    }
                });
                babyLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // confirmDelete receives the model held by the avatar, which setData was
                        // given from this member.
                        confirmDelete(avatar.getFamilyMemberModel());
                        return true;
                    }
                });
                View babySelect = babyLayout.findViewById(R.id.baby_select);
                // A row's select control is highlighted only when its family id equals the current
                // member id from MemberUtil.
                babySelect.setSelected(member.getFamilyId() == MemberUtil.getCurrentMemberId((Activity) context));
                babySelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Switching stores the new current id, then rebuilds the list so the
                        // highlight moves to this row. It also posts LabelEventRefresh for other
                        // listeners.
                        MemberUtil.setCurrentMemberId((Activity) context, member.getFamilyId());
                        updateBaby();
                        Toast.makeText(context, String.format(getString(R.string.toast_switch_to_another_baby), member.getNickname()), Toast.LENGTH_SHORT).show();
                        LollypopEventBus.post(new LollypopEvent<>(new LabelEventRefresh()));
                    }
                });
                mainView.addView(babyLayout);
            }
            // Five members is the cap: with 4 listed the add row shows, and with 5 it is hidden.
            if (memberList.size() >= 5) {
                addLayout.setVisibility(View.GONE);
            } else {
                addLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes, or from a screen closed without RESULT_OK, leave the
        // list untouched.
        if (requestCode == BABY_CHANGE
                && resultCode == Activity.RESULT_OK) {
            updateBaby();
        }
    }

    private void goAddMember() {
        Intent intent = new Intent(this, AddMemberActivity.class);
        intent.putExtra("FORCE", true);//添加成员界面强制标志
        startActivityForResult(intent, BABY_CHANGE);
    }

    private void confirmDelete(final FamilyMemberModel familyMemberModel) {
        // The cancel button has a null listener, so it only dismisses the dialog. Only confirm
        // logs the event and starts the delete.
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setMessage(context.getString(R.string.delete_remind_before_delete_baby))
                .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        BelvatixStatistics.onEvent("PageMyBaby_ButtonDeleteBaby_Click");
                        deleteFamilyMember(familyMemberModel);
                    }
                })
                .setNegativeButton(R.string.common_cancel, null).show();
    }

    private void deleteFamilyMember(final FamilyMemberModel familyMemberModel) {
        // Without network the delete never starts, and the model keeps its status.
        if (NetworkUtil.checkNetwork(context)) {
            showPd();
            // The row keeps this model, so a failed delete puts its status back.
            final Integer status = familyMemberModel.getStatus();
            // The DELETED status is set on the model before the update, so the request carries the
            // deleted state.
            familyMemberModel.setStatus(FamilyMember.Status.DELETED.getValue());
            UserBusinessManager.getInstance().updateFamilyMember(context, familyMemberModel, new Callback() {
                @Override
                public void doCallback(Boolean isSuccess, Object obj) {
                    hidePd();
                    if (isSuccess) success(familyMemberModel);
                    else {
                        familyMemberModel.setStatus(status);
                        fail();
                    }
                }
            });
        }
    }

    private void success(FamilyMemberModel familyMemberModel) {
        // If the deleted member was the current one, the current id is reset to 0 so no removed
        // member stays selected.
        if (familyMemberModel.getFamilyId() == MemberUtil.getCurrentMemberId((Activity) context)) {
            MemberUtil.setCurrentMemberId((Activity) context, 0);
        }
        // Local records for this family id are removed only after the update succeeds. The refresh
        // event and the rebuild then bring the views up to date.
        UserBusinessManager.getInstance().deleteFamilyMember(familyMemberModel.getFamilyId());
        deleteBodyFamilyId(familyMemberModel.getFamilyId());
        deleteTempFamilyId(familyMemberModel.getFamilyId());
        LollypopEventBus.post(new LollypopEvent<>(new LabelEventRefresh()));
        updateBaby();
    }

    private void deleteBodyFamilyId(int familyId) {
        BodyStatusManager.getInstance().deleteByFamilyId(familyId);
    }

    private void deleteTempFamilyId(int familyId) {
        TemperatureManager.getInstance().deleteByFamilyId(familyId);
    }

    private void fail() {
        // A failure only shows a toast; the list is not rebuilt, so the row stays.
        Toast.makeText(context, getResources().getString(R.string.remind_delete_failed), Toast.LENGTH_SHORT).show();
    }

}
