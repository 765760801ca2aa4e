/*
 * A TextView whose text colour switches between two fixed colours as its pressed state changes,
 * starting in the normal one.
 */
package cn.belvatix.android.thermometer.sys.widgets.text;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class AssistTextView extends TextView implements View.OnClickListener {

    /**
     * Both are ARGB colour ints for setTextColor; the pressed one has a lower alpha byte than the
     * normal one.
     */
    private final static int DEFAULT_PRESSED_TEXT_COLOR = 0xB7000000;
    private final static int DEFAULT_NORMAL_TEXT_COLOR = 0xCC000000;

    public AssistTextView(Context context) {
        this(context, null);
    }

    public AssistTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AssistTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registering itself as the click listener makes the view clickable, so touches drive
        // setPressed; onClick itself does nothing.
        setOnClickListener(this);
        setTextColor(DEFAULT_NORMAL_TEXT_COLOR);
    }

    @Override
    public void setPressed(boolean pressed) {
        // super runs first so the framework's pressed state is updated before the colour is
        // swapped.
        super.setPressed(pressed);
        if (pressed){
            this.setTextColor(DEFAULT_PRESSED_TEXT_COLOR);
        }else{
            this.setTextColor(DEFAULT_NORMAL_TEXT_COLOR);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
