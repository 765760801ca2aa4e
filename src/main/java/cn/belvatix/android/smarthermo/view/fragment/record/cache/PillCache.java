/*
 * Turns a bit mask of medicines into one readable string. getLabels builds an ordered list of
 * tags, each pairing a localized medicine name with a value from the medicine enum. getTotalString
 * keeps the tags whose code shares bits with the mask and joins their names with the given
 * separator, in the order getLabels adds them.
 */
package cn.belvatix.android.smarthermo.view.fragment.record.cache;

import android.content.Context;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.be.model.bodystatus.DailyNotes;

import java.util.ArrayList;
import java.util.List;

public class PillCache {
    private static PillCache instance = new PillCache();
    private List<PillTag> tagList;

    public static PillCache getInstance() {
        return instance;
    }

    /**
     * Builds a fresh list of thirteen tags on every call and stores it in tagList. The names are
     * resolved from the given Context, so they follow its current locale.
     */
    public List<PillTag> getLabels(Context mContext) {
        tagList = new ArrayList<>();
        tagList.add(new PillTag(mContext.getString(R.string.record_pill_ace), DailyNotes.BabyMedicine.ACETAMINOPHEN.getValue()));
        tagList.add(new PillTag(mContext.getString(R.string.record_pill_ibu), DailyNotes.BabyMedicine.IBUPROFEN.getValue()));
        tagList.add(new PillTag(mContext.getString(R.string.record_pill_chl), DailyNotes.BabyMedicine.CHLORPHENIRAMINE.getValue()));
        tagList.add(new PillTag(mContext.getString(R.string.record_pill_clo), DailyNotes.BabyMedicine.CLOTRIMAZOLE.getValue()));
        tagList.add(new PillTag(mContext.getString(R.string.record_pill_anti), DailyNotes.BabyMedicine.ANTIBACTERIAL_OINTMENT.getValue()));
        tagList.add(new PillTag(mContext.getString(R.string.record_pill_hyd), DailyNotes.BabyMedicine.HYDROCORTISONE_CREAM.getValue()));
        tagList.add(new PillTag(mContext.getString(R.string.record_pill_cou), DailyNotes.BabyMedicine.COUGH_SYRUP.getValue()));
        tagList.add(new PillTag(mContext.getString(R.string.record_pill_ene), DailyNotes.BabyMedicine.ENEMA.getValue()));
        tagList.add(new PillTag(mContext.getString(R.string.record_pill_sal), DailyNotes.BabyMedicine.SALINE_NASAL_SPRAY.getValue()));
        tagList.add(new PillTag(mContext.getString(R.string.record_pill_reh), DailyNotes.BabyMedicine.REHYDRATION_SOLUTION.getValue()));
        tagList.add(new PillTag(mContext.getString(R.string.record_pill_cal), DailyNotes.BabyMedicine.CALAMINE_LOTION.getValue()));
        tagList.add(new PillTag(mContext.getString(R.string.record_pill_pro), DailyNotes.BabyMedicine.PROBIOTICS.getValue()));
        tagList.add(new PillTag(mContext.getString(R.string.record_pill_dia), DailyNotes.BabyMedicine.DIAPER_RASH_CREAM.getValue()));
        return tagList;
    }

    /**
     * Joins the names of the medicines whose bits are set in total, with spilt between them. For
     * example, if the acetaminophen and ibuprofen bits are set and spilt is "/", the result is
     * "<acetaminophen>/<ibuprofen>". A total of 0 yields an empty string.
     */
    public String getTotalString(Context mContext, int total, String spilt) {
        List<PillTag> lList = getLabels(mContext);
        String content = "";
        for (int i = 0; i < lList.size(); i++) {
            // An AND result above zero means the medicine is present; zero or below leaves it out.
            if ((lList.get(i).getCode() & total) > 0) {
                content += lList.get(i).getContent();
                content += spilt;
            }
        }
        // Strips the single trailing separator, but only when something was appended, so the
        // substring bounds always stay valid.
        if (content.length() > 0) {
            content = content.substring(0, (content.length() - spilt.length()));
        }
        return content;
    }

    /**
     * Declared as an inner, non-static class, so each instance holds a reference to its PillCache,
     * like FoodTag does in FoodCache.
     */
    public class PillTag {
        private String content;
        private int code;

        public PillTag(String content, int code) {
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
