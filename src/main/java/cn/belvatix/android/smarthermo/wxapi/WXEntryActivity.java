package cn.belvatix.android.smarthermo.wxapi;

import cn.belvatix.android.thermometer.sns.weixin.BaseWXEntryActivity;

/**
 * The activity WeChat calls back into (the app package's wxapi.WXEntryActivity) with its answer to a
 * login or a share; BaseWXEntryActivity handles the answer.
 */
public class WXEntryActivity extends BaseWXEntryActivity {
}
