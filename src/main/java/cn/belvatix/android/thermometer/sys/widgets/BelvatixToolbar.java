/*
 * Toolbar with a back icon, a title and two optional right-hand items, a subtitle text and an
 * image, each held in a ViewStub. The constructor inflates the layout before it reads the XML
 * attributes, because parseAttrs writes into the inflated views. A stub is inflated only when its
 * attribute is set, so the later setters use their boolean result to report whether the matching
 * item exists. Clicking the back icon finishes the enclosing Activity unless another listener
 * replaces this one.
 */
package cn.belvatix.android.thermometer.sys.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

public class BelvatixToolbar extends Toolbar implements View.OnClickListener {

    private Context context;

    private ImageView backIcon;
    private TextView tvTitle;
    private ViewStub vsSubTitle;
    private ViewStub vsRightImage;
    /**
     * Stays null unless the subtitle attribute is non-empty; ivRightImage likewise stays null
     * unless the image attribute is set.
     */
    private TextView tvSubTitle;
    private ImageView ivRightImage;

    public BelvatixToolbar(Context context) {
        this(context, null);
    }

    public BelvatixToolbar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BelvatixToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflateView();
        parseAttrs(context, attrs, defStyleAttr);
    }

    private void inflateView() {
        LayoutInflater.from(context).inflate(R.layout.belvatix_toolbar, this);

        backIcon = findViewById(R.id.icon_back);
        tvTitle = findViewById(R.id.txt_title);
        vsSubTitle = findViewById(R.id.text_subtitle);
        vsRightImage = findViewById(R.id.iv_image);
    }

    private void parseAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BelvatixToolbar, defStyleAttr, 0);

        String title = typedArray.getString(R.styleable.BelvatixToolbar_belvatix_toolbar_title);
        tvTitle.setText(title);

        String subTitle = typedArray.getString(R.styleable.BelvatixToolbar_belvatix_toolbar_subtitle);
        // An empty or missing subtitle leaves the stub uninflated, so setSubTitle later returns
        // false.
        if (!TextUtils.isEmpty(subTitle)) {
            tvSubTitle = (TextView) vsSubTitle.inflate();
            tvSubTitle.setText(subTitle);
        }

        // -1 marks a missing attribute; any resource id inflates the image stub and shows that
        // drawable.
        int image = typedArray.getResourceId(R.styleable.BelvatixToolbar_belvatix_toolbar_image, -1);
        if (image != -1) {
            ivRightImage = (ImageView) vsRightImage.inflate();
            ivRightImage.setImageDrawable(getResources().getDrawable(image));
        }
        // This is the default back behaviour; setBackIconClickListener replaces this listener,
        // after which onClick no longer finishes the Activity.
        backIcon.setOnClickListener(this);

        typedArray.getBoolean(R.styleable.BelvatixToolbar_belvatix_toolbar_show_part_line, true);
        typedArray.recycle();
    }

    public void setBelvatixTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public boolean setRightClickListener(OnClickListener clickListener) {
        boolean handled = true;
        // The subtitle is chosen when both right-hand items exist; false means neither was
        // inflated and the listener was not attached.
        if (tvSubTitle != null) {
            tvSubTitle.setOnClickListener(clickListener);
        } else if (ivRightImage != null) {
            ivRightImage.setOnClickListener(clickListener);
        } else {
            handled = false;
        }
        return handled;
    }

    public boolean setSubTitle(CharSequence s) {
        boolean handled = true;
        if (tvSubTitle != null) {
            tvSubTitle.setText(s);
        } else {
            handled = false;
        }
        return handled;
    }

    public boolean setRightImage(Drawable drawable) {
        boolean handled = true;
        if (ivRightImage != null) {
            ivRightImage.setImageDrawable(drawable);
        } else {
            handled = false;
        }
        return handled;
    }

    public void setBackIconClickListener(OnClickListener clickListener) {
        backIcon.setOnClickListener(clickListener);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.icon_back) {
            // The context may be a wrapped context, so it is unwrapped first; if no Activity is
            // found, the cast failure is only printed.
            try {
                ((Activity) unwrapContext(context)).finish();
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Walks down the wrapper chain until it reaches an Activity, a context that is not a wrapper,
     * or a wrapper with no base; for example, a theme wrapper around an Activity yields the
     * Activity after one step.
     */
    private static Context unwrapContext(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper
                && ((ContextWrapper) context).getBaseContext() != null) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

}
