/*
 * Single-wheel dialog for picking one unit out of a fixed set chosen by Type, passing the chosen
 * position to the base class callback on confirm. The constructor builds nothing. setData must run
 * first, as it fills unitString and then builds the layout through initTitle, initTitleView and
 * initData, which reads unitString.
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
 * 单位选择弹出框
 */
public class AlertUnit extends AlertBaseView implements View.OnClickListener, TosGallery.OnEndFlingListener {

    protected WheelView unitWheel;

    protected final ArrayList<WheelTextInfo> unit = new ArrayList<>();
	/**
	 * Position of the chosen label in unitString, also the value handed to the callback.
	 */
	protected int currentUnit = 0;

	protected String[] unitString ;
    public enum Type {HEIGHT,WEIGHT,TEMP,VOLUME}

    public AlertUnit(Context context) {
        super(context);
    }

    protected void initTitle(String title){

        initTitleView(R.layout.alert_unit, title);
    }

    @Override
    protected void initTitleView(int layoutId, String title) {
        super.initTitleView(layoutId, title);
        unitWheel = (WheelView) findViewById(R.id.wheel_unit);
        unitWheel.setOnEndFlingListener(this);
        unitWheel.setAdapter(new WheelTextAdapter(getContext()));
        initData();
    }

    protected void initData() {
    	// Clearing first keeps a repeated build from appending the labels a second time.
    	unit.clear();
        for (int i = 0; i < unitString.length ; i++) {
        	unit.add(new WheelTextInfo(i, unitString[i], i == currentUnit));
        }
        ((WheelTextAdapter) unitWheel.getAdapter()).setData(unit);

        unitWheel.setSelection(currentUnit);
    }

    private void setUnit(int unit) {
		if(currentUnit!=unit){
			currentUnit = unit;
		}
	}

	public void setData(Type type,int unit) {
		// Set before the switch so initData, reached through initTitle, preselects this position.
		currentUnit = unit;

        // Each case assigns unitString before initTitle because the build reads it; the order of
        // labels defines the returned values, e.g. for TEMP 0 is Celsius and 1 is Fahrenheit.
        switch (type){
            case HEIGHT:
                unitString = new String[]{"cm",getContext().getString(R.string.unit_in)};
                initTitle(getContext().getString(R.string.unitsettings_height_head_short));
                break;
            case WEIGHT:
                unitString = new String[]{"kg", "lb", "斤"};
                initTitle(getContext().getString(R.string.unitsettings_weight));

                break;
            case TEMP:
                unitString = new String[]{"℃", "℉"};
                initTitle(getContext().getString(R.string.common_temp_unit));

                break;
            case VOLUME:
                unitString = new String[]{getContext().getString(R.string.growp_mute), getContext().getString(R.string.growp_mid), getContext().getString(R.string.growp_max)};
                initTitle(getContext().getString(R.string.growp_volume));

                break;
            default:
                break;
        }
    }

    @Override
    protected void doConfirm() {
        if (callback != null) {
            // Hands over the position as an int, e.g. 1 for "lb" when the type is WEIGHT.
            callback.doCallback(currentUnit);
        }
        dismissByAnimation();
    }

    @Override
    public void onEndFling(TosGallery v) {
        int pos = v.getSelectedItemPosition();
        if (v == unitWheel) {
        	WheelTextInfo selectedInfo = unit.get(pos);
        	selectedInfo.isSelected = true;
        	setUnit(selectedInfo.index);
            Logger.d("currentUnit！" + currentUnit);
        }
    }

}
