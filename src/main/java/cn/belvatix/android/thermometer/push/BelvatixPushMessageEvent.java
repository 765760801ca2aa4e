package cn.belvatix.android.thermometer.push;

/**
 * 推送消息相关的事件
 */
public enum BelvatixPushMessageEvent {
    /**
     * 刷新系统消息里的消息列表
     */
    REFRESH_MESSAGES,

}
