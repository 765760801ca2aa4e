/*
 * Base screen for entering or editing a family member's profile: nickname, avatar, gender,
 * birthday, gestational age, height, weight and head circumference. onCreate gets the model from
 * the overridable getFamilyMember, builds the picker dialogs, then init binds the views, writes
 * hint texts and, for a member whose family id is above zero, fills in the stored values. Each
 * picker callback writes into the shared familyMember model and sets the flags that save() checks
 * before it hands off to the subclass's doSave, possibly after a confirmation dialog. Measurements
 * are kept as integers in hundredths, and head circumference shares the height unit field.
 */
package cn.belvatix.android.smarthermo.view.activity.members;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.UnitConfig;
import cn.belvatix.android.smarthermo.utils.NetworkUtil;
import cn.belvatix.android.smarthermo.utils.StringUtil;
import cn.belvatix.android.smarthermo.utils.TimeFormatUtil;
import cn.belvatix.android.smarthermo.utils.UnitUtil;
import cn.belvatix.android.smarthermo.view.activity.ClipPictureActivity;
import cn.belvatix.android.smarthermo.view.activity.SmarthermoBaseActivity;
import cn.belvatix.android.smarthermo.view.widgets.InnerListLayoutNoDivider;
import cn.belvatix.android.smarthermo.view.widgets.dialog.AlertBirthday;
import cn.belvatix.android.smarthermo.view.widgets.dialog.AlertGender;
import cn.belvatix.android.smarthermo.view.widgets.dialog.AlertGestAge;
import cn.belvatix.android.smarthermo.view.widgets.dialog.AlertHead;
import cn.belvatix.android.smarthermo.view.widgets.dialog.AlertHeight;
import cn.belvatix.android.smarthermo.view.widgets.dialog.AlertWeight;
import cn.belvatix.android.smarthermo.view.widgets.touchview.TouchStatusImageView;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.android.thermometer.sys.widgets.ToolbarUtils;
import cn.belvatix.android.thermometer.sys.widgets.dialog.BaseAlertCallback;
import cn.belvatix.android.thermometer.sys.widgets.photopicker.BelvatixPhotoPicker;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;
import cn.belvatix.be.model.FamilyMember;
import cn.belvatix.be.model.Gender;
import cn.belvatix.be.model.UploadInfo;
import cn.belvatix.be.model.bodystatus.Growth;

import com.basic.util.CommonUtil;
import com.basic.util.Constants;
import com.basic.util.BelvatixImageUtils;
import com.basic.util.TimeUtil;
import com.basic.util.UriUtil;

import java.util.Calendar;

/**
 * 添加和修改宝宝信息的父类
 */
public abstract class BaseMemberInfo extends SmarthermoBaseActivity implements View.OnClickListener {

    private TouchStatusImageView avatar;
    protected InnerListLayoutNoDivider genderLayout, birthday, gestLayout, heightLayout, weightLayout, headLayout;
    protected TextView saveFamilyMemberButton;

    protected EditText nicknameText;

    /**
     * isBirthdaySet and isGenderSet must both be true before save() proceeds; needConfirm is
     * raised by the gestational age, height, weight and head pickers and makes save() ask for
     * confirmation first.
     */
    protected boolean isBirthdaySet, isGenderSet, isGestSet, needConfirm;

    /**
     * Single model that every picker callback and the avatar crop result write into; it is
     * assigned in onCreate before init(), because setData reads it.
     */
    protected FamilyMemberModel familyMember;

    protected float height;
    protected float weight;
    protected float head;

    private AlertHeight alertHeightView;
    private AlertWeight alertWeightView;
    private AlertHead alertHeadView;
    protected AlertGender genderView;
    protected AlertGestAge gestAgeView;
    protected AlertBirthday birthdayView;

    /**
     * 初始化 UI
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_member_info);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ToolbarUtils.setTitle(this, toolbar, this.getString(R.string.me_my_profile));
        // The subclass override decides where the model comes from; it must be non-null before
        // init() runs, since setData and the pickers use it.
        familyMember = getFamilyMember();

        genderView = new AlertGender(this);
        gestAgeView = new AlertGestAge(this);
        birthdayView = new AlertBirthday(this);
        alertHeightView = new AlertHeight(this);
        alertWeightView = new AlertWeight(this);
        alertHeadView = new AlertHead(this);
        // The head picker starts at 30; for an existing member with a stored head value, setData
        // replaces this.
        alertHeadView.setData(30f);
        // Runs after all dialogs exist, because setData pushes stored values into them.
        init();
    }

    /**
     * 获取当前操作的 FamilyMemberModel
     *
     * @return FamilyMemberModel
     */
    protected FamilyMemberModel getFamilyMember() {
        // A new model carries only the current user id and a valid status, so setData fills the
        // form only if the family id is above zero.
        FamilyMemberModel familyMemberModel = new FamilyMemberModel();
        familyMemberModel.setUserId(UserBusinessManager.getInstance().getUserId());
        familyMemberModel.setStatus(FamilyMember.Status.VALID.getValue());
        return familyMemberModel;
    }

    /**
     * 初始化视图
     */
    protected void init() {
        avatar = (TouchStatusImageView) findViewById(R.id.avatar);
        avatar.setOnClickListener(this);
        genderLayout = (InnerListLayoutNoDivider) findViewById(R.id.gender);
        genderLayout.setOnClickListener(this);
        gestLayout = (InnerListLayoutNoDivider) findViewById(R.id.gest);
        gestLayout.setOnClickListener(this);
        birthday = (InnerListLayoutNoDivider) findViewById(R.id.birthday);
        birthday.setOnClickListener(this);
        heightLayout = (InnerListLayoutNoDivider) findViewById(R.id.height);
        heightLayout.setOnClickListener(this);
        weightLayout = (InnerListLayoutNoDivider) findViewById(R.id.weight);
        weightLayout.setOnClickListener(this);
        headLayout = (InnerListLayoutNoDivider) findViewById(R.id.head);
        headLayout.setOnClickListener(this);
        nicknameText = (EditText) findViewById(R.id.nickname);
        saveFamilyMemberButton = (TextView) findViewById(R.id.save);
        saveFamilyMemberButton.setOnClickListener(this);
        // Hints are written first and setData then overwrites them for an existing member; the
        // reverse order would put hints over real values.
        setDefaultValue();
        setData();

    }

    /**
     * 修改宝宝时给对应视图赋值
     */
    private void setData() {
        // Only an existing member (family id above zero) gets stored values shown; otherwise the
        // hint texts stay.
        if (familyMember.getFamilyId() > 0) {
            if (!TextUtils.isEmpty(familyMember.getAvatarAddress())) {
                String uri = UriUtil.getFullString(UploadInfo.Type.AVATAR, familyMember.getAvatarAddress());
                BelvatixImageUtils.loadAsRoundImage(this, uri, avatar);
            }
            // 性别
            Gender gender = Gender.fromValue(familyMember.getGender().byteValue());
            String[] genders = getApplicationContext()
                    .getResources().getStringArray(R.array.gender);
            genderLayout.setTitle(genders[gender.getValue()]);
            genderLayout.setTitleColor(R.color.black_transparent_53);
            // 生日
            Calendar c = Calendar.getInstance();
            // The stored birthday is turned into millis by TimeUtil; the same Calendar also seeds
            // the birthday dialog further down.
            c.setTimeInMillis(TimeUtil.getTimeInMillis(familyMember.getBirthday()));
            birthday.setTitle(TimeFormatUtil.formatDate(context, c));
            birthday.setTitleColor(R.color.black_transparent_53);
            // 昵称
            nicknameText.setText(familyMember.getNickname());
            // 胎龄
            if (familyMember.getGestationalAge() > 0) {
                // The model stores gestational age one-based while the dialog takes a zero-based
                // index, so stored 3 selects index 2.
                gestAgeView.setData(familyMember.getGestationalAge() - 1);
                String gestAge = translateGestAgeToString(familyMember.getGestationalAge());
                gestLayout.setTitle(gestAge);
                gestLayout.setTitleColor(R.color.black26);
                // Once a gestational age is stored, the row is greyed and its listener removed, so
                // it can no longer be changed on this screen.
                gestLayout.setClickable(false);
                gestLayout.setOnClickListener(null);
                isGestSet = true;
            }
            // 性别
            genderView.setData(familyMember.getGender());
            // 生日
            birthdayView.setData(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            // 身高
            if (familyMember.getHeight() > 0) {
                // The field takes the stored integer as is, while the display divides by 100 and
                // converts from the stored unit to the current one; for example, 5230 becomes 52.3
                // in the stored unit before conversion.
                height = (float) (familyMember.getHeight());
                Growth info = new Growth();
                info.setHeight(familyMember.getHeight() / 100d);
                info.setLengthUnit(familyMember.getHeightUnit());
                float heightHis = UnitUtil.convertToCurrentHeight(info);

                heightLayout.setTitle(heightHis + " " + UnitConfig.getInstance().getHeightString());
                heightLayout.setTitleColor(R.color.black26);
                // A stored height locks the row, the same as the weight and head rows below.
                heightLayout.setClickable(false);
                heightLayout.setOnClickListener(null);
                alertHeightView.setData(heightHis);
            }
            // 体重
            if (familyMember.getWeight() > 0) {
                // Weight uses its own unit field; the stored hundredths are divided by 100 and
                // converted to the current weight unit.
                weight = familyMember.getWeight();
                Growth info = new Growth();
                info.setWeight(familyMember.getWeight() / 100d);
                info.setWeightUnit(familyMember.getWeightUnit());
                float weightHis = UnitUtil.convertToCurrentWeight(info);
                weightLayout.setTitle(weightHis + " " + UnitConfig.getInstance().getWeightString());
                weightLayout.setTitleColor(R.color.black26);
                weightLayout.setClickable(false);
                weightLayout.setOnClickListener(null);
                alertWeightView.setData(weightHis);
            }
            // 头围
            if (familyMember.getHeadCircumference() > 0) {
                head = familyMember.getHeadCircumference();
                Growth info = new Growth();
                info.setHeadCircumference(familyMember.getHeadCircumference() / 100d);
                // Head circumference is read with the height unit field, because both lengths
                // share it in the model.
                info.setLengthUnit(familyMember.getHeightUnit());
                float headHis = UnitUtil.convertToCurrentHead(info);
                headLayout.setTitle(headHis + " " + UnitConfig.getInstance().getHeightString());
                headLayout.setTitleColor(R.color.black26);
                headLayout.setClickable(false);
                headLayout.setOnClickListener(null);
                alertHeadView.setData(headHis);
            }
        }
    }

    /**
     * 初始化默认值
     */
    private void setDefaultValue() {
        // Every row starts with its hint text in the hint colour; picker callbacks and setData
        // swap in the real value and a darker colour.
        nicknameText.setHint(R.string.baby_nickname);
        birthday.setTitle(getString(R.string.baby_birthday));
        birthday.setTitleColor(R.color.hint_color);
        genderLayout.setTitle(getString(R.string.baby_gender));
        genderLayout.setTitleColor(R.color.hint_color);
        gestLayout.setTitle(getString(R.string.baby_gestational_age_android));
        gestLayout.setTitleColor(R.color.hint_color);
        heightLayout.setTitle(getString(R.string.baby_height));
        heightLayout.setTitleColor(R.color.hint_color);
        weightLayout.setTitle(getString(R.string.baby_weight));
        weightLayout.setTitleColor(R.color.hint_color);
        headLayout.setTitle(getString(R.string.baby_head));
        headLayout.setTitleColor(R.color.hint_color);
    }

    /**
     * view 的 OnClick 事件
     *
     * @param v 视图对象
     */
    @Override
    public void onClick(View v) {
        // Repeated taps in quick succession are dropped, so a dialog or save cannot be started
        // twice.
        if (CommonUtil.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.avatar:
                BelvatixStatistics.onEvent("PageBabyProfile_ButtonPhoto_Click");
                // Both the photo picker and save need a network connection; when checkNetwork
                // fails, nothing else happens here.
                if (NetworkUtil.checkNetwork(context)) {
                    showGallery();
                }
                break;
            case R.id.gender:
                showGender();
                break;
            case R.id.gest:
                showGest();
                break;
            case R.id.birthday:
                showBirthDay();
                break;
            case R.id.height:
                showHeight();
                break;
            case R.id.weight:
                showWeight();
                break;
            case R.id.head:
                showHead();
                break;
            case R.id.save:
                BelvatixStatistics.onEvent("PageBabyProfile_ButtonSave_Click");
                if (NetworkUtil.checkNetwork(context)) {
                    save();
                }
                break;
        }
    }

    /**
     * 根据选择或者拍摄的图片进行裁剪
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        data对象
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data are handled. Avatar selection takes two steps:
        // the photo picker result (request code 233) starts the crop screen, and the crop result
        // then sets the avatar.
        if (data != null && resultCode == RESULT_OK) {
            if (requestCode == 233) {
                // The picker is set to one photo, so the first entry of the returned list is the
                // choice.
                String icon = data.getStringArrayListExtra("SELECTED_PHOTOS").get(0);
                if (!TextUtils.isEmpty(icon)) {
                    Intent intent = new Intent(this, ClipPictureActivity.class);
                    intent.putExtra(ClipPictureActivity.PATH, icon);
                    // The cropped file is named after the family id, for example family id 12
                    // gives "12.jpg" under the app image path.
                    String savePicPath = Constants.getImagePath(this) + familyMember.getFamilyId() + ".jpg";
                    intent.putExtra(ClipPictureActivity.SAVE_PATH, savePicPath);
                    startActivityForResult(intent, ClipPictureActivity.REQUEST_CODE);
                }
            } else if (requestCode == ClipPictureActivity.REQUEST_CODE) {
                BelvatixStatistics.onEvent("AddBabyPhotoSuccessful");
                // The crop result string becomes the model's avatar address and is shown at once;
                // it is sent to the server only when doSave runs.
                familyMember.setAvatarAddress(data.getStringExtra(ClipPictureActivity.RESULT_DATA));
                String uri = UriUtil.getFullString(UploadInfo.Type.AVATAR.getValue(), familyMember.getAvatarAddress());
                BelvatixImageUtils.loadAsRoundImage(this, uri, avatar);
            }
        }
    }

    /**
     * 从相册选择图片
     */
    private void showGallery() {
        // The photo picker allows one photo, with camera and preview; its result comes back
        // through onActivityResult.
        BelvatixPhotoPicker.builder().setPhotoCount(1).setShowCamera(true).setPreviewEnabled(true).
                start(BaseMemberInfo.this);
    }

    /**
     * 显示选择性别dialog
     */
    private void showGender() {
        // Hides the soft keyboard from the nickname field before the dialog is shown.
        CommonUtil.hideInputMethod(BaseMemberInfo.this);
        genderView.show(new BaseAlertCallback() {

            @Override
            public void doCallback(Object obj) {
                Gender gender = (Gender) obj;
                String[] genders = getApplicationContext()
                        .getResources().getStringArray(R.array.gender);
                // The gender value is stored as an int and also indexes the label array;
                // isGenderSet then lets save() pass the gender check.
                familyMember.setGender((int) gender.getValue());
                genderLayout.setTitleColor(R.color.black_transparent_53);
                genderLayout.setTitle(genders[gender.getValue()]);
                isGenderSet = true;
            }
        });


    }

    /**
     * 显示选择胎龄 dialog
     */
    private void showGest() {
        CommonUtil.hideInputMethod(BaseMemberInfo.this);
        gestAgeView.show(new BaseAlertCallback() {

            @Override
            public void doCallback(Object obj) {
                needConfirm = true;
                // The dialog returns a zero-based index and the model stores it plus one, so 0 can
                // mean unset; index 0 is stored as 1, which shows the "less than 28 weeks" text.
                int gestationalAge = (int) obj;
                gestationalAge += 1;
                familyMember.setGestationalAge(gestationalAge);
                gestLayout.setTitleColor(R.color.black_transparent_53);
                gestLayout.setTitle(translateGestAgeToString(gestationalAge));
                isGestSet = true;
            }
        });

    }

    /**
     * 显示选择身高 dialog
     */
    private void showHeight() {
        CommonUtil.hideInputMethod(BaseMemberInfo.this);
        alertHeightView.show(new BaseAlertCallback() {

            @Override
            public void doCallback(Object obj) {
                needConfirm = true;
                // The picker returns a value in the current height unit, stored truncated to
                // hundredths; for example, 52.37 is stored as 5237.
                height = (float) obj;
                familyMember.setHeight((int) (height * 100));
                // The stored head value is read with the same unit field, so it is converted first.
                if (familyMember.getHeadCircumference() > 0) {
                    Growth info = new Growth();
                    info.setHeadCircumference(familyMember.getHeadCircumference() / 100d);
                    info.setLengthUnit(familyMember.getHeightUnit());
                    // Rounded rather than truncated, so the converted head value is not shortened
                    // by float error.
                    familyMember.setHeadCircumference(Math.round(UnitUtil.convertToCurrentHead(info) * 100));
                }
                // The unit is reset only after the head value has been converted, because that
                // conversion must read the old unit.
                familyMember.setHeightUnit(UnitConfig.getInstance().getHeightUnit());
                heightLayout.setTitleColor(R.color.black_transparent_53);
                heightLayout.setTitle(height + " " + UnitConfig.getInstance().getHeightString());
            }

        });


    }

    /**
     * 显示选择体重 dialog
     */
    private void showWeight() {
        CommonUtil.hideInputMethod(BaseMemberInfo.this);
        alertWeightView.show(new BaseAlertCallback() {

            @Override
            public void doCallback(Object obj) {
                needConfirm = true;
                // Weight has its own unit field, so no other value needs converting before the
                // unit is updated.
                weight = (float) obj;
                familyMember.setWeight((int) (weight * 100));
                familyMember.setWeightUnit(UnitConfig.getInstance().getWeightUnit());
                weightLayout.setTitleColor(R.color.black_transparent_53);
                weightLayout.setTitle(weight + " " + UnitConfig.getInstance().getWeightString());
            }
        });

    }

    /**
     * 显示选择头围 dialog
     */
    private void showHead() {
        CommonUtil.hideInputMethod(BaseMemberInfo.this);
        alertHeadView.show(new BaseAlertCallback() {

            @Override
            public void doCallback(Object obj) {
                needConfirm = true;
                head = (float) obj;
                // The head value uses the height unit field, so the stored height is converted to
                // the current unit before that field is reset.
                familyMember.setHeadCircumference((int) (head * 100));
                // The stored height is converted here because the height unit field is reset on
                // the next step; doing it after the reset would misread the value.
                if (familyMember.getHeight() > 0) {
                    Growth info = new Growth();
                    info.setHeight(familyMember.getHeight() / 100d);
                    info.setLengthUnit(familyMember.getHeightUnit());
                    familyMember.setHeight(Math.round(UnitUtil.convertToCurrentHeight(info) * 100));
                }
                familyMember.setHeightUnit(UnitConfig.getInstance().getHeightUnit());
                headLayout.setTitleColor(R.color.black_transparent_53);
                headLayout.setTitle(head + " " + UnitConfig.getInstance().getHeightString());
            }
        });


    }


    /**
     * 显示生日选择dialog
     */
    private void showBirthDay() {
        CommonUtil.hideInputMethod(BaseMemberInfo.this);
        birthdayView.show(familyMember, new BaseAlertCallback() {

            @Override
            public void doCallback(Object obj) {
                Calendar calendar = (Calendar)obj;
                // The picked date is moved to the start of its day and turned into a timestamp,
                // and a fixed 43200 is added before it is stored; the title is formatted from the
                // start-of-day millis, not from the stored value.
                long birthMillis = TimeUtil.getDateBeginTimeInMillis(calendar.getTime().getTime());
                int birthdaySe = TimeUtil.getTimestamp(birthMillis) + 43200;
                birthday.setTitleColor(R.color.black_transparent_53);
                familyMember.setBirthday(birthdaySe);
                birthday.setTitle(TimeFormatUtil.formatDay(context, birthMillis));
                isBirthdaySet = true;
            }
        });
    }

    /**
     * 保存事件
     */
    private void save() {
        // The nickname is trimmed first, so an all-space name counts as empty. The checks run in
        // order (nickname, birthday, gender), and only the first one that fails shows a toast.
        familyMember.setNickname(nicknameText.getText().toString().trim());
        if (TextUtils.isEmpty(familyMember.getNickname())) {
            Toast.makeText(BaseMemberInfo.this, R.string.remind_nickname_is_empty, Toast.LENGTH_SHORT).show();
        } else if (!isBirthdaySet) {
            Toast.makeText(BaseMemberInfo.this, R.string.remind_birthday_is_empty, Toast.LENGTH_SHORT).show();
        } else if (!isGenderSet) {
            Toast.makeText(BaseMemberInfo.this, R.string.remind_gender_is_empty, Toast.LENGTH_SHORT).show();
        } else if (needConfirm) {
            showConfirmDialog();
        } else {
            // The button is disabled before the subclass saves, so the subclass must re-enable it
            // if the save fails.
            saveFamilyMemberButton.setClickable(false);
            doSave();
        }
    }

    /**
     * 抽象的保存方法(子类实现)
     */
    protected abstract void doSave();

    /**
     * 修改出生信息时的dialog 提示
     */
    private void showConfirmDialog() {
        // Confirming disables the button and saves; cancel only closes the dialog and leaves the
        // button usable.
        AlertDialog.Builder dialog = new AlertDialog.Builder(BaseMemberInfo.this);
        dialog.setMessage(getString(R.string.baby_confirm_birth_info)).setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                saveFamilyMemberButton.setClickable(false);
                doSave();
            }
        }).setNegativeButton(R.string.common_cancel, null).show();
    }

    /**
     * Maps the stored one-based value to a label: 0 gives an empty string, 1 gives under 28 weeks,
     * 11 gives 37 to 41 weeks and 12 gives over 42 weeks; any other value v shows v + 26 weeks, so
     * 5 shows 31.
     */
    private String translateGestAgeToString(int gestationalAge) {
        String age;
        if (gestationalAge == 0) age = "";
        else if (gestationalAge == 1) age = getString(R.string.baby_gestational_age_less_than_28_weeks);
        else if (gestationalAge == 12) age = getString(R.string.baby_gestational_age_more_than_42_weeks);
        else if (gestationalAge == 11) age = getString(R.string.baby_gestational_age_37_to_41_weeks);
        else age = getString(R.string.baby_gestational_age_is) + (gestationalAge + 26)
                    + StringUtil.getSpilt(context) + getString(R.string.baby_more_than_one_week);

        return age;
    }
}
