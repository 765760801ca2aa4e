/*
 * Shows one family member's vaccination schedule, grouped by VacController from the flat list
 * passed in the intent. Grouping and alarm setup run on a worker thread, and the adapter is then
 * bound on the UI thread. The "more" button opens VacMoreActivity with the same flat list. Its
 * result either reloads the list from the server and regroups it in place, or, when nothing is
 * left checked, clears the stored vaccinations. initNotify must run before resetNotify, because
 * resetNotify reuses the adapter that initNotify creates.
 */
package cn.belvatix.android.smarthermo.view.activity.discover;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.control.VacController;
import cn.belvatix.android.smarthermo.model.vac.VaccinationModel;
import cn.belvatix.android.smarthermo.view.activity.SmarthermoBaseActivity;
import cn.belvatix.android.smarthermo.view.adapter.VacAdapter;
import cn.belvatix.android.smarthermo.view.widgets.SpaceItemDecoration;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.android.thermometer.sys.widgets.ToolbarUtils;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;
import cn.belvatix.be.model.Vaccination;
import com.basic.util.Callback;

import java.util.ArrayList;
import java.util.List;

public class VacActivity extends SmarthermoBaseActivity
{
    /**
     * Flat list read from the intent. getVac clears and refills this same object, so later "more"
     * clicks and regrouping both see the fresh server data.
     */
    private ArrayList<VaccinationModel> dataList;
    private VacAdapter adapter;
    private FamilyMemberModel member;
    /**
     * VacController.getValues fills this list in place, and the adapter holds the same list, so
     * resetNotify only needs to copy fresh values into it on the UI thread and call adapter.refresh().
     */
    private List<List<VaccinationModel>> values = new ArrayList<>();
    private RecyclerView recyclerView;
    private View emptyView;
    /**
     * Request code passed to startActivityForResult and matched again in onActivityResult.
     */
    public static final int MORE = 233;
    public static final String VAC_LIST = "VAC_LIST";
    public static final String FAMILY_ID = "FAMILY_ID";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vac);
        // Unchecked cast of the serialized extra; it is null if the caller put no VAC_LIST.
        dataList = (ArrayList<VaccinationModel>)getIntent().getSerializableExtra(VAC_LIST);
        // Defaults to 0 when the caller gave no id; the member looked up from it is used by every
        // later controller call and by the "more" button.
        int familyId = getIntent().getIntExtra(FAMILY_ID, 0);
        member = UserBusinessManager.getInstance().getValidFamilyMember(familyId);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ToolbarUtils.setTitle(this, toolbar, getString(R.string.vaccine_schedule));
        findViewById(R.id.more).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                BelvatixStatistics.onEvent("PageVaccine_ButttonMore_Click");
                Intent intent = new Intent(context, VacMoreActivity.class);
                intent.putExtra(VacMoreActivity.FAMILY_ID, member.getFamilyId());
                // Hands over the current flat list so the next screen can tell which vaccines
                // already have a vaccination.
                intent.putExtra(VacMoreActivity.VAC_LIST, dataList);
                startActivityForResult(intent, MORE);
            }
        });
        recyclerView = findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new SpaceItemDecoration(20));
        emptyView = findViewById(R.id.empty_layout);
        initNotify();
    }

    private void initNotify()
    {
        // The progress dialog opened here is closed by hidePd inside the UI runnable once the
        // adapter is bound.
        showPd();
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                // Fills the values field in place before the adapter exists, so the adapter is
                // created over an already grouped list.
                VacController.getInstance().getValues(context, values, dataList, member);
                // Alarms are set after grouping, from the member's stored vaccinations.
                VacController.getInstance().setAlarm(context, member);
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // The adapter keeps a reference to values, which is why resetNotify can
                        // refresh it by changing that list's contents.
                        adapter = new VacAdapter(VacActivity.this, values, member);
                        recyclerView.setAdapter(adapter);
                        adapter.refresh();
                        hidePd();
                    }
                });
            }
        }).start();
    }

    private void resetNotify()
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                // Groups into a separate list off the UI thread, so the list the adapter is
                // showing is only changed on the UI thread, by the clear and addAll below.
                final List<List<VaccinationModel>> newValues = new ArrayList<>();
                VacController.getInstance().getValues(context, newValues, dataList, member);
                VacController.getInstance().setAlarm(context, member);
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        values.clear();
                        values.addAll(newValues);
                        adapter.refresh();
                        hidePd();
                    }
                });
            }
        }).start();
    }

    private void clearNotify()
    {
        showPd();
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                // Deletes every stored vaccination of the member, then resets alarms against the
                // now empty store.
                VacController.getInstance().deleteAllVaccination(member.getFamilyId());
                VacController.getInstance().setAlarm(context, member);
                hidePd();
                // In China the user goes back to choosing a schedule mode and this screen closes;
                // elsewhere the empty layout replaces the schedule.
                if (UserBusinessManager.getInstance().isInChina())
                {
                    Intent intent = new Intent(context, VacChooseActivity.class);
                    intent.putExtra(VacChooseActivity.FAMILY_ID, member.getFamilyId());
                    startActivity(intent);
                    finish();
                }
                else  runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        emptyView.setVisibility(View.VISIBLE);
                        findViewById(R.id.drag_layout).setVisibility(View.GONE);
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A back press confirmed in VacMoreActivity finishes it without setResult, so that case
        // arrives as canceled and changes nothing here.
        if (resultCode == RESULT_OK)
        {
            if (requestCode == MORE)
            {
                // False means the user left no vaccine checked, which drops the whole schedule
                // instead of reloading it.
                boolean hasCheck = data.getBooleanExtra(VacMoreActivity.HAS_CHECKED, false);
                if (!hasCheck) clearNotify();
                else
                {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    getVac();
                }
            }
        }
    }

    private void getVac()
    {
        showPd();
        // On success obj carries a list of Vaccination from the server; on failure its text is
        // shown as a toast.
        VacController.getInstance().getVaccinationList(context, member.getFamilyId(), new Callback()
        {
            @Override
            public void doCallback(Boolean result, Object obj)
            {
                hidePd();
                if (result)
                {
                    dataList.clear();
                    // Converted models replace the contents of dataList in place before
                    // regrouping.
                    dataList.addAll(VacController.getInstance().vaccinationToModelList((List<Vaccination>)obj));
                    resetNotify();
                }
                else Toast.makeText(context, obj.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
