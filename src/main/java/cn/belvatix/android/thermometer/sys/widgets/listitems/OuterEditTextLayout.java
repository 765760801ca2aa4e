/*
 * Builds a labelled input field from a left icon, an underlined edit box, an error label, a delete
 * button and an optional right icon and right text, all set up from XML attributes in the
 * constructor. The layout registers itself as the focus listener and text watcher of its edit box.
 * Focus moves it between the normal and focus states in changeType, which swap the left icon and
 * the line style. Text changes refresh the delete button and run an optional callback.
 * showErrorTips and hideErrorTips set the isError flag, and the static checkError reads that flag
 * when it validates a group of fields in order.
 */
package cn.belvatix.android.thermometer.sys.widgets.listitems;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belvatix.android.thermometer.sys.widgets.R;
import cn.belvatix.android.thermometer.sys.widgets.text.EditTextLineBelow;

import com.basic.util.CommonUtil;

public class OuterEditTextLayout extends LinearLayout implements View.OnFocusChangeListener, TextWatcher {
    protected ImageView icon;
    protected EditTextLineBelow txt;
    protected TextView error;
    protected ImageView deleteIcon;
    protected ImageView rightIcon;
    protected TextView rightText;
    /**
     * Set by showErrorTips and cleared by hideErrorTips. Because the focus state calls
     * hideErrorTips, focusing the field also clears this flag.
     */
    protected boolean isError;
    /**
     * Left icon resource ids for the three states; each is 0 when its attribute is absent.
     */
    protected int iconNormal;
    protected int iconFocus;
    protected int iconError;
    /**
     * Run by checkOk during checkError, after the field has been reset to the normal state.
     */
    protected Callback callback;
    /**
     * Run on every onTextChanged, before the delete button is refreshed in afterTextChanged.
     */
    protected Callback textChangedCallback;
    protected int iconRight;
    protected float lineHeight;
    protected boolean showRightIcon;
    /**
     * Stays 0 unless text_color was given, and setTextColorBack treats 0 as "nothing to restore".
     */
    protected int orgTextColor;
    protected boolean showDeleteIcon;
    protected boolean showLeftIcon;

    /**
     * Inflates the child views into this layout, then reads each optional attribute. Colours use
     * -1 and sizes, ids and max length use 0 to mean "absent", which leaves the inflated default
     * in place.
     */
    public OuterEditTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.outer_edit_text_layout, this);
        icon = (ImageView) findViewById(R.id.belvatix_edit_text_layout_icon);
        txt = (EditTextLineBelow) findViewById(R.id.belvatix_edit_text_layout_txt);
        error = (TextView) findViewById(R.id.belvatix_edit_text_layout_error_left);
        deleteIcon = (ImageView) findViewById(R.id.deleteIcon);
        rightIcon = (ImageView) findViewById(R.id.outerEditRightIcon);
        rightText = (TextView) findViewById(R.id.rightText);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.OuterEditTextLayout);
        //hint
        String hintText = ta.getString(R.styleable.OuterEditTextLayout_hint_text);
        txt.setHint(hintText);
        //error
        String errorText = ta.getString(R.styleable.OuterEditTextLayout_error_text);
        error.setText(errorText);
        error.setVisibility(INVISIBLE);
        //icon
        iconNormal = ta.getResourceId(R.styleable.OuterEditTextLayout_icon_normal, 0);
        iconFocus = ta.getResourceId(R.styleable.OuterEditTextLayout_icon_focus, 0);
        iconError = ta.getResourceId(R.styleable.OuterEditTextLayout_icon_error, 0);

        //右侧icon
        iconRight = ta.getResourceId(R.styleable.OuterEditTextLayout_right_icon, 0);
        if (iconRight != 0) {
            rightIcon.setImageResource(iconRight);
        }

        //input type
        final int inputType = ta.getInt(R.styleable.OuterEditTextLayout_input_type, -1);
        switch (inputType) {
            case 0:
                txt.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case 1:
                txt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                // A password input type switches the font to monospace; the default one is kept.
                txt.setTypeface(Typeface.DEFAULT);
                // Masking comes from the transformation method; the input type tells the keyboard
                // this is a password field.
                txt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
            case 2:
                txt.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 3:
                txt.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 4:
                txt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
        }
        //color

        //hint
        int hintTextColor = ta.getColor(R.styleable.OuterEditTextLayout_hint_text_color, -1);
        if (hintTextColor != -1) {
            txt.setTextHintColorDefault(hintTextColor);
            txt.setTextHintColorError(hintTextColor);
            txt.setTextHintColorSelected(hintTextColor);

        }
        //hint字体大小
        float hintTextSize = ta.getDimensionPixelSize(R.styleable.OuterEditTextLayout_hint_text_size, 0);
        if (hintTextSize > 0.1) {
            txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, hintTextSize);
        }
        //Error
        int errorTextColor = ta.getColor(R.styleable.OuterEditTextLayout_error_text_color, -1);
        if (errorTextColor != -1) {
            error.setTextColor(errorTextColor);
        }
        //输入字体的颜色
        int textColor = ta.getColor(R.styleable.OuterEditTextLayout_text_color, -1);
        if (textColor != -1) {
            // Copies the colour into all three states of the edit box and keeps it so that
            // setTextColorBack can restore it later.
            setTextColor(textColor);
            orgTextColor = textColor;
        }
        //error字体大小
        float errorTextSize = ta.getDimensionPixelSize(R.styleable.OuterEditTextLayout_error_text_size, 0);
        if (errorTextSize > 0.1) {
            error.setTextSize(TypedValue.COMPLEX_UNIT_PX, errorTextSize);
        }

        //rightText font color

        int rightTextColor = ta.getColor(R.styleable.OuterEditTextLayout_right_text_color, -1);
        if (rightTextColor != -1) {
            rightText.setTextColor(rightTextColor);
        }

        //rightText font size

        float rightTextSize = ta.getDimensionPixelSize(R.styleable.OuterEditTextLayout_right_text_size, 0);
        if (rightTextSize > 0.1) {
            rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        }

        //选中时线的颜色
        int lineColor = ta.getColor(R.styleable.OuterEditTextLayout_line_color, -1);
        if (lineColor != -1) {
            txt.setLineColorSelected(lineColor);
        }
        //默认线的颜色
        int lineColorDefault = ta.getColor(R.styleable.OuterEditTextLayout_line_color_default, -1);
        if (lineColorDefault != -1) {
            txt.setLineColorDefault(lineColorDefault);
        }

        boolean showRightText = ta.getBoolean(R.styleable.OuterEditTextLayout_show_right_text, false);
        if (showRightText) {
            rightText.setVisibility(View.VISIBLE);
        } else {
            rightText.setVisibility(View.GONE);
        }
        String rightTextContent = ta.getString(R.styleable.OuterEditTextLayout_right_text);
        if (!TextUtils.isEmpty(rightTextContent)) {
            rightText.setText(rightTextContent);
        }

        showDeleteIcon = ta.getBoolean(R.styleable.OuterEditTextLayout_show_delete_icon, false);
        // Defaults to true, so the left icon shows unless the attribute turns it off.
        showLeftIcon = ta.getBoolean(R.styleable.OuterEditTextLayout_show_left_icon, true);
        // False hides the left icon. True shows it with no width limit.
        setShowLeftIcon(showLeftIcon);
        showRightIcon = ta.getBoolean(R.styleable.OuterEditTextLayout_show_right_icon, false);

        // Both listeners are this layout; they drive the state changes and the delete button.
        txt.setOnFocusChangeListener(this);
        txt.addTextChangedListener(this);
        // 0 means no length limit. setFilters replaces any input filters the edit box already had.
        int maxLength = ta.getInt(R.styleable.OuterEditTextLayout_max_length, 0);
        if (maxLength != 0) {
            InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
            txt.setFilters(filters);

        }
        if (showRightIcon) {
            rightIcon.setVisibility(View.VISIBLE);
        } else {
            rightIcon.setVisibility(View.GONE);
        }
        deleteIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!CommonUtil.isFastDoubleClick()) {
                    //防止快速重复点击
                    deleteIcon.setVisibility(View.GONE);
                    txt.setText("");
                    txt.requestFocus();
                }
            }
        });
        lineHeight = ta.getDimension(R.styleable.OuterEditTextLayout_line_height, -1);
        if (lineHeight != -1) {
            txt.setLineHeight(lineHeight);
        }

        //类型
        int type = ta.getInt(R.styleable.OuterEditTextLayout_type, 0);

        changeType(type);

        // Comes after the last attribute read, because the TypedArray must not be used once it is
        // recycled.
        ta.recycle();


    }

    /**
     * @param type 0  normal
     *             1  error
     *             2  focus
     */
    private void changeType(int type) {
        // Any other value changes nothing. The normal state hides the label but keeps isError. The
        // focus state clears both the label and the flag through hideErrorTips.
        switch (type) {
            case 0:
                txt.setFocus(false);
                icon.setImageResource(iconNormal);
                error.setVisibility(INVISIBLE);
                break;
            case 1:
                txt.setError();
                icon.setImageResource(iconError);
                error.setVisibility(VISIBLE);
                break;
            case 2:
                txt.setFocus(true);
                icon.setImageResource(iconFocus);
                hideErrorTips();
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus returns to the normal state, which hides an error label even while isError
        // is still true.
        if (hasFocus) {
            changeType(2);
        } else {
            changeType(0);
        }
        checkShowDeleteIcon();
    }

    /**
     * Runs the callback after the reset to normal. A callback that calls showErrorTips sets
     * isError before checkError reads it.
     */
    private void checkOk() {
        changeType(0);
        if (callback != null) {
            this.callback.onCallback();
        }
    }

    public void showErrorTips(String errorMsg) {
        isError = true;
        changeType(1);
        // changeType(1) has already shown the label, so this only replaces the attribute text with
        // the given message.
        error.setText(errorMsg);
        error.setVisibility(VISIBLE);
    }

    public void hideErrorTips() {
        isError = false;
        error.setVisibility(INVISIBLE);
    }

    public boolean isError() {
        return isError;
    }

    public EditTextLineBelow getTxt() {
        return this.txt;
    }


    public void setOnCallback(Callback callback) {
        this.callback = callback;
    }

    public void setOnTextChanged(Callback callback) {
        this.textChangedCallback = callback;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (this.textChangedCallback != null) {
            this.textChangedCallback.onCallback();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        checkShowDeleteIcon();
    }

    private void checkShowDeleteIcon() {
        // The button shows only when all three hold: the attribute enabled it, the box has text,
        // and focus is on this layout or one of its children.
        if (showDeleteIcon && !TextUtils.isEmpty(txt.getText()) && hasFocus()) {
            deleteIcon.setVisibility(VISIBLE);
        } else {
            deleteIcon.setVisibility(GONE);
        }
    }


    public interface Callback {
        void onCallback();

    }

    /**
     * @param activity activity whose input method is hidden on failure
     * @param layouts  layouts to check
     * @return false (success)
     * true (fail)
     */
    public static boolean checkError(Activity activity, OuterEditTextLayout... layouts) {
        // An empty argument list skips all checks and returns false.
        boolean result = false;
        if (layouts.length > 0) {
            boolean hasfocus = false;
            for (OuterEditTextLayout l : layouts) {
                if (l.getTxt().hasFocus()) {
                    hasfocus = true;
                    break;
                }
            }
            // When no field holds focus, the first one is focused so the clearFocus below changes
            // its focus state.
            if (!hasfocus) {
                layouts[0].getTxt().requestFocus();
            }

            // Stops at the first failing field. With fields a, b and c where b is empty, a is
            // checked, b returns true and hides the keyboard, and c is never reset or checked.
            for (OuterEditTextLayout l : layouts) {
                // Clearing focus runs onFocusChange(false), which resets the state before checkOk
                // resets it again and runs the callback.
                l.getTxt().clearFocus();
                l.checkOk();
                // Only zero length counts as empty, so a field that holds "  " passes unless its
                // callback set an error.
                if (TextUtils.isEmpty(l.getTxt().getText().toString()) || l.isError()) {
                    result = true;
                    CommonUtil.hideInputMethod(activity);
                    break;
                }
            }
        }
        return result;
    }

    public void setHintText(String hintText) {
        txt.setHint(hintText);
    }


    public void setText(String text) {
        txt.setText(text);
    }

    public void setRightTextClickListener(OnClickListener onClickListener) {
        rightText.setOnClickListener(onClickListener);
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        // Replaces this layout as the edit box's focus listener, so after this call focus no
        // longer changes the state or the delete button.
        txt.setOnFocusChangeListener(onFocusChangeListener);
    }

    public void setShowLeftIcon(boolean isShow) {
        if (!isShow) {
            // A max width of 0 keeps the icon from taking space; showing it again lifts the limit
            // to Integer.MAX_VALUE.
            icon.setMaxWidth(0);
            icon.setVisibility(GONE);
        } else {
            icon.setMaxWidth(Integer.MAX_VALUE);
            icon.setVisibility(VISIBLE);
        }
    }

    public void setEditable(boolean isEditable) {
        txt.setEnabled(isEditable);
    }

    public void hideKeyboard() {
        txt.disEditable();
    }

    public void setRightIcon(int iconId) {
        rightIcon.setImageResource(iconId);
    }

    public void setTextColor(int color) {
        txt.setTextColorError(color);
        txt.setTextColorDefault(color);
        txt.setTextColorSelected(color);
        txt.setTextColor(color);
    }

    /**
     * Does nothing when no text_color attribute was given.
     */
    public void setTextColorBack() {
        if (this.orgTextColor != 0) {
            setTextColor(this.orgTextColor);
        }
    }

    /**
     * Applied at once. The focus and error setters below only take effect at the next state
     * change.
     */
    public void setIconNormalIcon(int normal) {
        this.iconNormal = normal;
        icon.setImageResource(iconNormal);
    }

    public void setIconFocus(int iconFocus) {
        this.iconFocus = iconFocus;
    }

    public void setIconError(int iconError) {
        this.iconError = iconError;
    }
}
