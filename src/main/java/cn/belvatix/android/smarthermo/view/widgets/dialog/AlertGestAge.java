/*
 * Gestational-age picker that reuses the gender layout and wheel and offers twelve entries.
 * initTitleView binds the wheel and initData fills it. The selected wheel position is stored in
 * curGest, either by setData or when a fling stops. Confirming passes that position to the
 * callback and then dismisses the dialog.
 */
package cn.belvatix.android.smarthermo.view.widgets.dialog;

import android.content.Context;
import android.view.View;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.utils.StringUtil;
import cn.belvatix.android.thermometer.sys.widgets.dialog.AlertBaseView;
import cn.belvatix.android.thermometer.sys.widgets.wheel.TosGallery;
import cn.belvatix.android.thermometer.sys.widgets.wheel.WheelTextAdapter;
import cn.belvatix.android.thermometer.sys.widgets.wheel.WheelTextInfo;
import cn.belvatix.android.thermometer.sys.widgets.wheel.WheelView;
import cn.belvatix.be.model.FamilyMember;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;

/**
 * For choosing gestational age
 */
public class AlertGestAge extends AlertBaseView implements View.OnClickListener, TosGallery.OnEndFlingListener {

	protected WheelView gestWheel;

	protected final ArrayList<WheelTextInfo> gest = new ArrayList<>();

	/**
	 * The default is the GA_W37_W41 value minus one; the value stored and reported here is a wheel
	 * position from 0 to 11.
	 */
	protected int curGest = FamilyMember.GestationalAge.GA_W37_W41.getValue() -1;

	public AlertGestAge(Context context) {
		super(context);
		init();
	}

	protected void init() {
		initTitleView(R.layout.alert_gender, getContext().getString(R.string.baby_gestational_age_android));
	}

	@Override
	protected void initTitleView(int layoutId, String title) {
		super.initTitleView(layoutId, title);
		gestWheel = (WheelView) findViewById(R.id.wheel_gender);

		gestWheel.setOnEndFlingListener(this);

		gestWheel.setAdapter(new WheelTextAdapter(getContext()));

		initData();
	}

	protected void initData() {
		gest.add(new WheelTextInfo(0, getContext().getString(R.string.baby_28weeks), curGest == 0));
		// Positions 1 to 9 show the weeks i + 27, that is 28 to 36, joined by the
		// StringUtil.getSpilt separator to the baby_more_than_one_week text.
		for (int i = 1; i < 10; i++) {
			String age = ((i+27) + StringUtil.getSpilt(getContext())) + getContext().getString(R.string.baby_more_than_one_week);
			gest.add(new WheelTextInfo(i, age, (i == curGest)));
		}

		// Positions 10 and 11 use the baby_37_to_41weeks and baby_more_than_42_weeks labels,
		// giving twelve entries in all.
		gest.add(new WheelTextInfo(10, getContext().getString(R.string.baby_37_to_41weeks), curGest == 10));
		gest.add(new WheelTextInfo(11, getContext().getString(R.string.baby_more_than_42_weeks), curGest == 11));

		((WheelTextAdapter) gestWheel.getAdapter()).setData(gest);
		gestWheel.setSelection(curGest);
	}

	public void setData(int gest) {
		// The wheel moves only when the value changes; when called from onEndFling the index
		// equals the stopped position, so the wheel is not moved again.
		if (curGest != gest) {
			curGest = gest;
			gestWheel.setSelection(curGest);
		}
	}

	@Override
	protected void doConfirm() {
		if (callback != null) {
			callback.doCallback(curGest);
		}
		dismissByAnimation();
	}

	@Override
	public void onEndFling(TosGallery v) {
		int pos = v.getSelectedItemPosition();
		if (v == gestWheel) {
			WheelTextInfo info = gest.get(pos);
			info.isSelected = true;
			setData(info.index);
			Logger.d("gest！" + curGest );
		}
	}
}
