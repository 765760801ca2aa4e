/*
 * Shows a single-wheel picker of relationship labels from a string array and reports the picked
 * label's index. The constructor runs init, which inflates the layout through initTitleView; that
 * binds the wheel and fills it through initData. setData and flings both update curRole, and
 * doConfirm passes it to the callback and dismisses the dialog.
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
 * 与宝宝关系弹框
 */
public class AlertRelationship extends AlertBaseView implements View.OnClickListener, TosGallery.OnEndFlingListener {
    protected WheelView relationWheel;

    protected final ArrayList<WheelTextInfo> relations = new ArrayList<WheelTextInfo>();

    /**
     * Index into the relationship string array; it serves as the wheel position and as the value
     * sent to the callback.
     */
    protected int curRole = 0;

    public AlertRelationship(Context context) {
        super(context);
        init();
    }

    protected void init() {
        // Reuses the gender layout, whose single wheel holds the relationship labels.
        initTitleView(R.layout.alert_gender, getContext().getString(R.string.me_relationship_with_baby_short));
    }

    @Override
    protected void initTitleView(int layoutId, String title) {
        super.initTitleView(layoutId, title);
        relationWheel = (WheelView) findViewById(R.id.wheel_gender);
        relationWheel.setOnEndFlingListener(this);
        relationWheel.setAdapter(new WheelTextAdapter(getContext()));

        initData();
    }

    protected void initData() {
        // The position of each label in the resource array is its role code, and the wheel opens
        // on curRole, 0 by default.
        String[] relationship = getContext().getResources().getStringArray(R.array.relationship);
        for (int i = 0; i < relationship.length; i++) {
            relations.add(new WheelTextInfo(i, relationship[i], i == curRole));
        }
        ((WheelTextAdapter) relationWheel.getAdapter()).setData(relations);
        relationWheel.setSelection(curRole);
    }

    private void setRelation(int role) {
        if (curRole != role) {
            curRole = role;

        }
    }

    /**
     * role is used as a wheel position, so it must be less than the array's length.
     */
    public void setData(int role) {
        relationWheel.setSelection(role);
        curRole = role;
    }

    @Override
    protected void doConfirm() {
        if (callback != null) {
            // Passes the integer index, not the label text.
            callback.doCallback(curRole);
        }
        dismissByAnimation();
    }

    @Override
    public void onEndFling(TosGallery v) {
        // The landed position picks the entry, and its index becomes curRole.
        int itemPos = v.getSelectedItemPosition();
        if (v == relationWheel) {
            WheelTextInfo info = relations.get(itemPos);
            info.isSelected = true;
            setRelation(info.index);
            Logger.d("curRole！" + curRole);
        }
    }
}
