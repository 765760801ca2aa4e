/*
 * LabelEventRefresh subtype that adds an int timestamp fixed at construction.
 */
package cn.belvatix.android.smarthermo.control.event;

public class LabelEventRefreshAndScroll extends LabelEventRefresh {
    private int timestamp;

    public LabelEventRefreshAndScroll(int timestamp) {
        this.timestamp = timestamp;
    }

    public int getTimestamp() {
        return timestamp;
    }
}
