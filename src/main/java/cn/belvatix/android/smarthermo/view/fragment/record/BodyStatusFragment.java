/*
 * Record page for general symptoms: a grid of selectable symptom items plus a free-text note of up
 * to 100 characters. Grid items and type values both come from BodyStatusCache. getSymptomsInfo
 * folds the selected items into one bit flag, and setSymptomsInfo decodes a stored flag back onto
 * the same list the adapter shows. Both readers need onCreateView to have run first.
 */
package cn.belvatix.android.smarthermo.view.fragment.record;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.model.BodyStatusItemModel;
import cn.belvatix.android.smarthermo.utils.KeyboardChangeListener;
import cn.belvatix.android.smarthermo.utils.TimeFormatUtil;
import cn.belvatix.android.smarthermo.view.adapter.BodyStatusAdapter;
import cn.belvatix.android.smarthermo.view.fragment.record.cache.BodyStatusCache;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.be.model.bodystatus.GeneralSymptomsInfo;

import java.util.ArrayList;
import java.util.List;

public class BodyStatusFragment extends BaseRecordFragment {

    private GridView gridView;
    private EditText editBody;
    private TextView textRemain;

    private List<BodyStatusItemModel> dataList;
    private List<GeneralSymptomsInfo.GeneralSymptomsType> typeList;

    private BodyStatusAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base call inflates the layout and prepares the time row; the views below can only be
        // looked up after it.
        super.onCreateView(inflater, container, savedInstanceState);
        gridView = (GridView) mainView.findViewById(R.id.grid_view);
        editBody = (EditText) mainView.findViewById(R.id.edit);
        textRemain = (TextView) mainView.findViewById(R.id.text_remain);
        timeDescribe.setText(getString(R.string.record_symptom_time));

        // A fully transparent selector hides the grid's default press highlight.
        gridView.setSelector(new ColorDrawable(0x00000000));
        // This private initData is separate from the base class's private one, which
        // super.onCreateView has already run.
        initData();
        return mainView;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        BelvatixStatistics.onEvent("PageRecord_ViewSymptom_Selected");
    }

    private void initData() {
        initDataList();
        adapter = new BodyStatusAdapter(getContext(), dataList);
        gridView.setAdapter(adapter);

        setTextLengthLimit(editBody, textRemain, 100, R.string.record_input_less_than_100);
        // The grid is hidden while the soft keyboard is showing, leaving room for the text box.
        new KeyboardChangeListener(activity).setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                if (isShow) {
                    gridView.setVisibility(View.GONE);
                } else {
                    gridView.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    public GeneralSymptomsInfo getSymptomsInfo() {
        GeneralSymptomsInfo symptoms = new GeneralSymptomsInfo();
        // The type list is rebuilt from the cache on every call instead of being kept from a
        // previous call.
        initTypeList();
        int symptomsType = 0;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isSelected()) {
                // Item i maps to type entry i + 1, so the first type entry is never used. For
                // example, selecting items 0 and 2 ORs the values of entries 1 and 3.
                symptomsType |= typeList.get(i + 1).getValue();
            }
        }
        symptoms.setCustom(getContent());
        symptoms.setGeneralSymptoms(symptomsType);
        // Returns null when no symptom is selected and the note is empty, so the caller gets
        // nothing to save.
        if (symptomsType == 0 && TextUtils.isEmpty(getContent())) {
            symptoms = null;
        }
        return symptoms;
    }

    public String getContent() {
        return editBody.getText().toString();
    }

    public void setSymptomsInfo(GeneralSymptomsInfo symptomsInfo, int timestamp) {
        // The cache expands the stored flag into a fresh item list, which must have at least as
        // many entries as dataList.
        List<BodyStatusItemModel> newList = BodyStatusCache.getInstance().getSymptoms(symptomsInfo.getGeneralSymptoms(), getContext());
        for (int i = 0; i < dataList.size(); i++) {
            // Only selection flags are copied, so the list object held by the adapter stays the
            // same and notifyDataSetChanged is enough to redraw it.
            dataList.get(i).setSelected(newList.get(i).isSelected());
        }
        adapter.notifyDataSetChanged();
        editBody.setText(symptomsInfo.getCustom());
        timePicker.setText(TimeFormatUtil.formatTime(timestamp));
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_bodystatus;
    }

    private void initDataList() {
        dataList = BodyStatusCache.getInstance().getDefaultList(getContext());
    }

    private void initTypeList() {
        typeList = new ArrayList<>();
        typeList.addAll(BodyStatusCache.getInstance().getTypeList());
    }
}
