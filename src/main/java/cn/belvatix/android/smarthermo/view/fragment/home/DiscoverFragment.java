/*
 * Backs the discover tab: taps on its tiles open the temperature-curve, growth-chart, vaccination,
 * height-predictor and article-list screens for the current family member. Article categories are
 * fetched from the business server each time the tab becomes visible, until one fetch succeeds.
 * Article tiles then look up a category id in that list by position. The vaccination tile chains
 * asynchronous calls: refresh the vaccine list, fetch the member's records, then cache and show
 * them, open a schedule chooser, or post a default mode and fetch again. Growth-chart access is
 * gated by a per-family flag kept in shared preferences.
 */
package cn.belvatix.android.smarthermo.view.fragment.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.control.VacController;
import cn.belvatix.android.smarthermo.model.vac.VaccinationModel;
import cn.belvatix.android.smarthermo.network.BusinessServerImpl;
import cn.belvatix.android.smarthermo.network.IBusinessRestServer;
import cn.belvatix.android.smarthermo.utils.MemberUtil;
import cn.belvatix.android.smarthermo.view.activity.discover.BaseKnowledgeListActivity;
import cn.belvatix.android.smarthermo.view.activity.discover.GrowthChartActivity;
import cn.belvatix.android.smarthermo.view.activity.discover.HeightPredictorActivity;
import cn.belvatix.android.smarthermo.view.activity.discover.TempCurveActivity;
import cn.belvatix.android.smarthermo.view.activity.discover.VacActivity;
import cn.belvatix.android.smarthermo.view.activity.discover.VacChooseActivity;
import cn.belvatix.android.smarthermo.view.activity.home.HomeActivity;
import cn.belvatix.android.smarthermo.view.fragment.SmarthermoBaseFragment;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.basic.Response;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;
import cn.belvatix.be.model.Vaccination;
import cn.belvatix.be.model.web.CategoryInfo;

import com.basic.controller.LanguageManager;
import com.basic.util.Callback;
import com.basic.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Discover Fragment
 */
public class DiscoverFragment extends SmarthermoBaseFragment implements View.OnClickListener{
    /**
     * Name of the preferences file and also the prefix of its per-family keys, so family 12 is
     * stored under the key baby_normal12.
     */
    public static final String BABY_NORMAL = "baby_normal";
    /**
     * Host activity, captured when the view is created; used as the context, for its progress
     * dialog and for its current baby.
     */
    private HomeActivity activity;
    private IBusinessRestServer businessRestServer = new BusinessServerImpl();
    /**
     * Categories from the last successful non-empty response; it starts empty, so getCategoryIdAt
     * returns -1 until a load succeeds.
     */
    private List<CategoryInfo> categoryInfoList = new ArrayList<>();
    /**
     * Set by the first successful category response, after which onVisible stops refetching; a
     * failed response leaves it false so the next visit retries.
     */
    private boolean hasLoadKnowledge;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_discover,null);
        // The cast means the fragment must be hosted by HomeActivity; any other host throws
        // ClassCastException here.
        activity = (HomeActivity) getActivity();
        initView();
        return mainView;
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        // Records a page view with the current timestamp every time the tab becomes visible, not
        // only on first load.
        BelvatixStatistics.onPage("PageDiscover", TimeUtil.getTimestamp(System.currentTimeMillis()));
        if (!hasLoadKnowledge) {
            getCategoryList();
        }
    }

    /**
     * The four layouts open tools and the four image views open article lists; all of them route
     * to onClick.
     */
    private void initView(){
        mainView.findViewById(R.id.temp_layout).setOnClickListener(this);
        mainView.findViewById(R.id.curve_layout).setOnClickListener(this);
        mainView.findViewById(R.id.vac_layout).setOnClickListener(this);
        mainView.findViewById(R.id.pre_layout).setOnClickListener(this);

        mainView.findViewById(R.id.iv_fever).setOnClickListener(this);
        mainView.findViewById(R.id.iv_grow).setOnClickListener(this);
        mainView.findViewById(R.id.iv_symptom).setOnClickListener(this);
        mainView.findViewById(R.id.iv_sleep).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.temp_layout:
                gotoTempCurve(MemberUtil.getCurrentMember(activity));
                break;

            case R.id.curve_layout:
                BelvatixStatistics.onEvent("PageDiscover_ButtonGrowthCurve_Click");
                gotoCurve(MemberUtil.getCurrentMember(activity));
                break;

            case R.id.vac_layout:
                // A pending language-change flag is shown once as a toast and cleared before the
                // schedule refresh, so later taps stay silent.
                if(LanguageManager.getInstance().getChangeLanguage()) {
                    LanguageManager.getInstance().clearChangeLanguage();
                    Toast.makeText(activity, getString(R.string.remind_language_change_vaccine_schedule), Toast.LENGTH_LONG).show();
                }
                // checkVac runs only when VacController invokes this Runnable after refreshing the
                // vaccine list, so the member is resolved at that later moment.
                VacController.getInstance().getVaccineList(activity, new Runnable() {
                    @Override
                    public void run() {
                        checkVac();
                    }
                });
                break;

            case R.id.pre_layout:
                BelvatixStatistics.onEvent("PageDiscover_ButtonHeightPredict_Click");
                Intent preIntent = new Intent(activity, HeightPredictorActivity.class);
                preIntent.putExtra("CURRENT_BABY", activity.getCurrentBaby());
                startActivity(preIntent);
                break;

            case R.id.iv_fever:
                // The index is the tile's position among categories of the current language, not a
                // category id; fever maps to the first such category.
                gotoKnowledge(0, getString(R.string.discover_articles_subtitle_fever));
                break;

            case R.id.iv_grow:
                gotoKnowledge(1, getString(R.string.discover_articles_subtitle_growth));
                break;

            case R.id.iv_symptom:
                gotoKnowledge(2, getString(R.string.discover_articles_subtitle_symptom));
                break;

            case R.id.iv_sleep:
                gotoKnowledge(3, getString(R.string.discover_articles_subtitle_sleep));
                break;

        }
    }

    /**
     * Only the family id is passed; TempCurveActivity resolves the member from it.
     */
    private void gotoTempCurve(FamilyMemberModel member) {
        Intent intent = new Intent(activity, TempCurveActivity.class);
        intent.putExtra("FAMILY_ID",member.getFamilyId());
        startActivity(intent);
    }

    private void gotoKnowledge(int index, String title) {
        Intent intent = new Intent(activity, BaseKnowledgeListActivity.class);
        // Gets -1 if categories have not loaded or the current language has fewer than index+1 of
        // them; the list screen receives that value as is.
        intent.putExtra("KNOWLEDGE_CATEGORY_ID", getCategoryIdAt(index));
        intent.putExtra("KNOWLEDGE_TITLE", title);
        startActivity(intent);
    }

    private void getCategoryList() {
        // The progress dialog is hidden in both the response and failure callbacks.
        showPd();
        businessRestServer.getCategoryInfo(activity, LanguageManager.getInstance().getLanguage(activity), new ICallback<List<CategoryInfo>>() {
            @Override
            public void onResponse(List<CategoryInfo> body, Response response) {
                hidePd();
                if (response.isSuccessful()) {
                    // Any successful response ends further loading, even one with an empty body.
                    hasLoadKnowledge = true;
                    // A null or empty body keeps the previous list rather than clearing it.
                    if(body != null && body.size() > 0){
                        categoryInfoList = body;
                    }
                } else {
                    // A server error leaves hasLoadKnowledge false, so the next visit to the tab
                    // requests again.
                    Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                hidePd();
                Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Counts only categories whose language matches the current one: with [en id 5, zh id 7, en id
     * 9] and English current, index 1 skips id 5 (index becomes 0), skips id 7, and returns 9.
     */
    private int getCategoryIdAt(int index) {
        for (CategoryInfo categoryInfo : categoryInfoList) {
            if (categoryInfo.getLanguage().getValue() != LanguageManager.getInstance().getLanguage(activity)) {
                continue;
            }
            if (index == 0) {
                return categoryInfo.getId();
            }
            --index;
        }
        // Reached when the list is empty or the current language has too few categories.
        return -1;
    }

    private void checkVac() {
        gotoVac(MemberUtil.getCurrentMember(activity));
    }

    private void gotoVac(final FamilyMemberModel member) {
        // The host's progress dialog stays up until this callback, or until the callback in
        // gotoVacAfterPost on the default-mode path.
        activity.showPd();
        VacController.getInstance().getVaccinationList(activity, member.getFamilyId(), new Callback() {
            @Override
            public void doCallback(Boolean result, Object obj) {
                activity.hidePd();
                if(result){
                    List<Vaccination> body = (List<Vaccination>) obj;
                    // Records exist on the server, so they are shown directly.
                    if(body != null && body.size() != 0) {
                        List<VaccinationModel> modelList = VacController.getInstance().vaccinationToModelList(body);
                        // Deleting first means the family's local cache is replaced by the fetched
                        // records rather than merged with them.
                        VacController.getInstance().deleteAllVaccination(member.getFamilyId());
                        VacController.getInstance().saveVaccinationModel((ArrayList<VaccinationModel>) modelList, member.getFamilyId());
                        Intent intent = new Intent(activity, VacActivity.class);
                        intent.putExtra("VAC_LIST", (ArrayList<VaccinationModel>) modelList);
                        intent.putExtra("FAMILY_ID",member.getFamilyId());
                        startActivity(intent);
                    }else {
                        // With no records, users in China choose a schedule themselves; elsewhere
                        // a default mode is posted and the list is fetched again.
                        if(UserBusinessManager.getInstance().isInChina()){
                            Intent intent = new Intent(activity, VacChooseActivity.class);
                            intent.putExtra("FAMILY_ID",member.getFamilyId());
                            startActivity(intent);
                        }else{
                            //服务器上没有接种数据，说明没有选择
                            postMode(member.getFamilyId());
                        }
                    }
                }else{
                    // On failure obj carries the error, shown through its toString.
                    Toast.makeText(activity,obj.toString(),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * 没有选择接种模式时，提交默认模式
     */
    private void postMode(final int familyId){
        // Posts mode value 1 for the family; only on success is the list fetched again through
        // gotoVacAfterPost.
        VacController.getInstance().postMode(activity,familyId,1, new Callback() {
            @Override
            public void doCallback(Boolean result, Object obj) {
                if(result){
                    gotoVacAfterPost(familyId);
                }else{
                    Toast.makeText(activity,obj.toString(),Toast.LENGTH_SHORT).show();
                }

            }

        });
    }

    /**
     * Repeats gotoVac's success path, but if the list is still empty after posting the mode, the
     * dialog is hidden and no screen opens.
     */
    private void gotoVacAfterPost(final int familyId){
        VacController.getInstance().getVaccinationList(activity, familyId, new Callback() {
            @Override
            public void doCallback(Boolean result, Object obj) {
                activity.hidePd();
                if(result){
                    List<Vaccination> body = (List<Vaccination>) obj;
                    if(body != null && body.size() > 0) {
                        List<VaccinationModel> modelList = VacController.getInstance().vaccinationToModelList(body);
                        VacController.getInstance().deleteAllVaccination(familyId);
                        VacController.getInstance().saveVaccinationModel((ArrayList<VaccinationModel>) modelList, familyId);
                        Intent intent = new Intent(activity, VacActivity.class);
                        intent.putExtra("VAC_LIST", (ArrayList<VaccinationModel>) modelList);
                        intent.putExtra("FAMILY_ID",familyId);
                        startActivity(intent);
                    }
                }else{
                    Toast.makeText(activity,obj.toString(),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void gotoCurve(FamilyMemberModel member){
        // False until the user has confirmed once for this family, so the first tap shows the
        // dialog.
        boolean isConfirmed = getBabyNormal(member.getFamilyId());
        if (isConfirmed) {
            Intent gotoIntent = new Intent(activity, GrowthChartActivity.class);
            gotoIntent.putExtra("FAMILY_MEMBER",member);
            startActivity(gotoIntent);
        }else {
            confirmToGrowth(member);
        }
    }

    /**
     * Yes opens the chart and stores the flag, so this family is not asked again; Cancel only
     * dismisses, leaving the flag unset so the next tap asks again.
     */
    private void confirmToGrowth(final FamilyMemberModel member){
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle(getString(R.string.growth_curve_question_normal_term))
                .setMessage(getString(R.string.growth_curve_content_normal_term))
                .setPositiveButton(R.string.common_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent gotoIntent = new Intent(activity, GrowthChartActivity.class);
                        gotoIntent.putExtra("FAMILY_MEMBER",member);
                        startActivity(gotoIntent);
                        saveBabyNormal(member.getFamilyId());
                    }
                })
                .setNegativeButton(R.string.common_cancel, null)
                .show();
    }

    private void saveBabyNormal(int familyId) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(BABY_NORMAL, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(BABY_NORMAL + familyId, true);
        // apply writes in the background; the chart has already been started, so it does not wait
        // on the write.
        editor.apply();
    }

    /**
     * Defaults to false for families that have never confirmed.
     */
    private boolean getBabyNormal(int familyId) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(BABY_NORMAL, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(BABY_NORMAL + familyId, false);
    }
}
