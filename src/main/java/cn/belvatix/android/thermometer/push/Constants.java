package cn.belvatix.android.thermometer.push;

public class Constants {
    public static final String MSG_ID = "MSG_ID";

    public static final String PUSH_ID = "PUSH_ID";

    // 设置里新消息通知的 key
    public static final String SETTING_SOUND = "soundOn";
    /**
     * Stored as "TRUE" or "FALSE" strings by BelvatixPushMessage; a missing value reads as on.
     */
    public static final String SETTING_VIBRATION = "vibrationOn";
    public static final String SETTING_ACCEPT_NEW_MESSAGE = "acceptNewMessageOn";

    // 默认字符集
    public static final String CHARSET = "UTF-8";
}
