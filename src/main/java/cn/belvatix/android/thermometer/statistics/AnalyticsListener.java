package cn.belvatix.android.thermometer.statistics;

/**
 * Receives each non-empty event name and each new page name reported to BelvatixStatistics.
 */
public interface AnalyticsListener {

    /**
     * 事件触发时执行
     *
     * @param event：上报事件名称
     */
    void onEvent(String event);

}
