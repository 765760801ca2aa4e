/*
 * Shows a country list and returns the chosen entry's code to whichever screen started it for a
 * result. A tap puts bean.getCode() into a fresh Intent under COUNTRY_CODE, sets result code 2 and
 * finishes.
 */
package cn.belvatix.android.signup.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import cn.belvatix.android.signup.R;
import cn.belvatix.android.signup.SignupBaseActivity;
import cn.belvatix.android.thermometer.sys.widgets.listview.countrylistview.CountryList;
import cn.belvatix.android.thermometer.sys.widgets.listview.countrylistview.CountryListView;

public class CountryListActivity extends SignupBaseActivity {

    /**
     * Extra key that carries the chosen country code back in the result Intent.
     */
    public static final String COUNTRY_CODE = "country_code";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final CountryListView clv = (CountryListView) findViewById(R.id.countryList);
        clv.setCountryItemClistener(new CountryListView.OnCountryItemClickListener() {
            @Override
            public void onClick(View parent, CountryList.DataBean.ChildrenBean bean) {
                Intent i = new Intent();
                i.putExtra(COUNTRY_CODE, bean.getCode());
                // The result code is 2 rather than RESULT_OK, so callers must compare against 2 to
                // accept the value.
                setResult(2, i);
                finish();
            }
        });
    }

    @Override
    protected int getLayoutContentId() {
        return R.layout.activity_country_list;
    }
}
