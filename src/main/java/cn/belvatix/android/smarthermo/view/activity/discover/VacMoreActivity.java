/*
 * Edits which vaccines a family member takes and with which flag. VacController turns the passed
 * vaccination list into grouped VaccineModel rows, and the adapter changes their checked state and
 * flags in place. On save, getUpdateList compares those rows with vacList to build the changed
 * vaccinations, which are sent to the business server. The activity then returns HAS_CHECKED to
 * its caller. Back uses the same comparison to decide whether to ask before leaving, and
 * afterwards restores the flags that the comparison overwrote.
 */
package cn.belvatix.android.smarthermo.view.activity.discover;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.control.VacController;
import cn.belvatix.android.smarthermo.model.vac.VaccinationModel;
import cn.belvatix.android.smarthermo.model.vac.VaccineModel;
import cn.belvatix.android.smarthermo.network.BusinessServerImpl;
import cn.belvatix.android.smarthermo.network.IBusinessRestServer;
import cn.belvatix.android.smarthermo.view.activity.SmarthermoBaseActivity;
import cn.belvatix.android.smarthermo.view.adapter.VacMoreAdapter;
import cn.belvatix.android.smarthermo.view.widgets.SpaceItemDecoration;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.basic.Response;
import cn.belvatix.android.thermometer.sys.widgets.ToolbarUtils;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;
import cn.belvatix.be.model.Vaccination;

import java.util.ArrayList;
import java.util.List;

public class VacMoreActivity extends SmarthermoBaseActivity
{
    /**
     * The member's current vaccinations; getUpdateList rewrites flags on these entries while
     * comparing.
     */
    private List<VaccinationModel> vacList;
    public static final String FAMILY_ID = "FAMILY_ID";
    public static final String VAC_LIST = "VAC_LIST";
    public static final String HAS_CHECKED = "HAS_CHECKED";
    private FamilyMemberModel member;
    /**
     * Shared with VacMoreAdapter, so row edits are visible here when getUpdateList walks the
     * groups.
     */
    private List<List<VaccineModel>> values;
    /**
     * Set by each getUpdateList run to whether any vaccine row is checked; save returns it to the
     * caller.
     */
    private boolean hasChecked = false;
    private IBusinessRestServer businessRestServer = new BusinessServerImpl();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vac_more);
        int familyId = getIntent().getIntExtra(FAMILY_ID, 0);
        vacList = (ArrayList<VaccinationModel>)getIntent().getSerializableExtra(VAC_LIST);
        member = UserBusinessManager.getInstance().getValidFamilyMember(familyId);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ToolbarUtils.setTitle(this, toolbar, getString(R.string.vaccine_more));
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                save();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new SpaceItemDecoration(20));
        // Built from vacList, so rows for vaccines that already have a vaccination presumably
        // start checked; the adapter also receives vacList.
        values = VacController.getInstance().getVaccineValues(context, member, vacList);
        VacMoreAdapter adapter = new VacMoreAdapter(this, values, vacList);
        recyclerView.setAdapter(adapter);
    }

    private void save()
    {
        // Must run before the request, since it also sets hasChecked, which the success callback
        // returns.
        List<VaccinationModel> updateList = getUpdateList();
        List<Vaccination> serverList = VacController.getInstance().vaccinationToServerList(updateList);
        showPd();
        businessRestServer.updateVaccination(context, member.getFamilyId(), serverList, new ICallback<Void>()
        {
            @Override
            public void onResponse(Void body, Response response)
            {
                hidePd();
                if (response.isSuccessful())
                {
                    Intent intent = new Intent();
                    // The caller clears the whole schedule when this is false and reloads it
                    // otherwise.
                    intent.putExtra(HAS_CHECKED, hasChecked);
                    setResult(RESULT_OK, intent);
                    finish();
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

    // Collects unchecked vaccinations as deleted, changed flags, and newly checked vaccines
    private List<VaccinationModel> getUpdateList()
    {
        // Reset on every call, so a second run from onBackPressed or save reflects only the
        // current rows.
        hasChecked = false;
        List<VaccinationModel> updateList = new ArrayList<>();
        for (List<VaccineModel> valueList : values)
        {
            for (VaccineModel value : valueList)
            {
                if (value.isChecked())
                {
                    hasChecked = true;
                }
                for (int i = 0; i < vacList.size(); i++)
                {
                    VaccinationModel vac = vacList.get(i);
                    // Only the first vaccination with a matching vaccine id is considered; every
                    // branch below ends with break.
                    if (value.getVaccineId() == vac.getVaccineId())
                    {
                        // A vaccination dropped before and still unchecked is left as it is.
                        if (!value.isChecked() && vac.getFlag() == Vaccination.Flag.DELETED.getValue())
                        {
                            break;
                        }
                        // A stored vaccination whose row is now unchecked is marked deleted and
                        // sent, instead of being removed from the list.
                        if (!value.isChecked())
                        {
                            vac.setFlag(Vaccination.Flag.DELETED.getValue());
                            updateList.add(vac);
                            break;
                        }
                        else if (value.getFlag() != vac.getFlag())
                        {
                            vac.setFlag(value.getFlag());
                            updateList.add(vac);
                        }
                        break;
                    }
                    else if (i == vacList.size() - 1 && value.isChecked())
                    {
                        // Reached only at the last index with no match. With vacList holding ids 5
                        // and 7, a checked id 9 is compared at i=0 and i=1 and then added here.
                        // With an empty vacList the loop never runs, so that case is added after it.
                        updateList.add(newVaccination(value));
                    }
                }
                if (vacList.isEmpty() && value.isChecked())
                {
                    updateList.add(newVaccination(value));
                }
            }
        }
        return updateList;
    }

    // A new vaccination of the member for a vaccine checked here
    private VaccinationModel newVaccination(VaccineModel value)
    {
        VaccinationModel model = new VaccinationModel();
        model.setFamilyMemberId(member.getFamilyId());
        model.setUserId(UserBusinessManager.getInstance().getUserId());
        model.setVaccineId(value.getVaccineId());
        model.setFlag(value.getFlag());
        return model;
    }

    @Override
    public void onBackPressed()
    {
        // Any difference from the stored list asks for confirmation. The comparison rewrites flags
        // on vacList entries, so they are put back for a later save to send every change.
        List<Integer> flags = new ArrayList<>();
        for (VaccinationModel vac : vacList)
        {
            flags.add(vac.getFlag());
        }
        // Any pending deletion, flag change or new vaccination counts as a change.
        boolean changed = getUpdateList().size() > 0;
        for (int i = 0; i < flags.size(); i++)
        {
            vacList.get(i).setFlag(flags.get(i));
        }
        if (changed)
        {
            confirmQuit();
        }
        else super.onBackPressed();
    }

    private void confirmQuit()
    {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage(getString(R.string.record_exit_remind))
                .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Finishes without setResult, so the caller receives no OK result and
                        // keeps its schedule.
                        finish();
                    }
                }).setNegativeButton(R.string.common_cancel, null).show();
    }
}
