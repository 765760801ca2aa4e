/*
 * Shows one tappable row for each valid family member and hands the tapped member to a listener
 * that a subclass registers. onCreate sets the layout, then initView caches the container and the
 * inflater, then initBaby builds the rows; initView must run first because initBaby uses both.
 * Subclasses call super.onCreate and then setTitle and setOnBabyChosenListener. Each row's click
 * handler reads the listener field at click time, so a listener set after the rows exist still
 * takes effect.
 */
package cn.belvatix.android.smarthermo.view.activity.discover;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.utils.DateUtil;
import cn.belvatix.android.smarthermo.utils.StringUtil;
import cn.belvatix.android.smarthermo.view.activity.SmarthermoBaseActivity;
import cn.belvatix.android.smarthermo.view.widgets.HomeBigAvatar;
import cn.belvatix.android.thermometer.sys.widgets.ToolbarUtils;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;

import java.util.List;

public class BaseChooseBabyActivity extends SmarthermoBaseActivity {
    private LayoutInflater inflater;
    private ViewGroup mainView;
    private OnBabyChosenListener onBabyChosenListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_baby);
        initView();
        initBaby();
    }

    /**
     * Takes a String, so a call with a String argument picks this version over Activity's
     * CharSequence setTitle and sets the toolbar through ToolbarUtils.
     */
    protected void setTitle(String title) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ToolbarUtils.setTitle(this, toolbar, title);
    }

    private void initView() {
        mainView = (ViewGroup) findViewById(R.id.main_view);
        inflater = LayoutInflater.from(context);
    }

    private void initBaby() {
        // Rows are added in list order; an empty list leaves the container with no rows.
        List<FamilyMemberModel> memberList = UserBusinessManager.getInstance().getValidFamilyMembers();
        for (final FamilyMemberModel member : memberList) {
            // The item is inflated with no parent, so its root's layout attributes are dropped and
            // addView gives it default ones.
            View babyLayout = inflater.inflate(R.layout.choose_baby_item, null);

            HomeBigAvatar avatar = (HomeBigAvatar) babyLayout.findViewById(R.id.avatar);
            avatar.setData(member);
            avatar.setCanTouch(false);

            TextView name = (TextView) babyLayout.findViewById(R.id.name);
            // The nickname is passed through StringUtil with a limit of 14 before display.
            name.setText(StringUtil.getShortNickname(member.getNickname(), 14));

            TextView birth = (TextView) babyLayout.findViewById(R.id.birth);
            // DateUtil formats the birthday and needs the context for it.
            birth.setText(DateUtil.getBirth(context, member.getBirthday()));

            babyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap before any listener is set is ignored.
                    if (onBabyChosenListener != null) {
                        onBabyChosenListener.onBabyChosen(member);
                    }
                }
            });

            mainView.addView(babyLayout);
        }
    }

    protected void setOnBabyChosenListener(OnBabyChosenListener onBabyChosenListener) {
        this.onBabyChosenListener = onBabyChosenListener;
    }

    /**
     * Called with the model captured for the tapped row.
     */
    protected interface OnBabyChosenListener {
        void onBabyChosen(FamilyMemberModel member);
    }
}
