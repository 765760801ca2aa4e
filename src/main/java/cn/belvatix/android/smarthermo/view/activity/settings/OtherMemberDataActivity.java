/*
 * Shows one family member's measurement history grouped by month. The member arrives as JSON in
 * the OTHER_MEMBER extra. refreshData loads that member's temperatures and splits them into month
 * groups in values. The adapter was given the same values list and is notified to redraw.
 */
package cn.belvatix.android.smarthermo.view.activity.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.utils.DateUtil;
import cn.belvatix.android.smarthermo.view.activity.SmarthermoBaseActivity;
import cn.belvatix.android.smarthermo.view.adapter.OtherMemberAdapter;
import cn.belvatix.android.thermometer.sys.widgets.ToolbarUtils;
import cn.belvatix.android.thermometer.temperature.controller.TemperatureManager;
import cn.belvatix.android.thermometer.temperature.storage.TemperatureModel;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;

import com.basic.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class OtherMemberDataActivity extends SmarthermoBaseActivity {

	public static final String OTHER_MEMBER = "OTHER_MEMBER";

	private RecyclerView recyclerView;
	private OtherMemberAdapter adapter;
	private ViewGroup noContent;
	/**
	 * Shared with the adapter by reference, so refreshData changes it in place rather than
	 * replacing it.
	 */
	private List<List<TemperatureModel>> values = new ArrayList<>();

	private FamilyMemberModel member;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_other_member_data);

		member = getFamilyMember();
		initView();
		refreshData();
	}

	private FamilyMemberModel getFamilyMember(){
		String memberJson = getIntent().getStringExtra(OTHER_MEMBER);

		return GsonUtil.getGson().fromJson(memberJson, FamilyMemberModel.class);
	}

	private void initView() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		ToolbarUtils.setTitle(OtherMemberDataActivity.this, toolbar, getString(R.string.Me_family_member_measure_history));

		recyclerView = (RecyclerView)findViewById(R.id.daily_list);
		noContent = (ViewGroup)findViewById(R.id.no_content);

		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		adapter = new OtherMemberAdapter(this, values);
		recyclerView.setAdapter(adapter);

	}

	private void refreshData() {
		values.clear();
		List<TemperatureModel> allData = TemperatureManager.getInstance().getAllByFamilyId(member.getFamilyId());
		// removeDeleted receives the loaded list itself and its result is not used, so the rows
		// shown are whatever it leaves in allData.
		TemperatureManager.getInstance().removeDeleted(allData);

		// group consecutive measurements by month
		List<TemperatureModel> sameMonthData = new ArrayList<>();
		// Each record is compared with the first record of the current group, and a change of
		// month closes the group. Only neighbouring records are joined, so records ordered Jan,
		// Jan, Feb, Jan give three groups: [Jan, Jan], [Feb], [Jan].
		for (TemperatureModel model : allData) {
			if(sameMonthData.size() > 0) {
				if (DateUtil.isSameMonth(sameMonthData.get(0).getTimestamp(), model.getTimestamp())) {
					sameMonthData.add(model);
				} else {
					if(sameMonthData.size() > 0) {
						values.add(sameMonthData);
					}
					sameMonthData = new ArrayList<>();
					sameMonthData.add(model);
				}
			} else {
				sameMonthData.add(model);
			}
		}

		// The last group is never closed inside the loop, so it is added here.
		if(sameMonthData.size() > 0) {
			values.add(sameMonthData);
		}

		// With no records the list area is hidden and the no-content view is shown.
		if(values.size() == 0){
			findViewById(R.id.drag_layout).setVisibility(View.GONE);
			noContent.setVisibility(View.VISIBLE);
		}else{
			noContent.setVisibility(View.GONE);
		}

		adapter.notifyDataSetChanged();

	}
}
