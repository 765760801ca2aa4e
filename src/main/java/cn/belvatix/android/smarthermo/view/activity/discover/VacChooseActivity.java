/*
 * Lets the user pick a basic or an advanced vaccination schedule for one family member. Tapping
 * either layout swaps which pair of highlight views is visible and sets isBasic. The difference
 * link opens an explanatory web page. Submit posts the mode through VacController and then fetches
 * the member's vaccination list from the business server. A non-empty list is stored locally and
 * handed to VacActivity, and this screen finishes.
 */
package cn.belvatix.android.smarthermo.view.activity.discover;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.control.VacController;
import cn.belvatix.android.smarthermo.model.vac.VaccinationModel;
import cn.belvatix.android.smarthermo.network.BusinessServerImpl;
import cn.belvatix.android.smarthermo.network.IBusinessRestServer;
import cn.belvatix.android.smarthermo.utils.WebViewUtil;
import cn.belvatix.android.smarthermo.view.activity.SmarthermoBaseActivity;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.basic.Response;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.android.thermometer.sys.widgets.ToolbarUtils;
import cn.belvatix.be.model.Vaccination;
import com.basic.util.Callback;

import java.util.ArrayList;
import java.util.List;

public class VacChooseActivity extends SmarthermoBaseActivity implements View.OnClickListener
{
    public static final String FAMILY_ID = "FAMILY_ID";
    /**
     * Read from the intent after initView, with 0 when the extra is missing; clicks that use it
     * come later.
     */
    private int familyId;

    private View advanceSelect;
    private View advanceBg;
    private View basicSelect;
    private View basicBg;
    private final String url = "https://s.vendor.example/miscs/guide/basicpattern-advancepattern.html";
    /**
     * Starts true, so submitting without tapping either layout posts mode 1.
     */
    private boolean isBasic = true;

    private IBusinessRestServer businessRestServer = new BusinessServerImpl();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vac_choose);
        initView();
        familyId = getIntent().getIntExtra(FAMILY_ID, 0);
    }

    private void initView()
    {
        Toolbar toolbar = findViewById(R.id.toolbar);
        ToolbarUtils.setTitle(this, toolbar, "疫苗");
        View basicLayout = findViewById(R.id.basic_layout);
        View advanceLayout = findViewById(R.id.advance_layout);
        View submit = findViewById(R.id.submit);
        basicLayout.setOnClickListener(this);
        advanceLayout.setOnClickListener(this);
        submit.setOnClickListener(this);
        View difference = findViewById(R.id.difference);
        difference.setOnClickListener(this);

        basicSelect = findViewById(R.id.pic_bg_basic);
        basicBg = findViewById(R.id.select_basic);
        advanceSelect = findViewById(R.id.pic_bg_advance);
        advanceBg = findViewById(R.id.select_advance);
    }

    @Override
    public void onClick(View v)
    {
        // Each layout click shows its own highlight pair and hides the other, so exactly one mode
        // looks selected and matches isBasic.
        switch (v.getId())
        {
            case R.id.advance_layout:
                BelvatixStatistics.onEvent("PageVaccine_ButttonAdvanced_Click");
                basicSelect.setVisibility(View.GONE);
                basicBg.setVisibility(View.GONE);
                advanceSelect.setVisibility(View.VISIBLE);
                advanceBg.setVisibility(View.VISIBLE);
                isBasic = false;
                break;
            case R.id.basic_layout:
                BelvatixStatistics.onEvent("PageVaccine_ButttonBasic_Click");
                basicSelect.setVisibility(View.VISIBLE);
                basicBg.setVisibility(View.VISIBLE);
                advanceSelect.setVisibility(View.GONE);
                advanceBg.setVisibility(View.GONE);
                isBasic = true;
                break;
            case R.id.difference:
                WebViewUtil.gotoWebView(context, "基础模式和进阶模式简介", url);
                break;
            case R.id.submit:
                postMode();
                break;
            default:
                break;
        }
    }

    // Mode 1 is the basic schedule, mode 2 the advanced one
    private void postMode()
    {
        showPd();
        VacController.getInstance().postMode(context, familyId, (isBasic ? 1 : 2),
                new Callback(){
                    @Override
                    public void doCallback(Boolean result, Object obj) {
                        hidePd();
                        if (result) {
                            // The list is fetched only after the server accepted the mode, since
                            // the returned schedule depends on it.
                            getVac();
                        } else Toast.makeText(context, obj.toString(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void getVac()
    {
        showPd();
        businessRestServer.getVaccinationList(context, familyId, new ICallback<List<Vaccination>>()
        {
            @Override
            public void onResponse(List<Vaccination> body, Response response)
            {
                hidePd();
                if (response.isSuccessful())
                {
                    // A null or empty body only hides the progress dialog, and the user stays on
                    // this screen.
                    if (body != null && body.size() > 0)
                    {
                        VacController.getInstance().deleteAllVaccination(familyId);
                        // Cast to ArrayList so it can go into the intent as a Serializable extra.
                        ArrayList<VaccinationModel> modelList = (ArrayList<VaccinationModel>)VacController.getInstance().vaccinationToModelList(body);
                        VacController.getInstance().deleteAllVaccination(familyId);
                        // The converted models replace whatever was stored for the member before
                        // VacActivity is opened.
                        VacController.getInstance().saveVaccinationModel(modelList, familyId);
                        Intent intent = new Intent(context, VacActivity.class);
                        // VacActivity reads this list as its initial schedule, so it needs no
                        // second request.
                        intent.putExtra(VacActivity.VAC_LIST, modelList);
                        intent.putExtra(VacActivity.FAMILY_ID, familyId);
                        startActivity(intent);
                        finish();
                    }
                }
                else Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Throwable t)
            {
                hidePd();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
