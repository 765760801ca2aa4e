/*
 * A list item that shows one growth record: its weight if positive, otherwise its height, with the
 * matching unit and icon. When the record's family member is found, it also shows the record time
 * and builds a hidden row of avatars for all valid family members. Picking one writes that
 * member's family id into the record and updates the main avatar. The row is shown or hidden from
 * outside through setAllAvatarVisible and hideAllAvatar, and closes when the blank area is tapped.
 * setData must therefore run before those calls.
 */
package cn.belvatix.android.smarthermo.view.widgets.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.UnitConfig;
import cn.belvatix.android.smarthermo.model.LabelBodystatusModel;
import cn.belvatix.android.smarthermo.model.LabelModelAbstract;
import cn.belvatix.android.smarthermo.utils.TimeFormatUtil;
import cn.belvatix.android.smarthermo.utils.UnitUtil;
import cn.belvatix.android.smarthermo.view.widgets.Avatar;
import cn.belvatix.android.smarthermo.view.widgets.labels.LabelAvatar;
import cn.belvatix.android.smarthermo.view.widgets.labels.LabelItemAbstract;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;
import cn.belvatix.be.model.bodystatus.Growth;

import com.basic.util.CommonUtil;
import com.basic.util.GsonUtil;

import java.util.List;

public class DialogItemMultiGrowp extends LabelItemAbstract {

    /**
     * The item's main avatar. The loop in setData declares a local variable with the same name for
     * the row avatars, and that local does not change this field.
     */
    protected LabelAvatar labelIcon;
    protected TextView growp, unit, timestamp;
    protected ImageView growpIcon;
    private LabelBodystatusModel labelModel;
    /**
     * allAvatars is the row container whose visibility is toggled, and avatars is the inner layout
     * that receives the avatar views. Both are assigned only in setData, and only when the member
     * is found.
     */
    private ViewGroup allAvatars, avatars;
    /**
     * Must be set through setAvatarClickListener before setData, because setData passes it to the
     * main avatar at that point.
     */
    private Avatar.OnClickListener listener;

    public DialogItemMultiGrowp(Context context) {
        super(context);
    }

    public DialogItemMultiGrowp(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DialogItemMultiGrowp(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        inflate();
        initView();
    }

    //载入布局文件
    protected void inflate() {
        LayoutInflater.from(getContext()).inflate(R.layout.dialog_multi_growp_item, this);
    }

    protected void initView() {
        labelIcon = (LabelAvatar) findViewById(R.id.label_icon);
        growp = (TextView) findViewById(R.id.growp);
        growpIcon = (ImageView) findViewById(R.id.growp_icon);
        unit = (TextView) findViewById(R.id.growp_unit);
        timestamp = (TextView) findViewById(R.id.growp_time);
    }

    @Override
    protected boolean isClickableLabel() {
        return false;
    }

    @Override
    public void setData(LabelModelAbstract labelModelAbstract) {
        super.setData(labelModelAbstract);
        labelModel = (LabelBodystatusModel) labelModelAbstract;
        // The record's detail JSON is parsed into a Growth, and its values are converted to the
        // current units.
        Growth growth = GsonUtil.getGson().fromJson(labelModel.getBodyStatusModel().getDetail(), Growth.class);
        float currentWeight = UnitUtil.convertToCurrentWeight(growth);
        float currentHeight = UnitUtil.convertToCurrentHeight(growth);
        // Weight is shown whenever it is positive. A weight of zero or below switches the item to
        // height, even if the height is also zero.
        if (currentWeight > 0) {
            growpIcon.setImageResource(R.drawable.home_icon_tips_weight);
            growp.setText(String.valueOf(currentWeight));
            unit.setText(UnitConfig.getInstance().getWeightString());
        } else {
            growpIcon.setImageResource(R.drawable.home_icon_tips_height);
            growp.setText(String.valueOf(currentHeight));
            unit.setText(UnitConfig.getInstance().getHeightString());
        }
        FamilyMemberModel familyMemberModel = UserBusinessManager.getInstance().getFamilyMemberModel(labelModel.getBodyStatusModel().getFamilyMemberId());
        // When the member lookup returns null, the time, the avatar row and the listeners are not
        // set up, and allAvatars stays unassigned.
        if (familyMemberModel != null) {
            labelIcon.setAvatar(R.drawable.home_icon_choose_green);
            labelIcon.setTextSize(16);
            timestamp.setVisibility(View.VISIBLE);
            timestamp.setText(TimeFormatUtil.formatTotalTime(getContext(), labelModel.getBodyStatusModel().getTimestamp().intValue()));
            // The growth icon is hidden once a member is found, so it shows only for records
            // without a known member.
            growpIcon.setVisibility(GONE);

            ViewGroup blankLayout = (ViewGroup) findViewById(R.id.blank_layout);
            blankLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the blank area closes the avatar row.
                    allAvatars.setVisibility(INVISIBLE);
                }
            });

            // The main avatar receives whatever listener was set before this call; a null listener
            // leaves it without one.
            labelIcon.setOnClickListener(listener);

            allAvatars = (ViewGroup) findViewById(R.id.all_avatars);
            // The row starts hidden every time setData runs.
            allAvatars.setVisibility(INVISIBLE);

            List<FamilyMemberModel> familyMemberModels = UserBusinessManager.getInstance().getValidFamilyMembers();
            avatars = (ViewGroup) findViewById(R.id.avatars);
            // Cleared first so that calling setData again on a reused item does not add a second
            // set of avatars.
            avatars.removeAllViews();
            int i = 0;
            for (final FamilyMemberModel fmm : familyMemberModels) {
                // A 5dp spacer goes between avatars but not before the first. For example, three
                // members give avatar, spacer, avatar, spacer, avatar.
                if (i > 0) {
                    View view = new View(getContext());
                    RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(CommonUtil.dpToPx(5), ViewGroup.LayoutParams.MATCH_PARENT);
                    view.setLayoutParams(viewParams);
                    avatars.addView(view);
                }
                RelativeLayout.LayoutParams bigParams = new RelativeLayout.LayoutParams(getContext().getResources().getDimensionPixelSize(R.dimen.label_icon_avatar_size),
                        getContext().getResources().getDimensionPixelSize(R.dimen.label_icon_avatar_size));
                LabelAvatar labelIcon = new LabelAvatar(getContext());
                labelIcon.setTextSize(16);
                labelIcon.setLayoutParams(bigParams);
                labelIcon.setData(fmm);
                labelIcon.setData(CommonUtil.getColor(getContext(), R.color.white), CommonUtil.getColor(getContext(), R.color.avatar_pressed));
                labelIcon.setOnClickListener(new Avatar.OnClickListener() {
                    @Override
                    public void onClick(View v, FamilyMemberModel model) {
                        BelvatixStatistics.onEvent("PageHome_ButtonChangeSingle_Click");
                        // Choosing an avatar rewrites the record's member and closes the row.
                        updateModel(model);
                    }
                });
                avatars.addView(labelIcon);
                i++;
            }
        }
    }

    public void setAvatarClickListener(Avatar.OnClickListener listener) {
        this.listener = listener;
    }

    public void setAllAvatarVisible(boolean isShow){
        // Throws if setData has not yet found a member, because allAvatars is assigned only there.
        if (isShow) {
            allAvatars.setVisibility(VISIBLE);
        } else {
            allAvatars.setVisibility(INVISIBLE);
        }
    }

    private void updateModel(FamilyMemberModel familyMemberModel) {
        // Takes the model that setData stored in the base class and changes its member id in
        // place.
        LabelBodystatusModel labelModel = (LabelBodystatusModel) getLabelModel();
        // The chosen member's family id is stored as the record's family member id.
        labelModel.getBodyStatusModel().setFamilyMemberId(familyMemberModel.getFamilyId());
        labelIcon.setData(familyMemberModel);
        hideAllAvatar();
    }

    public void updateAvatar(FamilyMemberModel familyMemberModel) {
        // Changes only the displayed avatar; the record itself is left unchanged.
        labelIcon.setData(familyMemberModel);
    }

    public void hideAllAvatar() {
        allAvatars.setVisibility(INVISIBLE);
    }
}
