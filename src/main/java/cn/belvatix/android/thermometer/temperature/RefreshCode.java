/*
 * An enum of three refresh codes, with UNKNOWN declared first so its ordinal is 0.
 */
package cn.belvatix.android.thermometer.temperature;

public enum RefreshCode {
    UNKNOWN, UPLOAD_TEMPERATURE_SUC, MEASURE_SAMPLE_GET_COMPLETE
}
