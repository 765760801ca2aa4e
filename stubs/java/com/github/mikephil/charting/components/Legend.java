// Stand-in for MPAndroidChart's Legend, written from this app's calls: both curves switch it off.
package com.github.mikephil.charting.components;

/**
 * The legend's switch. This stand-in draws no legend; the app's charts have it off.
 */
public class Legend {
    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
