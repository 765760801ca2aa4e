// Stand-in for MPAndroidChart's Entry, written from this app's calls: GrowthEntry, TempEntry, the
// growth reference lines (GrowthChartCache) and the curves.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

/**
 * One point of a curve. Serializable, so the growth chart model that holds the reference lines
 * survives a fragment's arguments being saved; the icon and data do not travel.
 */
public class Entry implements Serializable {
    private float x;
    private float y;
    private transient Object data;
    private transient Drawable icon;

    public Entry() {
    }

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Entry(float x, float y, Object data) {
        this(x, y);
        this.data = data;
    }

    public Entry(float x, float y, Drawable icon) {
        this(x, y);
        this.icon = icon;
    }

    public Entry(float x, float y, Drawable icon, Object data) {
        this(x, y, data);
        this.icon = icon;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public Object getData() {
        return data;
    }

    public Drawable getIcon() {
        return icon;
    }
}
