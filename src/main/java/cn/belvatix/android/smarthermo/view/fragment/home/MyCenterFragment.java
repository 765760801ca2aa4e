/*
 * Shows the current family member's profile page: avatar, nickname, age text, latest height,
 * weight and head size with the change since the previous record, and a swipeable pager of diary
 * entries. onCreateView binds the views, checks connectivity and calls updateMemberInfo.
 * updateMemberInfo fills the labels, works out growth values from locally stored records and
 * requests the diary list from the server. Refresh events from the event bus reload at once while
 * the page is visible, or are deferred to onVisible through needRefresh. Results from the edit
 * screen reload the profile, and picture-related results are passed on to the diary page the
 * adapter currently holds.
 */
package cn.belvatix.android.smarthermo.view.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.UnitConfig;
import cn.belvatix.android.smarthermo.control.event.LabelEventRefresh;
import cn.belvatix.android.smarthermo.network.BusinessServerImpl;
import cn.belvatix.android.smarthermo.network.IBusinessRestServer;
import cn.belvatix.android.smarthermo.utils.DateUtil;
import cn.belvatix.android.smarthermo.utils.MemberUtil;
import cn.belvatix.android.smarthermo.utils.NetworkUtil;
import cn.belvatix.android.smarthermo.utils.StringUtil;
import cn.belvatix.android.smarthermo.utils.TimeZoneUtil;
import cn.belvatix.android.smarthermo.utils.UnitUtil;
import cn.belvatix.android.smarthermo.view.activity.ClipPictureActivity;
import cn.belvatix.android.smarthermo.view.activity.home.HomeActivity;
import cn.belvatix.android.smarthermo.view.activity.members.ModifyMemberActivity;
import cn.belvatix.android.smarthermo.view.adapter.BabyDailyAdapter;
import cn.belvatix.android.smarthermo.view.fragment.SmarthermoBaseFragment;
import cn.belvatix.android.smarthermo.view.fragment.mycenter.BabyDailyFragment;
import cn.belvatix.android.smarthermo.view.widgets.BounceBackViewPager;
import cn.belvatix.android.smarthermo.view.widgets.HomeBigAvatar;
import cn.belvatix.android.smarthermo.view.widgets.vptransformer.ScaleTransformer;
import cn.belvatix.android.smarthermo.view.widgets.vptransformer.SpecialAlphaTransformer;
import cn.belvatix.android.thermometer.bodystatus.controller.BodyStatusManager;
import cn.belvatix.android.thermometer.bodystatus.storage.BodyStatusModel;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.basic.Response;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.android.thermometer.temperature.Utils;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;
import cn.belvatix.be.model.TimeZone;
import cn.belvatix.be.model.babydiary.BabyDiaryInfo;
import cn.belvatix.be.model.bodystatus.BodyStatus;
import cn.belvatix.be.model.bodystatus.Growth;

import com.basic.controller.LanguageManager;
import com.basic.event.LollypopEvent;
import com.basic.event.LollypopEventBus;
import com.basic.event.OnEvent;
import com.basic.util.CommonUtil;
import com.basic.util.GsonUtil;
import com.basic.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * {功能说明:宝贝个人中心，单宝贝静态展示页面}
 */
public class MyCenterFragment extends SmarthermoBaseFragment implements View.OnClickListener {
    /**
     * Request code for the edit-member screen, matched again in onActivityResult.
     */
    public static final int MODIFY_FINISH = 1;

    private HomeBigAvatar avatar;
    private HomeActivity activity;
    private TextView name;
    private TextView birthLength;
    private TextView heightTv;
    private TextView weightTv;
    private TextView headTv;
    private TextView heightUnit;
    private TextView weightUnit;
    private TextView headUnit;
    private TextView heightChange;
    private TextView weightChange;
    private TextView headChange;
    private ImageView heightChangeIv, weightChangeIv, headChangeIv;
    private BounceBackViewPager viewPager;
    /**
     * Replaced wholesale by each successful server response; updateUrl and updateViewPager work on
     * whichever list is held at the time.
     */
    private List<BabyDiaryInfo> diaryList = new ArrayList<>();
    private BabyDailyAdapter adapter;
    private IBusinessRestServer businessRestServer = new BusinessServerImpl();
    private FamilyMemberModel familyMemberModel;
    private View noNetworkLayout;
    /**
     * Makes the first onPageSelected call on this instance skip the statistics event, so only
     * later page changes are logged. The flag is never set back to true.
     */
    private boolean isFirstEntry = true;
    /**
     * Set when the view is torn down so the diary callback stops before touching views that no
     * longer exist; reset in onCreateView when a new view is built.
     */
    private boolean isDestroy = false;
    /**
     * Set when a refresh event arrives while the page is hidden, and consumed the next time the
     * page becomes visible.
     */
    private boolean needRefresh = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the listener outlives individual views
        // created and destroyed in between.
        LollypopEventBus.register(refreshEvent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_my_center, null);
        activity = ((HomeActivity) getActivity());
        // The fragment may build a new view after onDestroyView, so the flag is cleared before any
        // new request can start.
        isDestroy = false;
        // initView must run first: checkNetwork returns early while the pager or the no-network
        // layout is still null.
        initView();
        checkNetwork();
        updateMemberInfo();
        return mainView;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Applies a refresh that arrived while the page was hidden, then clears the flag so it
        // runs only once.
        if (needRefresh) {
            updateMemberInfo();
            needRefresh = false;
        }
        BelvatixStatistics.onPage("PageBaby", TimeUtil.getTimestamp(System.currentTimeMillis()));
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LollypopEventBus.unregister(refreshEvent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isDestroy = true;
    }

    /**
     * Reacts only to LabelEventRefresh; every other event type on the bus is ignored.
     */
    private final OnEvent refreshEvent = new OnEvent() {
        @Override
        public void onReceived(LollypopEvent event) {
            if (event.getEvent() instanceof LabelEventRefresh) {
                if (isVisible) {
                    updateMemberInfo();
                } else {
                    needRefresh = true;
                }
            }
        }
    };

    /**
     * 初始化控件
     */
    private void initView() {
        name = (TextView) mainView.findViewById(R.id.name);
        birthLength = (TextView) mainView.findViewById(R.id.birth_length);
        heightTv = (TextView) mainView.findViewById(R.id.height);
        weightTv = (TextView) mainView.findViewById(R.id.weight);
        headTv = (TextView) mainView.findViewById(R.id.head);
        heightUnit = (TextView) mainView.findViewById(R.id.height_unit);
        weightUnit = (TextView) mainView.findViewById(R.id.weight_unit);
        headUnit = (TextView) mainView.findViewById(R.id.head_unit);
        heightChange = (TextView) mainView.findViewById(R.id.height_change);
        weightChange = (TextView) mainView.findViewById(R.id.weight_change);
        headChange = (TextView) mainView.findViewById(R.id.head_change);
        heightChangeIv = (ImageView) mainView.findViewById(R.id.height_change_iv);
        weightChangeIv = (ImageView) mainView.findViewById(R.id.weight_change_iv);
        headChangeIv = (ImageView) mainView.findViewById(R.id.head_change_iv);
        viewPager = (BounceBackViewPager) mainView.findViewById(R.id.my_vp);
        avatar = (HomeBigAvatar) mainView.findViewById(R.id.avatar);
        // The avatar is clickable to open the edit screen but cannot be deleted from this page.
        avatar.setOnClickListener(this);
        avatar.setCanDelete(false);
        noNetworkLayout = mainView.findViewById(R.id.no_network_layout);
        mainView.findViewById(R.id.go_setting).setOnClickListener(this);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if(isFirstEntry){
                    isFirstEntry = false;
                }else {
                    BelvatixStatistics.onEvent("PageBaby_ViewDiary_Selected");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void getDiaryList() {
        showPd();
        int babyId = familyMemberModel.getFamilyId();
        // Despite the name, this is the last second of today: the timestamp of today's midnight
        // plus 86399. For example, a day starting at 1000000 gives 1086399.
        int dayStartTs = TimeUtil.getTimestamp(TimeUtil.getDateBeginTimeInMillis(System.currentTimeMillis())) + 24 * 60 * 60 - 1;
        // A plain difference between that end-of-day timestamp and the stored birthday value, with
        // no division into days.
        int days = dayStartTs - familyMemberModel.getBirthday();
        int lang = LanguageManager.getInstance().getLanguage(activity);
        int timezone = TimeZoneUtil.getDefaultTimeZone();
        boolean order = true;
        // 0 when the app uses Celsius, 1 otherwise.
        int temUnit = Utils.isUnitCentigrade(activity) ? 0 : 1;
        businessRestServer.getBabyDiaryList(activity, babyId, dayStartTs, days, lang, timezone, order, temUnit, new ICallback<List<BabyDiaryInfo>>() {
            @Override
            public void onResponse(List<BabyDiaryInfo> body, Response response) {
                // Drops the response if the view was destroyed while the request was in flight.
                if (isDestroy) {
                    return;
                }
                if (response.isSuccessful()) {
                    hidePd();
                    viewPager.setVisibility(View.VISIBLE);
                    noNetworkLayout.setVisibility(View.GONE);
                    diaryList = body;
                    // Runs before the pager is built so the pages receive the adjusted timestamps.
                    handleTurkeyData();
                    updateViewPager();
                } else {
                    fail();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                fail();
            }
        });
    }

    /**
     * Shifts diary timestamps by one hour when the default time zone is Istanbul.
     */
    private void handleTurkeyData() {
        // Adds 3600 seconds to every diary timestamp, only when the default time zone is Istanbul;
        // other zones leave the list untouched.
        if (TimeZoneUtil.getDefaultTimeZone() == TimeZone.EUROPE_ISTANBUL.getValue()) {
            for (BabyDiaryInfo b : diaryList) {
                b.setTimestamp(b.getTimestamp() + 3600);
            }
        }
    }

    /**
     * Used both for a non-successful response and for a transport failure: hides the progress
     * dialog and shows the no-network layout in place of the pager.
     */
    private void fail() {
        hidePd();
        viewPager.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 刷新当前宝贝的资料、生长数据和日记
     */
    private void updateMemberInfo() {
        // 设置宝贝资料
        familyMemberModel = MemberUtil.getCurrentMember(activity);
        // With no current member nothing is updated and no diary request is made, so the views
        // keep whatever they showed before.
        if (familyMemberModel != null) {
            // Unit labels are set on every refresh because the configured height and weight units
            // may have changed; head size uses the height unit.
            heightUnit.setText(String.format(getString(R.string.common_height), UnitConfig.getInstance().getHeightString()));
            weightUnit.setText(String.format(getString(R.string.common_weight), UnitConfig.getInstance().getWeightString()));
            headUnit.setText(String.format(getString(R.string.common_head_unit), UnitConfig.getInstance().getHeightString()));
            avatar.setData(familyMemberModel);
            initBirthLength();
            name.setText(StringUtil.getShortNickname(familyMemberModel.getNickname()));
            getGrowthAndChange();
            getDiaryList();
        }
    }

    private void updateViewPager() {
        // A new adapter is built on each load, so previously created pages are replaced by pages
        // for the new list.
        adapter = new BabyDailyAdapter(activity.getSupportFragmentManager(), diaryList);
        viewPager.setAdapter(adapter);
        // Keeps three pages on each side alive, and the transformer scales and fades pages as they
        // are swiped.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageMargin(32);
        viewPager.setPageTransformer(true, new SpecialAlphaTransformer(new ScaleTransformer()));
        // Opens on the last entry of the list; how an empty list is handled is left to the pager.
        viewPager.setCurrentItem(diaryList.size() - 1);
    }

    /**
     * 初始化生日
     */
    private void initBirthLength() {
        birthLength.setText(DateUtil.getBirth(activity, familyMemberModel.getBirthday()));
    }

    /**
     * 请求变化量
     */
    private void getGrowthAndChange() {
        // Placeholders are reset first so values from a previously shown member never remain when
        // the new member has no data. A selected arrow means an increase or no change.
        heightTv.setText("--.-");
        heightChange.setText("0.0");
        heightChangeIv.setSelected(true);
        weightTv.setText("--.-");
        weightChange.setText("0.0");
        weightChangeIv.setSelected(true);
        headTv.setText("--.-");
        headChange.setText("0.0");
        headChangeIv.setSelected(true);

        // Upper time bound one day ahead of now, so records timestamped later today are included.
        int end = TimeUtil.getTimestamp(System.currentTimeMillis()) + 24 * 60 * 60;

        // The loop below treats the first usable record as the newest value and the second as the
        // one before it, so it depends on the order this query returns.
        List<BodyStatusModel> allList = BodyStatusManager.getInstance().getAllByType(BodyStatus.StatusType.GROWTH.getValue(), familyMemberModel.getFamilyId(), end, true);

        List<Float> heightList = new ArrayList<>();
        List<Float> weightList = new ArrayList<>();
        List<Float> headList = new ArrayList<>();
        for (BodyStatusModel model : allList) {
            // A record whose detail cannot be parsed into a Growth object is skipped.
            Growth info = GsonUtil.getGson().fromJson(model.getDetail(), Growth.class);
            if (info == null) {
                continue;
            }
            float height = (float) info.getHeight();
            float weight = (float) info.getWeight();
            float head = (float) info.getHeadCircumference();

            // Keeps at most two positive values per measure, converted to the current display
            // unit; zero or negative values mean that measure was not recorded.
            if (height > 0 && heightList.size() < 2) {
                heightList.add(UnitUtil.convertToCurrentHeight(info));
            }

            if (weight > 0 && weightList.size() < 2) {
                weightList.add(UnitUtil.convertToCurrentWeight(info));
            }

            if (head > 0 && headList.size() < 2) {
                headList.add(UnitUtil.convertToCurrentHead(info));
            }
            // Stops scanning once all three measures have both a new and an old value.
            if (heightList.size() >= 2 && weightList.size() >= 2 && headList.size() >= 2) {
                break;
            }
        }

        // Falls back to the profile value when fewer than two records were found. The profile
        // stores hundredths, so 7550 becomes 75.5 in the profile's unit before conversion.
        if (heightList.size() < 2 && familyMemberModel.getHeight() > 0) {
            Growth info = new Growth();
            info.setHeight(familyMemberModel.getHeight() / 100d);
            info.setLengthUnit(familyMemberModel.getHeightUnit());
            heightList.add(UnitUtil.convertToCurrentHeight(info));
        }
        if (weightList.size() < 2 && familyMemberModel.getWeight() > 0) {
            Growth info = new Growth();
            info.setWeight(familyMemberModel.getWeight() / 100d);
            info.setWeightUnit(familyMemberModel.getWeightUnit());
            weightList.add(UnitUtil.convertToCurrentWeight(info));
        }
        if (headList.size() < 2 && familyMemberModel.getHeadCircumference() > 0) {
            Growth info = new Growth();
            info.setHeadCircumference(familyMemberModel.getHeadCircumference() / 100d);
            info.setLengthUnit(familyMemberModel.getHeightUnit());
            headList.add(UnitUtil.convertToCurrentHead(info));
        }

        // With a single value only the reading is shown; the change stays at "0.0" with the
        // increase arrow. With no value the placeholder stays.
        if (heightList.size() == 1) {
            heightTv.setText(String.valueOf(heightList.get(0)));
        } else if (heightList.size() == 2) {
            float valueNew = heightList.get(0);
            float valueOld = heightList.get(1);
            // Rounds the difference to one decimal: new 75.5 and old 73.26 give 2.24, times 10 is
            // 22.4, rounded to 22, divided by 10 gives 2.2. The text shows the magnitude and the
            // arrow shows the sign, with zero counted as an increase.
            float valueChange = (float) Math.round((valueNew - valueOld) * 10) / 10;
            heightTv.setText(String.valueOf(valueNew));
            heightChange.setText(String.valueOf(Math.abs(valueChange)));
            heightChangeIv.setSelected(valueChange >= 0);
        }

        if (weightList.size() == 1) {
            weightTv.setText(String.valueOf(weightList.get(0)));
        } else if (weightList.size() == 2) {
            float valueNew = weightList.get(0);
            float valueOld = weightList.get(1);
            float valueChange = (float) Math.round((valueNew - valueOld) * 10) / 10;
            weightTv.setText(String.valueOf(valueNew));
            weightChange.setText(String.valueOf(Math.abs(valueChange)));
            weightChangeIv.setSelected(valueChange >= 0);
        }

        if (headList.size() == 1) {
            headTv.setText(String.valueOf(headList.get(0)));
        } else if (headList.size() == 2) {
            float valueNew = headList.get(0);
            float valueOld = headList.get(1);
            float valueChange = (float) Math.round((valueNew - valueOld) * 10) / 10;
            headTv.setText(String.valueOf(valueNew));
            headChange.setText(String.valueOf(Math.abs(valueChange)));
            headChangeIv.setSelected(valueChange >= 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a different page name here than onVisible does, so both names can be recorded for
        // the same page.
        BelvatixStatistics.onPage("PageMember", TimeUtil.getTimestamp(System.currentTimeMillis()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar:
                BelvatixStatistics.onEvent("PageBaby_ButtonBabyProfile_Click");
                Intent intent = new Intent(activity, ModifyMemberActivity.class);
                // The member is passed as JSON under "modify_Tag"; the edit screen returns its
                // result under "modified_Tag".
                intent.putExtra("modify_Tag", GsonUtil.getGson().toJson(familyMemberModel));
                startActivityForResult(intent, MODIFY_FINISH);
                break;
            case R.id.go_setting:
                CommonUtil.gotoNetworkSetting(activity);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are ignored unless the activity returned RESULT_OK with a data intent.
        if (data != null && resultCode == Activity.RESULT_OK) {
            if (requestCode == MODIFY_FINISH) {
                String familyDataJson = data.getStringExtra("modified_Tag");
                // updateMemberInfo then reassigns familyMemberModel from
                // MemberUtil.getCurrentMember, so the value parsed here is replaced by whatever
                // that call returns.
                familyMemberModel = GsonUtil.getGson().fromJson(familyDataJson, FamilyMemberModel.class);
                updateMemberInfo();
            } else if (requestCode == 233 || requestCode == ClipPictureActivity.REQUEST_CODE) {
                if (adapter != null) {
                    BabyDailyFragment currentFragment = adapter.getCurrentFragment();
                    if (currentFragment != null) {
                        currentFragment.onActivityResult(requestCode, resultCode, data);
                    }
                }
            }
        }
    }

    /**
     * Writes into the list currently held; the position must be a valid index into that list or
     * the call throws IndexOutOfBoundsException.
     */
    public void updateUrl(int position, String url) {
        diaryList.get(position).setUrl(url);
    }

    public FamilyMemberModel getCurrentMember() {
        return familyMemberModel;
    }

    /**
     * Callable from outside at any time; before the views are bound it does nothing. When
     * connected it also reloads the member data and diary.
     */
    public void checkNetwork() {
        if(viewPager == null || noNetworkLayout == null){
            return;
        }
        if (NetworkUtil.isNetworkConnected(activity)) {
            viewPager.setVisibility(View.VISIBLE);
            noNetworkLayout.setVisibility(View.GONE);
            updateMemberInfo();
        } else {
            viewPager.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.VISIBLE);
        }
    }
}
