/*
 * Renders one temperature reading as a row in the multi-sample dialog: the value, unit, level and
 * time, colored by the temperature, plus an icon for the reading's member. setData fills the row
 * and, when the reading's member is found, builds a hidden strip with every family member's
 * avatar. Tapping one of those avatars records that member's ID on the label model, swaps the row
 * icon and hides the strip. The dialog registers setAvatarClickListener before setData, then
 * toggles the strip through setAllAvatarVisible or hideAllAvatar.
 */
package cn.belvatix.android.smarthermo.view.widgets.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.model.LabelModelAbstract;
import cn.belvatix.android.smarthermo.model.LabelTemperatureModel;
import cn.belvatix.android.smarthermo.utils.DisplayUtil;
import cn.belvatix.android.smarthermo.utils.TempUtil;
import cn.belvatix.android.smarthermo.utils.TimeFormatUtil;
import cn.belvatix.android.smarthermo.view.widgets.Avatar;
import cn.belvatix.android.smarthermo.view.widgets.labels.LabelAvatar;
import cn.belvatix.android.smarthermo.view.widgets.labels.LabelItemAbstract;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.android.thermometer.temperature.Utils;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;

import com.basic.util.CommonUtil;

import java.util.List;

/***
 * 多个样本的时候显示的 样本的详情
 */
public class DialogItemMultiTemp extends LabelItemAbstract {
    private LabelTemperatureModel labelModel;
    protected LabelAvatar labelIcon;
    protected TextView temperature;
    protected TextView unit;
    protected TextView level;
    protected TextView timestamp;

    /**
     * Set through setAvatarClickListener and attached to the row icon inside setData, so it must
     * be set before setData; a listener set later is not attached.
     */
    private Avatar.OnClickListener listener;
    /**
     * Holds this row's member avatars; assigned only in setData when the member is found, then
     * read by the visibility methods and the blank-area handler.
     */
    private ViewGroup avatars;
    /**
     * Constructor context, used for dp-to-px conversion and time formatting; other calls use
     * getContext().
     */
    private Context context;

    public DialogItemMultiTemp(Context context) {
        super(context);
        this.context = context;
    }

    public DialogItemMultiTemp(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public DialogItemMultiTemp(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void init() {
        super.init();
        inflate();
        initView();
    }

    protected void inflate() {
        // Passing this as the root attaches the layout's children directly under the row, where
        // initView looks them up.
        LayoutInflater.from(getContext()).inflate(R.layout.dialog_multi_temp_item, this);
    }

    protected void initView() {
        labelIcon = (LabelAvatar) findViewById(R.id.label_icon);
        temperature = (TextView) findViewById(R.id.temperature);
        unit = (TextView) findViewById(R.id.temperature_unit);
        level = (TextView) findViewById(R.id.temperature_level);
        timestamp = (TextView) findViewById(R.id.temperature_time);
    }

    @Override
    protected boolean isClickableLabel() {
        return false;
    }

    @Override
    public void setData(final LabelModelAbstract model) {
        // The base class receives the model first; the cast below throws ClassCastException if a
        // caller passes any other model type.
        super.setData(model);
        labelModel = (LabelTemperatureModel) model;
        float temp = labelModel.getTemperatureModel().getTemperature();
        // The value and default icon are set before the member lookup, so they appear even when no
        // member matches.
        temperature.setText(String.valueOf(Utils.showTemperatureByDevice(getContext(), temp, 1)));
        this.labelIcon.setAvatar(TempUtil.getDefaultAvatar(getContext(), temp));
        this.labelIcon.setTextSize(16);

        // If no member matches the reading's member ID, the unit, level, time, colors and avatar
        // strip keep their inflated state.
        FamilyMemberModel member = UserBusinessManager.getInstance().getFamilyMemberModel(labelModel.getTemperatureModel().getFamilyMemberId());
        if (member != null) {
            // The unit label follows the app's unit setting rather than the member: the Celsius
            // string when centigrade is set, otherwise Fahrenheit.
            if (Utils.isUnitCentigrade(getContext())) {
                unit.setText(getContext().getString(R.string.c));
            } else {
                unit.setText(getContext().getString(R.string.f));
            }
            String leverStr = TempUtil.getTemperatureLevel(getContext(), temp, true);
            level.setText(leverStr);
            // The timestamp is narrowed with intValue before formatting.
            timestamp.setText(TimeFormatUtil.formatTotalTime(context,labelModel.getTemperatureModel().getTimestamp().intValue()));
            // All three texts take the color computed from the same temperature, so value, unit
            // and level match.
            temperature.setTextColor(TempUtil.getTemperatureColor(getContext(), temp, true));
            unit.setTextColor(TempUtil.getTemperatureColor(getContext(), temp, true));
            level.setTextColor(TempUtil.getTemperatureColor(getContext(), temp, true));
            timestamp.setVisibility(VISIBLE);
            ViewGroup blankLayout = (ViewGroup) findViewById(R.id.blank_layout);
            // A tap on the blank area only hides this row's strip; the assignment is unchanged.
            blankLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    avatars.setVisibility(INVISIBLE);
                }
            });

            labelIcon.setOnClickListener(listener);
            avatars = (ViewGroup) findViewById(R.id.avatars);
            // Starts hidden; the strip appears only when a caller makes it visible.
            avatars.setVisibility(INVISIBLE);
            List<FamilyMemberModel> familyMemberModels = UserBusinessManager.getInstance().getAllFamilyMembers();
            // Cleared before refilling, so calling setData again does not add a second copy of
            // every avatar.
            avatars.removeAllViews();
            // Example: if 5 dp converts to 10 px, each avatar gets 10 px left and right and 5 px
            // top and bottom; with 15 px, integer division gives 7.
            int margin = DisplayUtil.dip2px(context, 5);
            for (final FamilyMemberModel familyMemberModel : familyMemberModels) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getContext().getResources().getDimensionPixelSize(R.dimen.label_icon_avatar_size),
                        getContext().getResources().getDimensionPixelSize(R.dimen.label_icon_avatar_size));
                params.setMargins(margin, margin / 2, margin, margin / 2);
                // This local shadows the labelIcon field, so the loop configures new strip avatars
                // and leaves the row's own icon alone.
                LabelAvatar labelIcon = new LabelAvatar(getContext());
                labelIcon.setTextSize(16);
                labelIcon.setLayoutParams(params);
                labelIcon.setData(familyMemberModel);
                labelIcon.setData(CommonUtil.getColor(getContext(), R.color.white), CommonUtil.getColor(getContext(), R.color.avatar_pressed));
                labelIcon.setOnClickListener(new Avatar.OnClickListener() {
                    @Override
                    public void onClick(View v, FamilyMemberModel model) {
                        // Logs the single-change event, then updateModel applies the member and
                        // closes the strip.
                        BelvatixStatistics.onEvent("PageHome_ButtonChangeSingle_Click");
                        updateModel(model);
                    }
                });
                avatars.addView(labelIcon);
            }
        }
    }

    public void setAvatarClickListener(Avatar.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Requires setData to have run with a found member, because avatars is assigned only there.
     */
    public void setAllAvatarVisible(boolean visible) {
        if (visible) {
            avatars.setVisibility(VISIBLE);
        } else {
            avatars.setVisibility(INVISIBLE);
        }
    }

    private void updateModel(FamilyMemberModel familyMemberModel) {
        // Writes into the model held by the base class rather than the labelModel field, using the
        // chosen member's getFamilyId value as the reading's member ID.
        LabelTemperatureModel labelModel = (LabelTemperatureModel) getLabelModel();
        labelModel.getTemperatureModel().setFamilyMemberId(familyMemberModel.getFamilyId());
        // The icon shows the new member at once, and hiding the strip closes the chooser after a
        // single pick.
        labelIcon.setData(familyMemberModel);
        hideAllAvatar();
    }

    public void updateAvatar(FamilyMemberModel familyMemberModel) {
        // Changes only the icon, not the model; the dialogs' assign-all path sets the member ID on
        // its own list and then calls this.
        labelIcon.setData(familyMemberModel);
    }

    /**
     * 关闭所有的头像
     */
    public void hideAllAvatar() {
        avatars.setVisibility(INVISIBLE);
    }
}
