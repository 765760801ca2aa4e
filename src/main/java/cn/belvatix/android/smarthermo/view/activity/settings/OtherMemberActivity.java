/*
 * Shows the user's other family members and lets them be added, edited, viewed or deleted.
 * updateMember rebuilds the whole list from UserBusinessManager each time it runs: on creation,
 * after a successful delete, and when the add or modify screen returns RESULT_OK. Each row opens
 * the member's measurement history on tap, the edit screen from its avatar, and a delete
 * confirmation on long press. Deletion goes through confirmDelete and then deleteFamilyMember,
 * which updates the server first and then calls success to clear local data and refresh.
 */
package cn.belvatix.android.smarthermo.view.activity.settings;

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
import cn.belvatix.android.smarthermo.utils.NetworkUtil;
import cn.belvatix.android.smarthermo.utils.StringUtil;
import cn.belvatix.android.smarthermo.view.activity.SmarthermoBaseActivity;
import cn.belvatix.android.smarthermo.view.activity.members.other.AddOtherMemberActivity;
import cn.belvatix.android.smarthermo.view.activity.members.other.ModifyOtherMemberActivity;
import cn.belvatix.android.smarthermo.view.widgets.HomeBigAvatar;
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

public class OtherMemberActivity extends SmarthermoBaseActivity {
    private ViewGroup mainView;
    private LayoutInflater inflater;

    private TextView addBtn;

    private ViewGroup emptyView;

    /**
     * Request code shared by the add and modify screens; onActivityResult treats either one
     * returning RESULT_OK as a reason to reload.
     */
    public static final int MEMBER_CHANGE = 3;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_member);
        initView();

        updateMember();
    }


    private void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ToolbarUtils.setTitle(OtherMemberActivity.this, toolbar, getString(R.string.Me_other_family_member));

        // Kept for updateMember, which inflates one row per member.
        inflater = LayoutInflater.from(context);

        mainView = (ViewGroup) findViewById(R.id.main_view);
        emptyView = (ViewGroup) findViewById(R.id.empty_layout);

        addBtn = (TextView) findViewById(R.id.add_member);
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BelvatixStatistics.onEvent("PageFamilyMember_ButtonAdd_Click");
                Intent intent = new Intent(context , AddOtherMemberActivity.class);
                startActivityForResult(intent, MEMBER_CHANGE);
            }
        });

    }

    private void updateMember(){
        // All rows are dropped first, so each call builds the list from scratch and rows are never
        // duplicated.
        mainView.removeAllViews();

        List<FamilyMemberModel> memberList = UserBusinessManager.getInstance().getOtherFamilyMembers();

        // With no members the empty layout is swapped in. The add button's visibility is left as
        // it was, since it is set only in the non-empty branch.
        if(memberList.size() == 0){
            mainView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }else {
            mainView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            for (final FamilyMemberModel member : memberList) {
                View memberLayout = inflater.inflate(R.layout.other_member_item, null);
                final HomeBigAvatar avatar = (HomeBigAvatar) memberLayout.findViewById(R.id.avatar);
                avatar.setData(member);
                // An avatar tap sends the member as JSON under "modify_Tag" to the edit screen and
                // waits for a result, so a saved edit reloads the list.
                avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ModifyOtherMemberActivity.class);
                        intent.putExtra("modify_Tag", GsonUtil.getGson().toJson(member));
                        startActivityForResult(intent, MEMBER_CHANGE);
                    }
                });
                TextView name = (TextView) memberLayout.findViewById(R.id.name);
                // The nickname is shortened by StringUtil with a limit of 14 before display.
                name.setText(StringUtil.getShortNickname(member.getNickname(), 14));
                TextView age = (TextView) memberLayout.findViewById(R.id.age);
                // The age text joins the computed age, the separator StringUtil.getSpilt returns,
                // and the year-old string.
                age.setText(DateUtil.getAge(member.getBirthday()) + StringUtil.getSpilt(context) + getString(R.string.common_one_year_old));

                // A row tap opens the history screen with the member as JSON. It is started
                // without a result, so returning from it does not reload this list.
                memberLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BelvatixStatistics.onEvent("PageFamilyMember_ButtonHistory_Click");
                        Intent intent = new Intent(context, OtherMemberDataActivity.class);
                        intent.putExtra(OtherMemberDataActivity.OTHER_MEMBER, GsonUtil.getGson().toJson(member));
                        startActivity(intent);
                    }
                });

                memberLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Passes the model the avatar reports, which setData received from this
                        // member. Returning true consumes the long press so the row's click does
                        // not fire as well.
                        confirmDelete(avatar.getFamilyMemberModel());
                        return true;
                    }
                });

                mainView.addView(memberLayout);
            }

            // no more members can be added once the list holds five
            if (memberList.size() == 5) {
                // The test is for exactly five; any other count, including more than five, leaves
                // the button visible.
                addBtn.setVisibility(View.GONE);
            } else {
                addBtn.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * 确认删除成员
     */
    private void confirmDelete(final FamilyMemberModel familyMemberModel){
        // The cancel button has no listener and only closes the dialog; only confirm leads to
        // deleteFamilyMember.
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setMessage(context.getString(R.string.delete_remind_before_delete_baby))
                .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteFamilyMember(familyMemberModel);
                    }
                })
                .setNegativeButton(R.string.common_cancel, null)
                .show();
    }

    /**
     * 删除成员
     */
    private void deleteFamilyMember(final FamilyMemberModel familyMemberModel){
        // Without network nothing happens here. Deletion is a status change sent to the server,
        // and local data is removed only after it succeeds; a failure puts the status back.
        if(NetworkUtil.checkNetwork(context)) {
            // The progress dialog stays up until the server answers, and hidePd runs before either
            // outcome is handled.
            showPd();
            // The old status is saved before it is overwritten, so the failure branch can put it
            // back on the same object.
            final Integer status = familyMemberModel.getStatus();
            familyMemberModel.setStatus(FamilyMember.Status.DELETED.getValue());
            UserBusinessManager.getInstance().updateFamilyMember(context, familyMemberModel, new Callback() {
                @Override
                public void doCallback(Boolean result, Object obj) {
                    hidePd();
                    if (result) {
                        success(familyMemberModel);
                    } else {
                        familyMemberModel.setStatus(status);
                        fail();
                    }

                }
            });
        }
    }

    private void success(FamilyMemberModel familyMemberModel){
        // Local removal happens only here, after the server accepted the change: first the member
        // by family id, then its temperature records.
        UserBusinessManager.getInstance().deleteFamilyMember(familyMemberModel.getFamilyId());
        deleteTempFamilyId(familyMemberModel.getFamilyId());

        // Posts a LabelEventRefresh on the shared event bus so other listeners can reload; the
        // list on this screen is then rebuilt.
        LollypopEventBus.post(new LollypopEvent<>(new LabelEventRefresh()));

        updateMember();
    }

    private void deleteTempFamilyId(int familyId){
        // Asks TemperatureManager to delete the records stored under this family id.
        TemperatureManager.getInstance().deleteByFamilyId(familyId);
    }

    private void fail(){
        Toast.makeText(context,getResources().getString(R.string.remind_delete_failed),Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed return leaves the current list untouched.
        if(requestCode == MEMBER_CHANGE && resultCode == RESULT_OK){
            updateMember();
        }
    }
}
