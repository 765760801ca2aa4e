package cn.belvatix.android.thermometer.sys.widgets.wheel;

/**
 * One row of a wheel: the value it stands for (index), the text it shows and whether it was chosen.
 */
public class WheelTextInfo {

    public int index;
    public String text;
    public boolean isSelected;

    public WheelTextInfo(int index, String text, boolean isSelected) {
        this.index = index;
        this.text = text;
        this.isSelected = isSelected;
    }
}
