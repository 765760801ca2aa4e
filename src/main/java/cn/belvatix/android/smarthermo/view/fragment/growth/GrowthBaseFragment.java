/*
 * Base fragment for the growth chart screens. It holds a family member and a list of body status
 * records, which are set from outside through refresh and refreshMember, along with its host
 * GrowthChartActivity.
 */
package cn.belvatix.android.smarthermo.view.fragment.growth;

import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.belvatix.android.smarthermo.model.growth.GrowthChartModel;
import cn.belvatix.android.smarthermo.view.activity.discover.GrowthChartActivity;
import cn.belvatix.android.smarthermo.view.fragment.SmarthermoBaseFragment;
import cn.belvatix.android.thermometer.bodystatus.storage.BodyStatusModel;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;

import java.util.ArrayList;

public class GrowthBaseFragment extends SmarthermoBaseFragment {
    protected FamilyMemberModel member;
    public static final String FAMILY_MEMBER = "FAMILY_MEMBER";
    public static final String ALL_DATA = "ALL_DATA";
    public static final String CHART_MODEL = "CHART_MODEL";
    protected ArrayList<BodyStatusModel> allDataList;
    protected GrowthChartActivity growthActivity;
    protected GrowthChartModel chartModel;
    /**
     * The number of seconds in one week: 7 × 24 × 3600 = 604800.
     */
    protected final int weekTime = 604800;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a GrowthChartActivity, or this cast throws ClassCastException in
        // onCreate.
        growthActivity = ((GrowthChartActivity) getActivity());
    }

    /**
     * refresh all data list<BodyStatusModel> from growth activity
     */
    public void refresh(ArrayList<BodyStatusModel> allDataList) {
        // Only the reference is stored, so later changes to the caller's list show up here.
        this.allDataList = allDataList;
    }

    /**
     * refresh member
     */
    public void refreshMember(FamilyMemberModel member) {
        this.member = member;
    }
}
