/*
 * Hosts a screen for entering a day's care records across eight pages (growth, temperature,
 * symptoms, food, pills, sleep, poo and notes), each a fragment in a pager with a matching row of
 * tab icons. Tapping save in add mode checks the poo page and uploads any note picture. It then
 * turns the pages' input into body status entries, which are uploaded and stored locally, while a
 * temperature is stored and uploaded on its own. Two flags, one per branch, record when each is
 * done; the branch that sees both set calls success, which posts refresh events and closes the
 * screen. In edit mode the tabs are hidden, only the current page counts, and save goes to update
 * instead.
 */
package cn.belvatix.android.smarthermo.view.activity.record;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.UnitConfig;
import cn.belvatix.android.smarthermo.cache.RateCache;
import cn.belvatix.android.smarthermo.control.event.BodyStatusEvent;
import cn.belvatix.android.smarthermo.control.event.LabelEventRate;
import cn.belvatix.android.smarthermo.control.event.LabelEventRefresh;
import cn.belvatix.android.smarthermo.control.event.LabelEventRefreshAndScroll;
import cn.belvatix.android.smarthermo.utils.MemberUtil;
import cn.belvatix.android.smarthermo.utils.ScreenUtil;
import cn.belvatix.android.smarthermo.utils.TimeFormatUtil;
import cn.belvatix.android.smarthermo.utils.TimeZoneUtil;
import cn.belvatix.android.smarthermo.view.activity.SmarthermoBaseActivity;
import cn.belvatix.android.smarthermo.view.fragment.SmarthermoBaseFragment;
import cn.belvatix.android.smarthermo.view.fragment.record.BodyStatusFragment;
import cn.belvatix.android.smarthermo.view.fragment.record.FoodFragment;
import cn.belvatix.android.smarthermo.view.fragment.record.NoteFragment;
import cn.belvatix.android.smarthermo.view.fragment.record.PillFragment;
import cn.belvatix.android.smarthermo.view.fragment.record.PooFragment;
import cn.belvatix.android.smarthermo.view.fragment.record.SleepFragment;
import cn.belvatix.android.smarthermo.view.fragment.record.TemperatureFragment;
import cn.belvatix.android.smarthermo.view.fragment.record.WeightFragment;
import cn.belvatix.android.smarthermo.view.widgets.NoScrollViewPager;
import cn.belvatix.android.smarthermo.view.widgets.dialog.AlertCurrentDate;
import cn.belvatix.android.smarthermo.view.widgets.labels.LabelTipsIcon;
import cn.belvatix.android.thermometer.bodystatus.UploadBodySuc;
import cn.belvatix.android.thermometer.bodystatus.controller.BodyStatusManager;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.basic.Response;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.android.thermometer.sys.widgets.ToolbarUtils;
import cn.belvatix.android.thermometer.sys.widgets.dialog.BaseAlertCallback;
import cn.belvatix.android.thermometer.temperature.controller.TemperatureManager;
import cn.belvatix.android.thermometer.temperature.storage.TemperatureModel;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;
import cn.belvatix.be.model.AppFlag;
import cn.belvatix.be.model.Temperature;
import cn.belvatix.be.model.bodystatus.BodyStatus;
import cn.belvatix.be.model.bodystatus.DailyNotes;
import cn.belvatix.be.model.bodystatus.FoodInfo;
import cn.belvatix.be.model.bodystatus.GeneralSymptomsInfo;
import cn.belvatix.be.model.bodystatus.Growth;
import cn.belvatix.be.model.bodystatus.PooPoo;
import cn.belvatix.be.model.bodystatus.SleepInfo;

import com.basic.event.LollypopEvent;
import com.basic.event.LollypopEventBus;
import com.basic.event.OnEvent;
import com.basic.util.Callback;
import com.basic.util.CommonUtil;
import com.basic.util.GsonUtil;
import com.basic.util.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RecordActivity extends SmarthermoBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    public static final String PAGE = "page";
    public static final String RECORD_MEMBER = "record_member";
    public static final String TIMESTAMP = "timestamp";
    public static final String NEED_FOCUS = "need_focus";
    /**
     * Chooses add mode (the default) or edit mode; it steers the title, the tabs, swiping, which
     * pages are saved, and what back and save do.
     */
    public boolean isAdd = true;
    /**
     * Page shown now; read from the extras, then kept in step by switchToPage. In edit mode it
     * alone picks the entry that getBodyStatusList builds.
     */
    public Page currentPage;
    /**
     * Taken when the activity is created, so the date dialog opens on that day.
     */
    protected Calendar calendar = Calendar.getInstance();
    protected AlertCurrentDate alertDateView;
    protected TextView title;
    protected TextView save;
    protected WeightFragment weightFragment;
    protected TemperatureFragment temperatureFragment;
    protected BodyStatusFragment bodyStatusFragment;
    protected FoodFragment foodFragment;
    protected PillFragment pillFragment;
    protected SleepFragment sleepFragment;
    protected PooFragment pooFragment;
    protected NoteFragment noteFragment;
    protected int modelId;
    protected int createTime;                    /* old model createTime */
    protected int oldTimestamp;
    /**
     * Set from the note upload callback; together with a valid rate cache it makes success post
     * the rate prompt.
     */
    protected boolean hasNotePic;
    private NoScrollViewPager viewPager;
    private List<SmarthermoBaseFragment> fragmentList;
    private FamilyMemberModel member;
    private int timestamp;    /* timestamp from the bundle, shown as the title date when positive */
    private boolean needFocus;
    private LabelTipsIcon weightIcon;
    private LabelTipsIcon temperatureIcon;
    private LabelTipsIcon bodystatusIcon;
    private LabelTipsIcon foodIcon;
    private LabelTipsIcon pillIcon;
    private LabelTipsIcon sleepIcon;
    private LabelTipsIcon pooIcon;
    private LabelTipsIcon noteIcon;
    private LabelTipsIcon[] iconViews;
    private HorizontalScrollView headScroll;
    /**
     * Taken by save before the entries are built, so every entry made in one save gets the same
     * create time.
     */
    private int currentTime;
    /**
     * Join flags for the two save branches: each is set when its branch is done or has nothing to
     * save, and a branch that finds the other flag already set calls success.
     */
    private boolean statusSaveSuccess, tempSaveSuccess;
    /**
     * In add mode a body status event resets the weight page to its defaults, once that page has
     * its view (the page opened first posts before it). It is registered in onCreate and
     * unregistered in onDestroy.
     */
    private final OnEvent onRefreshEvent = new OnEvent() {
        @Override
        public void onReceived(LollypopEvent event) {
            if (event.getEvent() instanceof BodyStatusEvent && isAdd && weightFragment.getView() != null) {
                weightFragment.setDefaultData();
            }
        }
    };

    /**
     * initData must run before initView, which reads currentPage, timestamp and the fragments that
     * initData builds.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        initData();
        initView();
        LollypopEventBus.register(onRefreshEvent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isAdd) {
            BelvatixStatistics.onPage("PageAddRecord", TimeUtil.getTimestamp(System.currentTimeMillis()));
        } else {
            BelvatixStatistics.onPage("PageModifyRecord", TimeUtil.getTimestamp(System.currentTimeMillis()));
        }
    }

    /**
     * Extras must be present and hold a Page under PAGE, since initView uses currentPage without a
     * check. A missing timestamp reads as -1, and a missing member as null, which startSave
     * replaces with the current member.
     */
    protected void initData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        currentPage = (Page) bundle.get(PAGE);
        timestamp = bundle.getInt(TIMESTAMP, -1);
        member = (FamilyMemberModel) bundle.getSerializable(RECORD_MEMBER);
        needFocus = bundle.getBoolean(NEED_FOCUS);
        /*====== init fragments data ======*/
        weightFragment = new WeightFragment();
        temperatureFragment = new TemperatureFragment();
        bodyStatusFragment = new BodyStatusFragment();
        foodFragment = new FoodFragment();
        pillFragment = new PillFragment();
        sleepFragment = new SleepFragment();
        noteFragment = new NoteFragment();
        pooFragment = new PooFragment();

        // List order must match the Page values 0 to 7, because the adapter serves fragmentList by
        // position and switchToPage moves the pager to page.getValue().
        fragmentList = new ArrayList<>();
        fragmentList.add(weightFragment);
        fragmentList.add(temperatureFragment);
        fragmentList.add(bodyStatusFragment);
        fragmentList.add(foodFragment);
        fragmentList.add(pillFragment);
        fragmentList.add(sleepFragment);
        fragmentList.add(pooFragment);
        fragmentList.add(noteFragment);
    }

    protected void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ToolbarUtils.setTitle(this, toolbar, "");

        title = (TextView) findViewById(R.id.title);
        if (isAdd) {
            // A positive timestamp from the extras becomes the title date; -1 or zero falls back
            // to today. Only add mode lets the title open the date dialog.
            if (timestamp > 0) {
                title.setText(TimeFormatUtil.formatDay3(this, timestamp));
            } else {
                title.setText(TimeFormatUtil.formatDay3(this, TimeUtil.getTimestamp(System.currentTimeMillis())));
            }
            title.setOnClickListener(this);
        }
        /*====== tab ======*/
        LinearLayout iconLayout = (LinearLayout) findViewById(R.id.icon_layout);
        weightIcon = (LabelTipsIcon) findViewById(R.id.record_weight_height);  // 身高体重
        temperatureIcon = (LabelTipsIcon) findViewById(R.id.record_temperature);   // 体温
        bodystatusIcon = (LabelTipsIcon) findViewById(R.id.record_bodystatus);  // 常见症状
        foodIcon = (LabelTipsIcon) findViewById(R.id.record_food); // 食物
        pillIcon = (LabelTipsIcon) findViewById(R.id.record_pill); // 用药
        sleepIcon = (LabelTipsIcon) findViewById(R.id.record_sleep); // 睡眠
        pooIcon = (LabelTipsIcon) findViewById(R.id.record_poo); // 大便
        noteIcon = (LabelTipsIcon) findViewById(R.id.record_note); // 记录

        viewPager = (NoScrollViewPager) findViewById(R.id.view_pager);
        headScroll = (HorizontalScrollView) findViewById(R.id.head_scroll);

        weightIcon.setRes(R.drawable.home_height_weight);
        temperatureIcon.setRes(R.drawable.home_temperature);
        bodystatusIcon.setRes(R.drawable.home_common_bodystatus);
        foodIcon.setRes(R.drawable.home_food);
        pillIcon.setRes(R.drawable.home_pill);
        sleepIcon.setRes(R.drawable.home_sleep);
        noteIcon.setRes(R.drawable.home_note);
        pooIcon.setRes(R.drawable.home_poo);
        // Same order as Page and fragmentList; every icon starts in the default colour and shares
        // this activity's click handler.
        iconViews = new LabelTipsIcon[]{weightIcon, temperatureIcon, bodystatusIcon, foodIcon, pillIcon, sleepIcon, pooIcon, noteIcon};
        for(LabelTipsIcon iconView: iconViews) {
            iconView.setOnClickListener(this);
            iconView.setData(CommonUtil.getColor(this, R.color.record_default));
        }
        /*====== save ======*/
        save = (TextView) findViewById(R.id.save);
        save.setOnClickListener(this);

        // edit
        if (!isAdd) {
            iconLayout.setVisibility(View.GONE);
        }

        alertDateView = new AlertCurrentDate(context);
        alertDateView.setTitle(getResources().getString(R.string.common_date));

        // Seeds the dialog with the year, month and day of the calendar field.
        alertDateView.setData(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        // Add mode keeps up to eight pages around the current one, enough for all of them, so
        // every fragment stays alive for getBodyStatusList to read. Edit mode asks for zero, which
        // ViewPager raises to its minimum of one, and locks swiping.
        if (isAdd) {
            viewPager.setOffscreenPageLimit(8);
            viewPager.setCanScroll(true);
        } else {
            viewPager.setOffscreenPageLimit(0);
            viewPager.setCanScroll(false);
        }
        scrollPage();
        switchToPage(currentPage);
    }

    /**
     * Keeps the selected tab visible in the header: pages after FOOD (PILL, SLEEP, POO, NOTE)
     * scroll right by one screen width, and the others scroll back to the start. The scroll is
     * posted, so it runs after the work already queued, such as the first layout.
     */
    private void scrollPage() {
        if (currentPage.getValue() > Page.FOOD.getValue()) {
            headScroll.post(new Runnable() {
                @Override
                public void run() {
                    headScroll.scrollTo(ScreenUtil.getScreenWidthPixels(context), 0);
                }
            });
        } else {
            headScroll.post(new Runnable() {
                @Override
                public void run() {
                    headScroll.scrollTo(0, 0);
                }
            });
        }
    }

    /**
     * Resets every icon to the default colour and moves the pager, then gives only the chosen
     * page's icon its own colour. setCurrentItem can call onPageSelected, which calls back into
     * this method with the same page; that nested call asks for the page already shown, so no
     * further callback follows.
     */
    private void switchToPage(Page page) {
        // hide input
        CommonUtil.hideInputMethod(this);
        // clear image and text color
        for(LabelTipsIcon iconView: iconViews) {
            iconView.setData(CommonUtil.getColor(this, R.color.record_default));
        }
        viewPager.setCurrentItem(page.getValue());
        currentPage = page;
        scrollPage();
        switch (page) {
            case WEIGHT:
                weightIcon.setData(getResources().getColor(R.color.record_weight_height));
                break;
            case TEMPERATURE:
                temperatureIcon.setData(getResources().getColor(R.color.record_temperature));
                break;
            case BODYSTATUS:
                bodystatusIcon.setData(getResources().getColor(R.color.record_common_bodystatus));
                break;
            case FOOD:
                foodIcon.setData(getResources().getColor(R.color.record_food));
                break;
            case PILL:
                pillIcon.setData(getResources().getColor(R.color.record_pill));
                break;
            case SLEEP:
                sleepIcon.setData(getResources().getColor(R.color.record_sleep));
                break;
            case POO:
                pooIcon.setData(getResources().getColor(R.color.record_poo));
                break;
            case NOTE:
                noteIcon.setData(getResources().getColor(R.color.record_note));
                break;
        }
    }

    /**
     * Tabs switch pages. Save is made unclickable first so a second tap cannot start another save;
     * the poo and picture checks turn it back on when they fail.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.record_weight_height:
                switchToPage(Page.WEIGHT);
                break;
            case R.id.record_temperature:
                switchToPage(Page.TEMPERATURE);
                break;
            case R.id.record_bodystatus:
                switchToPage(Page.BODYSTATUS);
                break;
            case R.id.record_food:
                switchToPage(Page.FOOD);
                break;
            case R.id.record_pill:
                switchToPage(Page.PILL);
                break;
            case R.id.record_sleep:
                switchToPage(Page.SLEEP);
                break;
            case R.id.record_poo:
                switchToPage(Page.POO);
                break;
            case R.id.record_note:
                switchToPage(Page.NOTE);
                break;
            case R.id.save:
                save.setClickable(false);
                if (isAdd) {
                    confirmPoo();
                } else {
                    update();
                }
                break;
            // The title only has this listener in add mode.
            case R.id.title:
                BelvatixStatistics.onEvent("PageRecord_ButtonDate_Click");
                showDate();
                break;
            default:
                break;
        }
    }

    /**
     * First save step in add mode: the poo page must pass checkValidate; otherwise the button is
     * re-enabled and a reminder is shown.
     */
    private void confirmPoo(){
        if(pooFragment.checkValidate()){
            confirmNotePic();
        }else {
            save.setClickable(true);
            Toast.makeText(context, getString(R.string.remind_choose_poop_texture_color), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Second step: the note fragment uploads its image and reports back. On success obj is read as
     * a Boolean telling whether a note picture exists, which later feeds the rate prompt in
     * success.
     */
    private void confirmNotePic() {
        noteFragment.uploadImage(new Callback() {
            @Override
            public void doCallback(Boolean success, Object obj) {
                if (success) {
                    hasNotePic = (Boolean) obj;
                    startSave();
                } else {
                    save.setClickable(true);
                    Toast.makeText(context, getString(R.string.remind_upload_photo_fail), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void startSave() {
        showPd();
        // The baby the caller named (a growth curve's), else the current one.
        save(member != null ? member : MemberUtil.getCurrentMember(this));
    }

    /**
     * Shows the date dialog and puts the picked day in the title; a date later than now is
     * replaced by today, so picking tomorrow leaves today's date in the title.
     */
    private void showDate() {
        alertDateView.show(new BaseAlertCallback() {
            @Override
            public void doCallback(Object obj) {
                Calendar calendar = (Calendar) obj;
                Date now = new Date();
                long current = now.getTime();
                long real = calendar.getTime().getTime();
                if (real <= current) {
                    title.setText(TimeFormatUtil.formatDay3(getApplicationContext(), TimeUtil.getTimestamp(calendar.getTimeInMillis())));
                } else {
                    title.setText(TimeFormatUtil.formatDay3(getApplicationContext(), TimeUtil.getTimestamp(System.currentTimeMillis())));
                }
            }
        });
    }

    /**
     * Builds the entries and starts both branches. Nothing entered and temperature 0 sets both
     * flags and calls success(false), which finishes without events. Two entries and temperature 0
     * set tempSaveSuccess at once, so the upload callback calls success(true). No entries with a
     * temperature set statusSaveSuccess, so saveTemperature calls success(true).
     */
    private void save(final FamilyMemberModel familyMember) {
        showPd();

        // Must be set before getBodyStatusList, since configBodyStatus stamps each entry with it.
        currentTime = TimeUtil.getTimestamp(System.currentTimeMillis());

        final List<BodyStatus> bodyStatusList = getBodyStatusList();
        final int familyId = familyMember.getFamilyId();

        if(bodyStatusList.size() == 0){
            statusSaveSuccess = true;
        } else {
            // The upload answers through a callback; when that runs, it finishes the save if the
            // temperature branch is already done.
            saveBodyStatus(bodyStatusList, familyId);
        }

        if (temperatureFragment.getTemperatureData() <= 0) {
            tempSaveSuccess = true;
        } else {
            saveTemperature(familyId);
        }
        // Nothing to save in either branch: finish without refresh events.
        if (bodyStatusList.size() == 0 && temperatureFragment.getTemperatureData() <= 0) {
            success(false);
        }
    }

    /**
     * Stores the entered temperature as a manual reading for the family member. The temperature
     * page's timestamp fills both time fields, and the same value fills both the accurate and the
     * real result. The manager is then asked to upload, and the branch counts as done right after
     * these calls, without waiting for an upload result.
     */
    protected void saveTemperature(int familyId){
        TemperatureModel temperatureModel = new TemperatureModel();
        temperatureModel.setAccurateResult(temperatureFragment.getTemperatureData());
        temperatureModel.setRealResult(temperatureFragment.getTemperatureData());
        temperatureModel.setTimestamp(temperatureFragment.getTimestamp());
        temperatureModel.setUserId(UserBusinessManager.getInstance().getUserId());
        temperatureModel.setFamilyMemberId(familyId);
        temperatureModel.setFlag(Temperature.Flag.TEMPERATURE_FLAG_MANUAL_INPUT.getValue());
        temperatureModel.setCreateTime(temperatureFragment.getTimestamp());
        temperatureModel.setAppFlag(AppFlag.BON_BABY.getValue());
        TemperatureManager.getInstance().saveManualInput(temperatureModel);
        TemperatureManager.getInstance().uploadTemperature(RecordActivity.this);
        tempSaveSuccess = true;
        if (statusSaveSuccess) {
            success(true);
        }
    }

    /**
     * In add mode every page is read; in edit mode only the current page. Pages with nothing
     * entered give null and are left out, so the list can be empty; temperature is never part of
     * it. onBackPressed also calls this, only to see whether anything was entered.
     */
    protected List<BodyStatus> getBodyStatusList(){
        final List<BodyStatus> bodyStatusList = new ArrayList<>();
        if(isAdd || currentPage == Page.WEIGHT){
            BodyStatus weightStatus = getHeightAndWightData();
            if(weightStatus != null) bodyStatusList.add(weightStatus);
        }
        if(isAdd || currentPage == Page.BODYSTATUS){
            BodyStatus symptomsStatus = getSymptomsData();
            if(symptomsStatus != null) bodyStatusList.add(symptomsStatus);
        }
        if(isAdd || currentPage == Page.FOOD){
            BodyStatus foodStatus = getFoodData();
            if(foodStatus != null) bodyStatusList.add(foodStatus);
        }
        if(isAdd || currentPage == Page.PILL){
            BodyStatus pillStatus = getPillData();
            if(pillStatus != null) bodyStatusList.add(pillStatus);
        }
        if(isAdd || currentPage == Page.SLEEP){
            BodyStatus sleepStatus = getSleepData();
            if(sleepStatus != null) bodyStatusList.add(sleepStatus);
        }
        if(isAdd || currentPage == Page.POO){
            BodyStatus pooStatus = getPooData();
            if(pooStatus != null) bodyStatusList.add(pooStatus);
        }
        if(isAdd || currentPage == Page.NOTE){
            BodyStatus noteStatus = getNoteData();
            if(noteStatus != null) bodyStatusList.add(noteStatus);
        }
        return bodyStatusList;
    }

    /**
     * Sends all entries for the family member in one upload. Whether the server answers with
     * success, with an error or not at all, each entry is still written locally, marked uploaded
     * only on a successful response.
     */
    protected void saveBodyStatus(final List<BodyStatus> bodyStatusList, final int familyId){
        BodyStatusManager.getInstance().uploadBodyStatusList(this, familyId, bodyStatusList, new ICallback<Void>() {
            @Override
            public void onResponse(Void response, Response response2) {
                if (response2.isSuccessful()) {
                    saveLocale(bodyStatusList, familyId, true);
                } else {
                    saveLocale(bodyStatusList, familyId, false);
                }
                // Set only after saveLocale, whose own both-flags check therefore sees this flag
                // still false, so success runs once, from here.
                statusSaveSuccess = true;
                if (tempSaveSuccess) {
                    success(true);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Set after saveLocale, as on a response, so the screen closes once.
                saveLocale(bodyStatusList, familyId, false);
                statusSaveSuccess = true;
                if (tempSaveSuccess) {
                    success(true);
                }
            }
        });
    }

    protected void update(){
    }

    /**
     * Returns null only when height, weight and head circumference are all zero or less. One
     * positive value, for example weight 8.5 with the others 0, gives a GROWTH entry holding all
     * three values with the configured units.
     */
    private BodyStatus getHeightAndWightData() {
        BodyStatus status = null;
        double height = weightFragment.getHeightValue();
        double weight = weightFragment.getWeightValue();
        double headCircumference = weightFragment.getHeadValue();
        if (!(height <= 0 && weight <= 0 && headCircumference <= 0)) {
            status = new BodyStatus();
            status.setTimestamp(weightFragment.getTimestamp());
            status.setType(BodyStatus.StatusType.GROWTH);
            Growth growth = new Growth();
            growth.setLengthUnit(UnitConfig.getInstance().getHeightUnit());
            growth.setWeightUnit(UnitConfig.getInstance().getWeightUnit());
            growth.setHeight(height);
            growth.setWeight(weight);
            growth.setHeadCircumference(headCircumference);
            status.setDetail(GsonUtil.getGson().toJson(growth));
            configBodyStatus(status);
        }
        return status;
    }

    /**
     * Same pattern as the page getters below: a null info object from the fragment means nothing
     * was entered and gives null; otherwise the info is stored as JSON detail and stamped by
     * configBodyStatus.
     */
    private BodyStatus getSymptomsData() {
        BodyStatus status = new BodyStatus();
        status.setTimestamp(bodyStatusFragment.getTimestamp());
        status.setType(BodyStatus.StatusType.GENERAL_SYMPTOMS);
        GeneralSymptomsInfo symptomsInfo = bodyStatusFragment.getSymptomsInfo();
        if (symptomsInfo == null) {
            status = null;
        } else {
            status.setDetail(GsonUtil.getGson().toJson(symptomsInfo));
            configBodyStatus(status);
        }
        return status;
    }

    private BodyStatus getFoodData() {
        BodyStatus status = new BodyStatus();
        status.setTimestamp(foodFragment.getTimestamp());
        status.setType(BodyStatus.StatusType.FOOD);
        FoodInfo foodInfo = foodFragment.getFoodInfo();
        if (foodInfo == null) {
            status = null;
        } else {
            status.setDetail(GsonUtil.getGson().toJson(foodInfo));
            configBodyStatus(status);
        }
        return status;
    }

    /**
     * Pill data is saved under the DAILY_NOTES type, while the notes page uses EARMO_DAILY_NOTES.
     */
    private BodyStatus getPillData() {
        BodyStatus status = new BodyStatus();
        status.setTimestamp(pillFragment.getTimestamp());
        status.setType(BodyStatus.StatusType.DAILY_NOTES);
        DailyNotes dailyNotes = pillFragment.getPill();
        if (dailyNotes == null) {
            status = null;
        } else {
            status.setDetail(GsonUtil.getGson().toJson(dailyNotes));
            configBodyStatus(status);
        }
        return status;
    }

    private BodyStatus getSleepData() {
        BodyStatus status = new BodyStatus();
        status.setTimestamp(sleepFragment.getTimestamp());
        status.setType(BodyStatus.StatusType.SLEEP);
        SleepInfo sleepInfo = sleepFragment.getSleepInfo();
        if (sleepInfo == null) {
            status = null;
        } else {
            status.setDetail(GsonUtil.getGson().toJson(sleepInfo));
            configBodyStatus(status);
        }
        return status;
    }

    private BodyStatus getPooData() {
        BodyStatus status = new BodyStatus();
        status.setTimestamp(pooFragment.getTimestamp());
        status.setType(BodyStatus.StatusType.POO_POO);
        PooPoo pooPoo = pooFragment.getPoo();
        if (pooPoo == null) {
            status = null;
        } else {
            status.setDetail(GsonUtil.getGson().toJson(pooPoo));
            configBodyStatus(status);
        }
        return status;
    }

    private BodyStatus getNoteData() {
        BodyStatus status = new BodyStatus();
        status.setTimestamp(noteFragment.getTimestamp());
        status.setType(BodyStatus.StatusType.EARMO_DAILY_NOTES);
        DailyNotes notes = noteFragment.getNotes();
        if (notes == null) {
            status = null;
        } else {
            status.setDetail(GsonUtil.getGson().toJson(notes));
            configBodyStatus(status);
        }
        return status;
    }

    /**
     * Adds the fields shared by every entry of one save: currentTime as create time, the default
     * time zone and the app flag.
     */
    private void configBodyStatus(BodyStatus status) {
        if (status != null) {
            status.setCreateTime(currentTime);
            status.setTimeZone(TimeZoneUtil.getDefaultTimeZone());
            status.setAppFlag(AppFlag.BON_BABY.getValue());
        }
    }

    /**
     * Ends a save. Food and pill history labels are saved whether or not events are sent. With
     * events, a refresh is posted, carrying the title's date as a timestamp when needFocus is set.
     * The rate prompt is posted and its cache cleared when a note picture exists and the cache
     * allows it. The progress dialog is then hidden and the screen closes.
     */
    protected void success(boolean isSendEvent) {
        foodFragment.saveHistoryLabels();
        pillFragment.saveHistoryLabels();
        if (isSendEvent) {
            BelvatixStatistics.onEvent("AddDailyRecord");
            // notify listeners to refresh
            if (needFocus) {
                LollypopEventBus.post(new LollypopEvent<Object>(new LabelEventRefreshAndScroll(TimeFormatUtil.getTimestamp3(context, title.getText().toString()))));
            } else {
                LollypopEventBus.post(new LollypopEvent<Object>(new LabelEventRefresh()));
            }

            // notify rate prompt
            if (hasNotePic && RateCache.getInstance().isRateValidate()) {
                LollypopEventBus.post(new LollypopEvent<Object>(new LabelEventRate()));
                RateCache.getInstance().clearAll();
            }
        }
        hidePd();
        finish();
    }

    /**
     * Writes each entry to local storage with its upload state. The create time is the entry's own
     * in add mode and the createTime field in edit mode. When any growth or poo entry was
     * uploaded, an UploadBodySuc event is posted for the family member.
     */
    protected void saveLocale(final List<BodyStatus> bodyStatusList,
                              final int familyId,
                              final boolean uploaded) {
        boolean isGrowth = false;
        boolean isPoo = false;
        for(int i = 0; i < bodyStatusList.size(); i++) {
            BodyStatus status = bodyStatusList.get(i);
            if (status.getType() == BodyStatus.StatusType.GROWTH) {
                isGrowth = true;
            }
            if (status.getType() == BodyStatus.StatusType.POO_POO) {
                isPoo = true;
            }
            BodyStatusManager.getInstance().updateBodyStatusAfterUpload(familyId, status.getTimestamp(), isAdd ? status.getCreateTime() : createTime, UserBusinessManager.getInstance().getUserId(), status.getType(), status.getDetail(), uploaded);
        }
        if(tempSaveSuccess && statusSaveSuccess){
            success(true);
        }
        if((isGrowth || isPoo) && uploaded){
            LollypopEventBus.post(new LollypopEvent<Object>(new UploadBodySuc(familyId)));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Swipes land here; the position maps straight to a Page, since pages and positions share
     * numbering.
     */
    @Override
    public void onPageSelected(int position) {
        switchToPage(Page.fromValue(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LollypopEventBus.unregister(onRefreshEvent);
    }

    /**
     * In add mode, any entry or a positive temperature asks before leaving; otherwise back acts as
     * usual.
     */
    @Override
    public void onBackPressed() {
        if (isAdd && (getBodyStatusList().size() > 0 || temperatureFragment.getTemperatureData() > 0)) {
            confirmQuit();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Confirming closes the screen without saving; cancel just dismisses the dialog.
     */
    private void confirmQuit(){
        AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.record_exit_remind))
                .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton(R.string.common_cancel, null)
                .show();
    }

    /**
     * Exposes the title text; success also parses it into a timestamp for the scroll event.
     */
    public String getTitleDate() {
        return title.getText().toString();
    }

    public void setTitleDate(String date) {
        title.setText(date);
    }

    /**
     * A RESULT_OK result goes to every page's fragment, whichever one started the request; other
     * results are not forwarded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            for (SmarthermoBaseFragment fragment : fragmentList) {
                fragment.onActivityResult(requestCode, resultCode, intent);
            }
        }
    }

    /**
     * Tab order; each value is the pager position and the index in both fragmentList and
     * iconViews.
     */
    public enum Page {
        WEIGHT(0), TEMPERATURE(1), BODYSTATUS(2), FOOD(3), PILL(4), SLEEP(5), POO(6), NOTE(7);

        private final int value;

        Page(int value) {
            this.value = value;
        }

        /**
         * Unknown values fall back to WEIGHT, so fromValue(9) returns WEIGHT; a null argument
         * fails when it is unboxed for the comparison.
         */
        public static Page fromValue(Integer page) {
            Page rate = Page.WEIGHT;
            for (Page r : Page.values()) {
                if (r.getValue() == page) {
                    rate = r;
                    break;
                }
            }
            return rate;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Serves the fragments built by initData from fragmentList by position, so its count is the
     * eight that initData adds.
     */
    public class FragmentAdapter extends FragmentPagerAdapter {

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public SmarthermoBaseFragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

}
