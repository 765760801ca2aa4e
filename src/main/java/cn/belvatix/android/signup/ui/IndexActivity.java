/*
 * Sign-up landing screen: a ViewPager shows one image per drawable id from
 * BelvatixSignUp.getBanner(), and a RadioGroup of dots follows the selected page. The register
 * button hands off to LoginManager. onCreate must fill indexPages before initView runs, because
 * the pager adapter reads that array for both its page count and its images. A page view is
 * reported to BelvatixStatistics on every resume.
 */
package cn.belvatix.android.signup.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.belvatix.android.signup.LoginManager;
import cn.belvatix.android.signup.BelvatixSignUp;
import cn.belvatix.android.signup.R;
import cn.belvatix.android.signup.SignupBaseActivity;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;

import com.basic.util.CommonUtil;
import com.basic.util.StringUtil;

/**
 * 首页 界面
 */
public class IndexActivity extends SignupBaseActivity implements View.OnClickListener {

    /**
     * Drawable resource ids, one per pager page. Their count and order come from
     * BelvatixSignUp.getBanner().
     */
    private int[] indexPages;
    /**
     * Dot indicator; onPageSelected casts the child at the page index to RadioButton, so it needs
     * at least one RadioButton child per page, in page order.
     */
    private RadioGroup rgPoint;

    @Override
    protected int getLayoutContentId() {
        return R.layout.activity_index;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView; getCount and instantiateItem both read this array.
        indexPages = BelvatixSignUp.getBanner();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BelvatixStatistics.onPage("PageSignUporIn");
    }

    private void initView() {
        ViewPager vp = (ViewPager) findViewById(R.id.index_vp);
        rgPoint = (RadioGroup) findViewById(R.id.rg_dot);
        Button btn = (Button) findViewById(R.id.btn_register);
        TextView loginDirect = (TextView) findViewById(R.id.login_direct);
        loginDirect.setText(StringUtil.setColorSize(this, R.string.register_textwithlink_loginnow,
                getString(R.string.common_log_in),
                CommonUtil.getColor(this, R.color.main_text_color),
                1.2F));

        btn.setOnClickListener(this);

        vp.setAdapter(new PagerAdapter() {
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Inflated with attachToRoot false and then added by hand, so the returned object
                // is the page view itself, which destroyItem removes and isViewFromObject
                // compares.
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_index_page, container, false);
                ImageView iv = (ImageView) itemView.findViewById(R.id.iv);
                container.addView(itemView);
                // position indexes straight into indexPages; getCount keeps it within 0 to
                // length-1.
                iv.setImageDrawable(context.getResources().getDrawable(indexPages[position]));
                return itemView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes exactly the view instantiateItem returned for this position.
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                return indexPages.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Page keys are the views themselves, so an identity check is enough.
                return view == object;
            }
        });
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Checking the dot at the same index moves the group's single check: with three pages,
            // swiping to the last page checks child 2 and clears the others.
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) rgPoint.getChildAt(position)).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A fast second tap is ignored, so a quick double tap cannot start the register or login
        // flow twice.
        if (!CommonUtil.isFastDoubleClick()) {
            int i = v.getId();
            if (i == R.id.btn_register) {
                LoginManager.getInstance().clickRegisterButton(this);
            } else if (i == R.id.ll_login) {
                LoginManager.getInstance().clickLoginButton(this);
            }
        }
    }
}
