/*
 * Builds the label models shown on the home screen: tip cards for welcome, pairing, connection,
 * new members and unassigned records, plus vaccination, temperature and body-status entries. Tip
 * labels are stamped with the current time, given a transparent background and a LabelClickType,
 * and stored through LabelStorage before their click listener is attached. Which store is used
 * depends on the kind of label. Record labels (temperature and body status) are not stored here;
 * they are built from existing models and filtered when built from lists. The vaccination builder
 * also marks each vaccine as shown and writes that change to the database.
 */
package cn.belvatix.android.smarthermo.control;

import android.content.Context;
import android.text.TextUtils;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.db.AppDatabase;
import cn.belvatix.android.smarthermo.model.LabelBodystatusModel;
import cn.belvatix.android.smarthermo.model.LabelModelAbstract;
import cn.belvatix.android.smarthermo.model.LabelTemperatureModel;
import cn.belvatix.android.smarthermo.model.LabelTipsModel;
import cn.belvatix.android.smarthermo.model.LabelVacModel;
import cn.belvatix.android.smarthermo.model.vac.VaccinationModel;
import cn.belvatix.android.smarthermo.utils.StringUtil;
import cn.belvatix.android.smarthermo.utils.TimeFormatUtil;
import cn.belvatix.android.thermometer.bodystatus.storage.BodyStatusModel;
import cn.belvatix.android.thermometer.temperature.storage.TemperatureModel;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;
import cn.belvatix.be.model.FamilyMember;

import com.basic.controller.LanguageManager;
import com.basic.util.CommonUtil;
import com.basic.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

class LabelModelCreator {
    LabelModelCreator() {
    }

    /**
     * Stored with saveLabel, like member labels, rather than in the common store used for pairing
     * and connection tips.
     */
    LabelModelAbstract getWelcomeLabel(Context context, LabelModelAbstract.OnClickListener listener){
        int timestamp = TimeUtil.getTimestamp(System.currentTimeMillis());
        LabelTipsModel model = new LabelTipsModel(timestamp, CommonUtil.getColor(context, R.color.transparent));
        model.setClickable(true);
        model.setClickType(LabelClickType.WELCOME);
        LabelTipsModel.Tips tips = model.getTips();
        tips.setTitle(context.getString(R.string.home_welcome_tag));
        tips.setIcon(R.drawable.home_icon_bongmi);
        tips.setDescription(context.getString(R.string.me_faq_short));
        LabelStorage.saveLabel(context, model);

        model.setClickListener(listener);
        return model;
    }

    /**
     * Marked as a top label, as is the Growp pairing label, unlike the other tips built here.
     */
    LabelModelAbstract getEarmoNotPairedLabel(Context context, LabelModelAbstract.OnClickListener listener){
        LabelTipsModel model = new LabelTipsModel(TimeUtil.getTimestamp(System.currentTimeMillis()), CommonUtil.getColor(context, R.color.transparent));
        model.setClickable(true);
        model.setClickType(LabelClickType.EARMO_PAIR);
        model.setTopFlag(true);
        LabelTipsModel.Tips tips = model.getTips();
        tips.setTitle(context.getString(R.string.home_pair_tag));
        tips.setIcon(R.drawable.home_icon_add_earmo);
        tips.setDescription(context.getString(R.string.home_pair_now_tag));
        LabelStorage.saveCommonLabel(context, model);

        model.setClickListener(listener);
        return model;
    }

    LabelModelAbstract getGrowpNotPairedLabel(Context context, LabelModelAbstract.OnClickListener listener){
        LabelTipsModel model = new LabelTipsModel(TimeUtil.getTimestamp(System.currentTimeMillis()), CommonUtil.getColor(context, R.color.transparent));
        model.setClickable(true);
        model.setClickType(LabelClickType.GROWP_PAIR);
        model.setTopFlag(true);
        LabelTipsModel.Tips tips = model.getTips();
        tips.setTitle(context.getString(R.string.growp_pair));
        tips.setIcon(R.drawable.home_icon_add_growp);
        tips.setDescription(context.getString(R.string.home_pair_now_tag));
        LabelStorage.saveCommonLabel(context, model);

        model.setClickListener(listener);
        return model;
    }

    /**
     * The title joins the nickname, cut with a limit of 14, to a fixed string. For a baby member
     * in Chinese the string goes before the name; in every other case it goes after.
     */
    LabelTipsModel getMemberLabel(Context context, FamilyMemberModel familyMember, LabelModelAbstract.OnClickListener listener){
        LabelTipsModel model = new LabelTipsModel(TimeUtil.getTimestamp(System.currentTimeMillis()), CommonUtil.getColor(context, R.color.transparent));
        model.setClickable(true);
        model.setClickType(LabelClickType.NEW_MEMBER);
        model.setFamilyMember(familyMember);
        LabelTipsModel.Tips tips = model.getTips();
        if(familyMember.getRole() == FamilyMember.Role.BABY.getValue() && LanguageManager.getInstance().isChinese(context))
            tips.setTitle(context.getString(R.string.home_add_baby_chinese) +
                    StringUtil.getShortNickname(familyMember.getNickname(), 14));
        else
            tips.setTitle(StringUtil.getShortNickname(familyMember.getNickname(), 14) +
                    context.getString(R.string.home_add_baby_tag));

        tips.setIcon(R.drawable.home_icon_notice);
        tips.setDescription(context.getString(R.string.common_join));
        LabelStorage.saveLabel(context, model);

        model.setClickListener(listener);
        return model;
    }

    /**
     * Returns any EARMO_PAIR_SUC label already in the common store, so repeated calls reuse one
     * label instead of stacking duplicates; a new one is built and stored only when none is found.
     * The cast expects the stored label to be a LabelTipsModel.
     */
    LabelTipsModel getEarmoPairedLabel(Context context, LabelModelAbstract.OnClickListener listener){
        List<LabelModelAbstract> models = LabelStorage.getCommonLabel(context, listener);
        for (LabelModelAbstract m : models){
            if(m.getClickType() == LabelClickType.EARMO_PAIR_SUC){
                return (LabelTipsModel) m;
            }
        }

        LabelTipsModel model = new LabelTipsModel(TimeUtil.getTimestamp(System.currentTimeMillis()), CommonUtil.getColor(context, R.color.transparent));
        model.setClickable(true);
        model.setClickType(LabelClickType.EARMO_PAIR_SUC);
        LabelTipsModel.Tips tips = model.getTips();
        tips.setTitle(context.getString(R.string.remind_pair_successfully));
        tips.setIcon(R.drawable.home_icon_earmo);
        tips.setDescription(context.getString(R.string.earmo_more));
        LabelStorage.saveCommonLabel(context, model);

        model.setClickListener(listener);
        return model;
    }

    /**
     * Same reuse-or-create lookup as the Earmo version, keyed on GROWP_PAIR_SUC.
     */
    LabelTipsModel getGrowpPairedLabel(Context context, LabelModelAbstract.OnClickListener listener){
        List<LabelModelAbstract> models = LabelStorage.getCommonLabel(context, listener);
        for (LabelModelAbstract m : models){
            if(m.getClickType() == LabelClickType.GROWP_PAIR_SUC){
                return (LabelTipsModel) m;
            }
        }

        LabelTipsModel model = new LabelTipsModel(TimeUtil.getTimestamp(System.currentTimeMillis()), CommonUtil.getColor(context, R.color.transparent));
        model.setClickable(true);
        model.setClickType(LabelClickType.GROWP_PAIR_SUC);
        LabelTipsModel.Tips tips = model.getTips();
        tips.setTitle(context.getString(R.string.growp_paired));
        tips.setIcon(R.drawable.home_icon_growp);
        tips.setDescription(context.getString(R.string.earmo_more));
        LabelStorage.saveCommonLabel(context, model);

        model.setClickListener(listener);
        return model;
    }

    /**
     * Unlike the paired labels, this builds and stores a new label on every call without looking
     * for an existing one; the Growp disconnect label behaves the same way.
     */
    LabelTipsModel getEarmoDisconnectLabel(Context context, LabelModelAbstract.OnClickListener listener){
        LabelTipsModel model = new LabelTipsModel(TimeUtil.getTimestamp(System.currentTimeMillis()), CommonUtil.getColor(context, R.color.transparent));
        model.setClickable(true);
        model.setClickType(LabelClickType.EARMO_DISCONNECT);
        LabelTipsModel.Tips tips = model.getTips();
        tips.setTitle(context.getString(R.string.home_connect_tag));
        tips.setIcon(R.drawable.home_icon_disconnect_earmo);
        tips.setDescription(context.getString(R.string.home_connect_now));
        LabelStorage.saveCommonLabel(context, model);

        model.setClickListener(listener);
        return model;
    }

    LabelTipsModel getGrowpDisconnectLabel(Context context, LabelModelAbstract.OnClickListener listener){
        LabelTipsModel model = new LabelTipsModel(TimeUtil.getTimestamp(System.currentTimeMillis()), CommonUtil.getColor(context, R.color.transparent));
        model.setClickable(true);
        model.setClickType(LabelClickType.GROWP_DISCONNECT);
        LabelTipsModel.Tips tips = model.getTips();
        tips.setTitle(context.getString(R.string.growp_disconnect));
        tips.setIcon(R.drawable.home_icon_disconnect_growp);
        tips.setDescription(context.getString(R.string.home_connect_now));
        LabelStorage.saveCommonLabel(context, model);

        model.setClickListener(listener);
        return model;
    }

    /**
     * The count is formatted into the title string, and the label has its own store, separate from
     * the common labels.
     */
    LabelTipsModel getUndistributedTempLabel(Context context, int undistributedTemp, LabelModelAbstract.OnClickListener listener){
        LabelTipsModel model = new LabelTipsModel(TimeUtil.getTimestamp(System.currentTimeMillis()), CommonUtil.getColor(context, R.color.transparent));
        model.setClickable(true);
        model.setClickType(LabelClickType.UNDISTRIBUTED_TEMP);
        LabelTipsModel.Tips tips = model.getTips();
        tips.setTitle(String.format(context.getString(R.string.home_temperature_history), undistributedTemp));
        tips.setIcon(R.drawable.home_icon_assigned);
        tips.setDescription(context.getString(R.string.common_join));
        LabelStorage.saveUndisTempLabel(context, model);

        model.setClickListener(listener);
        return model;
    }

    /**
     * Same as the temperature version, but it counts unassigned growth records and is saved to its
     * own store.
     */
    LabelTipsModel getUndistributedGrowpLabel(Context context, int undistributedGrowp, LabelModelAbstract.OnClickListener listener){
        LabelTipsModel model = new LabelTipsModel(TimeUtil.getTimestamp(System.currentTimeMillis()), CommonUtil.getColor(context, R.color.transparent));
        model.setClickable(true);
        model.setClickType(LabelClickType.UNDISTRIBUTED_GROWP);
        LabelTipsModel.Tips tips = model.getTips();
        tips.setTitle(String.format(context.getString(R.string.home_height_weight_history), undistributedGrowp));
        tips.setIcon(R.drawable.home_icon_assigned);
        tips.setDescription(context.getString(R.string.common_join));
        LabelStorage.saveUndisGrowpLabel(context, model);

        model.setClickListener(listener);
        return model;
    }

    /**
     * Only vaccinations with a positive date whose family member is still valid produce a label.
     * Each produced label is stored and its vaccine is marked as shown and updated in the
     * database, so it has side effects beyond building the list. Entries that are skipped stay
     * unmarked.
     */
    List<LabelVacModel> getVacList(Context context, List<VaccinationModel> showList){
        List<LabelVacModel> list = new ArrayList<>();
        for(VaccinationModel vaccModel : showList){
            if(vaccModel.getVaccinationTimestamp() > 0){
                LabelVacModel model = new LabelVacModel(TimeUtil.getTimestamp(System.currentTimeMillis()), CommonUtil.getColor(context, R.color.transparent));
                model.setClickable(true);
                model.setUrl(vaccModel.getDesc());
                model.setTitle(vaccModel.getName());
                model.setVaccModel(vaccModel);
                FamilyMemberModel familyMemberModel = UserBusinessManager.getInstance().getValidFamilyMember(vaccModel.getFamilyMemberId());
                if(familyMemberModel != null){
                    LabelVacModel.VacTips vacTips = model.getVacTips();

                    String title = context.getString(R.string.vaccine_notice);
                    vacTips.setTitle(String.format(title, vaccModel.getName()));

                    String timeStr = TimeFormatUtil.formatDay3(context, vaccModel.getVaccinationTimestamp());
                    title = context.getString(R.string.vaccine_notice_vaccine_date);
                    // The subtitle is the formatted date string followed by the vaccine's sub-name
                    // in parentheses.
                    vacTips.setSubTitle(String.format(title, timeStr) + " (" + vaccModel.getSubName() + ")");

                    LabelStorage.saveVacLabel(context, model);
                    list.add(model);

                    vaccModel.setShowed(true);
                    AppDatabase.getDatabase(context).getVaccineDao().update(vaccModel);
                }
            }
        }
        return list;
    }

    /**
     * The time used for ordering is the creation time, except for a reading that was measured
     * rather than entered and that belongs to someone other than the user's own member; that
     * reading uses its measurement timestamp instead. Example: a device reading for a child taken
     * at time 100 and synced at 500 is placed at 100.
     */
    LabelTemperatureModel getTemperature(Context context, TemperatureModel temperatureModel,
                                         LabelModelAbstract.OnClickListener listener,
                                         LabelModelAbstract.OnLongClickListener longClickListener){
        int insertTime = temperatureModel.getCreateTime();
        if(!temperatureModel.isManualInput() &&
                temperatureModel.getFamilyMemberId() != UserBusinessManager.getInstance().getSelfMemberId()){
            insertTime = temperatureModel.getTimestamp();
        }

        LabelTemperatureModel model = new LabelTemperatureModel(insertTime, CommonUtil.getColor(context, R.color.record_temperature));
        model.setClickable(true);
        model.setTemperatureModel(temperatureModel);
        model.setClickType(LabelClickType.TEMPERATURE);
        // Only manually entered readings get a click listener; every reading gets the long-click
        // listener.
        if(temperatureModel.isManualInput()){
            model.setClickListener(listener);
        }
        model.setLongClickListener(longClickListener);
        return model;
    }

    /**
     * Deleted readings are dropped, so the result can be shorter than the input; the order is
     * kept.
     */
    List<LabelTemperatureModel> getTemperatures(Context context, List<TemperatureModel> temperatureModels,
                                                LabelModelAbstract.OnClickListener listener,
                                                LabelModelAbstract.OnLongClickListener longClickListener){
        List<LabelTemperatureModel> labelTemperatureModels = new ArrayList<>();
        for(TemperatureModel model : temperatureModels){
            if(!model.isDeleted())
                labelTemperatureModels.add(getTemperature(context, model, listener, longClickListener));
        }
        return labelTemperatureModels;
    }

    /**
     * Always positioned by creation time, with no measured-time override as there is for
     * temperatures.
     */
    LabelBodystatusModel getBodystatus(Context context, BodyStatusModel bodyStatusModel,
                                       LabelModelAbstract.OnClickListener listener,
                                       LabelModelAbstract.OnLongClickListener longClickListener){
        int insertTime = bodyStatusModel.getCreateTime();

        LabelBodystatusModel model = new LabelBodystatusModel(insertTime, CommonUtil.getColor(context, R.color.record_common_bodystatus));
        model.setClickable(true);
        model.setBodyStatusModel(bodyStatusModel);
        model.setClickType(LabelClickType.BODYSTATUS);
        model.setClickListener(listener);
        model.setLongClickListener(longClickListener);
        return model;
    }

    /**
     * Records with an empty detail or a type of 0 are left out; the rest keep their input order.
     */
    List<LabelBodystatusModel> getBodystatusList(Context context, List<BodyStatusModel> bodyStatusModels,
                                             LabelModelAbstract.OnClickListener listener,
                                             LabelModelAbstract.OnLongClickListener longClickListener){
        List<LabelBodystatusModel> labelModels = new ArrayList<>();
        for(BodyStatusModel model : bodyStatusModels){
            if(!TextUtils.isEmpty(model.getDetail()) && model.getType() != 0)
                labelModels.add(getBodystatus(context, model, listener, longClickListener));
        }
        return labelModels;
    }
}
