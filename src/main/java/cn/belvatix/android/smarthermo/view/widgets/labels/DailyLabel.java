/*
 * Renders one diary entry as a card with an icon, a title, a content line and, for some entries,
 * photos. setData decides what is shown: a LabelTemperatureModel goes to the temperature path, a
 * LabelBodystatusModel is routed by its stored type value to one of seven inflate methods, and any
 * other model leaves the card untouched. Before routing, setData stores the time-of-day bucket in
 * time, and setTimeRange turns it into the timeRange prefix that most inflate methods put in front
 * of their text, so that step must come first. The body-status methods read the record's JSON
 * detail with Gson into the class matching its type.
 */
package cn.belvatix.android.smarthermo.view.widgets.labels;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.UnitConfig;
import cn.belvatix.android.smarthermo.model.BodyStatusItemModel;
import cn.belvatix.android.smarthermo.model.LabelBodystatusModel;
import cn.belvatix.android.smarthermo.model.LabelModelAbstract;
import cn.belvatix.android.smarthermo.model.LabelTemperatureModel;
import cn.belvatix.android.smarthermo.utils.DateUtil;
import cn.belvatix.android.smarthermo.utils.DisplayUtil;
import cn.belvatix.android.smarthermo.utils.PooUtil;
import cn.belvatix.android.smarthermo.utils.StringUtil;
import cn.belvatix.android.smarthermo.utils.TempUtil;
import cn.belvatix.android.smarthermo.utils.TimeFormatUtil;
import cn.belvatix.android.smarthermo.utils.UnitUtil;
import cn.belvatix.android.smarthermo.view.fragment.record.cache.BodyStatusCache;
import cn.belvatix.android.smarthermo.view.fragment.record.cache.FoodCache;
import cn.belvatix.android.smarthermo.view.fragment.record.cache.PillCache;
import cn.belvatix.android.smarthermo.view.widgets.TagLayout;
import cn.belvatix.android.thermometer.bodystatus.storage.BodyStatusModel;
import cn.belvatix.android.thermometer.model.Model;
import cn.belvatix.android.thermometer.sys.widgets.preview.LollyPreviewManager;
import cn.belvatix.android.thermometer.temperature.Utils;
import cn.belvatix.android.thermometer.temperature.storage.TemperatureModel;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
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
import com.basic.util.GsonUtil;
import com.basic.util.BelvatixImageUtils;
import com.basic.util.TimeUtil;
import com.basic.util.UriUtil;

import java.util.ArrayList;
import java.util.List;

public class DailyLabel extends FrameLayout {

    private TextView title;
    private TextView content;
    private ImageView icon;
    /**
     * Public, unlike the other views, so code outside the class can reach the check image;
     * setEditMode only switches its visibility against icon.
     */
    public ImageView iconCheck;
    private ImageView imagePoo;
    private ImageView imageNotes;
    private TagLayout tagLayout;
    /**
     * Localized time-of-day word plus a trailing space, put in front of most content strings; set
     * by setTimeRange and kept until a later call reaches one of its three cases.
     */
    private String timeRange;
    /**
     * Time-of-day bucket of the current record, computed in setData from its timestamp and read
     * only by setTimeRange.
     */
    private DateUtil.Time time;

    /**
     * Kept for string lookups; it is the same object passed to super, so getContext() used
     * elsewhere returns it too.
     */
    private Context context;

    public DailyLabel(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public DailyLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public DailyLabel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * Every constructor calls this, so each instance inflates baby_daily_item_label into itself
     * and caches its child views once; the inflate methods depend on these fields being set.
     */
    private void init() {
        // Fills the parent width and wraps its height; a parent that later supplies its own layout
        // params replaces these.
        LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        LayoutInflater.from(getContext()).inflate(R.layout.baby_daily_item_label, this);
        title = (TextView) findViewById(R.id.title);
        content = (TextView) findViewById(R.id.content);
        icon = (ImageView) findViewById(R.id.icon);
        iconCheck = (ImageView) findViewById(R.id.icon_check);
        imagePoo = (ImageView) findViewById(R.id.single_image_poo);
        imageNotes = (ImageView) findViewById(R.id.single_image_notes);
        tagLayout = (TagLayout) findViewById(R.id.tag_layout);
    }

    /**
     * Edit mode shows the check image in place of the type icon and normal mode does the reverse,
     * so exactly one of the two is visible after any call.
     */
    public void setEditMode(boolean isEditMode){
        if (isEditMode){
            icon.setVisibility(View.GONE);
            iconCheck.setVisibility(View.VISIBLE);
        }else{
            icon.setVisibility(View.VISIBLE);
            iconCheck.setVisibility(View.GONE);
        }
    }

    /**
     * Example: a LabelBodystatusModel whose type maps to SLEEP first sets time and timeRange from
     * its timestamp, then inflateSleep fills the card.
     */
    public void setData(LabelModelAbstract modelAbstract) {
        if (modelAbstract instanceof LabelTemperatureModel) {
            LabelTemperatureModel temperatureModel = (LabelTemperatureModel) modelAbstract;
            Model model = temperatureModel.getTemperatureModel();
            int timestamp = TimeUtil.getTimestamp(TimeUtil.getTimeInMillis(((LabelTemperatureModel) modelAbstract).getTemperatureModel().getTimestamp()));
            time = DateUtil.getTimeRange(timestamp);
            // Must run after time is assigned and before the inflate call, because the inflate
            // methods read timeRange.
            setTimeRange();
            inflateTemperature(model);
        } else if (modelAbstract instanceof LabelBodystatusModel) {

            LabelBodystatusModel bodystatusModel = (LabelBodystatusModel) modelAbstract;
            Model model = bodystatusModel.getBodyStatusModel();

            int timestamp = TimeUtil.getTimestamp(TimeUtil.getTimeInMillis(bodystatusModel.getBodyStatusModel().getTimestamp()));
            time = DateUtil.getTimeRange(timestamp);
            setTimeRange();
            // The family member is looked up here and handed to the food and sleep paths.
            FamilyMemberModel member = UserBusinessManager.getInstance().getFamilyMemberModel(bodystatusModel.getBodyStatusModel().getFamilyMemberId());
            // fromValue maps the stored int type to the enum the switch routes on; an enum value
            // with no case leaves the card as it was.
            BodyStatus.StatusType statusType = BodyStatus.StatusType.fromValue(bodystatusModel.getBodyStatusModel().getType());
            switch (statusType) {
                case GROWTH:
                    inflateHeight(model);
                    break;
                case FOOD:
                    inflateFood(member, model);
                    break;
                case SLEEP:
                    inflateSleep(member, model);
                    break;
                case DAILY_NOTES:
                    inflatePill(model);
                    break;
                case GENERAL_SYMPTOMS:
                    inflateBodystatus(model);
                    break;
                case POO_POO:
                    inflatePoo(model);
                    break;
                case EARMO_DAILY_NOTES:
                    inflateNotes(model);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Only MORNING, AFTERNOON and NIGHT assign timeRange; any other value leaves the previous text
     * in place.
     */
    private void setTimeRange() {
        switch (time) {
            case MORNING:
                timeRange = context.getString(R.string.diary_this_morning) + " ";
                break;
            case AFTERNOON:
                timeRange = context.getString(R.string.diary_this_afternoon) + " ";
                break;
            case NIGHT:
                timeRange = context.getString(R.string.diary_this_night) + " ";
                break;
            default:
                break;
        }
    }

    /**
     * The shown number comes from Utils.showTemperature and its unit from Utils.getTempUnit, while
     * the level is judged on the raw getTemperature value together with the manual-input flag.
     */
    private void inflateTemperature(Model model) {
        icon.setImageResource(R.drawable.label_temperature);
        title.setText(getResources().getString(R.string.record_take_temperature));
        TemperatureModel temperatureModel = (TemperatureModel) model;
        float tempData = Utils.showTemperature(getContext(), temperatureModel);
        float temp = temperatureModel.getTemperature();
        String level = TempUtil.getTemperatureLevel(context, temp, temperatureModel.isManualInput());
        String contentStr = "";
        // The level string is compared with the localized labels to pick a template; high fever,
        // low fever and hypothermia show the value and unit, anything else gets the normal text
        // without a number.
        if (level.equals(context.getString(R.string.record_temperature_high_fever))) {
            contentStr = timeRange + String.format(context.getString(R.string.diary_temp_high_fever), tempData, Utils.getTempUnit(context));
        } else if (level.equals(context.getString(R.string.record_temperature_low_fever))) {
            contentStr = timeRange + String.format(context.getString(R.string.diary_temp_low_fever), tempData, Utils.getTempUnit(context));
        } else if (level.equals(context.getString(R.string.record_temperature_hypothermia))) {
            contentStr = timeRange + String.format(context.getString(R.string.diary_temp_hypothermia), tempData, Utils.getTempUnit(context));
        } else {
            contentStr = timeRange + context.getString(R.string.diary_temp_normal);
        }
        content.setText(contentStr);
    }

    /**
     * Up to three measurements, each converted to the current unit by UnitUtil, are reported; a
     * value counts as present only when it is above zero.
     */
    private void inflateHeight(Model model) {
        icon.setImageResource(R.drawable.icon_height);
        title.setText(getResources().getString(R.string.record_growth));
        String contentStr = "";
        BodyStatusModel bodyStatusModel = (BodyStatusModel) model;
        Growth gr = GsonUtil.getGson().fromJson(bodyStatusModel.getDetail(), Growth.class);
        float weight = UnitUtil.convertToCurrentWeight(gr);
        float height = UnitUtil.convertToCurrentHeight(gr);
        float head = UnitUtil.convertToCurrentHead(gr);
        // Templates are tried from most values to fewest: all three, then the pairs height-weight,
        // height-head and weight-head, then each single one. For example weight 8.2 and height 70
        // with head 0 picks the height-weight template. With no positive value the content is
        // empty and no timeRange is shown. Head circumference uses the height unit string.
        if (weight > 0 && height > 0 && head > 0) {
            contentStr = timeRange + String.format(context.getString(R.string.diary_new_height_weight_head), height, UnitConfig.getInstance().getHeightString(), weight, UnitConfig.getInstance().getWeightString(), head, UnitConfig.getInstance().getHeightString());
        } else if (weight > 0 && height > 0) {
            contentStr = timeRange + String.format(context.getString(R.string.diary_new_height_weight), height, UnitConfig.getInstance().getHeightString(), weight, UnitConfig.getInstance().getWeightString());
        } else if (height > 0 && head > 0) {
            contentStr = timeRange + String.format(context.getString(R.string.diary_new_height_head), height, UnitConfig.getInstance().getHeightString(), head, UnitConfig.getInstance().getHeightString());
        } else if (weight > 0 && head > 0) {
            contentStr = timeRange + String.format(context.getString(R.string.diary_new_weight_head), weight, UnitConfig.getInstance().getWeightString(), head, UnitConfig.getInstance().getHeightString());
        } else {
            if (weight > 0) {
                contentStr = timeRange + String.format(context.getString(R.string.diary_new_weight), weight, UnitConfig.getInstance().getWeightString());
            } else if (height > 0) {
                contentStr = timeRange + String.format(context.getString(R.string.diary_new_height), height, UnitConfig.getInstance().getHeightString());
            } else if (head > 0) {
                contentStr = timeRange + String.format(context.getString(R.string.diary_new_head), head, UnitConfig.getInstance().getHeightString());
            }
        }
        content.setText(contentStr);
    }

    /**
     * Builds up to two lines: breast or bottle feeding on the first, complementary food and custom
     * text on the second.
     */
    private void inflateFood(FamilyMemberModel member, Model model) {
        icon.setImageResource(R.drawable.label_food);
        title.setText(getResources().getString(R.string.record_diet));
        BodyStatusModel bodyStatusModel = (BodyStatusModel) model;
        FoodInfo food = GsonUtil.getGson().fromJson(bodyStatusModel.getDetail(), FoodInfo.class);
        // The breast side defaults to both and is replaced only for the LEFT or RIGHT values.
        String side = context.getString(R.string.daily_both_side);
        if (food.getBreastPosition() == FoodInfo.BreastPosition.LEFT.getValue()) {
            side = context.getString(R.string.daily_left_side);
        } else if (food.getBreastPosition() == FoodInfo.BreastPosition.RIGHT.getValue()) {
            side = context.getString(R.string.daily_right_side);
        }
        String minString;
        String time = "";
        int duration = food.getBreastMilkDuration();
        // Plural unit for durations over one minute; zero and one take the singular.
        if (duration > 1) {
            minString = context.getString(R.string.mins);
        } else {
            minString = context.getString(R.string.min);
        }
        int volume = food.getMilkVolume();
        // Example: duration 10 with volume 0 uses only the breastfeeding template with the side,
        // 10 and the plural unit; both positive combine the two, and neither leaves the first line
        // empty.
        if (duration > 0 && volume > 0) {
            time = String.format(context.getString(R.string.diary_breastfeeding_and_bottlefeeding), side, duration, minString, volume);
        } else if (duration > 0) {
            time = String.format(context.getString(R.string.diary_breastfeeding), side, duration, minString);
        } else if (volume > 0) {
            time = String.format(context.getString(R.string.diary_bottlefeeding), volume);
        }
        // The locals title and content hide the fields of the same names from here on, which is
        // why the view is reached as this.content at the end.
        String content = food.getCustom();
        // Selected foods are joined with spaces and then followed by one more space so the custom
        // text can come right after them.
        String title = FoodCache.getInstance().getTotalString(getContext(), food.getComplementaryFood(), " ");
        if (!TextUtils.isEmpty(title)) {
            title += " ";
        }
        if (!TextUtils.isEmpty(content) || !TextUtils.isEmpty(title)) {
            // A newline separates the food part from the feeding line only when the feeding line
            // is not empty.
            if (!TextUtils.isEmpty(time)) {
                time += "\n";
            }
            String str = "";
            if (!TextUtils.isEmpty(title)) {
                str += title;
            }
            if (!TextUtils.isEmpty(content)) {
                str += content;
            }
            time += String.format(context.getString(R.string.diary_complementary_food), str);
        }
        content = time;
        this.content.setText(content);
    }

    /**
     * Shows sleep length when both ends are set, otherwise a fell-asleep or woke-up line; the
     * difference of the two times is divided by 3600 to get hours.
     */
    private void inflateSleep(FamilyMemberModel member, Model model) {
        icon.setImageResource(R.drawable.label_sleep);
        title.setText(getResources().getString(R.string.record_sleep));
        BodyStatusModel bodyStatusModel = (BodyStatusModel) model;
        SleepInfo sleep = GsonUtil.getGson().fromJson(bodyStatusModel.getDetail(), SleepInfo.class);
        String contentStr = "";
        if (sleep.getStartTime() > 0 && sleep.getEndTime() > 0) {
            // Hours are the whole-hour part of the difference and minutes the leftover part, both
            // truncated toward zero.
            int hourInt = (sleep.getEndTime() - sleep.getStartTime()) / 60 / 60;
            int minInt = Math.round((sleep.getEndTime() - sleep.getStartTime() - (hourInt) * 60 * 60) / 60);
            // When the end is before the start both parts go negative and are wrapped into one
            // day. Example: a difference of -4500 gives hourInt -1 and minInt -15; hours become -1
            // + 23 = 22 and minutes -15 + 60 = 45, so 22 h 45 min, which is 24 h minus 1 h 15 min.
            // When the minutes are not negative, 24 is added instead.
            if (hourInt < 0) {
                if (minInt < 0) {
                    hourInt += 23;
                } else {
                    hourInt += 24;
                }
            }
            if (minInt < 0) {
                minInt += 60;
            }
            String hourString;
            String minString;
            // Plural labels are used only above one; zero and one take the singular.
            if (hourInt > 1) {
                hourString = context.getString(R.string.hrs);
            } else {
                hourString = context.getString(R.string.hr);
            }
            if (minInt > 1) {
                minString = context.getString(R.string.mins);
            } else {
                minString = context.getString(R.string.min);
            }
            // The end time leads the text, followed by timeRange and the duration; a whole number
            // of hours uses the template without minutes.
            String timeString = TimeFormatUtil.formatTime(sleep.getEndTime());
            if (minInt == 0) {
                contentStr = timeString + " " + timeRange + String.format(context.getString(R.string.diary_sleep_0_min), hourInt, hourString);
            } else {
                contentStr = timeString + " " + timeRange + String.format(context.getString(R.string.diary_sleep), hourInt, hourString, minInt, minString);
            }
        } else if (sleep.getStartTime() > 0) {
            // With only a start time the text reports when sleep began, with only an end time when
            // the child got up, and with neither the content stays empty.
            String startTime = TimeFormatUtil.formatTime(sleep.getStartTime());
            contentStr = startTime + " " + timeRange + context.getString(R.string.record_baby_begin_to_sleep);
        } else if (sleep.getEndTime() > 0) {
            String timeString = TimeFormatUtil.formatTime(sleep.getEndTime());
            contentStr = timeString + " " + timeRange + context.getString(R.string.record_baby_get_up);
        }
        content.setText(contentStr);
    }

    /**
     * Medicine names from PillCache, joined by spaces and followed by one space, are placed before
     * the note text inside the medicine template, after timeRange.
     */
    private void inflatePill(Model model) {
        icon.setImageResource(R.drawable.label_pill);
        title.setText(getResources().getString(R.string.common_medicine));
        BodyStatusModel bodyStatusModel = (BodyStatusModel) model;
        DailyNotes notes = GsonUtil.getGson().fromJson(bodyStatusModel.getDetail(), DailyNotes.class);
        String title = PillCache.getInstance().getTotalString(getContext(), notes.getBabyMedicines(), " ");
        if (!TextUtils.isEmpty(title)) {
            title += " ";
        }
        String contentStr = timeRange + String.format(context.getString(R.string.diary_medicine), title + notes.getContent());
        content.setText(contentStr);
    }

    /**
     * Lists the selected symptoms in one sentence, then any custom symptom text on its own line.
     */
    private void inflateBodystatus(Model model) {
        icon.setImageResource(R.drawable.label_bodystatus);
        title.setText(getResources().getString(R.string.record_symptom));
        BodyStatusModel bodyStatusModel = (BodyStatusModel) model;
        GeneralSymptomsInfo generalSymptoms = GsonUtil.getGson().fromJson(bodyStatusModel.getDetail(), GeneralSymptomsInfo.class);
        String contentStr = "";
        if (generalSymptoms.getGeneralSymptoms() > 0) { //body not good
            contentStr += context.getString(R.string.baby_today_baby_status) + StringUtil.getSpilt(context);

            // The cache returns candidate items carrying a selected flag derived from the stored
            // value; only the selected ones are copied into list2.
            List<BodyStatusItemModel> list = BodyStatusCache.getInstance().getSymptoms(generalSymptoms
                    .getGeneralSymptoms(), getContext());
            List<BodyStatusItemModel> list2 = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                BodyStatusItemModel model1 = list.get(i);
                if (model1.isSelected()) {
                    list2.add(model1);
                }
            }
            // Each item is followed by ", ", except that in non-Chinese languages the
            // second-to-last one is followed by " and ". Example in English with A, B, C: "A, "
            // then "B and " then "C, ".
            for (int i = 0; i < list2.size(); i++) {
                BodyStatusItemModel model1 = list2.get(i);
                contentStr += BodyStatusCache.getInstance().getSymptomsLowString(model1, context);
                if (i == list2.size() - 2 && !LanguageManager.getInstance().isChinese(context)) {
                    contentStr += " " + context.getString(R.string.common_and) + " ";
                } else {
                    contentStr += ", ";
                }
            }
            // Drops the trailing ", " left after the last item, so the example becomes "A, B and
            // C".
            contentStr = contentStr.substring(0, contentStr.length() - 2);
            // Turkish text gets a singular or a plural ending depending on how many symptoms were
            // selected.
            if (LanguageManager.getInstance().isTurkish(context)) {
                if (list2.size() == 1) {
                    contentStr += " belirtisi var.";
                } else if (list2.size() > 1) {
                    contentStr += " belirtileri var.";
                }
            }
        }
        // The custom text goes on a new line only when symptom text came before it.
        if (!TextUtils.isEmpty(generalSymptoms.getCustom())) {
            if (!TextUtils.isEmpty(contentStr)) {
                contentStr += "\n";
            }
            contentStr += String.format(context.getString(R.string.diary_other_symptom), generalSymptoms.getCustom());
        }

        content.setText(contentStr);
    }

    /**
     * Texture and color are turned into localized words; a note, when present, selects the longer
     * template.
     */
    private void inflatePoo(Model model) {
        icon.setImageResource(R.drawable.home_icon_poop_grey);
        title.setText(getResources().getString(R.string.record_poop));
        BodyStatusModel bodyStatusModel = (BodyStatusModel) model;
        PooPoo poo = GsonUtil.getGson().fromJson(bodyStatusModel.getDetail(), PooPoo.class);

        String textString = PooUtil.getTextureString(getContext(), PooPoo.Texture.fromValue(poo.getTexture()));
        String colorString = PooUtil.getColorString(getContext(), PooPoo.Color.fromValue(poo.getColor()));
        String contentStr = "";
        if (TextUtils.isEmpty(poo.getNote())) {
            contentStr = String.format(getContext().getString(R.string.diary_poop1), textString, colorString);
        } else {
            contentStr = String.format(getContext().getString(R.string.diary_poop2), textString, colorString, poo.getNote());
        }
        // The preview list holds the full URL of the single photo and is opened at index 0 on tap.
        final List<String> realUrls = new ArrayList<>();
        realUrls.add(UriUtil.getFullString(UploadInfo.Type.POO_POO.getValue(), poo.getImageUrl()));
        // The photo view is shown and loaded with a placeholder only when an image URL is set,
        // otherwise hidden; the tap handler casts getContext() to Activity to open the preview.
        if (!TextUtils.isEmpty(poo.getImageUrl())) {
            imagePoo.setVisibility(View.VISIBLE);
            String FullUrl = UriUtil.getFullString(UploadInfo.Type.POO_POO.getValue(), poo.getImageUrl());
            BelvatixImageUtils.load(getContext(), FullUrl, imagePoo, R.drawable.logo_placehold);
            imagePoo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    LollyPreviewManager.preview((Activity) getContext(), realUrls, 0);
                }
            });
        } else {
            imagePoo.setVisibility(View.GONE);
        }
        content.setText(contentStr);
    }

    /**
     * Unlike the other paths there is no timeRange prefix, and the content view is hidden when the
     * note text is empty.
     */
    private void inflateNotes(Model model) {
        icon.setImageResource(R.drawable.home_icon_note_grey);
        title.setText(getResources().getString(R.string.record_note));
        BodyStatusModel bodyStatusModel = (BodyStatusModel) model;
        DailyNotes notes = GsonUtil.getGson().fromJson(bodyStatusModel.getDetail(), DailyNotes.class);
        if (TextUtils.isEmpty(notes.getContent())) {
            content.setVisibility(GONE);
        } else {
            content.setVisibility(VISIBLE);
            content.setText(notes.getContent());
        }
        // Each relative URL is expanded once into realUrls, which all tap handlers share so the
        // preview can page through every photo.
        final List<String> urlList = notes.getImageUrls();
        final List<String> realUrls = new ArrayList<>();
        for (String url : urlList) {
            realUrls.add(UriUtil.getFullString(UploadInfo.Type.DAILY_NOTES_IMAGES.getValue(), url));
        }
        // Zero photos hide both image areas, one photo uses the single image view, and more than
        // one fills tagLayout with thumbnails.
        if (urlList.size() == 0) {
            imageNotes.setVisibility(View.GONE);
            tagLayout.setVisibility(View.GONE);
        } else if (urlList.size() == 1) {
            String fullUrl = UriUtil.getFullString(UploadInfo.Type.DAILY_NOTES_IMAGES.getValue(), urlList.get(0));
            imageNotes.setVisibility(View.VISIBLE);
            tagLayout.setVisibility(View.GONE);
            BelvatixImageUtils.load(getContext(), fullUrl, imageNotes, R.drawable.logo_placehold);
            imageNotes.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    LollyPreviewManager.preview((Activity) getContext(), realUrls, 0);
                }
            });
        } else {
            imageNotes.setVisibility(GONE);
            tagLayout.setVisibility(VISIBLE);
            // Thumbnails are 65 dp squares with 2 dp top and bottom margins and 4 dp on the right,
            // converted to pixels for this screen.
            int len = DisplayUtil.dip2px(getContext(), 65f);
            int margin = DisplayUtil.dip2px(getContext(), 2f);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(len, len);
            layoutParams.setMargins(0, margin, margin * 2, margin);
            for (final String imageUrl : urlList) {
                String fullUrl = UriUtil.getFullString(UploadInfo.Type.DAILY_NOTES_IMAGES.getValue(), imageUrl);
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                imageView.setLayoutParams(layoutParams);
                BelvatixImageUtils.load(getContext(), fullUrl, imageView, R.drawable.logo_placehold);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The preview opens at the tapped photo's position; indexOf returns the
                        // first match, so a repeated URL opens at its first occurrence.
                        LollyPreviewManager.preview((Activity) getContext(), realUrls, urlList.indexOf(imageUrl));
                    }
                });
                tagLayout.addView(imageView);
            }
        }
    }


}
