/*
 * An edit text with no background that can draw one underline along its bottom edge, and that
 * recolours line, text and hint for three states: default, focused and error. initView reads
 * colours from XML attributes with resource fallbacks. setFocus and setError apply one set of
 * three colours and repaint, while the colour setters only store values for the next such call.
 * The line is drawn in onDraw only while showLine is true, using the shared paint whose colour and
 * stroke width the other methods change.
 */
package cn.belvatix.android.thermometer.sys.widgets.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import cn.belvatix.android.thermometer.sys.widgets.R;

import com.basic.util.CommonUtil;

public class EditTextLineBelow extends AppCompatEditText {

    /**
     * Shared by the state methods, which set its colour, and by setLineHeight, which sets its
     * width; onDraw reads it on every draw.
     */
    protected final Paint paint = new Paint();

    /**
     * Starts false, so nothing is drawn under the text until showLine or setShowLine turns it on.
     */
    protected boolean showLine = false;

    protected int lineColorDefault;
    protected int textColorDefault;
    protected int textHintColorDefault;
    protected int lineColorSelected;
    protected int textColorSelected;
    protected int textHintColorSelected;
    protected int lineColorError;
    protected int textColorError;
    protected int textHintColorError;

    public EditTextLineBelow(Context context) {
        super(context);
        initView(context, null);
    }

    public EditTextLineBelow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    protected void initView(Context context, AttributeSet attrs) {
        // With no attributes, as from the one-argument constructor, all nine colour fields stay 0,
        // a fully transparent colour, until they are set through the setters.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.EditTextLineBelow);
            lineColorDefault = typedArray.getColor(R.styleable.EditTextLineBelow_edit_text_line_below_line_color_default, CommonUtil.getColor(context, R.color.line_color));
            textColorDefault = typedArray.getColor(R.styleable.EditTextLineBelow_edit_text_line_below_text_color_default, CommonUtil.getColor(context, R.color.black_transparent_53));
            textHintColorDefault = typedArray.getColor(R.styleable.EditTextLineBelow_edit_text_line_below_text_hint_color_default, CommonUtil.getColor(context, R.color.text_hint_color));
            lineColorSelected = typedArray.getColor(R.styleable.EditTextLineBelow_edit_text_line_below_line_color_selected, CommonUtil.getColor(context, R.color.line_color));
            textColorSelected = typedArray.getColor(R.styleable.EditTextLineBelow_edit_text_line_below_text_color_selected, CommonUtil.getColor(context, R.color.black_transparent_53));
            textHintColorSelected = typedArray.getColor(R.styleable.EditTextLineBelow_edit_text_line_below_text_hint_color_selected, CommonUtil.getColor(context, R.color.text_hint_color));
            lineColorError = typedArray.getColor(R.styleable.EditTextLineBelow_edit_text_line_below_line_color_error, CommonUtil.getColor(context, R.color.error));
            textColorError = typedArray.getColor(R.styleable.EditTextLineBelow_edit_text_line_below_text_color_error, CommonUtil.getColor(context, R.color.text_color));
            textHintColorError = typedArray.getColor(R.styleable.EditTextLineBelow_edit_text_line_below_text_hint_color_error, CommonUtil.getColor(context, R.color.text_hint_color));
            // All nine reads are done before this call, because the TypedArray must not be read
            // after it is recycled.
            typedArray.recycle();
        }
        // STROKE style makes drawLine use the width from setLineHeight; with the paint's default
        // width of 0, Android draws a one-pixel hairline.
        paint.setStyle(Paint.Style.STROKE);
        setColor(lineColorDefault, textColorDefault, textHintColorDefault);
        // 10 pixels of bottom padding keep the text clear of the line on the bottom edge; left,
        // top and right padding become 0.
        setPadding(0, 0, 0, 10);
        // Removing the background also removes the platform's own underline, so only the line
        // drawn in onDraw shows.
        setBackgroundResource(0);
        CommonUtil.setTextCursorDrawable(this, 0);
    }

    protected void setColor(int lineColor, int textColor, int textHintColor) {
        paint.setColor(lineColor);
        setTextColor(textColor);
        setHintTextColor(textHintColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showLine) {
            // Adding getScrollX and getScrollY keeps the line on the visible bottom row while the
            // content scrolls: with height 48 and scrollY 20 it is drawn at y 67, which lands on
            // screen row 47.
            canvas.drawLine(getScrollX(), getScrollY() + getHeight() - 1, getScrollX() + getWidth() - 1, getScrollY() + getHeight() - 1, paint);
        }
    }

    /**
     * Applies the selected or default set of colours and repaints; this also replaces any error
     * colours set by setError.
     */
    public void setFocus(boolean hasFocus) {
        if (hasFocus) {
            paint.setColor(lineColorSelected);
            setTextColor(textColorSelected);
            setHintTextColor(textHintColorSelected);
        } else {
            paint.setColor(lineColorDefault);
            setTextColor(textColorDefault);
            setHintTextColor(textHintColorDefault);
        }
        invalidate();
    }

    /**
     * The error colours stay until the next setFocus call replaces them.
     */
    public void setError() {
        setTextColor(textColorError);
        setHintTextColor(textHintColorError);
        paint.setColor(lineColorError);
        invalidate();
    }

    /**
     * Unlike setShowLine, this also enables or disables the view, so hiding the line also blocks
     * editing; it does not call invalidate.
     */
    public void showLine(boolean b) {
        showLine = b;
        setEnabled(b);
    }

    /**
     * 设置当前EditText不起作用，禁用样式
     */
    public void disEditable() {
        // Touch no longer gives the field focus, but it can still receive clicks; setFocus(false)
        // first puts back the default colours.
        setClickable(true);
        setFocus(false);
        setFocusableInTouchMode(false);
    }

    public int getLineColorDefault() {
        return lineColorDefault;
    }

    /**
     * The colour setters only store the value; it shows after the next setFocus or setError call,
     * and they trigger no repaint.
     */
    public void setLineColorDefault(int lineColorDefault) {
        this.lineColorDefault = lineColorDefault;
    }

    public int getTextColorDefault() {
        return textColorDefault;
    }

    public void setTextColorDefault(int textColorDefault) {
        this.textColorDefault = textColorDefault;
    }

    public int getTextHintColorDefault() {
        return textHintColorDefault;
    }

    public void setTextHintColorDefault(int textHintColorDefault) {
        this.textHintColorDefault = textHintColorDefault;
    }

    public int getLineColorSelected() {
        return lineColorSelected;
    }

    public void setLineColorSelected(int lineColorSelected) {
        this.lineColorSelected = lineColorSelected;
    }

    public int getTextColorSelected() {
        return textColorSelected;
    }

    public void setTextColorSelected(int textColorSelected) {
        this.textColorSelected = textColorSelected;
    }

    public int getTextHintColorSelected() {
        return textHintColorSelected;
    }

    public void setTextHintColorSelected(int textHintColorSelected) {
        this.textHintColorSelected = textHintColorSelected;
    }

    public int getLineColorError() {
        return lineColorError;
    }

    public void setLineColorError(int lineColorError) {
        this.lineColorError = lineColorError;
    }

    public int getTextColorError() {
        return textColorError;
    }

    public void setTextColorError(int textColorError) {
        this.textColorError = textColorError;
    }

    public int getTextHintColorError() {
        return textHintColorError;
    }

    public void setTextHintColorError(int textHintColorError) {
        this.textHintColorError = textHintColorError;
    }

    public boolean isShowLine() {
        return showLine;
    }

    /**
     * Changes only the flag, with no setEnabled or invalidate; the line appears or disappears on
     * the next draw.
     */
    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    /**
     * The stroke width of the underline in pixels; invalidate redraws the line with it at once.
     */
    public void setLineHeight(float lineHeight){
        paint.setStrokeWidth(lineHeight);
        invalidate();
    }
}
