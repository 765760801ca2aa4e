/*
 * Shows a family member's avatar on the home screen, or an add-member entry, and routes taps by
 * that mode. setData fills it from a FamilyMemberModel, setToAddFlag switches it to the add entry,
 * and hide blanks it and drops the model. A tap opens either the add screen or the member editor.
 * A long press confirms deletion, marks the model deleted and sends it to the server, and on
 * success removes the member's local records and posts refresh events. canTouch and canDelete let
 * the host switch off touch handling and deletion.
 */
package cn.belvatix.android.smarthermo.view.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.control.event.EventRefresh;
import cn.belvatix.android.smarthermo.control.event.LabelEventRefresh;
import cn.belvatix.android.smarthermo.view.activity.members.AddMemberActivity;
import cn.belvatix.android.smarthermo.view.activity.members.ModifyMemberActivity;
import cn.belvatix.android.thermometer.bodystatus.controller.BodyStatusManager;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.android.thermometer.temperature.controller.TemperatureManager;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;
import cn.belvatix.be.model.FamilyMember;

import com.basic.event.LollypopEvent;
import com.basic.event.LollypopEventBus;
import com.basic.util.Callback;
import com.basic.util.CommonUtil;
import com.basic.util.GsonUtil;

public class HomeBigAvatar extends Avatar implements View.OnLongClickListener {

    private ImageView addImg;
    /**
     * True only between setToAddFlag and the next setData or hide; while it is set, a tap opens
     * the add screen and long-press deletion is blocked.
     */
    private boolean addFlag;
    private boolean canDelete = true;
    /**
     * Checked first in onTouchEvent; when false, the view ignores touches entirely.
     */
    private boolean canTouch = true;

    public HomeBigAvatar(Context context) {
        super(context);
    }

    public HomeBigAvatar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeBigAvatar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        super.init();

        // Added after super.init, so it is drawn above earlier children; it fills the avatar,
        // centred, and is only scaled down when too large.
        addImg = new ImageView(getContext());
        RelativeLayout.LayoutParams addParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addImg.setLayoutParams(addParams);

        // 0x7d is 125 of 255, about half opacity.
        addImg.setImageAlpha(0X7d);
        addImg.setImageDrawable(CommonUtil.getDrawable(getContext(), R.drawable.home_big_add));
        addView(addImg);

        textView.setTextSize(18f);
        textView.setTextColor(CommonUtil.getColor(getContext(), R.color.text_avatar_color));
        textView.setBackgroundResource(R.drawable.home_avatar_bg);

        // onLongClick returns true, so a long press never also fires onClick on release.
        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    public void setTextViewBackground(int resId) {
        textView.setBackgroundResource(resId);
    }

    @Override
    public void setData(FamilyMemberModel familyMemberModel) {
        super.setData(familyMemberModel);
        // Member mode passes semi-transparent whites (alpha 0x76 and 0xA0); add mode passes the
        // same white at alpha 0.
        setData(0x76FFFFFF, 0xA0FFFFFF);

        // Undo what setToAddFlag did: it dims the icon to 0x4b, clears its background and sets
        // addFlag.
        addFlag = false;
        icon.setImageAlpha(0XFF);
        icon.setBackgroundResource(R.drawable.home_avatar_bg);

        addImg.setVisibility(INVISIBLE);
    }

    public void setToAddFlag() {
        addFlag = true;
        setData(0X00ffffff, 0X00ffffff);
        icon.setVisibility(VISIBLE);
        icon.setBackgroundResource(0);
        icon.setImageDrawable(CommonUtil.getDrawable(getContext(), R.drawable.home_avatar_add_bg));
        // 0x4b is 75 of 255, about 30% opacity.
        icon.setImageAlpha(0X4b);

        addImg.setVisibility(VISIBLE);
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    @Override
    public void onClick(View v) {
        if (CommonUtil.isFastDoubleClick()) {
            return;
        }
        if (addFlag) {
            getContext().startActivity(new Intent(getContext(), AddMemberActivity.class));
        } else {
            BelvatixStatistics.onEvent("PageMyBaby_ButtonEditBaby_Click");
            gotoMemberInfo();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Deletion requires a real member: not add mode, a model not cleared by hide, and
        // canDelete true.
        if (!addFlag && familyMemberModel != null && canDelete) {
            confirmDelete(v.getContext());
        }

        return true;
    }

    private void confirmDelete(Context context) {
        // Cancel has no listener, so only the confirm button reaches deleteFamilyMember.
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setMessage(context.getString(R.string.delete_remind_before_delete_baby)).setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteFamilyMember();
            }
        }).setNegativeButton(R.string.common_cancel, null)
                .show();
    }

    private void deleteFamilyMember() {
        // The status is written to the model before the server call, and put back if the update
        // fails.
        final Integer status = familyMemberModel.getStatus();
        familyMemberModel.setStatus(FamilyMember.Status.DELETED.getValue());
        UserBusinessManager.getInstance().updateFamilyMember(getContext(), this.familyMemberModel, new Callback() {
            @Override
            public void doCallback(Boolean result, Object data) {
                if (result) {
                    success();
                } else {
                    familyMemberModel.setStatus(status);
                    // After restoring the status, only a toast is shown; no local records are
                    // touched.
                    fail();
                }
            }

        });
    }

    /**
     * Asks the user, body-status and temperature managers to delete by the member's family id,
     * then posts a label refresh and a family-member refresh event on LollypopEventBus.
     */
    private void success() {
        UserBusinessManager.getInstance().deleteFamilyMember(this.familyMemberModel.getFamilyId());
        deleteBodyFamilyId(this.familyMemberModel.getFamilyId());
        deleteTempFamilyId(this.familyMemberModel.getFamilyId());
        LollypopEventBus.post(new LollypopEvent(new LabelEventRefresh()));
        LollypopEventBus.post(new LollypopEvent(EventRefresh.REFRESH_FAMILY_MEMBER));
    }

    private void deleteBodyFamilyId(int familyId) {
        BodyStatusManager.getInstance().deleteByFamilyId(familyId);
    }

    private void deleteTempFamilyId(int familyId) {
        TemperatureManager.getInstance().deleteByFamilyId(familyId);
    }

    private void fail() {
        Toast.makeText(getContext(), this.getResources().getString(R.string.remind_delete_failed), Toast.LENGTH_SHORT).show();
    }

    /**
     * A null model, as after hide, makes this a no-op; otherwise the editor gets the model as Gson
     * JSON under the key modify_Tag, a serialised copy rather than this object.
     */
    private void gotoMemberInfo() {
        if (familyMemberModel != null) {
            Intent intent = new Intent(getContext(), ModifyMemberActivity.class);
            intent.putExtra("modify_Tag", GsonUtil.getGson().toJson(familyMemberModel));
            getContext().startActivity(intent);
        }
    }

    /**
     * Clears mode, icon, text and model, so later long presses and gotoMemberInfo do nothing, and
     * makes the whole view invisible.
     */
    public void hide() {
        this.addFlag = false;
        this.addImg.setVisibility(INVISIBLE);
        this.icon.setImageDrawable(null);
        this.icon.setVisibility(INVISIBLE);
        this.textView.setText("");
        this.textView.setVisibility(INVISIBLE);
        this.familyMemberModel = null;
        setVisibility(INVISIBLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false before super means no press dimming, click or long click while canTouch
        // is off.
        if (!canTouch) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Dims to 60% on press; up or cancel restore full opacity, and super still detects
                // clicks and long clicks.
                setAlpha(0.6f);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                setAlpha(1f);
                break;
        }
        return super.onTouchEvent(event);
    }
}
