/*
 * Turns a bit mask of complementary foods into one readable string. getLabels builds an ordered
 * list of tags, each pairing a localized food name with the enum constant's value. getTotalString
 * then keeps the tags whose code shares bits with the mask and joins their names with the given
 * separator. Output order follows the order in which getLabels adds the tags, not the order of the
 * bits.
 */
package cn.belvatix.android.smarthermo.view.fragment.record.cache;

import android.content.Context;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.be.model.bodystatus.FoodInfo;

import java.util.ArrayList;
import java.util.List;

public class FoodCache {
    private static FoodCache instance = new FoodCache();
    /**
     * Overwritten with a new list on every getLabels call. Nothing reads it between calls, so it
     * holds no state that carries from one call to the next.
     */
    private List<FoodTag> tagList;

    public static FoodCache getInstance() {
        return instance;
    }

    /**
     * Rebuilds all twenty-three tags on every call using the strings from the given Context, so
     * the names follow that Context's current locale.
     */
    public List<FoodTag> getLabels(Context mContext) {
        tagList = new ArrayList<>();
        tagList.add(new FoodTag(mContext.getString(R.string.record_food_cabb), FoodInfo.ComplementaryFood.CABBAGE.getValue()));
        tagList.add(new FoodTag(mContext.getString(R.string.record_food_bro), FoodInfo.ComplementaryFood.BROCCOLI.getValue()));
        tagList.add(new FoodTag(mContext.getString(R.string.record_food_noodle), FoodInfo.ComplementaryFood.NOODLE.getValue()));
        tagList.add(new FoodTag(mContext.getString(R.string.record_food_carrot), FoodInfo.ComplementaryFood.CARROT.getValue()));
        tagList.add(new FoodTag(mContext.getString(R.string.record_food_corn), FoodInfo.ComplementaryFood.CORN.getValue()));
        tagList.add(new FoodTag(mContext.getString(R.string.record_food_potato), FoodInfo.ComplementaryFood.POTATO.getValue()));
        tagList.add(new FoodTag(mContext.getString(R.string.record_food_tomato), FoodInfo.ComplementaryFood.TOMATO.getValue()));
        tagList.add(new FoodTag(mContext.getString(R.string.record_food_pump), FoodInfo.ComplementaryFood.PUMPKIN.getValue()));
        tagList.add(new FoodTag(mContext.getString(R.string.record_food_spin), FoodInfo.ComplementaryFood.SPINACH.getValue()));
        tagList.add(new FoodTag(mContext.getString(R.string.record_food_cere), FoodInfo.ComplementaryFood.CEREAL.getValue()));
        tagList.add(new FoodTag(mContext.getString(R.string.record_food_porr), FoodInfo.ComplementaryFood.PORRIDGE.getValue()));
        tagList.add(new FoodTag(mContext.getString(R.string.record_food_puree), FoodInfo.ComplementaryFood.PUREE.getValue()));
        tagList.add(new FoodTag(mContext.getString(R.string.record_food_blueberry), FoodInfo.ComplementaryFood.BLUEBERRY.getValue()));
        tagList.add(new FoodTag(mContext.getString(R.string.record_food_banana), FoodInfo.ComplementaryFood.BANANA.getValue()));
        tagList.add(new FoodTag(mContext.getString(R.string.record_food_apple), FoodInfo.ComplementaryFood.APPLE.getValue()));
        tagList.add(new FoodTag(mContext.getString(R.string.record_food_avocado), FoodInfo.ComplementaryFood.AVOCADO.getValue()));
        tagList.add(new FoodTag(mContext.getString(R.string.record_food_egg), FoodInfo.ComplementaryFood.EGG.getValue()));
        tagList.add(new FoodTag(mContext.getString(R.string.record_food_milk), FoodInfo.ComplementaryFood.MILK.getValue()));
        tagList.add(new FoodTag(mContext.getString(R.string.record_food_yogurt), FoodInfo.ComplementaryFood.YOGURT.getValue()));
        tagList.add(new FoodTag(mContext.getString(R.string.record_food_meat), FoodInfo.ComplementaryFood.MEAT_MASH.getValue()));
        tagList.add(new FoodTag(mContext.getString(R.string.record_food_fish), FoodInfo.ComplementaryFood.FISH_MASH.getValue()));
        tagList.add(new FoodTag(mContext.getString(R.string.record_food_beef), FoodInfo.ComplementaryFood.BEEF.getValue()));
        tagList.add(new FoodTag(mContext.getString(R.string.record_food_chicken), FoodInfo.ComplementaryFood.CHICKEN.getValue()));
        return tagList;
    }

    /**
     * Concatenates the names of the selected foods with spilt between them. For example, if total
     * has the cabbage and corn bits set and spilt is ", ", content grows to "<cabbage>, <corn>, "
     * and then loses its final ", ". A total of 0 matches no tag and returns an empty string.
     */
    public String getTotalString(Context mContext, int total, String spilt) {
        List<FoodTag> lList = getLabels(mContext);
        String content = "";
        for (int i = 0; i < lList.size(); i++) {
            // A tag is included when its code shares at least one bit with total; an AND result of
            // zero or below excludes it.
            if ((lList.get(i).getCode() & total) > 0) {
                content += lList.get(i).getContent();
                content += spilt;
            }
        }
        // Runs only when at least one tag matched, so the substring call never cuts into an empty
        // string. It removes exactly one trailing separator of spilt's length.
        if (content.length() > 0) {
            content = content.substring(0, (content.length() - spilt.length()));
        }
        return content;
    }

    /**
     * Declared as an inner, non-static class, so each instance carries a reference to the
     * enclosing FoodCache and is created through it.
     */
    public class FoodTag {
        private String content;
        private int code;

        public FoodTag(String content, int code) {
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
