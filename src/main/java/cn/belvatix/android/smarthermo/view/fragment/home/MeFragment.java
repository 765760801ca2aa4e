/*
 * Shows the signed-in user's "Me" page: an avatar, a nickname and an account line taken from the
 * user model that UserBusinessManager returns, plus a list of rows and two header icons that each
 * open another screen. onCreateView inflates the layout, and initLayout binds the views, fills in
 * the profile and registers this fragment as the click listener for every entry. onResume reads
 * the user model again, so profile changes made on other screens appear when the user comes back.
 * onClick picks the action by view id, while onTouch only dims the two header icons during a
 * press. Some rows are shown or hidden depending on the app language.
 */
package cn.belvatix.android.smarthermo.view.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.utils.NetworkUtil;
import cn.belvatix.android.smarthermo.utils.WebViewUtil;
import cn.belvatix.android.smarthermo.view.activity.settings.ContactUsActivity;
import cn.belvatix.android.smarthermo.view.activity.settings.MessageCenterActivity;
import cn.belvatix.android.smarthermo.view.activity.settings.MoreSettingActivity;
import cn.belvatix.android.smarthermo.view.activity.settings.MyBabyActivity;
import cn.belvatix.android.smarthermo.view.activity.settings.MyDeviceActivity;
import cn.belvatix.android.smarthermo.view.activity.settings.MyInfoActivity;
import cn.belvatix.android.smarthermo.view.activity.settings.ShareToFamilyActivity;
import cn.belvatix.android.smarthermo.view.activity.settings.bonus.BonusPointsActivity;
import cn.belvatix.android.smarthermo.view.activity.settings.bonus.MarketWebActivity;
import cn.belvatix.android.smarthermo.view.fragment.SmarthermoBaseFragment;
import cn.belvatix.android.smarthermo.view.widgets.GuideHelper;
import cn.belvatix.android.smarthermo.view.widgets.HomeBigAvatar;
import cn.belvatix.android.thermometer.business.BelvatixBusiness;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;
import cn.belvatix.android.thermometer.user.storage.UserModel;

import com.basic.controller.LanguageManager;
import com.basic.util.CommonUtil;
import com.basic.util.TimeUtil;

/**
 * 个人中心 fragment
 */
public class MeFragment extends SmarthermoBaseFragment implements View.OnClickListener, View.OnTouchListener {

    /**
     * 個人頭像
     */
    private HomeBigAvatar myAvatar;
    /**
     * 用戶暱稱
     */
    private TextView nickname;
    /**
     * 用戶帳號
     */
    private TextView account;

    /**
     * Set in initLayout and replaced in onResume. updateFamilyMember reads the nickname and avatar
     * address from it, so it must be assigned before that call.
     */
    private UserModel userModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is stored in the inherited mainView field, which initLayout reads. initLayout
        // must therefore run after this assignment.
        mainView = inflater.inflate(R.layout.fragment_me, null);
        initLayout();
        return mainView;
    }

    /**
     * 初始化佈局
     */
    private void initLayout() {
        myAvatar = (HomeBigAvatar) mainView.findViewById(R.id.my_avatar);
        myAvatar.setCanTouch(false);
        myAvatar.setTextViewBackground(R.drawable.home_avatar_bg_grey);
        nickname = (TextView) mainView.findViewById(R.id.nickname);
        account = (TextView) mainView.findViewById(R.id.account);
        userModel = UserBusinessManager.getInstance().getUserModel();
        // The nickname chooses the path. A non-empty nickname shows the user's own avatar and
        // nickname. An empty one shows the grey default avatar with a blank FamilyMemberModel and
        // leaves the nickname text untouched.
        if (!TextUtils.isEmpty(userModel.getNickname())) {
            updateFamilyMember();
        } else {
            myAvatar.setDefaultAvatar(R.drawable.icon_bg_head_grey_bongmi);
            FamilyMemberModel familyMember = new FamilyMemberModel();
            myAvatar.setData(familyMember);
        }
        // The phone number is numeric, so any value above zero is shown as digits. A value of zero
        // or below makes the account line fall back to the email.
        if (userModel.getPhoneNo() > 0) {
            account.setText(String.valueOf(userModel.getPhoneNo()));
        } else {
            account.setText(String.valueOf(userModel.getEmail()));
        }
        //我的資訊
        mainView.findViewById(R.id.my_info).setOnClickListener(this);
        //分享給家人
        View familyForward = mainView.findViewById(R.id.family_forward);
        familyForward.setOnClickListener(this);
        // Outside Chinese the share-to-family row is hidden, but its click listener stays
        // registered.
        if (!LanguageManager.getInstance().isChinese(getContext())) {
            familyForward.setVisibility(View.GONE);
        }
        //我的寶貝
        mainView.findViewById(R.id.my_baby).setOnClickListener(this);
        //我的设备
        mainView.findViewById(R.id.my_earmo).setOnClickListener(this);
        //聯絡我們
        mainView.findViewById(R.id.my_contact).setOnClickListener(this);
        //积分兑换
        mainView.findViewById(R.id.my_bonus).setOnClickListener(this);
        //设置
        View settingIcon = mainView.findViewById(R.id.setting_icon);
        settingIcon.setOnClickListener(this);
        settingIcon.setOnTouchListener(this);
        //消息中心
        View messageIcon = mainView.findViewById(R.id.message_icon);
        messageIcon.setOnClickListener(this);
        messageIcon.setOnTouchListener(this);
        //在亞馬遜上給我們評分
        View myRateAmazon = mainView.findViewById(R.id.my_rate_amazon);
        // The Amazon rating row and its divider are switched together, so both are visible only
        // for English and both are gone otherwise.
        if (LanguageManager.getInstance().isEnglish(activity)) {
            myRateAmazon.setVisibility(View.VISIBLE);
            mainView.findViewById(R.id.amazon_divider).setVisibility(View.VISIBLE);
        } else {
            myRateAmazon.setVisibility(View.GONE);
            mainView.findViewById(R.id.amazon_divider).setVisibility(View.GONE);
        }
        myRateAmazon.setOnClickListener(this);
        //给应用评分
        mainView.findViewById(R.id.my_rate_app).setOnClickListener(this);
        //商城
        mainView.findViewById(R.id.my_shop).setOnClickListener(this);
    }

    /**
     * 更新家庭成员信息
     */
    private void updateFamilyMember() {
        // Builds a new FamilyMemberModel on each call that carries only the nickname and avatar
        // address. This hands the user's own data to the avatar widget in the type it uses for
        // family members.
        FamilyMemberModel familyMember = new FamilyMemberModel();
        familyMember.setNickname(userModel.getNickname());
        familyMember.setAvatarAddress(userModel.getAvatarAddress());
        myAvatar.setData(familyMember);
        nickname.setText(userModel.getNickname());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetched again instead of reusing the field, so edits saved on screens opened from this
        // page show on return. Only the avatar and nickname are refreshed here. The account line
        // keeps the text set in initLayout.
        userModel = UserBusinessManager.getInstance().getUserModel();
        // As in initLayout, this runs only when there is a nickname, so an empty nickname keeps
        // the default-avatar state.
        if (!TextUtils.isEmpty(userModel.getNickname())) {
            updateFamilyMember();
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Each time the page becomes visible, it asks GuideHelper to open guide 1 and logs a
        // "PageMe" view stamped with the current time.
        new GuideHelper(activity).openGuide(1);
        BelvatixStatistics.onPage("PageMe",  TimeUtil.getTimestamp(System.currentTimeMillis()));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the two header icons react. ACTION_DOWN dims the icon to 0.7 alpha, and ACTION_UP
        // restores it to 1, giving press feedback without a selector drawable.
        if (v.getId() == R.id.message_icon || v.getId() == R.id.setting_icon) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.setAlpha(0.7f);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                v.setAlpha(1f);
            }
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still runs
        // and onClick is reached.
        return false;
    }

    @Override
    public void onClick(View v) {
        // Each case starts one screen or page for the tapped entry. Most cases log a named
        // statistics event first. The device, bonus, shop and both rating entries log nothing.
        switch (v.getId()) {
            //消息中心
            case R.id.message_icon:
                BelvatixStatistics.onEvent("PageMe_ButtonMessage_Click");
                Intent messageCenterIntent = new Intent(activity, MessageCenterActivity.class);
                startActivity(messageCenterIntent);
                break;
            //设置
            case R.id.setting_icon:
                //更多设置
                BelvatixStatistics.onEvent("PageMe_ButtonSettings_Click");
                Intent settingIntent = new Intent(activity, MoreSettingActivity.class);
                startActivity(settingIntent);
                break;
            //我的资料
            case R.id.my_info:
                //点击我的资料
                BelvatixStatistics.onEvent("PageMe_ButtonUserProfile_Click");
                Intent moreIntent = new Intent(activity, MyInfoActivity.class);
                startActivity(moreIntent);
                break;
            //家庭成员
            case R.id.family_forward:
                //家庭成员
                BelvatixStatistics.onEvent("PageMe_ButtonMonitor_Click");
                // The share screen opens only when NetworkUtil.checkNetwork returns true.
                // Otherwise the tap ends after the event has been logged.
                if (NetworkUtil.checkNetwork(activity)) {
                    Intent intent = new Intent(activity, ShareToFamilyActivity.class);
                    startActivity(intent);
                }
                break;
            //我的寶貝
            case R.id.my_baby:
                BelvatixStatistics.onEvent("PageMe_ButtonMyBaby_Click");
                Intent intent = new Intent(activity, MyBabyActivity.class);
                startActivity(intent);
                break;
            //我的设备
            case R.id.my_earmo:
                Intent smartIntent = new Intent(activity, MyDeviceActivity.class);
                startActivity(smartIntent);
                break;
            //聯絡我們
            case R.id.my_contact:
                //我的-聯絡我們
                BelvatixStatistics.onEvent("PageMe_ButtonContact_Click");
                Intent contactIntent = new Intent(activity, ContactUsActivity.class);
                startActivity(contactIntent);
                break;
            case R.id.my_bonus:
                Intent bonusIntent = new Intent(activity, BonusPointsActivity.class);
                startActivity(bonusIntent);
                break;
            case R.id.my_rate_amazon:
                // The rating page opens only when a rating with a URL has arrived. Otherwise the tap
                // is ignored.
                if (BelvatixBusiness.siteRatingInfo != null && !TextUtils.isEmpty(BelvatixBusiness.siteRatingInfo.getUrl())) {
                    // The page title comes from the rate_in_amazon string, and the address comes
                    // from the shared siteRatingInfo already checked above.
                    WebViewUtil.gotoWebView(activity, getString(R.string.rate_in_amazon), BelvatixBusiness.siteRatingInfo.getUrl());
                }
                break;
            case R.id.my_rate_app:
                // Opening the app's rating is left entirely to CommonUtil.gotoScore, with the host
                // activity passed in.
                CommonUtil.gotoScore(activity);
                break;
            case R.id.my_shop:
                // The shop is opened as MarketWebActivity, with no extras in the intent.
                Intent shopIntent = new Intent(activity, MarketWebActivity.class);
                startActivity(shopIntent);
                break;
            // Every id this fragment registers has its own case, so this branch only covers views
            // that share the listener without a matching id.
            default:
                break;
        }
    }
}
