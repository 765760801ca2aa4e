/*
 * Base label model holding an insert time and a color from the constructor, plus mutable display
 * flags, a click type, a deleting state and two click callbacks. getOrdTime returns the insert
 * time here, while subclasses override it to order by the timestamp of the record they wrap.
 */
package cn.belvatix.android.smarthermo.model;

import android.view.View;

import cn.belvatix.android.smarthermo.control.LabelClickType;

public class LabelModelAbstract {
    private int insertTime;
    private int color;
    private boolean clickable;
    private boolean topFlag;
    private OnClickListener clickListener;
    private OnLongClickListener longClickListener;
    private LabelClickType clickType;
    private boolean isDeleting;

    public LabelModelAbstract(int insertTime, int color) {
        this.insertTime = insertTime;
        this.color = color;
    }

    /**
     * Callbacks receive the clicked label along with the view, so one listener can be shared by
     * many labels.
     */
    public interface OnClickListener {
        void onClick(View view, LabelModelAbstract labelModelAbstract);
    }

    public interface OnLongClickListener {
        void onLongClick(View view, LabelModelAbstract labelModelAbstract);
    }

    /**
     * For this class this also changes getOrdTime, but not for subclasses that override it.
     */
    public void setInsertTime(int insertTime) {
        this.insertTime = insertTime;
    }

    public int getInsertTime() {
        return insertTime;
    }

    public int getColor() {
        return color;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isTopFlag() {
        return topFlag;
    }

    public void setTopFlag(boolean topFlag) {
        this.topFlag = topFlag;
    }

    public OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public OnLongClickListener getLongClickListener() {
        return longClickListener;
    }

    public void setLongClickListener(OnLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public LabelClickType getClickType() {
        return clickType;
    }

    public void setClickType(LabelClickType clickType) {
        this.clickType = clickType;
    }

    public boolean isDeleting() {
        return isDeleting;
    }

    public void setDeleting(boolean deleting) {
        isDeleting = deleting;
    }

    /**
     * Ordering time; overriding subclasses need their wrapped record set before this is called.
     */
    public int getOrdTime(){
        return getInsertTime();
    }
}
