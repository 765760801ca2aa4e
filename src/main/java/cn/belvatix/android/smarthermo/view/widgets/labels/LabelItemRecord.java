/*
 * Renders one timeline record, either a temperature reading or a body-status entry, into a row
 * view, and lets the user move that record to another family member. setData stores the model,
 * shows its time and records the owner's family id. It then picks an inflate method by model class
 * and, for body status, by status type; each one sets the icon, takes a label view from
 * LabelCache, adds it to the record container and fills it, mostly from the record's JSON detail
 * parsed with Gson. A move runs moveMember, showDialog, updateTemperature or updateBodyStatus,
 * then saveLocaleTemper or saveLocaleBody and success, or fail on error. oldFamilyId is the shared
 * state: it names the current owner for the server request, the rollback and the curve screen, and
 * only success changes it.
 */
package cn.belvatix.android.smarthermo.view.widgets.labels;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.UnitConfig;
import cn.belvatix.android.smarthermo.cache.LabelCache;
import cn.belvatix.android.smarthermo.control.event.LabelEventRefresh;
import cn.belvatix.android.smarthermo.model.BodyStatusItemModel;
import cn.belvatix.android.smarthermo.model.LabelBodystatusModel;
import cn.belvatix.android.smarthermo.model.LabelModelAbstract;
import cn.belvatix.android.smarthermo.model.LabelTemperatureModel;
import cn.belvatix.android.smarthermo.utils.DisplayUtil;
import cn.belvatix.android.smarthermo.utils.PooUtil;
import cn.belvatix.android.smarthermo.utils.StringUtil;
import cn.belvatix.android.smarthermo.utils.TempUtil;
import cn.belvatix.android.smarthermo.utils.TimeFormatUtil;
import cn.belvatix.android.smarthermo.utils.UnitUtil;
import cn.belvatix.android.smarthermo.view.activity.discover.TempCurveActivity;
import cn.belvatix.android.smarthermo.view.fragment.record.cache.BodyStatusCache;
import cn.belvatix.android.smarthermo.view.fragment.record.cache.FoodCache;
import cn.belvatix.android.smarthermo.view.fragment.record.cache.PillCache;
import cn.belvatix.android.smarthermo.view.widgets.dialog.ChooseMemberDialog;
import cn.belvatix.android.smarthermo.view.widgets.dialog.OnMemberSelectedListener;
import cn.belvatix.android.smarthermo.view.widgets.labels.record.BodystatusLabel;
import cn.belvatix.android.smarthermo.view.widgets.labels.record.FoodLabel;
import cn.belvatix.android.smarthermo.view.widgets.labels.record.HeightLabel;
import cn.belvatix.android.smarthermo.view.widgets.labels.record.NotesLabel;
import cn.belvatix.android.smarthermo.view.widgets.labels.record.PillLabel;
import cn.belvatix.android.smarthermo.view.widgets.labels.record.PooLabel;
import cn.belvatix.android.smarthermo.view.widgets.labels.record.SleepLabel;
import cn.belvatix.android.smarthermo.view.widgets.labels.record.TempLabel;
import cn.belvatix.android.thermometer.bodystatus.UploadBodySuc;
import cn.belvatix.android.thermometer.bodystatus.controller.BodyStatusManager;
import cn.belvatix.android.thermometer.bodystatus.storage.BodyStatusModel;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.basic.Response;
import cn.belvatix.android.thermometer.sys.widgets.preview.LollyPreviewManager;
import cn.belvatix.android.thermometer.temperature.Utils;
import cn.belvatix.android.thermometer.temperature.controller.TemperatureManager;
import cn.belvatix.android.thermometer.temperature.storage.TemperatureModel;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;
import cn.belvatix.be.model.UploadInfo;
import cn.belvatix.be.model.bodystatus.BodyStatus;
import cn.belvatix.be.model.bodystatus.DailyNotes;
import cn.belvatix.be.model.bodystatus.FoodInfo;
import cn.belvatix.be.model.bodystatus.GeneralSymptomsInfo;
import cn.belvatix.be.model.bodystatus.Growth;
import cn.belvatix.be.model.bodystatus.PooPoo;
import cn.belvatix.be.model.bodystatus.SleepInfo;

import com.basic.controller.LanguageManager;
import com.basic.event.LollypopEvent;
import com.basic.event.LollypopEventBus;
import com.basic.util.GsonUtil;
import com.basic.util.BelvatixImageUtils;
import com.basic.util.UriUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Temperature record or Body status record or behavior record
 * Including label record
 */
public class LabelItemRecord extends LabelItemAbstract {
    /**
     * Container that receives the per-type label view chosen in setData.
     */
    private FrameLayout recordLayout;
    private ImageView recordIcon;
    private TextView recordTime;

    /**
     * Family id of the member who currently owns the shown record. It is set by updateAvatar and
     * read by the curve button, the member dialog, the change-family request and the rollback on
     * failure.
     */
    private int oldFamilyId;
    /**
     * Member picked in the dialog; success passes it to updateAvatar so oldFamilyId moves to the
     * new owner only after the server and local writes are done.
     */
    private FamilyMemberModel newFamilyMember;
    /**
     * Created on first use in showDialog and reused for later moves from this row.
     */
    private ChooseMemberDialog dialog;

    public LabelItemRecord(Context context) {
        super(context);
    }

    public LabelItemRecord(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelItemRecord(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Inflates the record layout into this view and looks up its three children; setData and every
     * inflate method assume these fields are already set.
     */
    @Override
    protected void init() {
        super.init();

        LayoutInflater.from(getContext()).inflate(R.layout.label_item_record_home, this);

        recordLayout = findViewById(R.id.record_layout);
        recordIcon = findViewById(R.id.record_icon);
        recordTime = findViewById(R.id.record_time);
    }

    /**
     * Fills the row for one record. The model is stored in the inherited field so a later move can
     * read it, and the owner id is recorded before any inflate method runs, because the
     * temperature curve button reads it. A model that is neither a temperature nor a body-status
     * record only gets its time shown, and a status type with no case here adds no label.
     */
    public void setData(FamilyMemberModel member, LabelModelAbstract model) {
        this.model = model;
        recordTime.setText(TimeFormatUtil.formatTime(model.getOrdTime()));
        // Update avatar
        updateAvatar(member);
        if (model instanceof LabelTemperatureModel) {
            LabelTemperatureModel labelTemperatureModel = (LabelTemperatureModel) model;
            inflateTemperature(labelTemperatureModel.getTemperatureModel());
        } else if (model instanceof LabelBodystatusModel) {
            LabelBodystatusModel labelBodystatusModel = (LabelBodystatusModel) model;
            BodyStatusModel bodyStatusModel = labelBodystatusModel.getBodyStatusModel();
            // The stored integer type is mapped to the enum so the switch can choose the matching
            // inflate method.
            BodyStatus.StatusType statusType = BodyStatus.StatusType.fromValue(bodyStatusModel.getType());
            switch (statusType) {
                case GROWTH:
                    // height & weight
                    inflateHeightWeight(bodyStatusModel);
                    break;
                case DAILY_NOTES:
                    // pill
                    inflatePill(bodyStatusModel);
                    break;
                case GENERAL_SYMPTOMS:
                    // symptom
                    inflateSymptoms(bodyStatusModel);
                    break;
                case FOOD:
                    // food
                    inflateFood(bodyStatusModel);
                    break;
                case SLEEP:
                    // sleep
                    inflateSleep(bodyStatusModel);
                    break;
                case EARMO_DAILY_NOTES:
                    // notes
                    inflateNotes(bodyStatusModel);
                    break;
                case POO_POO:
                    // poo
                    inflatePoo(bodyStatusModel);
                    break;
            }
        }
    }

    /**
     * Builds the food label from three optional parts, breastfeeding, bottle volume and
     * complementary food or custom text; each part's layout is shown only when its value is
     * present.
     */
    private void inflateFood(BodyStatusModel bodyStatusModel) {
        recordIcon.setImageResource(R.drawable.home_icon_edit_food);

        FoodLabel foodLabel = LabelCache.pollFoodLabel();
        recordLayout.addView(foodLabel);

        FoodInfo foodInfo = GsonUtil.getGson().fromJson(bodyStatusModel.getDetail(), FoodInfo.class);
        TextView breastContent = foodLabel.findViewById(R.id.breast_content);
        // Breastfeeding text reads side, label, duration and minutes with the locale split string
        // between them. The side defaults to both and is replaced when the position equals LEFT or
        // RIGHT, so for example a left position with 15 gives the left-side string, breastfeeding,
        // 15 and the minutes unit.
        if (foodInfo.getBreastMilkDuration() > 0) {
            foodLabel.breastLayout.setVisibility(View.VISIBLE);
            String side = getContext().getString(R.string.home_both_side) + " ";
            if (foodInfo.getBreastPosition() == FoodInfo.BreastPosition.LEFT.getValue()) {
                side = getContext().getString(R.string.home_left_side) + " ";
            } else if (foodInfo.getBreastPosition() == FoodInfo.BreastPosition.RIGHT.getValue()) {
                side = getContext().getString(R.string.home_right_side) + " ";
            }
            breastContent.setText(side + getContext().getString(R.string.common_breastfeeding) + StringUtil.getSpilt(getContext()) +
                    foodInfo.getBreastMilkDuration() + StringUtil.getSpilt(getContext()) + getContext().getString(R.string.mins));
        } else {
            foodLabel.breastLayout.setVisibility(View.GONE);
        }

        // Only a positive volume is shown, as the volume label followed by the number and mL, for
        // example 120 mL.
        if (foodInfo.getMilkVolume() > 0) {
            foodLabel.bottleLayout.setVisibility(View.VISIBLE);
            foodLabel.bottleContent.setText(getContext().getString(R.string.record_volume) + " " + foodInfo.getMilkVolume() + " mL ");
        } else {
            foodLabel.bottleLayout.setVisibility(View.GONE);
        }

        // The food block is hidden only when there is neither custom text nor a non-zero
        // complementary food value; either one alone is enough to show it.
        if (TextUtils.isEmpty(foodInfo.getCustom()) && foodInfo.getComplementaryFood() == 0) {
            foodLabel.contentLayout.setVisibility(View.GONE);
        } else {
            foodLabel.foodContent.setText(foodInfo.getCustom());
            foodLabel.contentLayout.setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(foodInfo.getCustom()))
                foodLabel.foodContent.setVisibility(View.GONE);
            else {
                foodLabel.foodContent.setText(foodInfo.getCustom());
                foodLabel.foodContent.setVisibility(View.VISIBLE);
            }

            // FoodCache turns the complementary food value into one title string joined with the
            // label split; an empty result hides the title while the custom text can still be
            // shown.
            String title = FoodCache.getInstance().getTotalString(getContext(), foodInfo.getComplementaryFood(), StringUtil.getLabelSpilt(getContext()));
            if (TextUtils.isEmpty(title)) {
                foodLabel.title.setVisibility(View.GONE);
            } else {
                foodLabel.title.setVisibility(View.VISIBLE);
                foodLabel.title.setText(title);
            }
        }
    }

    /**
     * Shows bed time and wake time separately when each is positive, and a total only when both
     * are.
     */
    private void inflateSleep(BodyStatusModel bodyStatusModel) {
        recordIcon.setImageResource(R.drawable.home_icon_edit_sleep);
        SleepLabel sleepLabel = LabelCache.pollSleepLabel();
        recordLayout.addView(sleepLabel);

        SleepInfo sleepInfo = GsonUtil.getGson().fromJson(bodyStatusModel.getDetail(), SleepInfo.class);
        if (sleepInfo.getStartTime() > 0) {
            sleepLabel.bedLayout.setVisibility(View.VISIBLE);
            sleepLabel.sleepTime.setText(TimeFormatUtil.formatTime(sleepInfo.getStartTime()));
        } else {
            sleepLabel.bedLayout.setVisibility(View.GONE);
        }
        if (sleepInfo.getEndTime() > 0) {
            sleepLabel.wakeLayout.setVisibility(View.VISIBLE);
            sleepLabel.getUpTime.setText(TimeFormatUtil.formatTime(sleepInfo.getEndTime()));
        } else {
            sleepLabel.wakeLayout.setVisibility(View.GONE);
        }
        if (sleepInfo.getStartTime() > 0 && sleepInfo.getEndTime() > 0) {
            sleepLabel.totalLayout.setVisibility(View.VISIBLE);

            // Times are in seconds here, since the hour is found by dividing by 3600. Integer
            // division truncates toward zero, and any seconds below a whole minute are dropped
            // before Math.round runs.
            int totalTime = sleepInfo.getEndTime() - sleepInfo.getStartTime();
            int hour = totalTime / 60 / 60;
            int minute = Math.round((totalTime - hour * 60 * 60) / 60);
            // A negative duration means the sleep crossed midnight
            if (hour < 0) {
                if (minute == 0) {
                    hour = hour + 24;
                } else {
                    hour = hour + 23;
                }
            }
            if (minute < 0) {
                minute = minute + 60;
            }

            String hourUnit;
            // Plural units are used only above 1; a value of 0 or 1 takes the singular hr or min
            // string.
            if (hour > 1) {
                hourUnit = getContext().getString(R.string.hrs);
            } else {
                hourUnit = getContext().getString(R.string.hr);
            }

            String minuteUnit;
            if (minute > 1) {
                minuteUnit = getContext().getString(R.string.mins);
            } else {
                minuteUnit = getContext().getString(R.string.min);
            }

            sleepLabel.totalText.setText(hour + " " + hourUnit + " " + minute + " " + minuteUnit);
        } else {
            sleepLabel.totalLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the symptom label with a title made of the selected symptom descriptions and, below
     * it, the user's own text; each part is hidden when empty.
     */
    private void inflateSymptoms(BodyStatusModel bodyStatusModel) {
        recordIcon.setImageResource(R.drawable.home_icon_edit_symptom);
        BodystatusLabel bodyLabel = LabelCache.pollBodyLabel();
        recordLayout.addView(bodyLabel);

        String bodyStatusTitle = "";
        GeneralSymptomsInfo symptomsInfo = GsonUtil.getGson().fromJson(bodyStatusModel.getDetail(), GeneralSymptomsInfo.class);

        // BodyStatusCache expands the stored symptom value into items carrying a selected flag;
        // only selected items join the title.
        List<BodyStatusItemModel> dataList = BodyStatusCache.getInstance().getSymptoms(symptomsInfo.getGeneralSymptoms(), getContext());
        String spilt = StringUtil.getLabelSpilt(getContext());
        for (BodyStatusItemModel model : dataList) {
            if (model.isSelected()) {
                bodyStatusTitle = bodyStatusTitle + model.getDescri() + spilt;
            }
        }
        // Each selected item adds its text plus a separator, so the last separator is cut off. For
        // example, Fever and Cough with separator s give Fever s Cough s, which is trimmed by the
        // length of s to Fever s Cough.
        if (bodyStatusTitle.length() > 0) {
            bodyStatusTitle = bodyStatusTitle.substring(0, bodyStatusTitle.length() - spilt.length());
        }

        if (TextUtils.isEmpty(bodyStatusTitle)) {
            bodyLabel.title.setVisibility(View.GONE);
        } else {
            bodyLabel.title.setVisibility(View.VISIBLE);
            bodyLabel.title.setText(bodyStatusTitle);
        }

        if (TextUtils.isEmpty(symptomsInfo.getCustom())) {
            bodyLabel.content.setVisibility(View.GONE);
        } else {
            bodyLabel.content.setVisibility(View.VISIBLE);
            bodyLabel.content.setText(symptomsInfo.getCustom());
        }
    }

    /**
     * Shows the note text, and a title that PillCache builds from the medicine value, joined with
     * the label split; either one is hidden when empty.
     */
    private void inflatePill(BodyStatusModel bodyStatusModel) {
        recordIcon.setImageResource(R.drawable.home_icon_edit_pill);
        PillLabel pillLabel = LabelCache.pollPillLabel();
        recordLayout.addView(pillLabel);

        DailyNotes dailyNotes = GsonUtil.getGson().fromJson(bodyStatusModel.getDetail(), DailyNotes.class);
        String content = dailyNotes.getContent();
        if (TextUtils.isEmpty(content)) {
            pillLabel.content.setVisibility(View.GONE);
        } else {
            pillLabel.content.setVisibility(View.VISIBLE);
            pillLabel.content.setText(content);
        }

        String title = PillCache.getInstance().getTotalString(getContext(), dailyNotes.getBabyMedicines(), StringUtil.getLabelSpilt(getContext()));
        if (TextUtils.isEmpty(title)) {
            pillLabel.title.setVisibility(View.GONE);
        } else {
            pillLabel.title.setVisibility(View.VISIBLE);
            pillLabel.title.setText(title);
        }
    }

    /**
     * Shows note text plus zero, one or several images; the image URLs are stored relative to the
     * daily-notes upload type and are made full here.
     */
    private void inflateNotes(BodyStatusModel bodyStatusModel) {
        recordIcon.setImageResource(R.drawable.home_icon_edit_note);
        NotesLabel notesLabel = LabelCache.pollNotesLabel();
        recordLayout.addView(notesLabel);

        DailyNotes dailyNotes = GsonUtil.getGson().fromJson(bodyStatusModel.getDetail(), DailyNotes.class);
        String content = dailyNotes.getContent();
        if (TextUtils.isEmpty(content)) {
            notesLabel.content.setVisibility(View.GONE);
        } else {
            notesLabel.content.setVisibility(View.VISIBLE);
            notesLabel.content.setText(content);
        }

        final List<String> urlList = dailyNotes.getImageUrls();

        // The full URL list is built once and handed to the preview for every image, so tapping
        // any thumbnail lets the user page through all of them. It must keep the same order as
        // urlList because the click index comes from urlList.
        final List<String> realUrls = new ArrayList<>();
        for (String url : urlList) {
            String fullUrl = UriUtil.getFullString(UploadInfo.Type.DAILY_NOTES_IMAGES.getValue(), url);
            realUrls.add(fullUrl);
        }

        if (urlList.size() == 0) {
            notesLabel.singleImage.setVisibility(View.GONE);
            notesLabel.tagLayout.setVisibility(View.GONE);
        } else if (urlList.size() == 1) {
            String fullUrl = UriUtil.getFullString(UploadInfo.Type.DAILY_NOTES_IMAGES.getValue(), urlList.get(0));
            notesLabel.singleImage.setVisibility(View.VISIBLE);
            notesLabel.tagLayout.setVisibility(View.GONE);
            BelvatixImageUtils.load(getContext(), fullUrl, notesLabel.singleImage, R.drawable.logo_placehold);
            notesLabel.singleImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    LollyPreviewManager.preview(((Activity) getContext()), realUrls, 0);
                }
            });
        } else {
            notesLabel.singleImage.setVisibility(View.GONE);
            notesLabel.tagLayout.setVisibility(View.VISIBLE);
            // Old thumbnails are cleared first so the tag layout holds exactly one thumbnail per
            // current URL.
            notesLabel.tagLayout.removeAllViews();

            // Each thumbnail is a 65 dp square with 2 dp top and bottom margins and a 4 dp right
            // gap; the one params object is shared by all thumbnails because every thumbnail uses
            // the same values.
            int length = DisplayUtil.dip2px(getContext(), 65);
            int margin = DisplayUtil.dip2px(getContext(), 2);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(length, length);
            params.setMargins(0, margin, margin * 2, margin);

            for (final String url : urlList) {
                String fullUrl = UriUtil.getFullString(UploadInfo.Type.DAILY_NOTES_IMAGES.getValue(), url);
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER);
                image.setLayoutParams(params);
                BelvatixImageUtils.load(getContext(), fullUrl, image, R.drawable.logo_placehold);
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the preview at this URL's position in urlList, which matches its
                        // position in realUrls.
                        LollyPreviewManager.preview(((Activity) getContext()), realUrls, urlList.indexOf(url));
                    }
                });

                notesLabel.tagLayout.addView(image);
            }
        }
    }

    /**
     * Shows weight, height and head circumference in the user's current units, plus localized
     * tips. The unit labels are set first so they are correct whichever values are shown.
     */
    private void inflateHeightWeight(BodyStatusModel bodyStatusModel) {
        recordIcon.setImageResource(R.drawable.home_icon_edit_height);
        HeightLabel heightLabel = LabelCache.pollHeightLabel();
        recordLayout.addView(heightLabel);

        heightLabel.heightUnit.setText(UnitConfig.getInstance().getHeightString());
        heightLabel.weightUnit.setText(UnitConfig.getInstance().getWeightString());
        heightLabel.headUnit.setText(UnitConfig.getInstance().getHeightString());
        Growth growth = GsonUtil.getGson().fromJson(bodyStatusModel.getDetail(), Growth.class);
        float weight = (float) growth.getWeight();
        float height = (float) growth.getHeight();
        float head = (float) growth.getHeadCircumference();

        // The check uses the raw stored value, so a zero or missing measurement hides its row;
        // only a positive value is converted by UnitUtil into the current unit for display. Height
        // and head below follow the same rule.
        if (weight > 0) {
            heightLabel.weightLayout.setVisibility(View.VISIBLE);
            weight = UnitUtil.convertToCurrentWeight(growth);
            heightLabel.weightTv.setText(String.valueOf(weight));
        } else {
            heightLabel.weightLayout.setVisibility(View.GONE);
        }

        if (height > 0) {
            heightLabel.heightLayout.setVisibility(View.VISIBLE);
            height = UnitUtil.convertToCurrentHeight(growth);
            heightLabel.heightTv.setText(String.valueOf(height));
        } else {
            heightLabel.heightLayout.setVisibility(View.GONE);
        }

        if (head > 0) {
            heightLabel.headLayout.setVisibility(View.VISIBLE);
            head = UnitUtil.convertToCurrentHead(growth);
            heightLabel.headTv.setText(String.valueOf(head));
        } else {
            heightLabel.headLayout.setVisibility(View.GONE);
        }

        // Tips are picked for Chinese, English or Turkish. Any other language leaves the content
        // empty, which hides the tips layout.
        String content = "";
        if (LanguageManager.getInstance().isChinese(getContext())) {
            content = bodyStatusModel.getTipsZh();
        } else if (LanguageManager.getInstance().isEnglish(getContext())) {
            content = bodyStatusModel.getTipsEn();
        } else if (LanguageManager.getInstance().isTurkish(getContext())) {
            content = bodyStatusModel.getTipsTr();
        }
        if (!TextUtils.isEmpty(content)) {
            heightLabel.tipsLayout.setVisibility(View.VISIBLE);
            heightLabel.tipsContent.setText(content);
        } else {
            heightLabel.tipsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one line of text as color, split string, texture and, when a note exists, the note in
     * parentheses; the tips follow the same language choice as the growth label.
     */
    private void inflatePoo(BodyStatusModel bodyStatusModel) {
        recordIcon.setImageResource(R.drawable.home_icon_edit_poop);
        PooLabel pooLabel = LabelCache.pollPooLabel();
        recordLayout.addView(pooLabel);

        PooPoo poo = GsonUtil.getGson().fromJson(bodyStatusModel.getDetail(), PooPoo.class);
        String content = "";
        content = content + PooUtil.getColorString(getContext(), PooPoo.Color.fromValue(poo.getColor()));
        content = content + StringUtil.getSpilt(getContext());
        content = content + PooUtil.getTextureString(getContext(), PooPoo.Texture.fromValue(poo.getTexture()));
        if (!TextUtils.isEmpty(poo.getNote())) {
            content = content + " (" + poo.getNote() + ")";
        }
        pooLabel.content.setText(content);

        String tips = "";
        if (LanguageManager.getInstance().isChinese(getContext())) {
            tips = bodyStatusModel.getTipsZh();
        } else if (LanguageManager.getInstance().isEnglish(getContext())) {
            tips = bodyStatusModel.getTipsEn();
        } else if (LanguageManager.getInstance().isTurkish(getContext())) {
            tips = bodyStatusModel.getTipsTr();
        }
        if (!TextUtils.isEmpty(tips)) {
            pooLabel.tipsLayout.setVisibility(View.VISIBLE);
            pooLabel.tipsContent.setText(tips);
        } else {
            pooLabel.tipsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the temperature label with the shown value and unit, a level text and color, localized
     * tips, and an optional button that opens the temperature curve.
     */
    private void inflateTemperature(TemperatureModel temperatureModel) {
        recordIcon.setImageResource(R.drawable.home_icon_edit_measure);

        TempLabel tempLabel = LabelCache.pollTempLabel();
        recordLayout.addView(tempLabel);

        // The shown number comes from Utils.showTemperature, while the unit label follows
        // Utils.isUnitCentigrade, so the two must agree on the unit setting.
        String tempData = String.valueOf(Utils.showTemperature(getContext(), temperatureModel));
        tempLabel.temperature.setText(tempData);
        tempLabel.temperature.setTextSize(14);

        if (Utils.isUnitCentigrade(getContext())) {
            tempLabel.unit.setText(getContext().getString(R.string.c));
        } else {
            tempLabel.unit.setText(getContext().getString(R.string.f));
        }

        // Level text and color are worked out from the model's stored temperature value, not from
        // the display string above.
        float temp = temperatureModel.getTemperature();
        tempLabel.level.setText(TempUtil.getTemperatureLevel(getContext(), temp, false));
        tempLabel.level.setTextSize(10);

        tempLabel.temperature.setTextColor(getResources().getColor(R.color.black_transparent_35));
        tempLabel.unit.setTextColor(getResources().getColor(R.color.black_transparent_35));
        tempLabel.level.setTextColor(TempUtil.getTemperatureColor(getContext(), temp, false));

        String content = "";
        if (LanguageManager.getInstance().isChinese(getContext())) {
            content = temperatureModel.getTipsZh();
        } else if (LanguageManager.getInstance().isEnglish(getContext())) {
            content = temperatureModel.getTipsEn();
        } else if (LanguageManager.getInstance().isTurkish(getContext())) {
            content = temperatureModel.getTipsTr();
        }
        if (!TextUtils.isEmpty(content)) {
            tempLabel.tipsLayout.setVisibility(View.VISIBLE);
            tempLabel.tipsContent.setText(content);
        } else {
            tempLabel.tipsLayout.setVisibility(View.GONE);
        }

        // The curve button appears only when the model asks for it. The click reads oldFamilyId
        // when tapped, so after a successful move it opens the curve of the new owner.
        if (temperatureModel.isShowCurveTemp()) {
            tempLabel.tempCurve.setVisibility(View.VISIBLE);
            tempLabel.tempCurve.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), TempCurveActivity.class);
                    intent.putExtra("FAMILY_ID", oldFamilyId);
                    getContext().startActivity(intent);
                }
            });
        } else {
            tempLabel.tempCurve.setVisibility(View.GONE);
        }
    }

    /**
     * Only stores the member's family id as the current owner; no image is loaded here.
     */
    public void updateAvatar(FamilyMemberModel familyMemberModel) {
        oldFamilyId = familyMemberModel.getFamilyId();
    }

    /**
     * Ignores its argument and opens the member chooser for the model stored by setData.
     */
    @Override
    public void moveMember(LabelModelAbstract model) {
        showDialog();
    }

    private void showDialog() {
        if (dialog == null)
            dialog = new ChooseMemberDialog(getContext());
        // The dialog is given the current owner id; the listener works on the inherited model
        // field, so a row with no data yet does nothing when a member is picked.
        dialog.show(oldFamilyId, new OnMemberSelectedListener() {
            @Override
            public void onMemberSelected(FamilyMemberModel memberModel) {
                if (model == null) {
                    return;
                }
                newFamilyMember = memberModel;
                // The new id is written onto the model before the request is sent. The update
                // methods put oldFamilyId back if the request fails, so the in-memory record does
                // not keep an owner the server rejected.
                if (model instanceof LabelBodystatusModel) {
                    BodyStatusModel bodyStatusModel = ((LabelBodystatusModel) model).getBodyStatusModel();
                    bodyStatusModel.setFamilyMemberId(memberModel.getFamilyId());
                    List<BodyStatusModel> bodyStatusModelList = new ArrayList<>();
                    bodyStatusModelList.add(bodyStatusModel);
                    updateBodyStatus(bodyStatusModelList, memberModel.getFamilyId());
                } else if (model instanceof LabelTemperatureModel) {
                    TemperatureModel temperatureModel = ((LabelTemperatureModel) model).getTemperatureModel();
                    temperatureModel.setFamilyMemberId(memberModel.getFamilyId());
                    List<TemperatureModel> temperatureModelList = new ArrayList<>();
                    temperatureModelList.add(temperatureModel);
                    updateTemperature(temperatureModelList, memberModel.getFamilyId());
                }
            }
        });
    }

    /**
     * The server is asked to move the list away from oldFamilyId. Local storage is updated only on
     * a successful response. A failed response or network error leaves local storage unchanged, puts
     * the old member id back on the records and shows a toast.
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
     * Works like updateTemperature for body-status records: the server change is asked for first,
     * local storage is written only on a successful response, and any failure puts oldFamilyId
     * back on each model and shows the toast.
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
     * Writes each moved record locally with its upload flag. Growth and poo records then go
     * through a tip check against the new owner's latest record of the same type, and the refresh
     * in success runs once after the whole list.
     */
    protected void saveLocaleBody(List<BodyStatusModel> modelList, int newFamilyId, boolean isUpload) {
        for (BodyStatusModel bodyStatusModel : modelList) {
            bodyStatusModel.setUpload(isUpload);
            BodyStatusManager.getInstance().updateBodyStatus(bodyStatusModel);
            if (bodyStatusModel.getType() == BodyStatus.StatusType.GROWTH.getValue()) {
                checkGrowthTips(bodyStatusModel, isUpload, newFamilyId);
            } else if (bodyStatusModel.getType() == BodyStatus.StatusType.POO_POO.getValue()) {
                checkPooTips(bodyStatusModel, isUpload, newFamilyId);
            }
        }
        success();
    }

    /**
     * Compares this record's timestamp with the new owner's latest growth record. If this is not
     * the latest, its tips in all three languages are cleared and the record is written again, so
     * tips stay only on the newest entry. If it is the latest and was uploaded, UploadBodySuc is
     * posted for that family.
     */
    protected void checkGrowthTips(BodyStatusModel bodyStatusModel, boolean isUpload, int familyId) {
        BodyStatusModel lastModel = BodyStatusManager.getInstance().getLastBodystatus(familyId, BodyStatus.StatusType.GROWTH.getValue());
        if (lastModel.getTimestamp().intValue() != bodyStatusModel.getTimestamp()) {
            bodyStatusModel.setTipsEn("");
            bodyStatusModel.setTipsZh("");
            bodyStatusModel.setTipsTr("");
            BodyStatusManager.getInstance().updateBodyStatus(bodyStatusModel);
        } else {
            if (isUpload) {
                LollypopEventBus.post(new LollypopEvent<>(new UploadBodySuc(familyId)));
            }
        }
    }

    /**
     * Same check as checkGrowthTips, made against the new owner's latest poo record: an older
     * record loses its tips, and the latest one, when uploaded, posts UploadBodySuc.
     */
    protected void checkPooTips(BodyStatusModel bodyStatusModel, boolean isUpload, int familyId) {
        BodyStatusModel lastModel = BodyStatusManager.getInstance().getLastBodystatus(familyId, BodyStatus.StatusType.POO_POO.getValue());
        if (lastModel.getTimestamp().intValue() != bodyStatusModel.getTimestamp()) {
            bodyStatusModel.setTipsEn("");
            bodyStatusModel.setTipsZh("");
            bodyStatusModel.setTipsTr("");
            BodyStatusManager.getInstance().updateBodyStatus(bodyStatusModel);
        } else {
            if (isUpload) {
                LollypopEventBus.post(new LollypopEvent<>(new UploadBodySuc(familyId)));
            }
        }
    }

    /**
     * Saves each moved temperature and compares it with the new owner's last reading of today. If
     * such a reading exists and has another timestamp, this record's tips are cleared and it is
     * saved again. If there is no reading today, the tips are kept.
     */
    protected void saveLocaleTemper(List<TemperatureModel> modelList, int newFamilyId, boolean isUpload) {
        for (TemperatureModel temperatureModel : modelList) {
            temperatureModel.setUpload(isUpload);
            TemperatureManager.getInstance().updateTemperature(temperatureModel);

            TemperatureModel lastModel = TempUtil.getTodayLastTemperature(newFamilyId);
            if (lastModel != null && lastModel.getTimestamp().intValue() != temperatureModel.getTimestamp()) {
                temperatureModel.setTipsEn("");
                temperatureModel.setTipsZh("");
                temperatureModel.setTipsTr("");
                TemperatureManager.getInstance().updateTemperature(temperatureModel);
            }
        }

        success();
    }

    /**
     * Runs only after local saves. It moves oldFamilyId to the chosen member, then posts
     * LabelEventRefresh so listeners can redraw the record lists; the order matters because the
     * refresh may read this row's new owner.
     */
    private void success() {
        // Update avatar
        updateAvatar(newFamilyMember);
        LollypopEventBus.post(new LollypopEvent<>(new LabelEventRefresh()));
    }

    /**
     * Shows a short toast. Any rollback of the family id has already been done by the caller.
     */
    private void fail() {
        Toast.makeText(getContext(), getResources().getString(R.string.delete_save_failed), Toast.LENGTH_SHORT).show();
    }

    /**
     * Reports to the LabelItemAbstract logic that record rows react to clicks, unlike labels that
     * return false.
     */
    @Override
    protected boolean isClickableLabel() {
        return true;
    }
}
