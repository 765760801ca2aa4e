/*
 * Shows and edits the signed-in user's profile: avatar, nickname, family role, phone or email, and
 * linked social accounts, with entry points to password change, other members, account binding and
 * sign-out. initView builds the screen once from the user model held by UserBusinessManager and
 * the locally stored UserAppInfo. onResume re-reads both, so edits made in the nickname screen or
 * elsewhere appear on return. Avatar changes run a picker, then a crop, then a server update, all
 * driven through onActivityResult. Role changes go through the relationship dialog and a server
 * update before the local record is saved. Sign-out restarts IndexActivity as a fresh task and
 * posts a sign-out event.
 */
package cn.belvatix.android.smarthermo.view.activity.settings;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.belvatix.android.signup.ui.IndexActivity;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.utils.NetworkUtil;
import cn.belvatix.android.smarthermo.view.activity.ClipPictureActivity;
import cn.belvatix.android.smarthermo.view.activity.SmarthermoBaseActivity;
import cn.belvatix.android.smarthermo.view.widgets.HomeBigAvatar;
import cn.belvatix.android.smarthermo.view.widgets.dialog.AlertRelationship;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.android.thermometer.sys.widgets.ToolbarUtils;
import cn.belvatix.android.thermometer.sys.widgets.dialog.BaseAlertCallback;
import cn.belvatix.android.thermometer.sys.widgets.photopicker.BelvatixPhotoPicker;
import cn.belvatix.android.thermometer.user.UserEvent;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;
import cn.belvatix.android.thermometer.user.storage.UserAppInfoStorage;
import cn.belvatix.android.thermometer.user.storage.UserModel;
import cn.belvatix.be.model.UserAppInfo;

import com.basic.controller.LanguageManager;
import com.basic.event.LollypopEvent;
import com.basic.event.LollypopEventBus;
import com.basic.util.Callback;
import com.basic.util.Constants;

public class MyInfoActivity extends SmarthermoBaseActivity implements View.OnClickListener {
    private HomeBigAvatar avatar;
    private TextView nickname;
    private TextView relationship;
    private TextView phone;
    private TextView email;
    /**
     * Role picker dialog; updateRelationship keeps its selected row at the stored role value minus
     * one.
     */
    private AlertRelationship alertRelationship;

    /**
     * Link indicators for three social accounts; onResume shows each one only when the matching id
     * in userAppInfo is non-empty.
     */
    private ImageView imageViewWeixin,imageViewWeibo,imageViewQQ;

    /**
     * Local profile record holding the family role and social ids; onResume replaces it from
     * storage each time, and showRelation writes it back to storage only after a successful server
     * update.
     */
    private UserAppInfo userAppInfo;
    /**
     * Account model from UserBusinessManager; updateFamilyMember re-fetches it, and the crop and
     * avatar-save steps use its userId and avatar address.
     */
    private UserModel userModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info);
        initView();
    }

    private void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ToolbarUtils.setTitle(this, toolbar, getString(R.string.me_my_profile));

        avatar = (HomeBigAvatar) findViewById(R.id.avatar);
        // Touches on the avatar itself are disabled; the surrounding avatar_layout receives the
        // click and opens the picker.
        avatar.setCanTouch(false);
        nickname = (TextView) findViewById(R.id.tv_nickname);
        relationship = (TextView) findViewById(R.id.tv_relation);
        phone = (TextView) findViewById(R.id.tv_phone);
        email = (TextView) findViewById(R.id.tv_email);
        imageViewWeixin = (ImageView)findViewById(R.id.bind_list_weixin);
        imageViewWeibo = (ImageView)findViewById(R.id.bind_list_weibo);
        imageViewQQ = (ImageView)findViewById(R.id.bind_list_qq);

        findViewById(R.id.avatar_layout).setOnClickListener(this);
        findViewById(R.id.nickname).setOnClickListener(this);
        findViewById(R.id.relation).setOnClickListener(this);
        findViewById(R.id.other_member).setOnClickListener(this);
        findViewById(R.id.change_pw).setOnClickListener(this);
        findViewById(R.id.more_save_button).setOnClickListener(this);
        View binderLayout = findViewById(R.id.binder);
        binderLayout.setOnClickListener(this);
        // The account binding row is shown only for a Chinese locale; elsewhere it is hidden,
        // though its listener stays attached.
        if (!LanguageManager.getInstance().isChinese(context)) {
            binderLayout.setVisibility(View.GONE);
        }
        View phoneLayout = findViewById(R.id.my_phone);
        View emailLayout = findViewById(R.id.my_email);

        userModel = UserBusinessManager.getInstance().getUserModel();
        // A positive phone number marks a phone account; zero or less falls through to the email
        // branch, so exactly one of the two rows stays visible.
        if (userModel.getPhoneNo() > 0) {   // 手机账号,不显示邮箱
            emailLayout.setVisibility(View.GONE);
            phone.setText(String.valueOf(userModel.getPhoneNo()));
        } else {   // 邮箱账号,不显示手机号
            phoneLayout.setVisibility(View.GONE);
            email.setText(userModel.getEmail());
        }

        // 获取成长档案本地数据
        userAppInfo = UserAppInfoStorage.cloneUserAppInfo(UserAppInfoStorage.getUserAppInfo(context));
        alertRelationship = new AlertRelationship(context);
        // Must run after alertRelationship is created, because it sets the dialog's preselected
        // row.
        updateRelationship();
    }

    /**
     * Maps the stored role to its label and to a dialog row equal to the role value minus one, the
     * inverse of the index plus one in showRelation; for example a role value of 1 preselects row
     * 0. A role that matches none of the four cases leaves both the label and the selection
     * unchanged.
     */
    private void updateRelationship() {
        if (userAppInfo.getFamilyRole() == UserAppInfo.FamilyRole.Mother.getValue()) {   // 妈妈
            relationship.setText(getString(R.string.me_mom));
            alertRelationship.setData(UserAppInfo.FamilyRole.Mother.getValue() - 1);
        } else if (userAppInfo.getFamilyRole() == UserAppInfo.FamilyRole.Father.getValue()) {   // 爸爸
            relationship.setText(getString(R.string.me_dad));
            alertRelationship.setData(UserAppInfo.FamilyRole.Father.getValue() - 1);
        } else if (userAppInfo.getFamilyRole() == UserAppInfo.FamilyRole.FamilyMember.getValue()) {   // 家庭成员
            relationship.setText(getString(R.string.me_family_member));
            alertRelationship.setData(UserAppInfo.FamilyRole.FamilyMember.getValue() - 1);
        } else if (userAppInfo.getFamilyRole() == UserAppInfo.FamilyRole.Other.getValue()) {   // 其他
            relationship.setText(getString(R.string.me_other));
            alertRelationship.setData(UserAppInfo.FamilyRole.Other.getValue() - 1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the screen returns, so a nickname or avatar saved elsewhere is redrawn
        // here.
        updateFamilyMember();
        // All three icons are hidden first, so an account unlinked since the last resume no longer
        // shows; each non-empty id then turns its own icon back on.
        imageViewQQ.setVisibility(View.GONE);
        imageViewWeixin.setVisibility(View.GONE);
        imageViewWeibo.setVisibility(View.GONE);

        // Re-reading here also refreshes the record that showRelation later edits and uploads.
        userAppInfo = UserAppInfoStorage.cloneUserAppInfo(UserAppInfoStorage.getUserAppInfo(context));
        if(userAppInfo != null){
            if(!TextUtils.isEmpty(userAppInfo.getWeixinId())){
                imageViewWeixin.setVisibility(View.VISIBLE);
            }
            if(!TextUtils.isEmpty(userAppInfo.getWeiboId())){
                imageViewWeibo.setVisibility(View.VISIBLE);
            }
            if(!TextUtils.isEmpty(userAppInfo.getQqId())){
                imageViewQQ.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds a FamilyMemberModel from the current nickname and avatar address only to feed the
     * avatar widget, which draws from that model.
     */
    private void updateFamilyMember() {
        userModel = UserBusinessManager.getInstance().getUserModel();
        nickname.setText(userModel.getNickname());
        FamilyMemberModel familyMember = new FamilyMemberModel();
        familyMember.setNickname(userModel.getNickname());
        familyMember.setAvatarAddress(userModel.getAvatarAddress());

        avatar.setData(familyMember);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar_layout:
                showGallery();
                break;
            case R.id.nickname:
                Intent nicknameIntent = new Intent(this, MyNicknameActivity.class);
                startActivity(nicknameIntent);
                break;
            case R.id.change_pw:
                Intent settingIntent = new Intent(this, ModifyPasswordActivity.class);
                startActivity(settingIntent);
                break;
            case R.id.relation:
                // 成长档案-点击角色
                BelvatixStatistics.onEvent("PageUserProfile_ButtonRelationship_Click");
                // The role dialog opens only when checkNetwork passes, because choosing a role
                // sends an update at once.
                if (NetworkUtil.checkNetwork(context)) {
                    showRelation();
                }
                break;
            case R.id.binder:
                Intent intentBinder = new Intent(this,BinderActivity.class);
                // Tells BinderActivity which class to open next, passed by name in the gotoClass
                // extra.
                intentBinder.putExtra("gotoClass",IndexActivity.class.getName());
                startActivity(intentBinder);
                break;
            case R.id.more_save_button:
                BelvatixStatistics.onEvent("PageUserProfiel_ButtonSignout_Click");
                // 更多设置-退出登录
                if (NetworkUtil.isNetworkConnected(context)) {
                    showLogoutDialog();
                }else{
                    showNoNetworkLogoutDialog();
                }
                break;
            case R.id.other_member:
                Intent memberIntent = new Intent(this, OtherMemberActivity.class);
                startActivity(memberIntent);
                break;
            default:
                break;
        }
    }

    /**
     * 打开图库
     */
    private void showGallery() {
        // Limits the picker to a single photo, with camera capture and preview, so
        // onActivityResult reads only the first path in the returned list.
        BelvatixPhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setPreviewEnabled(true)
                .start(this);
    }

    /**
     * 退出登录
     */
    private void showLogoutDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage(getString(R.string.remind_sure_to_log))
                .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        logout();
                    }
                })
                .setNegativeButton(R.string.common_cancel, null).show();
    }

    private void showNoNetworkLogoutDialog(){
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage(getString(R.string.remind_before_log_out))
                .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        logout();
                    }
                })
                .setNegativeButton(R.string.common_cancel, null).show();
    }

    // 角色选择
    private void showRelation() {
        // The callback receives the chosen row as an Integer, and row i is stored as role i + 1;
        // for example row 2 becomes role 3. The record is then sent to the server for its userId.
        alertRelationship.show(new BaseAlertCallback() {
            @Override
            public void doCallback(Object obj) {
                int index = (Integer) obj;
                userAppInfo.setFamilyRole(index + 1);
                UserBusinessManager.getInstance().updateUserAppInfo(context, userAppInfo.getUserId(), userAppInfo, new Callback() {
                    @Override
                    public void doCallback(Boolean bl, Object obj) {
                        hidePd();
                        // Only on success is the edited record saved locally and the label
                        // refreshed; on failure a toast is shown and storage keeps its previous
                        // role.
                        if (bl) {
                            BelvatixStatistics.onEvent("AddFamilyRole");
                            UserAppInfoStorage.saveUserAppInfo(context, userAppInfo);
                            updateRelationship();
                        } else {
                            Toast.makeText(context, getString(R.string.remind_loading_failed), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    // 退出登录的具体操作
    protected void logout() {
        Intent intent = new Intent(this, IndexActivity.class);
        // CLEAR_TASK takes effect only together with NEW_TASK; together they drop this screen and
        // the rest of the back stack, so IndexActivity becomes the only activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // The sign-out event is posted after the new task is started, for any listeners registered
        // on the event bus.
        LollypopEventBus.post(new LollypopEvent<>(UserEvent.SIGN_OUT));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or crop returns without data or without RESULT_OK; both cases leave
        // the profile untouched.
        if (null == data) {
            return;
        }
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        // 233: 图库选图返回
        if (requestCode == 233) {
            // Takes the first of the selected photo paths, since the picker was limited to one
            // photo.
            String icon = data.getStringArrayListExtra("SELECTED_PHOTOS").get(0);
            if (!TextUtils.isEmpty(icon)) {
                // 裁剪图片
                Intent intent = new Intent(this, ClipPictureActivity.class);
                intent.putExtra(ClipPictureActivity.PATH, icon);
                // The crop output is named after the user id inside the app image folder; for
                // example userId 42 gives the image path followed by 42.jpg, so repeated crops use
                // the same file name.
                String savePicPath = Constants.getImagePath(this) + userModel.getUserId() + ".jpg";
                intent.putExtra(ClipPictureActivity.SAVE_PATH, savePicPath);
                startActivityForResult(intent, ClipPictureActivity.REQUEST_CODE);
            }
        } else if (requestCode == ClipPictureActivity.REQUEST_CODE) {
            // The cropped file's path becomes the avatar address before the account update is
            // sent.
            userModel.setAvatarAddress(data.getStringExtra(ClipPictureActivity.RESULT_DATA));
            saveAvatar();
        }

    }

    /**
     * Sends the whole user model with its password cleared and shows a progress dialog until the
     * callback returns. Success re-reads the model and redraws the avatar; failure shows a toast.
     */
    private void saveAvatar() {
        showPd(getString(R.string.remind_please_wait));
        userModel.setPassword(null);
        UserBusinessManager.getInstance().updateUserInfo(context, userModel, new Callback() {
            @Override
            public void doCallback(Boolean bl, Object obj) {
                hidePd();
                if (bl) {
                    BelvatixStatistics.onEvent("AddProfilePic");
                    updateFamilyMember();
                } else {
                    Toast.makeText(context, getString(R.string.remind_loading_failed), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
