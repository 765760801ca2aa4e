/*
 * Persists home-screen label tips as Gson JSON in SharedPreferences and rebuilds them for display.
 * Per-user tips live in a file named LABEL_TIPS plus the user id. Pairing and disconnect tips, the
 * common labels, live in a bare LABEL_TIPS file shared by every user. Vaccination tips live in
 * LABEL_VAC plus the current member id, and the two undismissed history tips each sit under a
 * single key in SharePrefsWithCacheUtil. Every stored entry is keyed by the model's hashCode as a
 * string, and getLabels merges, filters and re-labels the tips on each read.
 */
package cn.belvatix.android.smarthermo.control;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.model.LabelModelAbstract;
import cn.belvatix.android.smarthermo.model.LabelTipsModel;
import cn.belvatix.android.smarthermo.model.LabelVacModel;
import cn.belvatix.android.smarthermo.model.vac.VaccinationModel;
import cn.belvatix.android.smarthermo.utils.MemberUtil;
import cn.belvatix.android.smarthermo.utils.StringUtil;
import cn.belvatix.android.smarthermo.utils.TimeFormatUtil;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;
import cn.belvatix.be.model.FamilyMember;

import com.basic.controller.LanguageManager;
import com.basic.util.GsonUtil;
import com.basic.util.SharePrefsWithCacheUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Reads and writes home label tips kept in SharedPreferences.
 */

public class LabelStorage {

    /**
     * Base SharedPreferences file name; user-scoped files append the user id, while the bare name
     * holds the common labels.
     */
    private static final String LABEL_TIPS = "LABEL_TIPS";
    /**
     * Vaccination file name, suffixed with the current family member id rather than the user id.
     */
    private static final String LABEL_VAC = "LABEL_VAC";

    /**
     * Key prefixes in SharePrefsWithCacheUtil, each suffixed with the user id; each key holds
     * exactly one serialized LabelTipsModel.
     */
    private static final String LABEL_TEMP_UNDIS = "LABEL_TEMP_UNDIS";
    private static final String LABEL_GROWP_UNDIS = "LABEL_GROWP_UNDIS";

    /**
     * Writes a tip into the current user's file unless hasSameLabel finds an equivalent one;
     * because the key is the model's hashCode, a model with an equal hash replaces the older
     * entry.
     */
    static void saveLabel(Context mContext, LabelModelAbstract labelModel) {
        // The duplicate check reads back the merged list from getLabels, so it compares against
        // common labels as well as the user's own file, and only against entries that survive its
        // filtering.
        if (hasSameLabel(mContext, labelModel)) return;

        int userId = UserBusinessManager.getInstance().getUserId();

        SharedPreferences sp = mContext.getSharedPreferences(LABEL_TIPS + userId, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(String.valueOf(labelModel.hashCode()), GsonUtil.getGson().toJson(labelModel));
        editor.apply();
    }

    /**
     * Stores a vaccination tip under the current member's file; mContext must be an Activity
     * because it is cast to one to look up that member.
     */
    static void saveVacLabel(Context mContext, LabelVacModel vacLabelModel) {
        int familyId = MemberUtil.getCurrentMemberId((Activity) mContext);
        SharedPreferences sp = mContext.getSharedPreferences(LABEL_VAC + familyId, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(String.valueOf(vacLabelModel.hashCode()), GsonUtil.getGson().toJson(vacLabelModel));
        editor.apply();
    }

    /**
     * Keeps one undismissed temperature tip per user; each call replaces the previous JSON under
     * the same key.
     */
    static void saveUndisTempLabel(Context mContext, LabelTipsModel labelTipsModel) {
        int userId = UserBusinessManager.getInstance().getUserId();
        SharePrefsWithCacheUtil.getInstance().setString(LABEL_TEMP_UNDIS + userId, GsonUtil.getGson().toJson(labelTipsModel));
    }

    /**
     * Same single-slot store as saveUndisTempLabel, under the LABEL_GROWP_UNDIS key for the user.
     */
    static void saveUndisGrowpLabel(Context mContext, LabelTipsModel labelTipsModel) {
        int userId = UserBusinessManager.getInstance().getUserId();
        SharePrefsWithCacheUtil.getInstance().setString(LABEL_GROWP_UNDIS + userId, GsonUtil.getGson().toJson(labelTipsModel));
    }

    /**
     * Returns true when a stored LabelTipsModel has the same insert time, click type and tip title
     * as the new one. If the new label is not a LabelTipsModel, every iteration is skipped and the
     * result is false. For example, two tips with the same insert time, click type WELCOME and
     * equal titles count as one.
     */
    static boolean hasSameLabel(Context mContext, LabelModelAbstract labelModelNew) {
        // A null listener is enough here because only stored fields are compared.
        List<LabelModelAbstract> labelTipsModels = getLabels(mContext, null);
        boolean result = false;
        for (LabelModelAbstract labelModelAbstract : labelTipsModels) {
            if (!(labelModelAbstract instanceof LabelTipsModel)) continue;
            if (!(labelModelNew instanceof LabelTipsModel)) continue;
            LabelTipsModel labelModelOld = (LabelTipsModel) labelModelAbstract;
            LabelTipsModel labelModelNew1 = (LabelTipsModel) labelModelNew;
            if (labelModelOld.getInsertTime() == labelModelNew1.getInsertTime() && labelModelOld.getClickType() == labelModelNew1.getClickType() && labelModelOld.getTips().getTitle().equals(labelModelNew1.getTips().getTitle())) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Writes to the shared LABEL_TIPS file with no duplicate check; an entry with the same
     * hashCode key replaces the older one.
     */
    static void saveCommonLabel(Context mContext, LabelModelAbstract labelModel) {
        SharedPreferences sp = mContext.getSharedPreferences(LABEL_TIPS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(String.valueOf(labelModel.hashCode()), GsonUtil.getGson().toJson(labelModel));
        editor.apply();
    }

    /**
     * Routes by click type: pairing and disconnect types go to the shared file, all others to the
     * current user's file. In either file it removes one stored entry whose click type matches and
     * then stops, so other tips of the same type stay.
     */
    static void deleteLabel(Context mContext, LabelModelAbstract labelModelAbstract) {
        if (!isCommonLabel(labelModelAbstract)) {
            int userId = UserBusinessManager.getInstance().getUserId();

            SharedPreferences sp = mContext.getSharedPreferences(LABEL_TIPS + userId, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            Map<String, ?> map = sp.getAll();
            for (String key : map.keySet()) {
                // Values were written as JSON strings by the save methods, which is why the cast
                // to String holds for entries stored here.
                String tipsModelStr = (String) map.get(key);
                LabelTipsModel labelTipsModel = GsonUtil.getGson().fromJson(tipsModelStr, LabelTipsModel.class);
                if (labelTipsModel.getClickType() == labelModelAbstract.getClickType()) {
                    editor.remove(key);
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background.
                    editor.apply();
                    break;
                }
            }
        } else {
            deleteCommonLabel(mContext, labelModelAbstract);
        }
    }

    /**
     * The six pairing, pairing-success and disconnect click types for EARMO and GROWP mark labels
     * stored in the shared file rather than per user.
     */
    static boolean isCommonLabel(LabelModelAbstract labelModelAbstract) {
        return labelModelAbstract.getClickType() == LabelClickType.EARMO_PAIR_SUC || labelModelAbstract.getClickType() == LabelClickType.GROWP_PAIR_SUC || labelModelAbstract.getClickType() == LabelClickType.EARMO_PAIR || labelModelAbstract.getClickType() == LabelClickType.GROWP_PAIR || labelModelAbstract.getClickType() == LabelClickType.EARMO_DISCONNECT || labelModelAbstract.getClickType() == LabelClickType.GROWP_DISCONNECT;
    }

    /**
     * Same single-entry removal as deleteLabel, applied to the shared LABEL_TIPS file.
     */
    static void deleteCommonLabel(Context mContext, LabelModelAbstract labelModelAbstract) {
        SharedPreferences sp = mContext.getSharedPreferences(LABEL_TIPS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        Map<String, ?> map = sp.getAll();
        for (String key : map.keySet()) {
            String tipsModelStr = (String) map.get(key);
            LabelTipsModel labelTipsModel = GsonUtil.getGson().fromJson(tipsModelStr, LabelTipsModel.class);
            if (labelTipsModel.getClickType() == labelModelAbstract.getClickType()) {
                editor.remove(key);
                editor.apply();
                break;
            }
        }
        editor.apply();
    }

    /**
     * Loads every vaccination tip of the current member (mContext must be an Activity). For each
     * tip whose vaccination belongs to a member that getValidFamilyMember still returns, title and
     * subtitle are rebuilt from resources. Tips whose lookup gives null keep their stored text but
     * are still returned.
     */
    static List<LabelVacModel> getVacLabels(Context mContext) {
        int familyId = MemberUtil.getCurrentMemberId((Activity) mContext);
        SharedPreferences settings = mContext.getSharedPreferences(LABEL_VAC + familyId, Context.MODE_PRIVATE);
        Map<String, ?> map = settings.getAll();
        List<LabelVacModel> labelModels = new ArrayList<>();
        for (String key : map.keySet()) {
            String tipsModelStr = (String) map.get(key);
            LabelVacModel labelVacModel = GsonUtil.getGson().fromJson(tipsModelStr, LabelVacModel.class);
            labelModels.add(labelVacModel);
        }
        for (LabelModelAbstract labelModel : labelModels) {
            if (labelModel instanceof LabelVacModel) {
                LabelVacModel vacLabelModel = (LabelVacModel) labelModel;
                VaccinationModel vaccinationModel = vacLabelModel.getVacModel();
                if (vaccinationModel != null) {
                    FamilyMemberModel familyMemberModel = UserBusinessManager.getInstance().getValidFamilyMember(vaccinationModel.getFamilyMemberId());
                    if (familyMemberModel != null) {
                        LabelVacModel.VacTips vacTips = vacLabelModel.getVacTips();
                        // The title is rebuilt on each read so it follows the current language and
                        // the vaccination's current name.
                        vacTips.setTitle(String.format(mContext.getString(R.string.vaccine_notice), vaccinationModel.getName()));
                        int timeStamp = vaccinationModel.getVaccinationTimestamp();
                        String vaccineDate = TimeFormatUtil.formatDay3(mContext, timeStamp);
                        String vaccineDateFormat = String.format(mContext.getString(R.string.vaccine_notice_vaccine_date), vaccineDate);
                        // The subtitle is the formatted date line followed by the sub name in
                        // parentheses; a date line D and sub name S give "D (S)".
                        vacTips.setSubTitle(vaccineDateFormat + " (" + vaccinationModel.getSubName() + ")");
                    }
                }
            }
        }
        return labelModels;
    }

    /**
     * Returns null when nothing was saved for the user. Otherwise it returns the stored tip with
     * the given listener and a title formatted from count, so the caller supplies the number
     * shown; count 3 fills the resource placeholder with 3.
     */
    static LabelTipsModel getUndisTempLabel(Context mContext, int count, LabelModelAbstract.OnClickListener clickListener) {
        int userId = UserBusinessManager.getInstance().getUserId();
        String tipsStr = SharePrefsWithCacheUtil.getInstance().getString(LABEL_TEMP_UNDIS + userId, "");
        LabelTipsModel labelTipsModel = null;
        // TextUtils.isEmpty covers both the empty default and a stored empty string.
        if (!TextUtils.isEmpty(tipsStr)) {
            labelTipsModel = GsonUtil.getGson().fromJson(tipsStr, LabelTipsModel.class);
            labelTipsModel.setClickListener(clickListener);
            labelTipsModel.getTips().setTitle(String.format(mContext.getString(R.string.home_temperature_history), count));
            labelTipsModel.getTips().setDescription(mContext.getString(R.string.common_join));
        }
        return labelTipsModel;
    }

    /**
     * Same as getUndisTempLabel but reads the LABEL_GROWP_UNDIS key and uses the
     * home_height_weight_history title.
     */
    static LabelTipsModel getUndisGrowpLabel(Context mContext, int count, LabelModelAbstract.OnClickListener clickListener) {
        int userId = UserBusinessManager.getInstance().getUserId();
        String tipsStr = SharePrefsWithCacheUtil.getInstance().getString(LABEL_GROWP_UNDIS + userId, "");
        LabelTipsModel labelTipsModel = null;
        if (!TextUtils.isEmpty(tipsStr)) {
            labelTipsModel = GsonUtil.getGson().fromJson(tipsStr, LabelTipsModel.class);
            labelTipsModel.setClickListener(clickListener);
            labelTipsModel.getTips().setTitle(String.format(mContext.getString(R.string.home_height_weight_history) , count));
            labelTipsModel.getTips().setDescription(mContext.getString(R.string.common_join));
        }
        return labelTipsModel;
    }

    /**
     * Builds the home label list in three steps. First come the user-file tips, then all common
     * labels; tips without a click type are then dropped, and display text and icons are filled by
     * type. A null context gives an empty list.
     */
    static List<LabelModelAbstract> getLabels(Context mContext, LabelModelAbstract.OnClickListener onClickListener) {
        if (mContext == null) {
            Logger.i("getLabels context====null");
            return new ArrayList<>();
        }
        int userId = UserBusinessManager.getInstance().getUserId();
        SharedPreferences settings = mContext.getSharedPreferences(LABEL_TIPS + userId, Context.MODE_PRIVATE);
        Map<String, ?> map = settings.getAll();
        List<LabelModelAbstract> labelModels = new ArrayList<>();
        for (String key : map.keySet()) {
            String tipsModelStr = (String) map.get(key);
            LabelTipsModel labelTipsModel = GsonUtil.getGson().fromJson(tipsModelStr, LabelTipsModel.class);
            labelTipsModel.setClickListener(onClickListener);
            // Tips not tied to a family member are always kept.
            if (labelTipsModel.getFamilyMember() == null) {
                labelModels.add(labelTipsModel);
                continue;
            }
            // A tip tied to a member is kept only if some current family member has the same
            // family id, so tips of removed members vanish from the list while staying in storage.
            List<FamilyMemberModel> familyMemberModels = UserBusinessManager.getInstance().getAllFamilyMembers();
            for (FamilyMemberModel familyMemberModel : familyMemberModels) {
                if (familyMemberModel.getFamilyId() == labelTipsModel.getFamilyMember().getFamilyId()) {
                    labelModels.add(labelTipsModel);
                    break;
                }
            }
        }

        // Common labels are appended after the user's tips and skip the family-member filter.
        labelModels.addAll(getCommonLabel(mContext, onClickListener));

        // Removal goes through the iterator to avoid ConcurrentModificationException. It must run
        // before the switch, which would throw NullPointerException when switching on a null click
        // type.
        Iterator<LabelModelAbstract> it = labelModels.iterator();
        while (it.hasNext()) {
            LabelModelAbstract model = it.next();
            if (model instanceof LabelTipsModel) {
                LabelTipsModel tip = (LabelTipsModel) model;
                if (tip.getClickType() == null) {
                    it.remove();
                }
            }
        }


        // Text and icons come from resources at read time, so they follow the current language;
        // click types not listed in the switch keep their stored text.
        for (LabelModelAbstract labelModel : labelModels) {
            if (labelModel instanceof LabelTipsModel) {
                LabelTipsModel labelTipsModel = (LabelTipsModel) labelModel;
                switch (labelTipsModel.getClickType()) {
                    case WELCOME:
                        labelTipsModel.getTips().setTitle(mContext.getString(R.string.home_welcome_tag));
                        labelTipsModel.getTips().setDescription(mContext.getString(R.string.me_faq_short));
                        labelTipsModel.getTips().setIcon(R.drawable.home_icon_bongmi);
                        break;
                    case EARMO_PAIR:
                        labelTipsModel.getTips().setTitle(mContext.getString(R.string.home_pair_tag));
                        labelTipsModel.getTips().setDescription(mContext.getString(R.string.home_pair_now_tag));
                        labelTipsModel.getTips().setIcon(R.drawable.home_icon_add_earmo);
                        break;
                    case GROWP_PAIR:
                        labelTipsModel.getTips().setTitle(mContext.getString(R.string.growp_pair));
                        labelTipsModel.getTips().setDescription(mContext.getString(R.string.home_pair_now_tag));
                        labelTipsModel.getTips().setIcon(R.drawable.home_icon_add_growp);
                        break;
                    case NEW_MEMBER:
                        FamilyMemberModel familyMemberModel = labelTipsModel.getFamilyMember();
                        // For a BABY-role member in Chinese the prefix resource goes before the
                        // nickname; otherwise the nickname comes first and the suffix resource
                        // follows. Nicknames are shortened by StringUtil.getShortNickname with 14
                        // as the length argument.
                        if (familyMemberModel.getRole() == FamilyMember.Role.BABY.getValue() && LanguageManager.getInstance().isChinese(mContext))
                            labelTipsModel.getTips().setTitle(mContext.getString(R.string.home_add_baby_chinese) + StringUtil.getShortNickname((familyMemberModel.getNickname()), 14));
                        else
                            labelTipsModel.getTips().setTitle(StringUtil.getShortNickname((familyMemberModel.getNickname()), 14) + mContext.getString(R.string.home_add_baby_tag));
                        labelTipsModel.getTips().setDescription(mContext.getString(R.string.common_join));
                        labelTipsModel.getTips().setIcon(R.drawable.home_icon_notice);
                        break;
                    case EARMO_PAIR_SUC:
                        labelTipsModel.getTips().setTitle(mContext.getString(R.string.remind_pair_successfully));
                        labelTipsModel.getTips().setDescription(mContext.getString(R.string.earmo_more));
                        labelTipsModel.getTips().setIcon(R.drawable.home_icon_earmo);
                        break;
                    case GROWP_PAIR_SUC:
                        labelTipsModel.getTips().setTitle(mContext.getString(R.string.growp_paired));
                        labelTipsModel.getTips().setDescription(mContext.getString(R.string.earmo_more));
                        labelTipsModel.getTips().setIcon(R.drawable.home_icon_growp);
                        break;
                    case EARMO_DISCONNECT:
                        labelTipsModel.getTips().setTitle(mContext.getString(R.string.home_connect_tag));
                        labelTipsModel.getTips().setDescription(mContext.getString(R.string.home_connect_now));
                        labelTipsModel.getTips().setIcon(R.drawable.home_icon_disconnect_earmo);
                        break;
                    case GROWP_DISCONNECT:
                        labelTipsModel.getTips().setTitle(mContext.getString(R.string.growp_disconnect));
                        labelTipsModel.getTips().setDescription(mContext.getString(R.string.home_connect_now));
                        labelTipsModel.getTips().setIcon(R.drawable.home_icon_disconnect_growp);
                        break;
                }
            }
        }
        return labelModels;
    }

    /**
     * Returns every entry of the shared LABEL_TIPS file with the listener attached, without
     * filtering or resource text; getLabels applies both after merging.
     */
    public static List<LabelModelAbstract> getCommonLabel(Context mContext, LabelModelAbstract.OnClickListener onClickListener) {
        SharedPreferences settings = mContext.getSharedPreferences(LABEL_TIPS, Context.MODE_PRIVATE);
        Map<String, ?> map = settings.getAll();
        List<LabelModelAbstract> labelModels = new ArrayList<>();
        for (String key : map.keySet()) {
            String tipsModelStr = (String) map.get(key);
            LabelTipsModel labelTipsModel = GsonUtil.getGson().fromJson(tipsModelStr, LabelTipsModel.class);
            labelTipsModel.setClickListener(onClickListener);
            labelModels.add(labelTipsModel);
        }
        return labelModels;
    }

    /**
     * Rewrites the one tip tied to the given member's family id with the new member data and a
     * title rebuilt from the nickname. Because the key is the hashCode, the entry is removed under
     * its old key and stored again under the key of the updated model.
     */
    public static void updateTipsLabel(Context mContext, FamilyMemberModel familyMemberModel) {
        int userId = UserBusinessManager.getInstance().getUserId();
        SharedPreferences settings = mContext.getSharedPreferences(LABEL_TIPS + userId, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        Map<String, ?> map = settings.getAll();
        for (String key : map.keySet()) {
            String tipsModelStr = (String) map.get(key);
            LabelTipsModel labelTipsModel = GsonUtil.getGson().fromJson(tipsModelStr, LabelTipsModel.class);
            if (labelTipsModel.getFamilyMember() != null) {
                if (labelTipsModel.getFamilyMember().getFamilyId() == familyMemberModel.getFamilyId()) {
                    editor.remove(key);
                    editor.apply();
                    // This title always puts the nickname first; getLabels rebuilds the title
                    // anyway when it reads a NEW_MEMBER tip.
                    labelTipsModel.getTips().setTitle(StringUtil.getShortNickname(familyMemberModel.getNickname()) + mContext.getString(R.string.home_add_baby_tag));
                    labelTipsModel.setFamilyMember(familyMemberModel);
                    editor.putString(String.valueOf(labelTipsModel.hashCode()), GsonUtil.getGson().toJson(labelTipsModel));
                    editor.apply();
                    break;
                }
            }
        }
    }
}
