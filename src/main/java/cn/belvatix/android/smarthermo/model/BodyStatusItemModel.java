/*
 * Mutable holder for one selectable body-status choice: a drawable, a description text and a
 * selected flag, all set through the constructor and changeable by setters.
 */
package cn.belvatix.android.smarthermo.model;

import android.graphics.drawable.Drawable;

public class BodyStatusItemModel {
    private Drawable imageResource;
    private String descri;
    private boolean isSelected;

    public BodyStatusItemModel(Drawable imageResource, String descri, boolean isSelected) {
        this.imageResource = imageResource;
        this.descri = descri;
        this.isSelected = isSelected;
    }

    public Drawable getImageResource() {
        return imageResource;
    }

    public void setImageResource(Drawable imageResource) {
        this.imageResource = imageResource;
    }

    public String getDescri() {
        return descri;
    }

    public void setDescri(String descri) {
        this.descri = descri;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Only this object's flag changes; deselecting other items is left to the caller.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
