/*
 * Gender picker with one wheel whose labels come from the constructor array or, if none was given,
 * from the gender string-array resource. Each label's position is read as a Gender value, and
 * Gender.fromValue turns the stopped position into curGender, which starts as Female.
 * setGenderString swaps the labels and keeps the current selection. Confirming passes curGender to
 * the callback and then dismisses the dialog.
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
import cn.belvatix.be.model.Gender;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;

/**
 * For choosing gender
 */
public class AlertGender extends AlertBaseView implements View.OnClickListener, TosGallery.OnEndFlingListener {

	protected WheelView genderWheel;

	protected final ArrayList<WheelTextInfo> genders = new ArrayList<>();

	protected Gender curGender = Gender.Female;

	/**
	 * Labels in Gender value order; null means the resource array is used.
	 */
	private String[] gender;

	public AlertGender(Context context) {
		super(context);
		init();
	}

	public AlertGender(Context context, String[] gender) {
		super(context);
		// Stored before init(), which leads through initTitleView to initData, so these labels are
		// shown instead of the resource ones.
		this.gender = gender;
		init();
	}

	protected void init() {
		initTitleView(R.layout.alert_gender, getContext().getString(R.string.baby_gender));
	}

	@Override
	protected void initTitleView(int layoutId, String title) {
		super.initTitleView(layoutId, title);
		genderWheel = (WheelView) findViewById(R.id.wheel_gender);

		genderWheel.setOnEndFlingListener(this);

		genderWheel.setAdapter(new WheelTextAdapter(getContext()));

		initData();
	}

	protected void initData() {
		if (gender == null) {
			gender = getContext().getResources().getStringArray(R.array.gender);
		}
		for (int i = 0; i < gender.length; i++) {
			// Position i is marked selected when it equals curGender's value, so the label order
			// must follow the Gender numbering.
			genders.add(new WheelTextInfo(i, gender[i], (i == curGender.getValue())));
		}
		((WheelTextAdapter) genderWheel.getAdapter()).setData(genders);
		genderWheel.setSelection(curGender.getValue());
	}

	public void setGenderString(String[] gender) {
		// The list is cleared first so the new labels replace the old ones rather than being added
		// after them.
		genders.clear();
		for (int i = 0; i < gender.length; i++) {
			genders.add(new WheelTextInfo(i, gender[i], (i == curGender.getValue())));
		}
		((WheelTextAdapter) genderWheel.getAdapter()).setData(genders);
		genderWheel.setSelection(curGender.getValue());
	}

	private void setGender(int gender) {
		if (curGender.getValue() != gender) {
			curGender = Gender.fromValue((byte) gender);
		}
	}

	public void setData(int pos) {
		genderWheel.setSelection(pos);
		// pos is cast to a byte and read as a Gender value, so it must be one of the Gender
		// numbers.
		curGender = Gender.fromValue((byte) pos);
	}

	@Override
	protected void doConfirm() {
		if (callback != null) {
			callback.doCallback(curGender);
		}
		dismissByAnimation();
	}

	@Override
	public void onEndFling(TosGallery v) {
		int pos = v.getSelectedItemPosition();
		if (v == genderWheel) {
			WheelTextInfo info = genders.get(pos);
			info.isSelected = true;
			setGender(info.index);
			Logger.d("gender！" + curGender );
		}
	}
}
