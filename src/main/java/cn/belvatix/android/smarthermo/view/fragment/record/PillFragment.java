/*
 * Records a medication entry: free text of up to 100 characters, preset medicine labels that
 * toggle on tap, and up to five recent entries shown as shortcuts. The preset labels come from
 * PillCache and line up with labelList by index. getPill ORs the codes of the selected labels into
 * one mask, and setPillInfo tests each code against a saved mask to select them again. Recent
 * entries are read from SharedPreferences when the view is created and written back newest first
 * by saveHistoryLabels.
 */
package cn.belvatix.android.smarthermo.view.fragment.record;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.utils.DisplayUtil;
import cn.belvatix.android.smarthermo.utils.ScreenUtil;
import cn.belvatix.android.smarthermo.utils.TimeFormatUtil;
import cn.belvatix.android.smarthermo.view.fragment.record.cache.PillCache;
import cn.belvatix.android.smarthermo.view.widgets.TagLayout;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.be.model.bodystatus.DailyNotes;

import java.util.ArrayList;
import java.util.List;

/**
 * 用药
 */
public class PillFragment extends BaseRecordFragment {

    private EditText editPill;
    private TextView textRemain;
    private TagLayout tagLayout;
    private TagLayout tagHistory;

    /**
     * Preset labels in display order; index i matches labelList index i.
     */
    private List<PillCache.PillTag> tagList;
    /**
     * Holds hisCount entries after getHistoryLabels, with index 0 newest and empty strings in
     * unused slots.
     */
    private List<String> tagHistoryList;
    private List<TextView> labelList;

    /**
     * Name of the preferences file and prefix of its keys, giving pillHis0 to pillHis4.
     */
    private final String pillHis = "pillHis";
    private final int hisCount = 5;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        editPill = (EditText) mainView.findViewById(R.id.edit);
        textRemain = (TextView) mainView.findViewById(R.id.text_remain);
        tagLayout = (TagLayout) mainView.findViewById(R.id.tag_layout);
        tagHistory = (TagLayout) mainView.findViewById(R.id.tag_history);

        // Must run before getPill or setPillInfo, which read labelList and tagList.
        addLabels();
        timeDescribe.setText(getString(R.string.record_medicine_time));
        setTextLengthLimit(editPill, textRemain, 100, R.string.record_input_less_than_100);
        return mainView;
    }

    private void addLabels() {

        // Both lists are loaded before any view is built from them.
        getLabels();
        getHistoryLabels();

        labelList = new ArrayList<>();

        int margin = DisplayUtil.dip2px(activity, 5);
        for (int i = 0; i < tagList.size(); i++) {
            final TextView tv = new TextView(activity);
            labelList.add(tv);
            tv.setText(tagList.get(i).getContent());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            params.setMargins(margin, margin, margin, margin);
            tv.setLayoutParams(params);
            // Caps a label at the screen width minus 40dp so long text ellipsizes on one line.
            tv.setMaxWidth(ScreenUtil.getScreenWidthPixels(activity) - DisplayUtil.dip2px(activity, 40));
            tv.setBackgroundResource(R.drawable.record_label_bg_selector);
            tv.setSingleLine();
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setTextColor(getResources().getColor(R.color.black_transparent_53));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection is stored on the view itself; getPill reads it back through
                    // isSelected.
                    if(tv.isSelected()){
                        tv.setSelected(false);
                        tv.setTextColor(getResources().getColor(R.color.black_transparent_53));
                    }else{
                        tv.setSelected(true);
                        tv.setTextColor(getResources().getColor(R.color.main_color));
                    }
                }
            });
            tagLayout.addView(tv);
        }

        // Empty slots are skipped, so fewer than five history chips may appear.
        for (int i = 0; i < hisCount; i++){
            final String history = tagHistoryList.get(i);
            if (!TextUtils.isEmpty(history)) {
                final TextView tv = new TextView(activity);
                tv.setText(history);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                params.setMargins(margin, margin, margin, margin);
                tv.setLayoutParams(params);
                tv.setMaxWidth(ScreenUtil.getScreenWidthPixels(activity) - DisplayUtil.dip2px(activity, 40));
                tv.setBackgroundResource(R.drawable.record_label_his_bg_selector);
                tv.setSingleLine();
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setTextColor(getResources().getColor(R.color.black_transparent_35));
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a history chip appends its text and a space to what is already
                        // typed.
                        editPill.setText(editPill.getText().toString() + history + " ");
                    }
                });
                tv.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        if(event.getAction() == MotionEvent.ACTION_DOWN){
                            tv.setTextColor(getResources().getColor(R.color.white));
                        }else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_OUTSIDE){
                            tv.setTextColor(getResources().getColor(R.color.black_transparent_35));
                        }

                        // Returning false passes the event on so the click listener still fires;
                        // this listener only changes the text color while pressed.
                        return false;
                    }
                });
                tagHistory.addView(tv);
            }
        }
    }

    private void getHistoryLabels() {
        tagHistoryList = new ArrayList<>();
        SharedPreferences sp = activity.getSharedPreferences(pillHis, Context.MODE_PRIVATE);
        for (int i = 0; i < hisCount; i++) {
            // A missing key reads as an empty string and becomes an empty slot.
            String history = sp.getString(pillHis + i, "");
            tagHistoryList.add(history);
        }
    }

    public void saveHistoryLabels() {
        // Nothing is saved before the view exists or when the box is empty.
        if (editPill == null || TextUtils.isEmpty(editPill.getText().toString())) return;

        // Inserts at the front and drops the last entry, keeping five; e.g. [a,b,c,d,e] plus f
        // gives [f,a,b,c,d]. Duplicates are not removed.
        tagHistoryList.add(0, editPill.getText().toString());
        tagHistoryList.remove(tagHistoryList.size() -1);

        SharedPreferences sp = activity.getSharedPreferences(pillHis, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        for (int i = 0; i < hisCount; i++) {
            editor.putString(pillHis + i, tagHistoryList.get(i));
        }
        // apply writes the five keys in the background without blocking the caller.
        editor.apply();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Logs a statistics event each time this page becomes visible.
        BelvatixStatistics.onEvent("PageRecord_ViewMedicine_Selected");
    }

    public String getContent() {
        return editPill.getText().toString();
    }

    public DailyNotes getPill() {
        DailyNotes pill = new DailyNotes();

        pill.setContent(editPill.getText().toString());
        // Selected labels with codes 1 and 4 give 1 | 4 = 5.
        int babyMedicines = 0;
        for (int i = 0;i < labelList.size(); i++) {
            TextView tv = labelList.get(i);
            if(tv.isSelected()){
                babyMedicines = babyMedicines | tagList.get(i).getCode();
            }
        }
        pill.setBabyMedicine(babyMedicines);
        // Returns null when nothing is typed and no label is selected.
        if (TextUtils.isEmpty(editPill.getText().toString()) && babyMedicines == 0) {
            pill = null;
        }
        return pill;
    }

    public void setPillInfo(DailyNotes notes, int timestamp) {
        editPill.setText(notes.getContent());
        for (int i = 0; i < labelList.size(); i++) {
            // A saved mask of 5 selects the labels whose code shares a bit with it, such as 1 or
            // 4, but not 2; labels are only selected here, never cleared.
            if ((tagList.get(i).getCode() & notes.getBabyMedicines()) > 0) {//位运算结果大于0表示已选
                labelList.get(i).setSelected(true);
                labelList.get(i).setTextColor(getResources().getColor(R.color.main_color));
            }
        }
        timePicker.setText(TimeFormatUtil.formatTime(timestamp));
    }

    private void getLabels() {
        tagList = new ArrayList<>();
        tagList.addAll(PillCache.getInstance().getLabels(activity));
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_pill;
    }

    private class PillLabel{
        private String content;
        private int code;
        public PillLabel(String content, int code){
            this.content = content;
            this.code = code;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }
}
