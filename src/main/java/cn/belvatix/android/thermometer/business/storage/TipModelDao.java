/*
 * Reads and replaces stored tips by tip type, with one cached list per type and no member filter.
 * updateTips converts each Tip to a TipModel through JSON and keeps the stored timestamp of tips
 * whose id already exists. It then replaces all rows of that type in the database and reloads the
 * cache. getTipListFromDbByTimestamp queries the table directly and never uses the cache.
 */
package cn.belvatix.android.thermometer.business.storage;

import cn.belvatix.be.model.Tip;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.basic.util.GsonUtil;
import com.basic.util.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TipModelDao {

    private static List<TipModel> commonList;
    private static List<TipModel> specificList;

    /**
     * Loads a type's list from the table once, then returns the same cached object until
     * updateTips clears it; a type outside the two cases returns null.
     */
    public static List<TipModel> getTips(Tip.TipType type) {
        List<TipModel> list = null;

        switch (type) {
            case COMMON_TIP:
                if (commonList == null) {
                    commonList = getTipListFromDb(type);
                }
                list = commonList;
                break;
            case SPECIFIC_TIP:
                if (specificList == null) {
                    specificList = getTipListFromDb(type);
                }
                list = specificList;
                break;
        }

        return list;
    }

    private static List<TipModel> getTipListFromDb(Tip.TipType type) {
        return new Select().from(TipModel.class).where("type = ?", type).execute();
    }

    public static List<TipModel> getTipListFromDbByTimestamp(int timestamp) {
        return new Select().from(TipModel.class).where("timestamp = ?", timestamp).execute();
    }

    public static void updateTips(List<Tip> tipList, Tip.TipType type) {
        if (tipList == null) return;

        // The old list comes from the cache, so rows written outside this class since the last
        // load are not seen.
        List<TipModel> oldList = getTips(type);
        List<TipModel> list = new ArrayList<>();

        String json;
        TipModel tipModel;
        for (Tip t : tipList) {
            json = GsonUtil.getGson().toJson(t);
            tipModel = GsonUtil.getGson().fromJson(json, TipModel.class);
            tipModel.setTipId(t.getId());

            if (oldList != null) {
                Calendar calendar = Calendar.getInstance();
                long d = TimeUtil.getDateBeginTimeInMillis(calendar.getTimeInMillis());
                int nowDate = TimeUtil.getTimestamp(d);

                for (TipModel oldTip : oldList) {
                    if (oldTip.getTipId() == tipModel.getTipId()) {
                        if (type.equals(Tip.TipType.COMMON_TIP)) {
                            tipModel.setTimestamp(nowDate);
                        }
                        // A tip already stored keeps its previous timestamp; new tips keep
                        // whatever the JSON conversion gave them.
                        tipModel.setTimestamp(oldTip.getTimestamp());
                        break;
                    }
                }
            }

            list.add(tipModel);
        }

        // Runs even for an empty incoming list, which removes every tip of this type; a null list
        // has already returned above.
        new Delete().from(TipModel.class)
                    .where("type = ?", type)
                    .execute();

        ActiveAndroid.beginTransaction();
        try {
            for (TipModel t : list) {
                t.save();
            }

            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }

        refreshTips(type);
    }

    /**
     * Drops one cached list and reloads it right away from the rows just saved.
     */
    private static void refreshTips(Tip.TipType tipType) {

        switch (tipType) {
            case COMMON_TIP:
                commonList = null;
                break;
            case SPECIFIC_TIP:
                specificList = null;
                break;
        }

        getTips(tipType);
    }
}
