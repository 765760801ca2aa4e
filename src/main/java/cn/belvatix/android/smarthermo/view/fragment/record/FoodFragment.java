/*
 * Records one feeding entry: which breast (left and right toggles mirrored by an image), a nursing
 * duration and bottle volume chosen in dialogs, a free-text note of up to 100 characters, and
 * complementary-food tags whose codes are OR-ed into one bit field. onCreateView finds the views,
 * builds the tag views and toggles the left side once. getFoodInfo reads the current screen into a
 * FoodInfo, or returns null when nothing was entered, and setFoodInfo writes a stored FoodInfo
 * back into the views. Recent notes live in five SharedPreferences slots: they are read when the
 * tags are built, shown as history tags that append to the note, and rotated by saveHistoryLabels.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.utils.DisplayUtil;
import cn.belvatix.android.smarthermo.utils.KeyboardChangeListener;
import cn.belvatix.android.smarthermo.utils.ScreenUtil;
import cn.belvatix.android.smarthermo.utils.TimeFormatUtil;
import cn.belvatix.android.smarthermo.view.fragment.record.cache.FoodCache;
import cn.belvatix.android.smarthermo.view.widgets.TagLayout;
import cn.belvatix.android.smarthermo.view.widgets.dialog.AlertDuration;
import cn.belvatix.android.smarthermo.view.widgets.dialog.AlertVolume;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.android.thermometer.sys.widgets.dialog.BaseAlertCallback;
import cn.belvatix.be.model.bodystatus.FoodInfo;

import java.util.ArrayList;
import java.util.List;

public class FoodFragment extends BaseRecordFragment implements View.OnClickListener {

    private TextView rightCheck;
    private TextView leftCheck;

    private TextView duration;

    private TextView volumeTv;

    private EditText editFood;
    private TextView textRemain;

    private TagLayout tagLayout;
    /**
     * One view per entry of tagList, in the same order; getFoodInfo and setFoodInfo pair
     * labelList.get(i) with tagList.get(i) by index.
     */
    private List<TextView> labelList;

    private ImageView breastImage;

    private ViewGroup durationLayout;
    private ViewGroup bottleLayout;
    private ViewGroup outerLayoutBreast;
    private ViewGroup outerLayoutBottle;

    private View breastDivider;
    private View bottleDivider;

    private AlertVolume alertVolume;
    private AlertDuration alertDuration;

    private List<FoodCache.FoodTag> tagList;
    private TagLayout tagHistory;
    /**
     * Always holds hisCount entries, with "" for unused slots; saveHistoryLabels inserts one at
     * the front and removes the last, so the size never changes.
     */
    private List<String> tagHistoryList;
    /**
     * Used both as the SharedPreferences file name and as the key prefix, giving keys foodHis0 to
     * foodHis4.
     */
    private final String foodHis = "foodHis";

    private final int hisCount = 5;


    /**
     * Zero means no duration was chosen; getFoodInfo only stores values above zero.
     */
    private int durationValue;
    /**
     * Zero means no volume was chosen, with the same rule as durationValue.
     */
    private int volumeValue;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // initView must run first, because addLabels adds views into tagLayout and tagHistory,
        // which initView looks up.
        initView();
        addLabels();
        // leftChecked flips the current selection rather than setting it, so the left side starts
        // selected only if the layout leaves it unselected.
        leftChecked();
        return mainView;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Logs a statistics event each time this page becomes visible.
        BelvatixStatistics.onEvent("PageRecord_ViewDiet_Selected");
    }

    private void initView() {
        editFood = (EditText) mainView.findViewById(R.id.edit);
        volumeTv = (TextView) mainView.findViewById(R.id.volume);

        leftCheck = (TextView) mainView.findViewById(R.id.check_left_tv);
        rightCheck = (TextView) mainView.findViewById(R.id.check_right_tv);
        duration = (TextView) mainView.findViewById(R.id.duration);
        textRemain = (TextView) mainView.findViewById(R.id.text_remain);

        breastImage = (ImageView) mainView.findViewById(R.id.iv_breast);

        durationLayout = (ViewGroup) mainView.findViewById(R.id.duration_layout);
        bottleLayout = (ViewGroup) mainView.findViewById(R.id.bottle_layout);

        outerLayoutBreast = (ViewGroup) mainView.findViewById(R.id.outer_layout_breast);
        outerLayoutBottle = (ViewGroup) mainView.findViewById(R.id.outer_layout_bottle);

        breastDivider = mainView.findViewById(R.id.breast_divider);
        bottleDivider = mainView.findViewById(R.id.bottle_divider);

        tagLayout = (TagLayout) mainView.findViewById(R.id.tag_layout);
        tagHistory = (TagLayout) mainView.findViewById(R.id.tag_history);

        alertDuration = new AlertDuration(activity);
        alertVolume = new AlertVolume(activity);
        alertVolume.setData(0, 5, 0);

        durationLayout.setOnClickListener(this);
        bottleLayout.setOnClickListener(this);
        leftCheck.setOnClickListener(this);
        rightCheck.setOnClickListener(this);

        leftCheck.setOnClickListener(this);
        rightCheck.setOnClickListener(this);

        timeDescribe.setText(getString(R.string.record_food_time));

        // Caps the note at 100 characters, with textRemain as the feedback view and the given
        // string as its message.
        setTextLengthLimit(editFood, textRemain, 100, R.string.record_input_less_than_100);

        // Hide the breast/bottle sections while the soft keyboard is open
        new KeyboardChangeListener(activity).setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                if (isShow) {
                    outerLayoutBreast.setVisibility(View.GONE);
                    outerLayoutBottle.setVisibility(View.GONE);
                } else {
                    outerLayoutBreast.setVisibility(View.VISIBLE);
                    outerLayoutBottle.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void leftChecked() {

        // Each click flips the side, so both sides can be on, off or mixed; changeBreastImage then
        // redraws the image from the pair.
        leftCheck.setSelected(!leftCheck.isSelected());
        changeBreastImage();
    }

    private void rightChecked() {
        rightCheck.setSelected(!rightCheck.isSelected());
        changeBreastImage();
    }

    /**
     * The four combinations map to four drawables, matching the order getFoodInfo uses to choose a
     * BreastPosition.
     */
    private void changeBreastImage() {
        if (leftCheck.isSelected() && rightCheck.isSelected()) {
            breastImage.setImageResource(R.drawable.icon_breast_both);
        } else if (leftCheck.isSelected() && !rightCheck.isSelected()) {
            breastImage.setImageResource(R.drawable.icon_breast_left);
        } else if (!leftCheck.isSelected() && rightCheck.isSelected()) {
            breastImage.setImageResource(R.drawable.icon_breast_right);
        } else {
            breastImage.setImageResource(R.drawable.icon_breast_none);
        }
    }

    private void showDurationChoose() {
        alertDuration.show(new BaseAlertCallback() {
            @Override
            public void doCallback(Object obj) {
                // The dialog's result is cast and unboxed to int. Hiding the divider marks that a
                // value is now shown.
                durationValue = (int) obj;

                duration.setText(String.valueOf(durationValue));
                breastDivider.setVisibility(View.GONE);
            }
        });
    }

    private void showVolumeChoose() {
        alertVolume.show(new BaseAlertCallback() {
            @Override
            public void doCallback(Object obj) {
                // Same pattern as the duration dialog: keep the chosen value, show it, and hide
                // the bottle divider.
                volumeValue = (int) obj;
                volumeTv.setText(String.valueOf(volumeValue));
                bottleDivider.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.check_left_tv:
                leftChecked();
                break;
            case R.id.check_right_tv:
                rightChecked();
                break;
            case R.id.duration_layout:
                showDurationChoose();
                break;
            case R.id.bottle_layout:
                showVolumeChoose();
                break;
        }
    }


    @Override
    public int getLayout() {
        return R.layout.fragment_food;
    }


    /**
     * Builds a FoodInfo from the widgets. count tallies how many of the four parts are empty:
     * duration, volume, note and tags. The breast position is always set but does not count, so
     * choosing a side alone with nothing else still gives null.
     */
    public FoodInfo getFoodInfo() {
        FoodInfo foodInfo = new FoodInfo();
        int count = 0;
        if (leftCheck.isSelected() && rightCheck.isSelected()) {
            foodInfo.setBreastPosition(FoodInfo.BreastPosition.BOTH.getValue());
        } else if (leftCheck.isSelected() && !rightCheck.isSelected()) {
            foodInfo.setBreastPosition(FoodInfo.BreastPosition.LEFT.getValue());
        } else if (!leftCheck.isSelected() && rightCheck.isSelected()) {
            foodInfo.setBreastPosition(FoodInfo.BreastPosition.RIGHT.getValue());
        } else {
            foodInfo.setBreastPosition(FoodInfo.BreastPosition.NOT_SELECTED.getValue());
        }
        // A duration counts only if a side is selected. For example, 10 minutes with neither side
        // checked is not stored and adds to count.
        if (durationValue > 0 && (leftCheck.isSelected() || rightCheck.isSelected())) {
            foodInfo.setBreastMilkDuration(durationValue);
        } else {
            ++count;
        }
        if (volumeValue > 0) {
            foodInfo.setMilkVolume(volumeValue);
        } else {
            ++count;
        }
        String content = editFood.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            foodInfo.setCustom(content);
        } else {
            ++count;
        }

        // Each selected tag ORs its code into one value. For example, selecting tags with codes 1
        // and 4 gives 5, and setFoodInfo later tests each code against it with &.
        int complementaryFood = 0;
        for (int i = 0; i < labelList.size(); i++) {
            TextView tv = labelList.get(i);
            if (tv.isSelected()) {
                complementaryFood |= tagList.get(i).getCode();
            }
        }
        if (complementaryFood > 0) {
            foodInfo.setComplementaryFood(complementaryFood);
        } else {
            ++count;
        }
        // Nothing was entered at all
        if (count == 4) {
            foodInfo = null;
        }

        return foodInfo;
    }

    /**
     * Needs the views from onCreateView. Both fields are overwritten even with 0, but a zero value
     * leaves the text and divider as they were.
     */
    public void setFoodInfo(FoodInfo foodInfo, int timestamp) {
        volumeValue = foodInfo.getMilkVolume();
        durationValue = foodInfo.getBreastMilkDuration();
        if (volumeValue > 0) {
            volumeTv.setText(String.valueOf(volumeValue));
            bottleDivider.setVisibility(View.GONE);
        }
        if (durationValue > 0) {
            duration.setText(String.valueOf(durationValue));
            breastDivider.setVisibility(View.GONE);
        }
        // NOT_SELECTED clears both checks; an unknown position leaves the current checks and image
        // as they are.
        if (foodInfo.getBreastPosition() == FoodInfo.BreastPosition.BOTH.getValue()) {
            breastImage.setImageResource(R.drawable.icon_breast_both);
            leftCheck.setSelected(true);
            rightCheck.setSelected(true);
        } else if (foodInfo.getBreastPosition() == FoodInfo.BreastPosition.LEFT.getValue()) {
            breastImage.setImageResource(R.drawable.icon_breast_left);
            leftCheck.setSelected(true);
            rightCheck.setSelected(false);
        } else if (foodInfo.getBreastPosition() == FoodInfo.BreastPosition.RIGHT.getValue()) {
            breastImage.setImageResource(R.drawable.icon_breast_right);
            leftCheck.setSelected(false);
            rightCheck.setSelected(true);
        } else if (foodInfo.getBreastPosition() == FoodInfo.BreastPosition.NOT_SELECTED.getValue()) {
            breastImage.setImageResource(R.drawable.icon_breast_none);
            leftCheck.setSelected(false);
            rightCheck.setSelected(false);
        }
        String custom = foodInfo.getCustom();
        editFood.setText(custom);

        // A tag is selected when its code shares a bit with the stored value. Tags already
        // selected are never cleared here, so calling this twice can leave extra tags on.
        for (int i = 0; i < labelList.size(); i++) {
            if ((tagList.get(i).getCode() & foodInfo.getComplementaryFood()) > 0) {
                labelList.get(i).setSelected(true);
                labelList.get(i).setTextColor(getResources().getColor(R.color.main_color));
            }

        }


        // The record's timestamp is formatted into the time picker text inherited from the base
        // fragment.
        timePicker.setText(TimeFormatUtil.formatTime(timestamp));

    }

    /**
     * Loads the tag list and history first, because both loops below read them.
     */
    private void addLabels() {
        getLabels();
        getHistoryLabels();
        labelList = new ArrayList<>();
        int margin = DisplayUtil.dip2px(activity, 5);
        // Tag views are created in tagList order, which keeps labelList aligned with tagList for
        // getFoodInfo and setFoodInfo.
        for (int i = 0; i < tagList.size(); i++) {
            final TextView tv = new TextView(activity);
            labelList.add(tv);
            tv.setText(tagList.get(i).getContent());

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, margin, margin, margin);
            tv.setLayoutParams(params);
            // Limits each tag to the screen width minus 40dp and ellipsizes longer text on one
            // line.
            tv.setMaxWidth(ScreenUtil.getScreenWidthPixels(activity) - DisplayUtil.dip2px(activity, 40));
            tv.setBackgroundResource(R.drawable.record_label_bg_selector);
            tv.setSingleLine();
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setTextColor(getResources().getColor(R.color.black_transparent_53));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking toggles the selected state, with a main_color label for selected
                    // tags and a grey label otherwise; getFoodInfo reads only isSelected.
                    if (tv.isSelected()) {
                        tv.setSelected(false);
                        tv.setTextColor(getResources().getColor(R.color.black_transparent_53));
                    } else {
                        tv.setSelected(true);
                        tv.setTextColor(getResources().getColor(R.color.main_color));
                    }

                }
            });
            tagLayout.addView(tv);
        }
        // Walks all hisCount slots and skips empty ones. get(i) is safe because getHistoryLabels
        // always fills hisCount entries.
        for (int i = 0; i < hisCount; i++) {
            final String history = tagHistoryList.get(i);
            if (!TextUtils.isEmpty(history)) {
                final TextView tv = new TextView(activity);
                tv.setText(tagHistoryList.get(i));

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
                        // Appends the history text plus a space. For example, tapping "milk" then
                        // "egg" on an empty note gives "milk egg ".
                        editFood.setText(editFood.getText().toString() + history + " ");
                    }
                });
                // Shows a white label only while the tag is pressed. Returning false lets the
                // click listener still fire.
                tv.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            tv.setTextColor(getResources().getColor(R.color.white));
                        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_OUTSIDE || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            tv.setTextColor(getResources().getColor(R.color.black_transparent_35));
                        }
                        return false;
                    }
                });
                tagHistory.addView(tv);
            }
        }

    }

    private void getHistoryLabels() {
        tagHistoryList = new ArrayList<>();
        // A missing key reads as "", so a first run yields five empty slots and no history tags.
        SharedPreferences sp = activity.getSharedPreferences(foodHis, Context.MODE_PRIVATE);
        for (int i = 0; i < hisCount; i++) {
            String history = sp.getString(foodHis + i, "");
            tagHistoryList.add(history);
        }
    }

    /**
     * The null check covers a call made before onCreateView. An empty note saves nothing.
     */
    public void saveHistoryLabels() {
        if (editFood != null) {
            if (!TextUtils.isEmpty(editFood.getText().toString())) {
                // Rotates the history. For example, [a,b,c,d,e] with note "f" becomes [f,a,b,c,d].
                // Duplicates are kept, so saving "a" again gives [a,a,b,c,d].
                tagHistoryList.add(0, editFood.getText().toString());
                tagHistoryList.remove(tagHistoryList.size() -  1);
                SharedPreferences sp = activity.getSharedPreferences(foodHis, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                for (int i = 0; i < hisCount; i++) {
                    editor.putString(foodHis + i, tagHistoryList.get(i));
                }
                // apply writes the five keys in the background. The history tags on screen are
                // built only in addLabels, so they are not redrawn here.
                editor.apply();
            }
        }
    }

    private void getLabels() {
        tagList = new ArrayList<>();
        // Copies the cached labels into a new list whose order fixes the index pairing used
        // throughout this fragment.
        tagList.addAll(FoodCache.getInstance().getLabels(activity));
    }

}
