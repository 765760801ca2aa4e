/*
 * Keeps a single shared list of twelve symptom items, each pairing a selector drawable with a
 * label and a selected flag, and marks items as selected from an integer bit mask. getSymptoms
 * lazily builds that list through getCacheList and pairs it with the symptom enum constants from
 * getTypeList. A constant's value is tested against the mask, and the matching item, offset by one
 * position, is flagged. getDefaultList builds a separate unselected copy on every call. The two
 * string lookups match an item's description against the localized labels, and clear empties the
 * shared list so the next lookup rebuilds it.
 */
package cn.belvatix.android.smarthermo.view.fragment.record.cache;

import android.content.Context;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.model.BodyStatusItemModel;
import cn.belvatix.be.model.bodystatus.GeneralSymptomsInfo;

import java.util.ArrayList;
import java.util.List;

public class BodyStatusCache {
    /**
     * Created eagerly when the class loads, so every caller of getInstance works on the same
     * dataList and typeList.
     */
    private static BodyStatusCache instance = new BodyStatusCache();
    /**
     * Built on first use by getCacheList and shared by all callers; selected flags set by one
     * getSymptoms call stay on the items until a later call overwrites them or clear runs.
     */
    private List<BodyStatusItemModel> dataList;
    /**
     * Holds the enum constants in declaration order; getSymptoms relies on that order to pair each
     * constant with an item position.
     */
    private List<GeneralSymptomsInfo.GeneralSymptomsType> typeList;

    public static BodyStatusCache getInstance() {
        return instance;
    }

    /**
     * Returns the shared cached list with each item's selected flag recomputed from the bit mask
     * in code. The item objects are the same ones earlier callers received, so those callers see
     * the new flags too.
     */
    public List<BodyStatusItemModel> getSymptoms(int code, Context mContext) {
        List<BodyStatusItemModel> list = getCacheList(mContext);
        // Works on a copy, so the cached typeList is only read here, and this local variable hides
        // the field of the same name.
        List<GeneralSymptomsInfo.GeneralSymptomsType> typeList = new ArrayList<>();
        typeList.addAll(getTypeList());
        for (int i = 0; i < typeList.size(); i++) {
            // A constant counts as present when its value shares at least one bit with code. For
            // example, a value of 4 and a code of 6 give 4 & 6 = 4 > 0. Because the test is > 0,
            // an AND result of zero or below counts as not present.
            if ((typeList.get(i).getValue() & code) > 0) {
                // The constant at enum position i drives the item at position i - 1, so the first
                // enum constant has no item of its own.
                list.get(i - 1).setSelected(true);
            } else {
                // Clearing is skipped for i = 0 because there is no item before the first one.
                // Every later position whose bit is absent is reset, which removes flags left by a
                // previous mask.
                if (i > 0)
                    list.get(i - 1).setSelected(false);
            }
        }
        // This is the cached list itself rather than a copy.
        return list;
    }

    /**
     * Builds a new list on every call, with the same twelve items in the same order as
     * getCacheList and all of them unselected. The items are not linked to the shared cache, so
     * selecting them does not affect getSymptoms.
     */
    public List<BodyStatusItemModel> getDefaultList(Context mContext) {
        List<BodyStatusItemModel> list = new ArrayList<>();
        list.add(new BodyStatusItemModel(mContext.getResources().getDrawable(R.drawable.bodystatus_nose_selector),
                mContext.getResources().getString(R.string.record_runny_nose), false));
        list.add(new BodyStatusItemModel(mContext.getResources().getDrawable(R.drawable.bodystatus_cough_selector),
                mContext.getResources().getString(R.string.record_cough), false));
        list.add(new BodyStatusItemModel(mContext.getResources().getDrawable(R.drawable.bodystatus_cold_selector),
                mContext.getResources().getString(R.string.record_chills), false));
        list.add(new BodyStatusItemModel(mContext.getResources().getDrawable(R.drawable.bodystatus_appetite_selector),
                mContext.getResources().getString(R.string.record_low_appetite), false));
        list.add(new BodyStatusItemModel(mContext.getResources().getDrawable(R.drawable.bodystatus_sleep_selector),
                mContext.getResources().getString(R.string.record_insomnia), false));
        list.add(new BodyStatusItemModel(mContext.getResources().getDrawable(R.drawable.bodystatus_cry_selector),
                mContext.getResources().getString(R.string.record_crying), false));
        list.add(new BodyStatusItemModel(mContext.getResources().getDrawable(R.drawable.bodystatus_vomit_selector),
                mContext.getResources().getString(R.string.record_vomit), false));
        list.add(new BodyStatusItemModel(mContext.getResources().getDrawable(R.drawable.bodystatus_week_selector),
                mContext.getResources().getString(R.string.record_frail), false));
        list.add(new BodyStatusItemModel(mContext.getResources().getDrawable(R.drawable.bodystatus_lax_selector),
                mContext.getResources().getString(R.string.record_diarrhea), false));
        list.add(new BodyStatusItemModel(mContext.getResources().getDrawable(R.drawable.bodystatus_consti_selector),
                mContext.getResources().getString(R.string.record_constipation), false));
        list.add(new BodyStatusItemModel(mContext.getResources().getDrawable(R.drawable.bodystatus_fever_selector),
                mContext.getResources().getString(R.string.record_fever), false));
        list.add(new BodyStatusItemModel(mContext.getResources().getDrawable(R.drawable.bodystatus_sneeze_selector),
                mContext.getResources().getString(R.string.record_sneezing), false));
        return list;
    }

    /**
     * Creates the shared list only when it is missing or empty. Drawables and strings are resolved
     * from the Context passed on that first build, and later calls reuse them whatever Context
     * they pass.
     */
    private List<BodyStatusItemModel> getCacheList(Context mContext) {
        // An empty list also triggers a rebuild, which is how a list emptied by clear gets
        // refilled with unselected items.
        if (dataList == null || dataList.size() == 0) {
            dataList = new ArrayList<>();
            dataList.add(new BodyStatusItemModel(mContext.getResources().getDrawable(R.drawable.bodystatus_nose_selector),
                    mContext.getResources().getString(R.string.record_runny_nose), false));
            dataList.add(new BodyStatusItemModel(mContext.getResources().getDrawable(R.drawable.bodystatus_cough_selector),
                    mContext.getResources().getString(R.string.record_cough), false));
            dataList.add(new BodyStatusItemModel(mContext.getResources().getDrawable(R.drawable.bodystatus_cold_selector),
                    mContext.getResources().getString(R.string.record_chills), false));
            dataList.add(new BodyStatusItemModel(mContext.getResources().getDrawable(R.drawable.bodystatus_appetite_selector),
                    mContext.getResources().getString(R.string.record_low_appetite), false));
            dataList.add(new BodyStatusItemModel(mContext.getResources().getDrawable(R.drawable.bodystatus_sleep_selector),
                    mContext.getResources().getString(R.string.record_insomnia), false));
            dataList.add(new BodyStatusItemModel(mContext.getResources().getDrawable(R.drawable.bodystatus_cry_selector),
                    mContext.getResources().getString(R.string.record_crying), false));
            dataList.add(new BodyStatusItemModel(mContext.getResources().getDrawable(R.drawable.bodystatus_vomit_selector),
                    mContext.getResources().getString(R.string.record_vomit), false));
            dataList.add(new BodyStatusItemModel(mContext.getResources().getDrawable(R.drawable.bodystatus_week_selector),
                    mContext.getResources().getString(R.string.record_frail), false));
            dataList.add(new BodyStatusItemModel(mContext.getResources().getDrawable(R.drawable.bodystatus_lax_selector),
                    mContext.getResources().getString(R.string.record_diarrhea), false));
            dataList.add(new BodyStatusItemModel(mContext.getResources().getDrawable(R.drawable.bodystatus_consti_selector),
                    mContext.getResources().getString(R.string.record_constipation), false));
            dataList.add(new BodyStatusItemModel(mContext.getResources().getDrawable(R.drawable.bodystatus_fever_selector),
                    mContext.getResources().getString(R.string.record_fever), false));
            dataList.add(new BodyStatusItemModel(mContext.getResources().getDrawable(R.drawable.bodystatus_sneeze_selector),
                    mContext.getResources().getString(R.string.record_sneezing), false));
        }
        return dataList;
    }

    /**
     * Lazily fills the field from the enum values and returns the field itself, so a caller that
     * changes the returned list changes what later getSymptoms calls see.
     */
    public List<GeneralSymptomsInfo.GeneralSymptomsType> getTypeList() {
        if (typeList == null || typeList.size() == 0) {
            typeList = new ArrayList<>();
            // values() returns the constants in declaration order, which fixes the
            // constant-to-item pairing used in getSymptoms.
            for (GeneralSymptomsInfo.GeneralSymptomsType symptoms : GeneralSymptomsInfo.GeneralSymptomsType.values()) {
                typeList.add(symptoms);
            }
        }
        return typeList;
    }

    /**
     * Compares the item's description with each of the twelve labels in turn and returns the first
     * label that matches, which is the same text as the description. A description that matches
     * none of them yields an empty string.
     */
    public String getSymptomsString(BodyStatusItemModel model, Context mContext) {
        String content = model.getDescri().equals(mContext.getString(R.string.record_runny_nose)) ? mContext.getString(R.string.record_runny_nose) :
                model.getDescri().equals(mContext.getString(R.string.record_cough)) ? mContext.getString(R.string.record_cough) :
                        model.getDescri().equals(mContext.getString(R.string.record_chills)) ? mContext.getString(R.string.record_chills) :
                                model.getDescri().equals(mContext.getString(R.string.record_low_appetite)) ? mContext.getString(R.string.record_low_appetite) :
                                        model.getDescri().equals(mContext.getString(R.string.record_insomnia)) ? mContext.getString(R.string.record_insomnia) :
                                                model.getDescri().equals(mContext.getString(R.string.record_crying)) ? mContext.getString(R.string.record_crying) :
                                                        model.getDescri().equals(mContext.getString(R.string.record_vomit)) ? mContext.getString(R.string.record_vomit) :
                                                                model.getDescri().equals(mContext.getString(R.string.record_frail)) ? mContext.getString(R.string.record_frail) :
                                                                        model.getDescri().equals(mContext.getString(R.string.record_diarrhea)) ? mContext.getString(R.string.record_diarrhea) :
                                                                                model.getDescri().equals(mContext.getString(R.string.record_constipation)) ? mContext.getString(R.string.record_constipation) :
                                                                                        model.getDescri().equals(mContext.getString(R.string.record_fever)) ? mContext.getString(R.string.record_fever) :
                                                                                                model.getDescri().equals(mContext.getString(R.string.record_sneezing)) ? mContext.getString(R.string.record_sneezing) : "";
        return content;
    }

    /**
     * Uses the same chain of matches as getSymptomsString but returns the paired "_low" string
     * resource for the matching label, or an empty string when nothing matches.
     */
    public String getSymptomsLowString(BodyStatusItemModel model, Context mContext) {
        String content = model.getDescri().equals(mContext.getString(R.string.record_runny_nose)) ? mContext.getString(R.string.record_runny_nose_low) :
                model.getDescri().equals(mContext.getString(R.string.record_cough)) ? mContext.getString(R.string.record_cough_low) :
                        model.getDescri().equals(mContext.getString(R.string.record_chills)) ? mContext.getString(R.string.record_chills_low) :
                                model.getDescri().equals(mContext.getString(R.string.record_low_appetite)) ? mContext.getString(R.string.record_low_appetite_low) :
                                        model.getDescri().equals(mContext.getString(R.string.record_insomnia)) ? mContext.getString(R.string.record_insomnia_low) :
                                                model.getDescri().equals(mContext.getString(R.string.record_crying)) ? mContext.getString(R.string.record_crying_low) :
                                                        model.getDescri().equals(mContext.getString(R.string.record_vomit)) ? mContext.getString(R.string.record_vomit_low) :
                                                                model.getDescri().equals(mContext.getString(R.string.record_frail)) ? mContext.getString(R.string.record_frail_low) :
                                                                        model.getDescri().equals(mContext.getString(R.string.record_diarrhea)) ? mContext.getString(R.string.record_diarrhea_low) :
                                                                                model.getDescri().equals(mContext.getString(R.string.record_constipation)) ? mContext.getString(R.string.record_constipation_low) :
                                                                                        model.getDescri().equals(mContext.getString(R.string.record_fever)) ? mContext.getString(R.string.record_fever_low) :
                                                                                                model.getDescri().equals(mContext.getString(R.string.record_sneezing)) ? mContext.getString(R.string.record_sneezing_low) : "";
        return content;
    }

    /**
     * Only the item list is emptied; typeList keeps its contents. The list object is kept, so
     * callers still holding it will see it empty until the next getCacheList call refills it.
     */
    public void clear() {
        if (dataList != null) {
            dataList.clear();
        }
    }
}
