/*
 * Shows one group of records added together for a family member: a header with time, avatar and a
 * title, plus a collapsible area holding the label item views. setData must run first, because it
 * stores the items, the first item's insert time and the member's id, which the toggle, the stored
 * expanded state and the member change all read. The expanded state is kept in SharedPreferences
 * under keys built from that insert time. Choosing another member in the dialog rewrites each
 * item's model, sends change requests through the temperature and body-status managers, then saves
 * locally and posts refresh events on success, or resets the ids and shows a toast on failure.
 */
package cn.belvatix.android.smarthermo.view.widgets.labels;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.control.event.LabelEventRefresh;
import cn.belvatix.android.smarthermo.model.LabelBodystatusModel;
import cn.belvatix.android.smarthermo.model.LabelModelAbstract;
import cn.belvatix.android.smarthermo.model.LabelTemperatureModel;
import cn.belvatix.android.smarthermo.utils.StringUtil;
import cn.belvatix.android.smarthermo.utils.TempUtil;
import cn.belvatix.android.smarthermo.utils.TimeFormatUtil;
import cn.belvatix.android.smarthermo.view.widgets.Avatar;
import cn.belvatix.android.smarthermo.view.widgets.dialog.ChooseMemberDialog;
import cn.belvatix.android.smarthermo.view.widgets.dialog.OnMemberSelectedListener;
import cn.belvatix.android.thermometer.bodystatus.UploadBodySuc;
import cn.belvatix.android.thermometer.bodystatus.controller.BodyStatusManager;
import cn.belvatix.android.thermometer.bodystatus.storage.BodyStatusModel;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.basic.Response;
import cn.belvatix.android.thermometer.temperature.controller.TemperatureManager;
import cn.belvatix.android.thermometer.temperature.storage.TemperatureModel;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;
import cn.belvatix.be.model.bodystatus.BodyStatus;

import com.basic.event.LollypopEvent;
import com.basic.event.LollypopEventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Root view for one record group; the label_record layout is inflated into this RelativeLayout by
 * init.
 */
@Deprecated
public class RecordLabel extends RelativeLayout {

    /** 该记录的涉及的时间 */
    private TextView time;
    /** 同一分钟内的记录显示的点 */
    private ImageView dot;
    /** 点击展开或收起记录 */
    private TextView recordCount;
    /**
     * Shows the member's short nickname, the separator from StringUtil and the record_add_a_record
     * string.
     */
    private TextView title;
    /** 记录的内容的view容器 */
    private ViewGroup labelContentParent;
    /** 整个容器 */
    private ViewGroup mainLayout;
    /** 分隔线 */
    private FrameLayout divider;
    /** 添加人物信息的容器 */
    private ViewGroup memberLayout;
    /** 当前记录项的颜色 */
    private int color;
    /**
     * Tapping it opens the member choice dialog, but only when there is more than one valid family
     * member.
     */
    private LabelAvatar avatar;
    /**
     * Items given to setData; showDialog changes the family id on their models in place before any
     * request is sent.
     */
    private List<LabelItemAbstract> list;
    /** 用于记录选择的时间信息 */
    private int timestamp;
    /** 用于标记记录被选中 */
    public final String selectStatus = "selectStatus";
    /** 用于判断记录是否被保存过 */
    public final String selectSaved = "selectSaved";

    /**
     * Wanted expanded state; checkSelected copies it onto recordCount and sets the visibility of
     * the content area from it.
     */
    private boolean isSelected = false;

    /**
     * Created on first use and reused by later taps.
     */
    private ChooseMemberDialog dialog;

    /**
     * Id of the member currently shown; it is the source id in the change requests and the value
     * models are reset to when a request fails.
     */
    private int oldFamilyId;

    /**
     * Reset on each member choice, so avatar and title are updated once even when both a
     * body-status and a temperature request succeed.
     */
    private boolean isAvatarUpdated;

    /**
     * Reset on each member choice, so two failing requests give one toast.
     */
    private boolean isToastShowed;

    /**
     * Member applied to the avatar and title by success.
     */
    private FamilyMemberModel newFamilyMember;


    /**
     * Every constructor ends in init, so the child views exist whichever one inflation uses.
     */
    public RecordLabel(Context context) {
        super(context);
        init();
    }

    public RecordLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecordLabel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Width matches the parent and height wraps the content; the params are FrameLayout ones
        // and are set before the view has a parent.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);

        LayoutInflater.from(getContext()).inflate(R.layout.label_record, this);
        time = ((TextView) findViewById(R.id.label_time));
        recordCount = (TextView)findViewById(R.id.record_count);
        dot = (ImageView) findViewById(R.id.label_time_iv);
        labelContentParent = (ViewGroup) findViewById(R.id.label_content);
        mainLayout = (ViewGroup) findViewById(R.id.label);
        divider = (FrameLayout) findViewById(R.id.single_divider);
        title = (TextView) findViewById(R.id.new_record);
        memberLayout = (ViewGroup) findViewById(R.id.member_info);
        // The new state is the inverse of recordCount's current selected state; isSelected must be
        // set before setSelectStatus, because that method stores isSelected.
        recordCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelected = !recordCount.isSelected();
                // Marks that a choice has been saved for this timestamp, so the next setData uses
                // the stored state and not the item count rule.
                setSelectSaved();
                setSelectStatus();
                checkSelected();
            }
        });
        avatar = (LabelAvatar) findViewById(R.id.avatar);
        avatar.setTextSize(16);
        // Touchability is decided once, from the member count at creation time.
        if(UserBusinessManager.getInstance().getValidFamilyMembers().size() == 1) {
            avatar.setTouchable(false);
        } else {
            avatar.setTouchable(true);
        }
        avatar.setOnClickListener(new Avatar.OnClickListener() {
            @Override
            public void onClick(View v, FamilyMemberModel model) {
                // The member count is checked again at click time, since it may have changed after
                // init.
                if(UserBusinessManager.getInstance().getValidFamilyMembers().size()>1) {
                    showDialog();
                }
            }
        });
    }

    /**
     * GONE also takes the divider and the content area out of the layout, so the label shrinks to
     * its header when collapsed.
     */
    private void checkSelected() {
        recordCount.setSelected(isSelected);
        if (recordCount.isSelected()) {
            divider.setVisibility(View.VISIBLE);
            labelContentParent.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
            labelContentParent.setVisibility(View.GONE);
        }
    }

    public void hideMemberLayout(){
        memberLayout.setVisibility(View.GONE);
    }

    /**
     * time是否显示
     * @param isSameMinute
     * @param timestamp
     */
    public void setIsSameMinute(boolean isSameMinute, int timestamp){
        if(isSameMinute){
            time.setVisibility(View.GONE);
            dot.setVisibility(View.VISIBLE);
        } else {
            time.setText(TimeFormatUtil.formatTime(timestamp));
        }
    }

    /**
     * 设置数据，未保存过选择状态时，记录不超过3条则展开，否则收起
     * @param list
     * @param familyMemberModel
     */
    public void setData(List<LabelItemAbstract> list, FamilyMemberModel familyMemberModel) {
        // A null member leaves the view unchanged, and the list is not stored either.
        if(familyMemberModel != null) {
            /** 用于处理对话框 */
            this.list = list;
            // Reads get(0), so the list must not be empty; the timestamp is set before
            // getSelectSaved because both stored keys depend on it.
            this.timestamp = list.get(0).getLabelModel().getInsertTime();
            if(getSelectSaved()){
                isSelected = getSelectStatus();
            } else {
                // With no stored choice, 3 items start expanded and 4 start collapsed.
                isSelected = (list.size() <= 3);
            }
            checkSelected();
            String newRecord =  StringUtil.getShortNickname(familyMemberModel.getNickname())
                    + StringUtil.getSpilt(getContext())
                    + getContext().getString(R.string.record_add_a_record);
            title.setText(newRecord);
            avatar.setData(familyMemberModel);
            oldFamilyId = familyMemberModel.getFamilyId();
            // The color comes from the last item's model and is kept only when that model is not
            // null.
            LabelModelAbstract labelModel = list.get(list.size() - 1).getLabelModel();
            if(labelModel != null) {
                color = labelModel.getColor();
            }
            // Old item views are removed first, so calling setData again does not add the items
            // twice.
            labelContentParent.removeAllViews();
            for (LabelItemAbstract r : list) {
                labelContentParent.addView(r);
            }
        }
    }

    /**
     * 更换成员后，更新头像和标题，并记录当前成员的id
     * @param familyMemberModel
     */
    public void updateAvatar(FamilyMemberModel familyMemberModel) {
        avatar.setData(familyMemberModel);
        String newRecord =  StringUtil.getShortNickname(familyMemberModel.getNickname())
                + StringUtil.getSpilt(getContext())
                + getContext().getString(R.string.record_add_a_record);
        title.setText(newRecord);
        oldFamilyId = familyMemberModel.getFamilyId();
    }

    private void showDialog() {
        if(dialog == null){
            dialog = new ChooseMemberDialog(getContext());
        }
        // Passes the current member's id along with the listener that performs the change.
        dialog.show(oldFamilyId, new OnMemberSelectedListener() {
            @Override
            public void onMemberSelected(final FamilyMemberModel memberModel) {
                // Both once-only flags are reset for this choice before any request runs.
                isAvatarUpdated = false;
                isToastShowed = false;
                // With a null or empty list, the choice changes nothing, not even the avatar.
                if (list != null && list.size() != 0) {
                    newFamilyMember = memberModel;
                    List<BodyStatusModel> bodyStatusModelList = new ArrayList<BodyStatusModel>();
                    List<TemperatureModel> temperatureModelList = new ArrayList<TemperatureModel>();

                    // Items whose model is neither a body-status nor a temperature model are
                    // skipped.
                    for (LabelItemAbstract labelItemAbstract : list) {
                        LabelModelAbstract labelModel = labelItemAbstract.getLabelModel();
                        if (labelModel instanceof LabelBodystatusModel) {
                            BodyStatusModel bodyStatusModel = ((LabelBodystatusModel) labelModel).getBodyStatusModel();
                            bodyStatusModel.setFamilyMemberId(memberModel.getFamilyId());
                            bodyStatusModelList.add(bodyStatusModel);
                        } else if (labelModel instanceof LabelTemperatureModel) {
                            TemperatureModel temperatureModel = ((LabelTemperatureModel) labelModel).getTemperatureModel();
                            temperatureModel.setFamilyMemberId(memberModel.getFamilyId());
                            temperatureModelList.add(temperatureModel);
                        }
                    }
                    // Each kind is sent in its own request only when it has at least one model, so
                    // a choice makes zero, one or two requests.
                    if (bodyStatusModelList.size() > 0) {
                        updateBodyStatus(bodyStatusModelList, memberModel.getFamilyId());
                    }
                    if (temperatureModelList.size() > 0) {
                        updateTemperature(temperatureModelList, memberModel.getFamilyId());
                    }
                }
            }
        });
    }

    /**
     * The request moves the models from oldFamilyId; a successful response saves them locally as
     * uploaded, and a bad response or a failure sets each model's member id to oldFamilyId and
     * calls fail.
     */
    protected void updateTemperature(final List<TemperatureModel> modelList, final int newFamilyId) {
        TemperatureManager.getInstance().changeFamilyId(getContext(), oldFamilyId, modelList, new ICallback<Void>() {
            @Override
            public void onResponse(Void body, Response response) {
                if (response.isSuccessful()) {
                    saveLocaleTemper(modelList, newFamilyId, true);
                } else {
                    for (TemperatureModel temperatureModel : modelList) {
                        temperatureModel.setFamilyMemberId(oldFamilyId);
                    }
                    fail();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                for (TemperatureModel temperatureModel : modelList) {
                    temperatureModel.setFamilyMemberId(oldFamilyId);
                }
                fail();
            }
        });
    }

    /**
     * Same flow as updateTemperature, for body-status models and through BodyStatusManager.
     */
    protected void updateBodyStatus(final List<BodyStatusModel> modelList, final int newFamilyId) {
        BodyStatusManager.getInstance().changeFamilyId(getContext(), oldFamilyId, modelList, new ICallback<Void>() {
            @Override
            public void onResponse(Void body, Response response) {
                if (response.isSuccessful()) {
                    saveLocaleBody(modelList, newFamilyId, true);
                } else {
                    for (BodyStatusModel bodyStatusModel : modelList) {
                        bodyStatusModel.setFamilyMemberId(oldFamilyId);
                    }
                    fail();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                for (BodyStatusModel bodyStatusModel : modelList) {
                    bodyStatusModel.setFamilyMemberId(oldFamilyId);
                }
                fail();
            }
        });
    }

    /**
     * Each model is marked with the upload flag and saved through the manager; growth entries are
     * then checked for tips, and success runs once after the loop.
     */
    protected void saveLocaleBody(List<BodyStatusModel> modelList, int newFamilyId, boolean isUpload) {
        for(BodyStatusModel bodyStatusModel : modelList) {
            bodyStatusModel.setIsUpload(isUpload);
            BodyStatusManager.getInstance().updateBodyStatus(bodyStatusModel);
            if(bodyStatusModel.getType() == BodyStatus.StatusType.GROWTH.getValue()) {
                checkGrowthTips(bodyStatusModel, isUpload, newFamilyId);
            }
        }
        success();
    }
    /**
     * If this entry is not the member's latest growth record (timestamps differ), its tips in the
     * three languages are cleared and saved; if it is the latest and was uploaded, an
     * UploadBodySuc event is posted for the member.
     */
    protected void checkGrowthTips(BodyStatusModel bodyStatusModel, boolean isUpload, int familyId) {
        BodyStatusModel lastModel = BodyStatusManager.getInstance().getLastGrowth(familyId);
        if(lastModel.getTimestamp() != bodyStatusModel.getTimestamp()) {
            bodyStatusModel.setTipsEn("");
            bodyStatusModel.setTipsZh("");
            bodyStatusModel.setTipsTr("");
            bodyStatusModel.save();
        } else {
            if(isUpload) {
                LollypopEventBus.post(new LollypopEvent<UploadBodySuc>(new UploadBodySuc(familyId)));
            }
        }

    }
    /**
     * For each model, the family id is saved, then the model is compared with today's last
     * temperature of the new member; when the timestamps differ, its three tip texts are cleared
     * and the model is saved.
     */
    protected void saveLocaleTemper(List<TemperatureModel> modelList, int newFamilyId, boolean isUpload) {
        for(TemperatureModel temperatureModel : modelList) {
            temperatureModel.setUpload(isUpload);
            TemperatureManager.getInstance().updateFamilyId(temperatureModel);
            TemperatureModel lastModel = TempUtil.getTodayLastTemperature(newFamilyId);
            if(lastModel.getTimestamp() != temperatureModel.getTimestamp()) {
                temperatureModel.setTipsEn("");
                temperatureModel.setTipsZh("");
                temperatureModel.setTipsTr("");
                temperatureModel.save();
            }

        }
        success();
    }
    /**
     * Runs once per successful request, so a choice that sends both kinds posts two refresh events
     * but updates the avatar once.
     */
    private void success() {
        if(!isAvatarUpdated) {
            updateAvatar(newFamilyMember);
            isAvatarUpdated = true;
        }
        LollypopEventBus.post(new LollypopEvent<LabelEventRefresh>(new LabelEventRefresh()));

    }
    /**
     * Shows the delete_save_failed string at most once per member choice.
     */
    private void fail() {
        if(!isToastShowed) {
            Toast.makeText(getContext(), getResources().getString(R.string.delete_save_failed), Toast.LENGTH_SHORT).show();
            isToastShowed = true;
        }
    }

    /**
     * A timestamp of 0 returns false without reading storage.
     */
    private boolean getSelectSaved(){
        boolean selected = false;
        if(timestamp != 0) {
            SharedPreferences sharedPreferences = getContext().getSharedPreferences(selectSaved, Context.MODE_PRIVATE);
            selected = sharedPreferences.getBoolean(selectSaved + timestamp, false);
        }
        return selected;
    }
    /**
     * Records that the user has toggled this group; it always stores true, and only
     * setSelectStatus stores the state itself.
     */
    private void setSelectSaved(){
        SharedPreferences sharedPreferences = getContext().getSharedPreferences(selectSaved, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(selectSaved + timestamp, true);
        editor.apply();
    }
    /**
     * Returns the stored expanded state, or false when the timestamp is 0 or nothing is stored.
     */
    private boolean getSelectStatus() {
        boolean status = false;
        if(timestamp != 0) {
            SharedPreferences sharedPreferences = getContext().getSharedPreferences(selectStatus, Context.MODE_PRIVATE);
            status = sharedPreferences.getBoolean(selectStatus + timestamp, false);
        }
        return status;
    }

    private void setSelectStatus() {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences(selectStatus, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(selectStatus + timestamp, isSelected);
        editor.apply();
    }

    /**
     * Returns the stored list itself, whose models may already carry a changed family id.
     */
    public List<LabelItemAbstract> getList() {
        return list;
    }
}
