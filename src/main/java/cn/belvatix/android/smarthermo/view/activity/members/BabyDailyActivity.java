/*
 * Shows one day's diary for a family member. Temperature and body-status records for the day
 * containing the TIMESTAMP extra are loaded into one shared list, converted to label models and
 * displayed by DailyAdapter. The edit button toggles a delete mode in which items can be marked as
 * deleting. A second press confirms the deletion, and doDelete flags the chosen records, saves and
 * uploads them, then trims the list. Between onCreate and onDestroy the activity listens on
 * LollypopEventBus for LabelEventRefresh and reloads the list when it arrives; it also posts that
 * event itself after deleting.
 */
package cn.belvatix.android.smarthermo.view.activity.members;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.control.HomeLabelController;
import cn.belvatix.android.smarthermo.control.event.LabelEventRefresh;
import cn.belvatix.android.smarthermo.model.LabelBodystatusModel;
import cn.belvatix.android.smarthermo.model.LabelModelAbstract;
import cn.belvatix.android.smarthermo.model.LabelTemperatureModel;
import cn.belvatix.android.smarthermo.utils.NetworkUtil;
import cn.belvatix.android.smarthermo.utils.TimeFormatUtil;
import cn.belvatix.android.smarthermo.view.activity.SmarthermoBaseActivity;
import cn.belvatix.android.smarthermo.view.adapter.DailyAdapter;
import cn.belvatix.android.thermometer.bodystatus.controller.BodyStatusManager;
import cn.belvatix.android.thermometer.bodystatus.storage.BodyStatusModel;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.android.thermometer.sys.widgets.ToolbarUtils;
import cn.belvatix.android.thermometer.temperature.controller.TemperatureManager;
import cn.belvatix.android.thermometer.temperature.storage.TemperatureModel;

import com.basic.event.LollypopEvent;
import com.basic.event.LollypopEventBus;
import com.basic.event.OnEvent;
import com.basic.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BabyDailyActivity extends SmarthermoBaseActivity {
    public static final String TIMESTAMP = "TIMESTAMP";
    public static final String FAMILY_ID = "FAMILY_ID";

    private TextView edit;
    /**
     * Treated as seconds, since a day is added to it as 86400. It is 0 when the extra is absent.
     */
    private int timestamp;
    private int familyId;
    /**
     * True while items can be selected for deletion. It drives the edit button's text, the
     * adapter's selection mode and how back is handled.
     */
    private boolean isEditMode;
    private RecyclerView recyclerView;
    private DailyAdapter adapter;
    /**
     * The same list instance is handed to DailyAdapter. It is cleared and refilled in place rather
     * than replaced, and both getListFromDatabase and doDelete modify it.
     */
    private List<LabelModelAbstract> labelModelAbstracts = new ArrayList<>();
    private final OnEvent refreshEvent = new OnEvent() {
        @Override
        public void onReceived(LollypopEvent event) {
            // Any LabelEventRefresh triggers a full reload from the database, including the one
            // this activity posts in doDelete.
            if (event.getEvent() instanceof LabelEventRefresh) {
                getListFromDatabase();
                adapter.refresh(labelModelAbstracts);
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baby_daily);
        timestamp = getIntent().getIntExtra(TIMESTAMP, 0);
        familyId = getIntent().getIntExtra(FAMILY_ID, 0);
        initView();

        // Registered here and unregistered in onDestroy so the bus stops calling this activity
        // once it is destroyed.
        LollypopEventBus.register(refreshEvent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        LollypopEventBus.unregister(refreshEvent);
    }

    private void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ToolbarUtils.setTitle(this, toolbar, getString(R.string.diary_babydiary));

        // The subtitle shows the date of the timestamp, converted to milliseconds for formatting.
        toolbar.setSubtitle(TimeFormatUtil.getTotalDate(context, TimeUtil.getTimeInMillis(timestamp)));
        toolbar.setSubtitleTextColor(getResources().getColor(R.color.white_transparent_70));

        // The list is filled before the adapter is built, so the first render and checkEmptyView
        // see the day's records.
        getListFromDatabase();
        edit = (TextView) findViewById(R.id.edit);
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BelvatixStatistics.onEvent("PageDiary_ButtonEdit_Click");
                // Entering edit mode hides the button at once; setEditMode shows it again with new
                // text after the delay.
                if (!isEditMode) {
                    edit.setVisibility(View.GONE);
                }
                // The action runs after 300 ms on a Timer thread. The task cancels its one-shot
                // timer, then moves to the UI thread, because views and dialogs may only be
                // touched there.
                final Timer timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A press while already in edit mode is the confirm step. If any
                                // item is marked deleting, a confirmation dialog opens; otherwise
                                // a notice that nothing was chosen appears.
                                if (isEditMode) {
                                    boolean hasDelete = false;
                                    for (LabelModelAbstract model : labelModelAbstracts) {
                                        if (model.isDeleting()) {
                                            hasDelete = true;
                                            confirmDelete();
                                            break;
                                        }
                                    }
                                    if (!hasDelete) {
                                        noItemDelete();
                                    }
                                } else {
                                    setEditMode(!isEditMode);
                                }
                            }
                        });
                    }
                };
                timer.schedule(task, 300);
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.daily_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DailyAdapter(this, labelModelAbstracts);
        recyclerView.setAdapter(adapter);

        checkEmptyView();
    }

    private void checkEmptyView() {
        // This switch goes only one way: it hides the list and the edit button and shows the empty
        // layout, and nothing here restores them.
        if (labelModelAbstracts.size() == 0) {
            findViewById(R.id.drag_layout).setVisibility(View.GONE);
            edit.setVisibility(View.GONE);
            findViewById(R.id.null_layout).setVisibility(View.VISIBLE);
        }
    }

    private void getListFromDatabase() {
        labelModelAbstracts.clear();

        // The timestamp is converted to milliseconds, snapped to the start of its day, and
        // converted back to seconds; the window ends 86400 s later. For example, a start of 1000
        // gives an end of 87400.
        int start = TimeUtil.getTimestamp(TimeUtil.getDateBeginTimeInMillis(TimeUtil.getTimeInMillis(timestamp)));
        int end = start + 86400;

        List<TemperatureModel> temperatureModels = getAccurateTempList(start, end, familyId);
        // The list holds all temperature labels followed by all body-status labels, in the order
        // the managers return them.
        List<LabelTemperatureModel> labelTemperatureModels = HomeLabelController.getInstance().getTemperatures(context, temperatureModels, null, null);
        labelModelAbstracts.addAll(labelTemperatureModels);

        List<BodyStatusModel> bodyStatusModels = getAccurateBodyList(start, end, familyId);
        List<LabelBodystatusModel> labelBodystatusModels = HomeLabelController.getInstance().getBodystatusList(context, bodyStatusModels, null, null);
        labelModelAbstracts.addAll(labelBodystatusModels);

    }

    private List<TemperatureModel> getAccurateTempList(int start, int end, int familyMemberId) {
        return TemperatureManager.getInstance().getAllByTimestamp(start, end, familyMemberId);
    }

    private List<BodyStatusModel> getAccurateBodyList(int start, int end, int familyMemberId) {
        return BodyStatusManager.getInstance().getAll(start, end, familyMemberId);
    }


    /**
     * Also shows the edit button again and relabels it: confirm while editing, delete otherwise.
     * The adapter is redrawn so its selection state updates.
     */
    public void setEditMode(boolean isEditMode) {
        this.isEditMode = isEditMode;
        edit.setVisibility(View.VISIBLE);
        adapter.setEditMode(isEditMode);
        adapter.notifyDataSetChanged();

        if (isEditMode) {
            edit.setText(getString(R.string.common_confirm));
        } else {
            edit.setText(getString(R.string.common_delete));
        }
    }

    private void noItemDelete() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setMessage(context.getString(R.string.diary_delete))
                .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    private void confirmDelete() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setMessage(context.getString(R.string.remind_confirm_to_delete))
                .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletion proceeds only when a network is available; otherwise nothing is
                        // deleted and the marks stay in place.
                        if (NetworkUtil.checkNetwork(context)) {
                            doDelete();
                        }
                    }
                })
                .setNegativeButton(R.string.common_cancel, null).show();
    }

    private void doDelete() {
        // Set when at least one record was changed, so the refresh event and the list trim happen
        // only after a real deletion.
        boolean update = false;
        List<TemperatureModel> deletedTemps = new ArrayList<>();
        List<BodyStatusModel> deletedBodys = new ArrayList<>();
        List<LabelModelAbstract> deletedModel = new ArrayList<>();
        for (LabelModelAbstract model : labelModelAbstracts) {
            if (model.isDeleting()) {
                if (model instanceof LabelTemperatureModel) {
                    TemperatureModel tempModel = ((LabelTemperatureModel) model).getTemperatureModel();
                    // Temperatures are soft-deleted: they are flagged deleted and marked as not
                    // uploaded, so the following upload call includes them.
                    tempModel.setDeleted(true);
                    tempModel.setUpload(false);
                    deletedTemps.add(tempModel);
                    deletedModel.add(model);
                } else if (model instanceof LabelBodystatusModel) {
                    BodyStatusModel bodyModel = ((LabelBodystatusModel) model).getBodyStatusModel();
                    // Body statuses are cleared by emptying their detail instead of setting a
                    // delete flag, and are likewise marked for upload.
                    bodyModel.setDetail("");
                    bodyModel.setUpload(false);
                    deletedBodys.add(bodyModel);
                    deletedModel.add(model);
                }
            }
        }
        // For each record type, the local update is issued before the upload call.
        if (deletedTemps.size() > 0) {
            TemperatureManager.getInstance().updateTemperatures(deletedTemps);
            TemperatureManager.getInstance().uploadTemperature(context);
            update = true;
        }

        if (deletedBodys.size() > 0) {
            BodyStatusManager.getInstance().updateBodyStatusList(deletedBodys);
            BodyStatusManager.getInstance().uploadBodyStatus(context);
            update = true;
        }

        // Edit mode is left in every case, even when nothing was removed.
        setEditMode(false);
        if (update) {
            // Notifies LabelEventRefresh listeners, which include this activity's own
            // refreshEvent.
            LollypopEventBus.post(new LollypopEvent<>(new LabelEventRefresh()));
            for (LabelModelAbstract model : deletedModel) {
                labelModelAbstracts.remove(model);
            }
            adapter.refresh(labelModelAbstracts);
            adapter.notifyDataSetChanged();
        }
        // Rechecked after deletion so that removing the last record shows the empty layout.
        checkEmptyView();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves edit mode; only a back press outside edit mode closes the screen.
        if (!isEditMode) {
            super.onBackPressed();
        } else {
            setEditMode(false);
        }
    }
}
