/*
 * Chart entry keeping a trueValue beside the plotted y, so a point can be drawn at one height
 * while reporting another value. Constructors that take x and y without a separate value copy y
 * into trueValue.
 */
package cn.belvatix.android.smarthermo.model.growth;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;

import java.io.Serializable;

public class GrowthEntry extends Entry implements Serializable {
    private float trueValue;

    /**
     * trueValue stays 0 until setTrueValue is called.
     */
    public GrowthEntry() {
        super();
    }

    public GrowthEntry(float x, float y) {
        super(x, y);
        this.trueValue = y;
    }

    /**
     * For example x 2, y 1.5, trueValue 14.2 draws the point at 1.5 but keeps 14.2.
     */
    public GrowthEntry(float x, float y, float trueValue) {
        super(x, y);
        this.trueValue = trueValue;
    }

    public GrowthEntry(float x, float y, Object data) {
        super(x, y, data);
        this.trueValue = y;
    }

    public GrowthEntry(float x, float y, Drawable icon) {
        super(x, y, icon);
        this.trueValue = y;
    }

    public GrowthEntry(float x, float y, Drawable icon, Object data) {
        super(x, y, icon, data);
        this.trueValue = y;
    }

    public float getTrueValue() {
        return trueValue;
    }

    public void setTrueValue(float trueValue) {
        this.trueValue = trueValue;
    }
}
