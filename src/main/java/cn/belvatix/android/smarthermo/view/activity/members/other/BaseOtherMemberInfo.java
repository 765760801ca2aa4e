/*
 * Shared form activity for creating or editing a family member with the other role. onCreate gets
 * the member from the overridable getFamilyMember and builds the gender and birthday dialogs. init
 * then binds the views and writes placeholder texts, and for a member with a positive familyId
 * setData overwrites them with its stored values. Clicks open the photo picker, the gender dialog
 * or the birthday dialog, each writing into the shared familyMember. save checks the nickname,
 * birthday and gender, then hands off to the subclass's doSave for the network call.
 */
package cn.belvatix.android.smarthermo.view.activity.members.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.utils.NetworkUtil;
import cn.belvatix.android.smarthermo.utils.TimeFormatUtil;
import cn.belvatix.android.smarthermo.view.activity.ClipPictureActivity;
import cn.belvatix.android.smarthermo.view.activity.SmarthermoBaseActivity;
import cn.belvatix.android.smarthermo.view.widgets.InnerListLayoutNoDivider;
import cn.belvatix.android.smarthermo.view.widgets.dialog.AlertBirthday;
import cn.belvatix.android.smarthermo.view.widgets.dialog.AlertGender;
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

import com.basic.util.CommonUtil;
import com.basic.util.Constants;
import com.basic.util.BelvatixImageUtils;
import com.basic.util.TimeUtil;
import com.basic.util.UriUtil;

import java.util.Calendar;

abstract public class BaseOtherMemberInfo extends SmarthermoBaseActivity implements View.OnClickListener {
    private TouchStatusImageView avatar;
    protected InnerListLayoutNoDivider genderLayout;
    protected EditText nicknameText;
    protected InnerListLayoutNoDivider birthday;
    /**
     * The member being edited; every dialog callback and the avatar result write into this object,
     * and subclasses send it in doSave.
     */
    protected FamilyMemberModel familyMember;
    protected AlertGender genderView;
    protected AlertBirthday birthdayView;
    protected TextView saveFamilyMemberButton;
    /**
     * isBirthdaySet and isGenderSet record that a value was chosen in the dialogs; save refuses to
     * proceed while either is false, and the edit subclass presets both to true.
     */
    protected boolean isBirthdaySet;
    protected boolean isGenderSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_member_info);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ToolbarUtils.setTitle(this, toolbar, getString(R.string.Me_add_other_family_member));
        // Must run before init, because setData reads familyMember to fill the form.
        familyMember = getFamilyMember();
        genderView = new AlertGender(this, getApplicationContext().getResources().getStringArray(R.array.family_gender));
        birthdayView = new AlertBirthday(this, 1910);
        init();
    }

    /**
     * Default for a new member: owned by the current user, with valid status and the other role;
     * the edit subclass overrides this to decode the member from its intent.
     */
    protected FamilyMemberModel getFamilyMember() {
        FamilyMemberModel familyMember = new FamilyMemberModel();
        familyMember.setUserId(UserBusinessManager.getInstance().getUserId());
        familyMember.setStatus(FamilyMember.Status.VALID.getValue());
        familyMember.setRole(FamilyMember.Role.OTHER.getValue());
        return familyMember;
    }

    /**
     * init
     */
    protected void init() {
        avatar = (TouchStatusImageView) findViewById(R.id.avatar);
        avatar.setOnClickListener(this);
        genderLayout = (InnerListLayoutNoDivider) findViewById(R.id.gender);
        genderLayout.setOnClickListener(this);
        birthday = (InnerListLayoutNoDivider) findViewById(R.id.birthday);
        birthday.setOnClickListener(this);
        nicknameText = (EditText) findViewById(R.id.nickname);
        saveFamilyMemberButton = (TextView) findViewById(R.id.save);
        saveFamilyMemberButton.setOnClickListener(this);
        // Defaults are written first so setData can overwrite them for an existing member;
        // reversing the order would hide stored values behind the placeholders.
        setDefaultValue();
        setData();
    }

    /**
     * init data
     */
    private void setData() {
        // Only a member with a positive familyId is treated as existing; otherwise the placeholder
        // texts and hint colors stay.
        if (familyMember.getFamilyId() > 0) {
            if (!TextUtils.isEmpty(familyMember.getAvatarAddress())) {
                String uri = UriUtil.getFullString(UploadInfo.Type.AVATAR, familyMember.getAvatarAddress());
                BelvatixImageUtils.loadAsRoundImage(this, uri, avatar);
            }
            Gender gender = Gender.fromValue(familyMember.getGender().byteValue());
            String[] genders = getApplicationContext().getResources().getStringArray(R.array.family_gender);
            // The gender's numeric value indexes the family_gender string array directly, so the
            // array order must match the Gender values; for example, value 1 shows genders[1].
            genderLayout.setTitle(genders[ gender.getValue()]);
            genderLayout.setTitleColor(R.color.black_transparent_53);
            Calendar c= Calendar.getInstance();
            // The stored birthday is converted to milliseconds, and the same Calendar feeds both
            // the label and the dialog's initial date; Calendar.MONTH is zero-based as passed.
            c.setTimeInMillis(TimeUtil.getTimeInMillis(familyMember.getBirthday()));
            birthday.setTitle(TimeFormatUtil.formatDate(context, c));
            birthday.setTitleColor(R.color.black_transparent_53);
            nicknameText.setText(familyMember.getNickname());
            genderView.setData(familyMember.getGender());
            birthdayView.setData(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        }
    }

    /**
     * set default value
     */
    private void setDefaultValue() {
        nicknameText.setHint(R.string.me_baby_nickname);
        birthday.setTitle(getString(R.string.baby_birthday));
        birthday.setTitleColor(R.color.hint_color);
        genderLayout.setTitle(getString(R.string.baby_gender));
        genderLayout.setTitleColor(R.color.hint_color);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are ignored entirely; avatar and save also need the network check to
        // pass, while gender and birthday do not.
        if (!CommonUtil.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.avatar:
                    if (NetworkUtil.checkNetwork(context)) {
                        showGallery();
                    }
                    break;
                case R.id.gender:
                    showGender();
                    break;
                case R.id.birthday:
                    showBirthDay();
                    break;
                case R.id.save:
                    BelvatixStatistics.onEvent("PageFamilyMember_ButtonAdd_Click");
                    if (NetworkUtil.checkNetwork(context)) {
                        save();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Avatar selection takes two steps: the picker result starts ClipPictureActivity, and the
        // clip result becomes the avatar address.
        if(data != null && resultCode == RESULT_OK) {
            // request code of the photo picker
            if (requestCode == 233) {
                String icon = data.getStringArrayListExtra("SELECTED_PHOTOS").get(0);
                if (!TextUtils.isEmpty(icon)) {
                    Intent intent = new Intent(BaseOtherMemberInfo.this, ClipPictureActivity.class);
                    intent.putExtra(ClipPictureActivity.PATH, icon);
                    // The cropped image is saved in the app image directory under the member's
                    // familyId; for example, familyId 12 gives a path ending in 12.jpg.
                    String savePicPath = Constants.getImagePath(BaseOtherMemberInfo.this) + familyMember.getFamilyId() + ".jpg";
                    intent.putExtra(ClipPictureActivity.SAVE_PATH, savePicPath);
                    startActivityForResult(intent, ClipPictureActivity.REQUEST_CODE);
                }
            } else if(requestCode == ClipPictureActivity.REQUEST_CODE) {
                BelvatixStatistics.onEvent("AddBabyPhotoSuccessful");
                // The clip result string becomes the member's avatar address, and the full URI
                // built from it is rendered as a round image right away.
                familyMember.setAvatarAddress(data.getStringExtra(ClipPictureActivity.RESULT_DATA));
                String uri = UriUtil.getFullString(UploadInfo.Type.AVATAR.getValue(), familyMember.getAvatarAddress());
                BelvatixImageUtils.loadAsRoundImage(this, uri, avatar);
            }
        }
    }

    /**
     * show picture picker
     */
    private void showGallery() {
        BelvatixPhotoPicker.builder().setPhotoCount(1).setShowCamera(true).setPreviewEnabled(true).start(this);
    }

    /**
     * show dialog to set baby's gender
     */
    private void showGender() {
        // The keyboard is hidden first so it does not stay over the dialog while the nickname
        // field has focus.
        CommonUtil.hideInputMethod(this);
        genderView.show(new BaseAlertCallback() {
            @Override
            public void doCallback(Object obj) {
                Gender gender = (Gender)obj;
                String[] genders = getApplicationContext().getResources().getStringArray(R.array.family_gender);
                // The dialog returns a Gender; its value is stored as an int on the member and
                // also indexes the label text, as in setData.
                familyMember.setGender((int)gender.getValue());
                genderLayout.setTitleColor(R.color.black_transparent_53);
                genderLayout.setTitle(genders[ gender.getValue()]);
                isGenderSet = true;
            }
        });
    }

    /**
     * show dialog to set baby's birthday
     */
    private void showBirthDay() {
        CommonUtil.hideInputMethod(this);
        birthdayView.show(familyMember, new BaseAlertCallback() {
            @Override
            public void doCallback(Object obj) {
                Calendar calendar = (Calendar) obj;
                // The chosen date is normalized to the start of its day, so any time of day the
                // picker returned is dropped.
                long birthMillis = TimeUtil.getDateBeginTimeInMillis(calendar.getTime().getTime());
                // noon of the chosen day, in seconds
                int birthdaySe = TimeUtil.getTimestamp(birthMillis) + 43200;
                birthday.setTitleColor(R.color.black_transparent_53);
                // The member keeps the seconds value offset from the day start, while the label is
                // formatted from the day-start millis, so both name the same day.
                familyMember.setBirthday(birthdaySe);
                birthday.setTitle(TimeFormatUtil.formatDay(context, birthMillis));
                isBirthdaySet = true;
            }
        });
    }

    /**
     * save family member info
     */
    private void save() {
        // The nickname is trimmed and stored before validation, so a name of only spaces counts as
        // empty; the checks run as nickname, birthday, gender, and only the first failure is
        // reported.
        familyMember.setNickname(nicknameText.getText().toString().trim());
        if (TextUtils.isEmpty(familyMember.getNickname())) {
            Toast.makeText(this, R.string.remind_nickname_is_empty, Toast.LENGTH_SHORT).show();
        } else if (!isBirthdaySet) {
            Toast.makeText(this, R.string.remind_birthday_is_empty, Toast.LENGTH_SHORT).show();
        } else if (!isGenderSet) {
            Toast.makeText(this, R.string.remind_gender_is_empty, Toast.LENGTH_SHORT).show();
        } else {
            // Disabling the button before handing off stops a second tap from sending twice; the
            // doSave implementations re-enable it when the request fails.
            saveFamilyMemberButton.setClickable(false);
            doSave();
        }
    }

    /**
     * Subclasses send familyMember to the server and handle the result; it is called only after
     * all three checks pass.
     */
    protected abstract void doSave();
}
