/*
 * Base for the record pages hosted by RecordActivity. onCreateView inflates the subclass layout
 * from getLayout, then initData reads isAdd from the host, then initView sets up the time row;
 * that order matters because initView branches on isAdd. In add mode the picker starts at the
 * current time and opens an AlertHour dialog; otherwise the row is locked. Subclasses build on
 * getTimestamp, showToastAtTop and setTextLengthLimit.
 */
package cn.belvatix.android.smarthermo.view.fragment.record;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.control.event.BodyStatusEvent;
import cn.belvatix.android.smarthermo.utils.TimeFormatUtil;
import cn.belvatix.android.smarthermo.view.activity.record.RecordActivity;
import cn.belvatix.android.smarthermo.view.fragment.SmarthermoBaseFragment;
import cn.belvatix.android.smarthermo.view.widgets.dialog.AlertHour;
import cn.belvatix.android.smarthermo.view.widgets.touchview.TouchStatusLayout;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.android.thermometer.sys.widgets.dialog.BaseAlertCallback;

import com.basic.event.LollypopEvent;
import com.basic.event.LollypopEventBus;

import java.util.Calendar;
import java.util.Date;

public abstract class BaseRecordFragment extends SmarthermoBaseFragment {

    /**
     * Copied from the host in initData; true means a new record with an editable time, false means
     * an existing record with a fixed time.
     */
    protected boolean isAdd;
    /**
     * Set by casting getActivity in initData, so any other host class throws ClassCastException
     * there.
     */
    protected RecordActivity activity;

    protected TextView timePicker;
    protected TextView timeDescribe;
    protected ImageView iconDown;
    protected TouchStatusLayout timePickerLayout;

    protected Calendar calendar = Calendar.getInstance();
    protected AlertHour alertHour;

    /**
     * Text as it was just before the latest edit, restored by setTextLengthLimit when the limit is
     * exceeded.
     */
    private String lastString = "";

    public abstract int getLayout();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(getLayout(), null);
        initData();
        initView();
        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Every record page posts a BodyStatusEvent once its activity has been created.
        LollypopEventBus.post(new LollypopEvent<BodyStatusEvent>(new BodyStatusEvent()));
    }

    private void initData() {
        activity = (RecordActivity) getActivity();
        isAdd = activity.isAdd;
    }

    private void initView() {
        timePicker = (TextView) mainView.findViewById(R.id.time_picker);
        timeDescribe = (TextView) mainView.findViewById(R.id.time_describe);
        iconDown = (ImageView) mainView.findViewById(R.id.icon_down);
        timePickerLayout = (TouchStatusLayout) mainView.findViewById(R.id.time_picker_layout);

        alertHour = new AlertHour(getContext());
        if (isAdd) {
            timePicker.setText(TimeFormatUtil.formatTime(new Date().getTime()));
            timePickerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BelvatixStatistics.onEvent("PageRecord_ButtonTime_Click");
                    showTime();
                }
            });
        } else {
            // Editing an existing record disables touch, swaps in the disabled background and
            // hides the arrow, so the time cannot change.
            timePickerLayout.setCanTouch(false);
            timePickerLayout.setBackground(getResources().getDrawable(R.drawable.record_bg_time_disable));
            iconDown.setVisibility(View.INVISIBLE);
        }
    }

    protected void showTime() {
        alertHour.show(new BaseAlertCallback() {
            @Override
            public void doCallback(Object obj) {
                // The dialog passes back a ready-made time string, which replaces the picker text
                // as is.
                String time = (String) obj;
                timePicker.setText(time);
            }
        });
    }

    public int getTimestamp() {
        // Joins the host's title date and the picker time with a space, and lets
        // TimeFormatUtil.getRecordTime turn that into the stored int timestamp.
        return TimeFormatUtil.getRecordTime(getContext(), activity.getTitleDate() + " " + timePicker.getText().toString());
    }

    public void showToastAtTop(int resId) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        int height = display.getHeight();
        Toast toast = Toast.makeText(activity, getString(resId), Toast.LENGTH_SHORT);
        // Places the toast a quarter of the screen height below the top, e.g. 480px on a 1920px
        // display.
        toast.setGravity(Gravity.TOP, 0, height / 4);
        toast.show();
    }

    protected void setTextLengthLimit(final EditText edit, final TextView textRemain, final int length, final int toast) {
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastString = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The remaining count never shows a negative: with a limit of 100 and 103
                // characters, 100 - 103 = -3 is shown as "0".
                int currentLength = length - edit.getText().length();
                textRemain.setText(currentLength > 0 ? String.valueOf(currentLength) : "0");
                if (edit.getText().length() > length) {
                    showToastAtTop(toast);
                    // Restoring the previous text fires the watcher again; that pass is within the
                    // limit, so the restore does not repeat.
                    edit.setText(lastString);
                }
            }
        });
    }
}
