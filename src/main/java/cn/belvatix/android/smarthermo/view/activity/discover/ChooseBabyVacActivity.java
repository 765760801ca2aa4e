/*
 * Opens the vaccination schedule for the chosen member in up to four network steps. A tap first
 * loads the vaccine catalogue through VacController and then fetches the member's vaccination
 * list. A non-empty list replaces the member's stored records and opens VacActivity with the list.
 * An empty list opens VacChooseActivity when the user is in China; otherwise postMode posts a mode
 * and then fetches the list again through VacController. A progress dialog is shown while the
 * requests run, and every reply or failure path in this class hides it.
 */
package cn.belvatix.android.smarthermo.view.activity.discover;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.control.VacController;
import cn.belvatix.android.smarthermo.model.vac.VaccinationModel;
import cn.belvatix.android.smarthermo.network.BusinessServerImpl;
import cn.belvatix.android.smarthermo.network.IBusinessRestServer;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.basic.Response;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;
import cn.belvatix.be.model.Vaccination;

import com.basic.util.Callback;

import java.util.ArrayList;
import java.util.List;

public class ChooseBabyVacActivity extends BaseChooseBabyActivity {
    private IBusinessRestServer businessRestServer = new BusinessServerImpl();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.vaccine_schedule));
        setOnBabyChosenListener(new OnBabyChosenListener() {
            @Override
            public void onBabyChosen(final FamilyMemberModel member) {
                // The country's vaccine catalogue is loaded first, as Discover does.
                VacController.getInstance().getVaccineList(ChooseBabyVacActivity.this, new Runnable() {
                    @Override
                    public void run() {
                        // The member's list is fetched only after the catalogue call runs this
                        // callback.
                        gotoVac(member);
                    }
                });
            }
        });
    }

    private void gotoVac(final FamilyMemberModel member) {
        showPd();
        // Requests the member's current vaccinations by family id; both callbacks hide the
        // progress dialog first.
        businessRestServer.getVaccinationList(context, member.getFamilyId(), new ICallback<List<Vaccination>>() {
            @Override
            public void onResponse(List<Vaccination> body, Response response) {
                hidePd();
                if (response.isSuccessful()) {
                    // A null body and an empty list both count as no schedule yet.
                    if (body == null || body.size() == 0) {
                        // With no schedule, users in China choose one on VacChooseActivity;
                        // everyone else gets one set up through postMode.
                        if (UserBusinessManager.getInstance().isInChina()) {
                            Intent intent = new Intent(context, VacChooseActivity.class);
                            intent.putExtra("FAMILY_ID", member.getFamilyId());
                            startActivity(intent);
                        } else {
                            postMode(member.getFamilyId());
                        }
                    } else {
                        // The converted list is cast to ArrayList so it can go into the intent as
                        // a single extra.
                        ArrayList<VaccinationModel> modelList = (ArrayList<VaccinationModel>) VacController.getInstance()
                                .vaccinationToModelList(body);
                        // The stored records are deleted before the new list is saved, so only the
                        // server's list remains afterwards.
                        VacController.getInstance().deleteAllVaccination(member.getFamilyId());
                        VacController.getInstance().saveVaccinationModel(modelList, member.getFamilyId());
                        Intent intent = new Intent(context, VacActivity.class);
                        intent.putExtra("VAC_LIST", modelList);
                        intent.putExtra("FAMILY_ID", member.getFamilyId());
                        startActivity(intent);
                    }
                } else {
                    // A reply that is not successful shows the response message and opens nothing.
                    Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                hidePd();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void postMode(final int familyId) {
        // The progress dialog stays up across both requests; gotoVacAfterPost hides it, or the
        // failure branch here does.
        showPd();
        // Posts the value 1 as the mode for this family id before the list is fetched again.
        VacController.getInstance().postMode(context, familyId, 1, new Callback() {
            @Override
            public void doCallback(Boolean result, Object obj) {
                if (result) {
                    gotoVacAfterPost(familyId);
                } else {
                    hidePd();
                    // On failure, obj is shown as the message through toString.
                    Toast.makeText(context, obj.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void gotoVacAfterPost(final int familyId) {
        VacController.getInstance().getVaccinationList(context, familyId, new Callback() {
            @Override
            public void doCallback(Boolean result, Object obj) {
                hidePd();
                if (result) {
                    // On success obj is taken to be the vaccination list; this cast is unchecked.
                    List<Vaccination> body = (List<Vaccination>) obj;
                    // If the list is still null or empty, nothing opens and the user stays on the
                    // chooser.
                    if (body != null && body.size() > 0) {
                        ArrayList<VaccinationModel> modelList = (ArrayList<VaccinationModel>) VacController
                                .getInstance().vaccinationToModelList(body);
                        VacController.getInstance().deleteAllVaccination(familyId);
                        VacController.getInstance().saveVaccinationModel(modelList, familyId);
                        Intent intent = new Intent(context, VacActivity.class);
                        intent.putExtra("VAC_LIST", modelList);
                        intent.putExtra("FAMILY_ID", familyId);
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(context, obj.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
