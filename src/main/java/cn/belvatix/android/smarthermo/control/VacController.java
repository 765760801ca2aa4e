/*
 * Keeps a child's vaccine schedule in step between the REST server, a local VaccineDao and the
 * screens that show it. Server Vaccine and Vaccination objects become models, get stored, and are
 * grouped by month age into lists of titled items. Those lists are rendered as row views whose
 * handlers toggle, mark or clear a vaccine and send the change back. The singleton shares one DAO,
 * which init must supply before any storing or reading method, and one REST client. Two preference
 * files record which country's list was downloaded and how many reminder alarms were last set per
 * family, so setAlarm can cancel the old ones.
 */
package cn.belvatix.android.smarthermo.control;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.control.receiver.VacReceiver;
import cn.belvatix.android.smarthermo.model.vac.VaccinationModel;
import cn.belvatix.android.smarthermo.model.vac.VaccineDao;
import cn.belvatix.android.smarthermo.model.vac.VaccineModel;
import cn.belvatix.android.smarthermo.network.BusinessServerImpl;
import cn.belvatix.android.smarthermo.network.IBusinessRestServer;
import cn.belvatix.android.smarthermo.utils.DateUtil;
import cn.belvatix.android.smarthermo.utils.StringUtil;
import cn.belvatix.android.smarthermo.utils.TimeFormatUtil;
import cn.belvatix.android.smarthermo.utils.WebViewUtil;
import cn.belvatix.android.smarthermo.view.activity.SmarthermoBaseActivity;
import cn.belvatix.android.smarthermo.view.adapter.VacAdapter;
import cn.belvatix.android.smarthermo.view.widgets.dialog.AlertCurrentDate;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.basic.Response;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.android.thermometer.sys.widgets.dialog.BaseAlertCallback;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;
import cn.belvatix.be.model.Vaccination;
import cn.belvatix.be.model.Vaccine;

import com.basic.controller.LanguageManager;
import com.basic.util.Callback;
import com.basic.util.TimeUtil;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * One instance is created eagerly. Persistent state lives in the DAO, on the server and in the
 * VACCINE_LIST and LAST_SIZE preference files rather than in fields.
 */
public class VacController {
    /**
     * Serves both as the preference file name and as the key prefix, so family 7's count is stored
     * under "LAST_SIZE7".
     */
    private static final String LAST_SIZE = "LAST_SIZE";
    /**
     * Extra key that addRemind puts on the reminder intent for the vaccine's name.
     */
    public static final String VAC_NAME = "VAC_NAME";
    /**
     * Extra key that addRemind puts on the reminder intent for the shortened nickname of the
     * family member.
     */
    public static final String FAMILY_MEMBER = "FAMILY_MEMBER";
    /**
     * Serves both as the preference file name and as the key prefix followed by the country,
     * marking that country's vaccine list as downloaded.
     */
    public static final String VACCINE_LIST = "VACCINE_LIST";
    private static VacController instance = new VacController();
    private IBusinessRestServer businessRestServer;

    /**
     * Stays null until init runs, so any conversion or storage call before that throws
     * NullPointerException.
     */
    private VaccineDao vaccineDao;

    private VacController() {
        businessRestServer = new BusinessServerImpl();
    }

    public static VacController getInstance() {
        return instance;
    }

    /**
     * Must run before vaccinationToModel, the save methods, the grouping methods or setAlarm,
     * because each of them goes through the DAO.
     */
    public void init(VaccineDao vaccineDao) {
        this.vaccineDao = vaccineDao;
    }

    /**
     * Keeps the input order. Each element looks up its vaccine in the DAO, so saveVaccineModels
     * should have run first or the names and descriptions stay unset.
     */
    public List<VaccinationModel> vaccinationToModelList(List<Vaccination> serverList) {
        List<VaccinationModel> list = new ArrayList<>();
        for(Vaccination server : serverList) {
            VaccinationModel model = vaccinationToModel(server);
            list.add(model);
        }
        return list;
    }

    /**
     * Keeps the input order. Nothing is stored here; saveVaccineModels does that.
     */
    public List<VaccineModel> vaccineToModelList(List<Vaccine> serverList) {
        List<VaccineModel> list = new ArrayList<>();
        for(Vaccine server : serverList) {
            VaccineModel model = vaccineToModel(server);
            list.add(model);
        }
        return list;
    }

    /**
     * Only ids, timestamp and flag travel back. Display fields such as name, title and the
     * computed dates are dropped.
     */
    public List<Vaccination> vaccinationToServerList(List<VaccinationModel> modelList) {
        List<Vaccination> list = new ArrayList<>();
        for(VaccinationModel model : modelList) {
            Vaccination server = vaccinationToServer(model);
            list.add(server);
        }
        return list;
    }

    /**
     * Copies the record fields, then fills in display fields from the stored vaccine with the same
     * id. An unknown id leaves name, description, month age and replacement ids unset.
     */
    private VaccinationModel vaccinationToModel(Vaccination server) {
        VaccinationModel model = new VaccinationModel();
        model.setVaccinationId(server.getId());
        model.setUserId(server.getUserId());
        model.setFamilyMemberId(server.getFamilyMemberId());
        model.setVaccineId(server.getVaccineId());
        model.setTimestamp(server.getTimestamp());
        model.setFlag(server.getFlag());
        VaccineModel vaccineModel = getVaccineById(server.getVaccineId());
        if(vaccineModel != null) {
            model.setName(vaccineModel.getName());
            model.setSubName(vaccineModel.getSubName());
            model.setDesc(vaccineModel.getDesc());
            model.setVaccinationTime(vaccineModel.getVaccinationTime());
            model.setCostType(vaccineModel.getCostType());
            String replaceStr = vaccineModel.getReplaceString();
            // The stored replacement string "12,15" becomes {12, 15}. A non-numeric or
            // space-padded part throws NumberFormatException.
            if(!TextUtils.isEmpty(replaceStr)) {
                String[] replace = replaceStr.split(",");
                int[] replaceArr = new int[replace.length];

                for(int i=0; i<replace.length; i++) {
                    replaceArr[i] = Integer.parseInt(String.valueOf(replace[i]));
                }
                model.setReplaceArr(replaceArr);
            }
        }
        return model;
    }

    /**
     * Flattens the server's replacement id list into the comma-joined string the DAO stores, which
     * vaccinationToModel and convertReplaceStr split again.
     */
    private VaccineModel vaccineToModel(Vaccine server) {
        VaccineModel model = new VaccineModel();
        model.setVaccineId(server.getId());
        model.setCountryCode(server.getCountryCode());
        model.setLanguage(server.getLanguage());
        model.setName(server.getName());
        model.setSubName(server.getSubName());
        model.setDesc(server.getDesc());
        model.setVaccinationTime(server.getVaccinationTime());
        model.setCostType(server.getCostType());
        model.setPackageType(server.getPackageType());
        String replaceStr = "";
        // The list is read again on every pass. With [12, 15] the string grows to "12,15," before
        // trimming.
        for(int i=0; i<server.getReplacement().size(); i++) {
            replaceStr += String.valueOf((server.getReplacement().get(i)));
            replaceStr += ",";
        }
        // Drops the trailing comma, so "12,15," becomes "12,15" and "3," becomes "3". An empty
        // list leaves "".
        if(replaceStr.length() > 1)
            replaceStr = replaceStr.substring(0, replaceStr.length()-1);

        model.setReplaceString(replaceStr);
        return model;
    }

    private Vaccination vaccinationToServer(VaccinationModel model) {
        Vaccination vaccination = new Vaccination();
        vaccination.setId(model.getVaccinationId());
        vaccination.setUserId(model.getUserId());
        vaccination.setFamilyMemberId(model.getFamilyMemberId());
        vaccination.setVaccineId(model.getVaccineId());
        vaccination.setTimestamp(model.getTimestamp());
        vaccination.setFlag(model.getFlag());
        return vaccination;
    }

    /**
     * Replaces the whole vaccine table in one step. A null or empty list leaves the stored
     * vaccines untouched instead of wiping them.
     */
    public void saveVaccineModels(List<VaccineModel> models) {
        if(models != null && models.size() > 0) {
            vaccineDao.deleteAllVaccine();
            vaccineDao.insertVaccineModel(models.toArray(new VaccineModel[models.size()]));
        }
    }

    private VaccineModel getVaccineById(int vaccineId) {
        return vaccineDao.getVaccineModel(vaccineId);
    }

    private List<VaccineModel> getAllVaccine() {
        return vaccineDao.getVaccineModels();
    }

    /**
     * Returns records of the signed-in user across all family members.
     */
    List<VaccinationModel> getAllVaccination() {
       return vaccineDao.getVaccinationModels(UserBusinessManager.getInstance().getUserId());
    }

    /**
     * Filters by both the signed-in user and the family member.
     */
    public List<VaccinationModel> getVaccinationByFamilyId(int familyId) {
        return vaccineDao.getVaccinationModels(UserBusinessManager.getInstance().getUserId(), familyId);
    }

    public void deleteAllVaccination(int familyId) {
        vaccineDao.deleteVaccinations(UserBusinessManager.getInstance().getUserId(), familyId);
    }

    /**
     * Rebuilds the member's stored schedule from dataList: the old rows are deleted, dataList is
     * sorted in place by month age, and models sharing a month age are titled, dated, stored and
     * added to values as one group. The caller's models are mutated, and values is both cleared
     * and returned. An empty dataList throws IndexOutOfBoundsException at get(0), after the stored
     * rows are already gone.
     */
    public List<List<VaccinationModel>> getValues(Context context, List<List<VaccinationModel>> values, List<VaccinationModel> dataList, FamilyMemberModel member) {
        deleteAllVaccination(member.getFamilyId());
        values.clear();
        Collections.sort(dataList, new Comparator<VaccinationModel>() {
            @Override
            public int compare(VaccinationModel o1, VaccinationModel o2) {
                return  o1.getVaccinationTime() - o2.getVaccinationTime();
            }
        });
        int birthday = member.getBirthday();
        // Grouping starts from the smallest month age, because the list was just sorted.
        int lastVaccinationTime = dataList.get(0).getVaccinationTime();
        // Each pass scans dataList from the start. Smaller ages are passed over, equal ones are
        // collected, and the first larger one becomes the next age. With ages [0,0,2,4], passes
        // run at i=0, 2 and 3 and yield groups {0,0}, {2} and {4}.
        for(int i=0; i<dataList.size(); i++) {
            List<VaccinationModel> item = new ArrayList<>();
            int groupTime = lastVaccinationTime;
            for(VaccinationModel sameModel : dataList) {
                // Deleted models are never titled, stored or grouped, and they never advance
                // lastVaccinationTime.
                if(sameModel.getFlag() == Vaccination.Flag.DELETED.getValue()) {
                    continue;
                }
                if(sameModel.getVaccinationTime() == lastVaccinationTime) {
                    String monthAge;
                    // Month age 0 shows the birth label with the birthday. Age 1 uses the singular
                    // month string and larger ages the plural one, each followed by the due date
                    // and "~)", e.g. 6 gives "6" + plural string + " (" + date + "~)".
                    if(lastVaccinationTime == 0) {
                        monthAge = context.getString(R.string.baby_birth) + ": " + TimeFormatUtil.formatDay3(context, birthday);
                        sameModel.setTitle(monthAge);
                    } else {
                        if(lastVaccinationTime > 1) {
                            monthAge = lastVaccinationTime + context.getString(R.string.vaccine_baby_age_more_than_one_month) + " (";
                        } else {
                            monthAge = lastVaccinationTime + context.getString(R.string.vaccine_baby_age_one_month) + " (";
                        }
                        sameModel.setTitle(monthAge + TimeFormatUtil.formatDay3(context,
                                DateUtil.getNextMonthTimeStamp(birthday, lastVaccinationTime)) + "~)");
                    }

                    sameModel.setTimeStr(TimeFormatUtil.formatDay3(context,
                            DateUtil.getNextMonthTimeStamp(birthday, lastVaccinationTime)));
                    // The same due date as the title is kept as a timestamp; updateVaccination
                    // matches rows on it and setAlarm schedules from it.
                    sameModel.setVaccinationTimestamp(DateUtil.getNextMonthTimeStamp(birthday, lastVaccinationTime));
                    item.add(sameModel);

                } else if(sameModel.getVaccinationTime() > lastVaccinationTime) {
                    lastVaccinationTime = sameModel.getVaccinationTime();
                    break;
                }
            }
            if(item.size() > 0) {
                // Each group is stored as soon as it is complete, so the DAO ends up with only the
                // non-deleted models.
                vaccineDao.insertVaccinationModel(item.toArray(new VaccinationModel[item.size()]));
                values.add(item);
                // Advances the counter past the models just grouped; together with the loop's own
                // increment, i moves by the group size.
                i += item.size() - 1;
            }
            // No later month age is left: the passes left over by deleted models would repeat
            // this group.
            if(lastVaccinationTime == groupTime) {
                break;
            }

        }
        return values;
    }

    /**
     * Groups every stored vaccine by month age like getValues, but nothing is stored and deleted
     * entries are not skipped. Each vaccine takes its timestamp and flag from the matching record
     * in vacList. An empty vaccine table throws IndexOutOfBoundsException at get(0).
     */
    public List<List<VaccineModel>> getVaccineValues(Context context, FamilyMemberModel member, List<VaccinationModel> vacList) {
        List<VaccineModel> dataList = getAllVaccine();
        Collections.sort(dataList, new Comparator<VaccineModel>() {
            @Override
            public int compare(VaccineModel o1, VaccineModel o2) {
                return  o1.getVaccinationTime() - o2.getVaccinationTime();
            }
        });

        int birthday = member.getBirthday();
        List<List<VaccineModel>> values = new ArrayList<>();
        int lastVaccinationTime = dataList.get(0).getVaccinationTime();
        // With ages [0,0,2,4] the passes run at i=0, 2 and 3. The last pass finds no larger age
        // and ends the loop by reaching the list size.
        for(int i=0; i<dataList.size(); i++) {
            List<VaccineModel> item = new ArrayList<>();
            for(VaccineModel sameModel : dataList) {
                // The timestamp is reset before matching, so a vaccine without a record shows as
                // not done. Its flag is only overwritten on a match, and the last matching record
                // wins.
                sameModel.setTimestamp(0);
                for(VaccinationModel vac : vacList) {
                    if(vac.getVaccineId() == sameModel.getVaccineId().intValue()) {
                        sameModel.setTimestamp(vac.getTimestamp());
                        sameModel.setFlag(vac.getFlag());
                    }
                }

                if(sameModel.getVaccinationTime() == lastVaccinationTime) {
                    String monthAge;
                    if(lastVaccinationTime == 0) {
                        monthAge = context.getString(R.string.baby_birth) + ": " + TimeFormatUtil.formatDay3(context, birthday);
                        sameModel.setTitle(monthAge);
                    } else {
                        if(lastVaccinationTime > 1) {
                            monthAge = lastVaccinationTime + context.getString(R.string.vaccine_baby_age_more_than_one_month) + " (";
                        } else {
                            monthAge = lastVaccinationTime + context.getString(R.string.vaccine_baby_age_one_month) + " (";
                        }
                        sameModel.setTitle(monthAge + TimeFormatUtil.formatDay3(context,
                                DateUtil.getNextMonthTimeStamp(birthday, lastVaccinationTime)) + "~)");
                    }

                    item.add(sameModel);

                } else if(sameModel.getVaccinationTime() > lastVaccinationTime) {
                    lastVaccinationTime = sameModel.getVaccinationTime();
                    break;
                }
            }
            if(item.size() > 0) {
                values.add(item);
                i += item.size() - 1;
            }

        }
        return values;
    }


    /**
     * Builds one switch row per vaccine in a month-age group. Each row is tagged with its vaccine
     * id so that setLinkage can find the partner switch among every group's views in viewMap.
     * values holds all groups, so setMutex can change replacement flags across months.
     */
    public List<View> handleSameTimeVaccine(final SmarthermoBaseActivity activity, List<VaccineModel> dataList, final List<List<VaccineModel>> values,
                                            final SparseArray<List<View>> viewMap) {
        List<View> viewList = new ArrayList<>();
        for(final VaccineModel model : dataList) {
            ViewGroup dataView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.vac_item_more_label, null);
            TextView name = (TextView) dataView.findViewById(R.id.name);
            name.setText(model.getName());
            TextView selfPay = (TextView) dataView.findViewById(R.id.self_pay);
            if(model.getCostType() == Vaccine.CostType.SELF.getValue()) {
                selfPay.setVisibility(View.VISIBLE);
            } else {
                selfPay.setVisibility(View.GONE);
            }
            TextView subName = (TextView) dataView.findViewById(R.id.sub_name);
            subName.setText(model.getSubName());
            final SwitchButton sb = (SwitchButton) dataView.findViewById(R.id.switch_btn);

            // The state is set before the listener is attached, so filling the row does not run
            // the handler.
            sb.setChecked(model.isChecked());
            sb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                    // Unchecking a vaccine that already has a given date asks for confirmation.
                    // Confirming clears the date, and cancelling flips the switch back.
                    if(model.getTimestamp() > 0 && !isChecked) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                        dialog.setMessage(activity.getString(R.string.remind_vaccine_delete)).setCancelable(false).setPositiveButton(activity.getString(R.string.common_confirm), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                BelvatixStatistics.onEvent("PageVaccine_ButtonDeleteFinishedVaccine_Click");
                                model.setTimestamp(0);
                                model.setChecked(isChecked);
                                setLinkage(model, values, viewMap, isChecked);
                            }
                        }).setNegativeButton(activity.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                sb.setChecked(!isChecked);
                            }
                        }).show();

                    } else {
                        if(isChecked)
                            BelvatixStatistics.onEvent("PageMore_ButtonAdd_Click");
                        else
                            BelvatixStatistics.onEvent("PageMore_ButtonUnsubscribe_Click");
                        model.setChecked(isChecked);
                        setLinkage(model, values, viewMap, isChecked);
                    }

                    // Runs as soon as the switch changes, without waiting for the dialog's answer.
                    setMutex(model, values, isChecked);

                }
            });

            // Tapping anywhere else on the row opens the vaccine's description in a web view
            // titled with its name.
            dataView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BelvatixStatistics.onEvent("PageVaccine_ButtonVaccineDetails_Click");
                    WebViewUtil.gotoWebView(activity, model.getName(), model.getDesc());
                }
            });
            // The tag is the vaccine id that setLinkage reads back with an int cast.
            dataView.setTag(model.getVaccineId());
            viewList.add(dataView);
        }

        return viewList;
    }

    // In China, vaccines 49/50 and 51/52 are paired: toggling one toggles its partner too
    private void setLinkage(VaccineModel model, List<List<VaccineModel>> values, SparseArray<List<View>> viewMap, boolean isChecked) {
        if(UserBusinessManager.getInstance().isInChina()) {
            // The partner is id + 1 for 49 and 51. Both its model in values and every switch
            // tagged with that id in any list of viewMap take the new state.
            if(model.getVaccineId() == 49 || model.getVaccineId() == 51) {
                for(List<VaccineModel> dataList : values) {
                    for(VaccineModel data : dataList) {
                        if(data.getVaccineId() == model.getVaccineId() + 1) {
                            data.setChecked(isChecked);

                            for(int i=0; i<viewMap.size(); i++) {
                                List<View> viewList = viewMap.valueAt(i);
                                for(View view : viewList) {
                                    if((int)view.getTag() == model.getVaccineId() + 1) {
                                        SwitchButton sb = (SwitchButton) view.findViewById(R.id.switch_btn);
                                        sb.setChecked(isChecked);
                                        
                                    }
                                }
                            }
                        }
                    }
                }
            } else if(model.getVaccineId() == 50 || model.getVaccineId() == 52) {
                for(List<VaccineModel> dataList : values) {
                    for(VaccineModel data : dataList) {
                        if(data.getVaccineId() == model.getVaccineId() - 1) {
                            data.setChecked(isChecked);

                            for(int i=0; i<viewMap.size(); i++) {
                                List<View> viewList = viewMap.valueAt(i);
                                for(View view : viewList) {
                                    if((int)view.getTag() == model.getVaccineId() - 1) {
                                        SwitchButton sb = (SwitchButton) view.findViewById(R.id.switch_btn);
                                        sb.setChecked(isChecked);

                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Splits "12,15" into {12, 15}. A null or empty string gives null, which the callers check
     * before use.
     */
    private int[] convertReplaceStr(String replaceStr) {
        int[] result = null;
        if(!TextUtils.isEmpty(replaceStr)) {
            String[] replace = replaceStr.split(",");
            result = new int[replace.length];
            for(int i=0; i<replace.length; i++) {
                result[i] = Integer.parseInt(String.valueOf(replace[i]));
            }
        }
        return result;
    }

    /**
     * Applies a vaccine's replacement ids once per copy of that vaccine found in values. Checking
     * it clears its own flag and marks the vaccines it replaces as REPLACED. Unchecking sets those
     * vaccines' flags back to 0. For example, vaccine 30 with replaceString "12,15" flags 12 and
     * 15 when checked and clears them when unchecked.
     */
    private void setMutex(final VaccineModel model, List<List<VaccineModel>> values, boolean isChecked) {
        if(isChecked) {
            for(List<VaccineModel> dataList : values) {
                for(VaccineModel data : dataList) {
                    if(data.getVaccineId().equals(model.getVaccineId())) {
                        model.setFlag(0);
                        int[] replaceArr = convertReplaceStr(model.getReplaceString());
                        if(replaceArr != null && replaceArr.length > 0) {
                            setReplaced(replaceArr, values);
                        }
                    }
                }
            }
        } else {
            for(List<VaccineModel> dataList : values) {
                for(VaccineModel data : dataList) {
                    if(data.getVaccineId().equals(model.getVaccineId())) {
                        int[] replaceArr = convertReplaceStr(model.getReplaceString());
                        if(replaceArr != null && replaceArr.length > 0) {
                            resetReplaced(replaceArr, values);
                        }
                    }
                }
            }
        }
    }

    /**
     * Marks each listed vaccine as REPLACED, then clears the flags of the vaccines that the
     * replaced one would itself replace. The clearing goes only one level down, through
     * resetReplaced.
     */
    private void setReplaced(int[] replaceArr, List<List<VaccineModel>> values) {
        for(List<VaccineModel> dataList : values) {
            for(VaccineModel data : dataList) {
                for(int id : replaceArr) {
                    if(data.getVaccineId() == id) {
                        data.setFlag(Vaccination.Flag.REPLACED.getValue());
                        int[] resetArr = convertReplaceStr(data.getReplaceString());
                        if(resetArr != null && resetArr.length > 0) {
                            resetReplaced(resetArr, values);
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets the flag of each listed vaccine to 0 without following their own replacement lists.
     */
    private void resetReplaced(int[] replaceArr, List<List<VaccineModel>> values) {
        for(List<VaccineModel> dataList : values) {
            for(VaccineModel data : dataList) {
                for(int id : replaceArr) {
                    if(data.getVaccineId() == id) {
                        data.setFlag(0);
                    }
                }
            }
        }
    }

    /**
     * Builds one row per vaccination record of a month-age group. A row with a given date is
     * greyed and shows the date. A REPLACED row is also struck through. The round button either
     * asks for a date or offers to clear it, and both routes end in updateVaccination.
     */
    public List<View> handleSameTimeData(final SmarthermoBaseActivity activity, List<VaccinationModel> dataList, final VacAdapter adapter, final FamilyMemberModel member)
    {
        List<View> viewList = new ArrayList<>();
        for(final VaccinationModel model : dataList) {
            ViewGroup dataView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.vac_item_label, null);
            TextView name = (TextView) dataView.findViewById(R.id.name);
            name.setText(model.getName());
            TextView selfPay = (TextView) dataView.findViewById(R.id.self_pay);
            if (model.getCostType() == Vaccine.CostType.SELF.getValue()) {
                selfPay.setVisibility(View.VISIBLE);
            } else {
                selfPay.setVisibility(View.GONE);
            }
            TextView subName = (TextView) dataView.findViewById(R.id.sub_name);
            final ImageView selectBtn = (ImageView) dataView.findViewById(R.id.select_btn);

            // A timestamp above 0 means the vaccine was given. The sub-name then carries the given
            // date and the button shows as selected.
            if(model.getTimestamp() > 0) {
                name.setTextColor(activity.getResources().getColor(R.color.black26));
                subName.setTextColor(activity.getResources().getColor(R.color.black26));
                subName.setText(model.getSubName() + " " + TimeFormatUtil.formatDay(activity, model.getTimestamp()));
                selectBtn.setSelected(true);
            } else {
                name.setTextColor(activity.getResources().getColor(R.color.black_transparent_87));
                subName.setTextColor(activity.getResources().getColor(R.color.black_transparent_53));
                subName.setText(model.getSubName());
                selectBtn.setSelected(false);
            }

            // Replaced rows override the colours chosen above. The button image depends on whether
            // a date was still recorded.
            if(model.getFlag() == Vaccination.Flag.REPLACED.getValue()) {
                name.getPaint().setColor(activity.getResources().getColor(R.color.black26));
                subName.getPaint().setColor(activity.getResources().getColor(R.color.black26));
                // The strike-through bit is added to the paint's existing flags.
                name.getPaint().setFlags(name.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                subName.getPaint().setFlags(subName.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                name.setTextColor(activity.getResources().getColor(R.color.black26));
                subName.setTextColor(activity.getResources().getColor(R.color.black26));

                if(model.getTimestamp() == 0) {
                    selectBtn.setImageResource(R.drawable.vaccines_btn_done_disable);
                } else {
                    selectBtn.setImageResource(R.drawable.vaccines_btn_done_press);
                }
                
            }



            dataView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BelvatixStatistics.onEvent("PageVaccine_ButtonVaccineDetails_Click");
                    WebViewUtil.gotoWebView(activity, model.getName(), model.getDesc());
                }
            });

            // The choice is made from the model's timestamp at tap time, so after a successful
            // update the same button switches between adding and clearing.
            selectBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (model.getTimestamp() == 0) {
                        chooseTimestamp(activity, model, adapter, member);
                    } else {
                        showConfirmDialog(activity, model, adapter, member);
                    }
                }
            });
            viewList.add(dataView);
        }

        return viewList;
    }

    /**
     * Clearing is tried locally first. The old timestamp is kept so updateVaccination can restore
     * it if the server rejects the change. Cancel closes the dialog with no change.
     */
    private void showConfirmDialog(final SmarthermoBaseActivity activity, final VaccinationModel model, final VacAdapter adapter,
                                   final FamilyMemberModel member)
    {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setMessage(activity.getString(R.string.remind_vaccine_delete))
                .setPositiveButton(activity.getString(R.string.common_confirm), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        BelvatixStatistics.onEvent("PageVaccine_ButtonDeleteFinishedVaccine_Click");
                        int oldTimestamp = model.getTimestamp();
                        model.setTimestamp(0);
                        List<Vaccination> serverList = new ArrayList<>();
                        serverList.add(vaccinationToServer(model));
                        updateVaccination(activity, serverList, model, adapter, member, oldTimestamp);
                    }
                }).setNegativeButton(activity.getString(R.string.common_cancel), null).show();
    }

    /**
     * Only reached when no date is recorded, so 0 is passed as the value to restore on failure.
     * The callback's object is cast to Calendar and turned into the app's timestamp through
     * TimeUtil.
     */
    private void chooseTimestamp(final SmarthermoBaseActivity activity, final VaccinationModel model, final VacAdapter adapter,
                                 final FamilyMemberModel member)
    {
        AlertCurrentDate alertDateView = new AlertCurrentDate(activity, activity.getString(R.string.vaccine_date_given));
        alertDateView.show(new BaseAlertCallback() {
            @Override
            public void doCallback(Object obj) {
                BelvatixStatistics.onEvent("PageVaccine_ButtonFinishVaccine_Click");

                Calendar calendar = (Calendar)obj;
                int timestamp = TimeUtil.getTimestamp(calendar.getTimeInMillis());
                model.setTimestamp(timestamp);
                List<Vaccination> serverList = new ArrayList<>();
                serverList.add(vaccinationToServer(model));
                updateVaccination(activity, serverList, model, adapter, member, 0);
            }
        });
    }

    /**
     * Sends a single vaccination change for the member's family. The progress dialog is hidden on
     * every outcome. On success the adapter is refreshed, the stored row takes the new date and the
     * reminders are set again; on error or failure only the in-memory timestamp is rolled back and a
     * toast shows the message.
     */
    private void updateVaccination(final SmarthermoBaseActivity activity, List<Vaccination> serverList, final VaccinationModel model,
                                   final VacAdapter adapter, final FamilyMemberModel member, final int oldTimestamp)
    {
        activity.showPd();
        // Only the one changed record is sent, under the member's family id.
        businessRestServer.updateVaccination(activity, member.getFamilyId(), serverList, new ICallback<Void>() {
            @Override
            public void onResponse(Void body, Response response) {
                activity.hidePd();
                if(response.isSuccessful()) {
                    BelvatixStatistics.onEvent("AddVaccineRecord");
                    adapter.refresh();
                    // Stored rows are matched by name, sub-name and due date rather than by id,
                    // and each match takes the new given date.
                    for(VaccinationModel row : getVaccinationByFamilyId(member.getFamilyId())) {
                        if(TextUtils.equals(row.getName(), model.getName()) && TextUtils.equals(row.getSubName(), model.getSubName())
                                && row.getVaccinationTimestamp().equals(model.getVaccinationTimestamp())) {
                            row.setTimestamp(model.getTimestamp());
                            vaccineDao.update(row);
                        }
                    }
                    // Runs after the DAO update because setAlarm re-reads the stored rows. A
                    // vaccine marked as done loses its reminder, and a cleared one gets it back if
                    // the due date is still ahead.
                    setAlarm(activity, member);
                } else {
                    model.setTimestamp(oldTimestamp);
                    Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                activity.hidePd();
                model.setTimestamp(oldTimestamp);
                Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The download is skipped when the flag for this country is set; then next runs. Discover and
     * ChooseBabyVacActivity open the schedule through it.
     */
    public void getVaccineList(final SmarthermoBaseActivity activity, final Runnable next){
        // The downloaded flag is kept per country, so a change of country in the user model
        // downloads that country's list.
        final String country = UserBusinessManager.getInstance().getUserModel().getCountry();
        boolean hasLoad = getVaccine(activity, country);
        if (hasLoad) {
            next.run();
            return;
        }
        activity.showPd();
        businessRestServer.getVaccineList(activity, country, 1, 0, 0, new ICallback<List<Vaccine>>() {
            @Override
            public void onResponse(List<Vaccine> body, Response response) {
                if(response.isSuccessful()){
                    // Hidden here because next shows the dialog again for the vaccination
                    // request.
                    activity.hidePd();
                    List<VaccineModel> dataList = vaccineToModelList(body);
                    // The models are saved before the flag is written and before next runs, so
                    // next can read the vaccines from the DAO. An empty body leaves the old table
                    // in place but still sets the flag.
                    saveVaccineModels(dataList);
                    saveVaccine(activity, country);
                    next.run();
                }else{
                    activity.hidePd();
                    Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                activity.hidePd();
                Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The editor clears the whole file first, so only the most recent country stays marked.
     * Downloading for country A and then B leaves just B's key, and A is fetched again next time.
     */
    private void saveVaccine(Context activity, String country) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(VACCINE_LIST, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.putBoolean(VACCINE_LIST + country, true);
        editor.apply();
    }

    /**
     * Returns false when the country has never been downloaded or was cleared by a later download.
     */
    private boolean getVaccine(Context activity, String country) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(VACCINE_LIST, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(VACCINE_LIST + country, false);
    }

    /**
     * Sends the chosen mode with the user's country and the app language. The callback gets (true,
     * null) on success and (false, message) on error or failure.
     */
    public void postMode(Context context, int familyId, int mode, final Callback cb) {
        businessRestServer.uploadVaccine(context, familyId, UserBusinessManager.getInstance().getUserModel().getCountry(), LanguageManager.getInstance().getLanguage(context),
                mode, new ICallback<Void>() {
                    @Override
                    public void onResponse(Void body, Response response) {
                         if(response.isSuccessful()) {
                             cb.doCallback(true, null);
                         } else {
                             cb.doCallback(false, response.getMessage());
                         }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        cb.doCallback(false, t.getMessage());
                    }
                });
    }

    /**
     * The second callback argument is the Vaccination list on success but a message string
     * otherwise, so callers must check the boolean before casting.
     */
    public void getVaccinationList(Context context, int familyId,final Callback cb) {
        businessRestServer.getVaccinationList(context, familyId, new ICallback<List<Vaccination>>() {
            @Override
            public void onResponse(List<Vaccination> body, Response response) {
                if(response.isSuccessful()) {
                    cb.doCallback(true, body);
                } else {
                    cb.doCallback(false, response.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                cb.doCallback(false, t.getMessage());
            }
        });
    }

    /**
     * Computes each model's due date from the member's birthday and month age, then stores the
     * list. Unlike getValues, it deletes no existing rows first. An empty list stores nothing.
     */
    public void saveVaccinationModel(List<VaccinationModel> modelList, int familyId) {
        FamilyMemberModel member = UserBusinessManager.getInstance().getValidFamilyMember(familyId);
        int birthday = member.getBirthday();
        for(VaccinationModel model : modelList) {
            model.setVaccinationTimestamp(DateUtil.getNextMonthTimeStamp(birthday, model.getVaccinationTime()) );
        }
        if(modelList.size() > 0) {
            vaccineDao.insertVaccinationModel(modelList.toArray(new VaccinationModel[modelList.size()]));
        }
    }


    /**
     * Replaces the family's reminders with fresh ones. The old request codes are cancelled using
     * the count saved last time, the new count is saved, and an alarm is set for each stored row
     * that qualifies. With family 7 and five rows, codes 7000 to 7004 are used, and the next call
     * cancels those five.
     */
    public void setAlarm(Context context, FamilyMemberModel member) {
        List<VaccinationModel> dataList = getVaccinationByFamilyId(member.getFamilyId());
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Reads -1 when no count was saved yet, which cancelRemind treats as nothing to cancel.
        int lastSize = getSize(context, member.getFamilyId());
        saveSize(context, dataList.size(), member.getFamilyId());
        cancelRemind(lastSize, am, context, member.getFamilyId());
        for (int i = 0; i < dataList.size(); i++) {
            VaccinationModel model = dataList.get(i);
            // Only rows that are not replaced, have no given date and are due later than now get
            // an alarm. Skipped rows still use up their index, so codes stay inside the range the
            // next call cancels.
            if(model.getFlag() != Vaccination.Flag.REPLACED.getValue() && model.getTimestamp() <= 0 && model.getVaccinationTimestamp() > TimeUtil.getTimestamp(System.currentTimeMillis())) {
                addRemind(am, member, context, model, i);
            }
        }
    }

    // Reminder fires 8 hours after the start of the vaccination day
    private void addRemind(AlarmManager am, FamilyMemberModel member, Context context, VaccinationModel model, int i) {
        // Uses the same receiver component and request code that cancelRemind rebuilds. Extras do
        // not count when pending intents are matched, so the bare intent there finds this one.
        Intent intent = new Intent(context, VacReceiver.class);
        intent.putExtra(VAC_NAME, model.getName());
        intent.putExtra(FAMILY_MEMBER, StringUtil.getShortNickname(member.getNickname(), 4));
        // FLAG_UPDATE_CURRENT lets a code reused from an earlier schedule carry the new extras
        // instead of the stale ones.
        PendingIntent pi = PendingIntent.getBroadcast(context, member.getFamilyId() * 1000 + i, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // RTC uses wall-clock time and does not wake the device; a due alarm is delivered once the
        // device is awake.
        am.set(AlarmManager.RTC, TimeUtil.getDateBeginTimeInMillis(TimeUtil.getTimeInMillis(model.getVaccinationTimestamp()))+ 28800000L, pi);
    }

    private void cancelRemind(int lastSize, AlarmManager am, Context context, int familyId) {
        // Skips the loop for -1 (never saved) and 0. Otherwise codes familyId * 1000 through
        // familyId * 1000 + lastSize - 1 are cancelled.
        if(lastSize > 0) {
            for(int i=0; i<lastSize; i++) {
                Intent intent = new Intent(context, VacReceiver.class);
                PendingIntent pi = PendingIntent.getBroadcast(context, familyId * 1000 + i, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                am.cancel(pi);
            }
        }
    }

    /**
     * Stored with apply, so the write finishes in the background while setAlarm carries on.
     */
    private void saveSize(Context context, int size, int familyId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LAST_SIZE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(LAST_SIZE + familyId, size);
        editor.apply();
    }

    private int getSize(Context context, int familyId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LAST_SIZE, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(LAST_SIZE + familyId, -1);
    }

}
