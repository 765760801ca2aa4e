/*
 * A charting point that keeps the plotted x and y in the MPAndroidChart Entry base class and also
 * carries a separate trueValue and an int timestamp, each settable after construction.
 */
package cn.belvatix.android.smarthermo.model.tempcurve;

import com.github.mikephil.charting.data.Entry;

/**
 * 温度曲线实体类
 */

public class TempEntry extends Entry {

    public static final float MAX_TEMP = 41.99f;

    private int timestamp;
    private float trueValue;

    /**
     * This constructor leaves trueValue and timestamp at 0 until their setters are called.
     */
    public TempEntry(float x, float y) {
        super(x, y);
    }

    public TempEntry(float x, float y, float trueValue) {
        super(x, y);
        this.trueValue = trueValue;
    }

    public float getTrueValue() {
        return trueValue;
    }

    public void setTrueValue(float trueValue) {
        this.trueValue = trueValue;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

}
