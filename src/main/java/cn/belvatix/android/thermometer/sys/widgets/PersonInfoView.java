/*
 * Settings-style row with a title, an arrow and a value area made of an avatar image, a read-only
 * content text and an editable field. XML attributes decide which of these are shown. The
 * constructor inflates the layout, and then parseAttrs applies the attributes in order, so later
 * checks can override visibility set by earlier ones. The public getters and setters then read or
 * change those child views directly.
 */
package cn.belvatix.android.thermometer.sys.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PersonInfoView extends RelativeLayout {

    private Context context;
    private TextView title;
    private TextView content;
    private ImageView avatar;
    private EditText editContent;
    private ImageView arrows;

    public PersonInfoView(Context context) {
        this(context, null);
    }

    public PersonInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
        parseAttrs(context, attrs, defStyleAttr);
    }

    private void parseAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PersonInfoView, defStyleAttr, 0);

        // The arrow shows by default and is removed from the layout only when the attribute is
        // false.
        boolean showArrows = typedArray.getBoolean(R.styleable.PersonInfoView_personInfoView_show_arrows, true);
        if (!showArrows) {
            arrows.setVisibility(View.GONE);
        }

        int resId = typedArray.getResourceId(R.styleable.PersonInfoView_personInfoView_avatar, -1);
        // An avatar takes precedence over the content attribute, which is then never read; the
        // text is made INVISIBLE so it still holds its space.
        if (resId != -1) {
            avatar.setVisibility(View.VISIBLE);
            setAvatar(resId);
            content.setVisibility(View.INVISIBLE);
        } else {
            String data = typedArray.getString(R.styleable.PersonInfoView_personInfoView_content);
            if (!TextUtils.isEmpty(data)) {
                setContent(data);
            }
        }

        String titleText = typedArray.getString(R.styleable.PersonInfoView_personInfoView_title);
        if (!TextUtils.isEmpty(titleText)) {
            title.setText(titleText);
        }

        String hint = typedArray.getString(R.styleable.PersonInfoView_personInfoView_edit_hint);
        if (!TextUtils.isEmpty(hint)) {
            // A hint switches the row to editing: the read-only text is removed from the layout,
            // even if the avatar branch had already made it INVISIBLE.
            content.setVisibility(View.GONE);
            editContent.setVisibility(View.VISIBLE);
            SpannableString ss = new SpannableString(hint);//定义hint的值
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);//设置字体大小 true表示单位是sp
            // The span covers the whole hint, so the hint is drawn at that size regardless of the
            // field's own text size.
            ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            editContent.setHint(new SpannedString(ss));
        }

        // -1 means no limit; a value of 11, for example, keeps typed or pasted text to 11
        // characters. setFilters replaces any filters the layout set.
        int maxLength = typedArray.getInt(R.styleable.PersonInfoView_personInfoView_edit_maxLength, -1);
        if (maxLength != -1) {
            InputFilter[] inputFilter = {new InputFilter.LengthFilter(maxLength)};
            editContent.setFilters(inputFilter);
        }

        typedArray.recycle();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.ui_person_info, this);
        title = (TextView) findViewById(R.id.title);
        content = (TextView) findViewById(R.id.content);
        avatar = (ImageView) findViewById(R.id.avatar);
        arrows = findViewById(R.id.arrows);
        editContent = findViewById(R.id.edit_content);
    }


    public void setAvatar(int resId) {
        avatar.setImageDrawable(getResources().getDrawable(resId));
    }

    public void setContent(String text) {
        content.setText(text);
    }

    /**
     * Reads the read-only text, not the edit field; getEditContent returns what the user typed.
     */
    public String getContent() {
        return content.getText().toString();
    }

    public String getEditContent() {
        return editContent.getText().toString();
    }

    public ImageView getAvatar() {
        return avatar;
    }

    public EditText getEditText() {
        return editContent;
    }

    public void setEditContent(String s) {
        editContent.setText(s);
    }
}
