/*
 * Dialog with a minutes wheel from 0 to 60, preset to 30, beside a unit wheel that has a single
 * entry. The constructor's init builds the view through initTitleView, which binds both wheels,
 * registers this dialog as their fling listener and fills them. When a fling ends, the chosen
 * minutes go into currentFirst. Confirming hands that value to the callback and then dismisses the
 * dialog.
 */
package cn.belvatix.android.smarthermo.view.widgets.dialog;

import android.content.Context;
import android.view.View;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.thermometer.sys.widgets.dialog.AlertBaseView;
import cn.belvatix.android.thermometer.sys.widgets.wheel.TosGallery;
import cn.belvatix.android.thermometer.sys.widgets.wheel.WheelTextAdapter;
import cn.belvatix.android.thermometer.sys.widgets.wheel.WheelTextInfo;
import cn.belvatix.android.thermometer.sys.widgets.wheel.WheelView;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;

/**
 * It is used for choosing a duration in minutes.
 */
public class AlertDuration extends AlertBaseView implements View.OnClickListener, TosGallery.OnEndFlingListener {

	protected WheelView firstWheel;

	protected WheelView unitWheel;

	protected final ArrayList<WheelTextInfo> heightsFirst = new ArrayList<>();

	protected final ArrayList<WheelTextInfo> heightsUnit = new ArrayList<>();

	/**
	 * Holds the selected minutes; because each entry's position equals its value, this is also the
	 * wheel position.
	 */
	protected int currentFirst = 30;

	public AlertDuration(Context context) {
		super(context);
		init();
	}

	protected void init() {
		initTitleView(R.layout.alert_duration, getContext().getString(R.string.record_duration));
	}

	@Override
	protected void initTitleView(int layoutId, String title) {
		super.initTitleView(layoutId, title);
		firstWheel = (WheelView) findViewById(R.id.wheel_heightFirst);
		unitWheel = (WheelView) findViewById(R.id.unit);

		firstWheel.setOnEndFlingListener(this);
		unitWheel.setOnEndFlingListener(this);

		firstWheel.setAdapter(new WheelTextAdapter(getContext()));
		unitWheel.setAdapter(new WheelTextAdapter(getContext()));

		// Runs after the adapters are set, because initData casts and fills them.
		initData();
	}

	protected void initData() {
		for (int i = 0; i <= 60; i++) {
			heightsFirst.add(new WheelTextInfo(i, String.valueOf(i), (i == currentFirst)));
		}
		((WheelTextAdapter) firstWheel.getAdapter()).setData(heightsFirst);

		// The unit wheel holds only the R.string.min label, so flinging it changes nothing.
		heightsUnit.add(new WheelTextInfo(0, getContext().getString(R.string.min), true));
		((WheelTextAdapter) unitWheel.getAdapter()).setData(heightsUnit);

		unitWheel.setSelection(0);
		firstWheel.setSelection(currentFirst);
	}

	/**
	 * first is both the wheel position and the minutes, so the valid values are 0 to 60.
	 */
	public void setData(int first) {
		firstWheel.setSelection(first);
		currentFirst = first;
	}

	private void setHeightFirst(int first) {
		if (currentFirst != first) {
			currentFirst = first;
		}
	}

	@Override
	protected void doConfirm() {
		if (callback != null) {
			// Reports the value from the last setData call or fling, or 30 if neither happened.
			callback.doCallback(currentFirst);
		}
		dismissByAnimation();
	}

	@Override
	public void onEndFling(TosGallery v) {
		int pos = v.getSelectedItemPosition();
		if (v == firstWheel) {
			WheelTextInfo info = heightsFirst.get(pos);
			info.isSelected = true;
			setHeightFirst(info.index);
			Logger.d("currentUnit！" + currentFirst );
		}
	}
}
