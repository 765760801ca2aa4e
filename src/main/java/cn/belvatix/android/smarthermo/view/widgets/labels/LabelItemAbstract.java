/*
 * Base row for the labels list. It keeps the bound label model and passes the row's own click and
 * long click to the listeners carried by that model, but only while the model reports clickable.
 * Separately, it dims itself during a press when the subclass says the label is clickable. init
 * runs from every constructor, so subclass overrides of init run before the subclass constructor
 * body.
 */
package cn.belvatix.android.smarthermo.view.widgets.labels;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import cn.belvatix.android.smarthermo.model.LabelModelAbstract;

public abstract class LabelItemAbstract extends FrameLayout implements View.OnClickListener, View.OnLongClickListener {

    protected LabelModelAbstract model;

    /**
     * This flag is kept apart from View's own selected state, which these overrides never update.
     */
    private boolean isSelected;

    public LabelItemAbstract(Context context) {
        super(context);
        init();
    }

    public LabelItemAbstract(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LabelItemAbstract(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected void init() {
        // The row fills its parent's width and wraps its content's height.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(layoutParams);
        this.setOnClickListener(this);
        this.setOnLongClickListener(this);
    }

    public void setData(LabelModelAbstract model) {
        this.model = model;
    }

    public LabelModelAbstract getLabelModel() {
        return model;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public void onClick(View v) {
        // setData must have been called before any click, because model is dereferenced without a
        // null check.
        if (model.isClickable() && null != model.getClickListener()) {
            model.getClickListener().onClick(v, model);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (model.isClickable() && null != model.getLongClickListener()) {
            model.getLongClickListener().onLongClick(v, model);
        }
        // The long click is reported as consumed even when no listener ran, so no ordinary click
        // follows the long press.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isClickableLabel()) {
                    // The alpha of 0.6 is press feedback. It is reset on both UP and CANCEL, so a
                    // gesture that scrolls away does not leave the row dimmed.
                    setAlpha(0.6F);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (isClickableLabel()) {
                    setAlpha(1F);
                }
                break;
            default:
                break;
        }
        // Delegating to super keeps the framework's click and long-click detection working, which
        // is what triggers onClick and onLongClick above.
        return super.onTouchEvent(event);
    }

    /**
     * Empty by default; growth and temperature rows override it to start a member change.
     */
    public void moveMember(LabelModelAbstract model) {
    }

    /**
     * This only controls the press dimming in onTouchEvent; it does not affect click dispatch.
     */
    protected abstract boolean isClickableLabel();

}
