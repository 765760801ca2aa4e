package cn.belvatix.android.signup.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belvatix.android.signup.R;
import cn.belvatix.android.signup.ui.CountryListActivity;
import cn.belvatix.android.thermometer.sys.widgets.listview.countrylistview.CountryCodeList;

import com.basic.util.CommonUtil;

import java.util.Locale;

/**
 * The dialling code in front of a phone number field, shown as "+code". A tap opens CountryListActivity for a result
 * under REQUEST_COUNTRY_CODE; the screen's onActivityResult hands the picked code to setCountryCode.
 */
public class CountryCodeLinearLayout extends LinearLayout implements View.OnClickListener {

    /**
     * The request code the screens read CountryListActivity's result under.
     */
    public static final int REQUEST_COUNTRY_CODE = 1;
    private static final int CHINA_CODE = 86;

    private final TextView tvCode;
    private int code;

    public CountryCodeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        tvCode = new TextView(context);
        tvCode.setTextSize(16);
        tvCode.setTextColor(getResources().getColor(R.color.black_transparent_87));
        addView(tvCode);
        setOnClickListener(this);
        setCountryCode(defaultCode());
    }

    /**
     * The code of the phone's country in the country list (its names are in the app's language), else China's.
     */
    private static int defaultCode() {
        CountryCodeList list = CountryCodeList.getInstance();
        int found = list == null ? -1 : list.getCountryCodeByCounty(Locale.getDefault().getDisplayCountry());
        return found == -1 ? CHINA_CODE : found;
    }

    public void setCountryCode(int code) {
        this.code = code;
        tvCode.setText("+" + code);
    }

    public int getCode() {
        return code;
    }

    @Override
    public void onClick(View v) {
        if (!CommonUtil.isFastDoubleClick()) {
            Activity activity = (Activity) getContext();
            activity.startActivityForResult(new Intent(activity, CountryListActivity.class), REQUEST_COUNTRY_CODE);
        }
    }
}
