/*
 * Checks three ways a save with too little entered is handled. First it saves an untouched weight
 * page. Then it saves a stool page with only a colour, and again after adding a texture. Last, it
 * unticks the only symptom of an edited record. Each step reads the local database, the server's
 * requests, the latest toast or dialog and whether the activity is finishing. The symptoms record
 * is written directly through BodyStatusManager and then opened in RecordModifyActivity by its id.
 */
package cn.belvatix.android.smarthermo.view.activity.record;

import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.open;
import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.page;
import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.save;
import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.stored;
import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.db.AppDatabase;
import cn.belvatix.android.smarthermo.view.activity.record.RecordActivity.Page;
import cn.belvatix.android.thermometer.bodystatus.controller.BodyStatusManager;
import cn.belvatix.android.thermometer.bodystatus.storage.BodyStatusModel;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.be.model.bodystatus.BodyStatus.StatusType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * What saving does with too little entered: an empty record screen closes and keeps and sends nothing; the stool page
 * takes texture and colour together or nothing (a colour alone is refused with a reminder, the screen stays); an
 * edited record emptied of everything is not saved (a reminder, then the editor closes).
 */
@RunWith(RobolectricTestRunner.class)
public class RecordSaveRulesTest {

    @Test
    public void tooLittleIsNotSaved() throws Exception {
        int baby = AppHost.signedInWithBaby();
        // save waits for isFinishing, so the untouched screen must close even though it writes
        // nothing.
        save(open(Page.WEIGHT));
        assertTrue(AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).getBodystatusModelDao().getAll(baby).isEmpty());
        assertTrue(AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).getTemperatureModelDao().findAllByFamilyId(baby).isEmpty());
        // Neither a body status PUT nor a temperature POST reached the server, matching the two
        // empty tables above.
        assertTrue(AppHost.server().received().stream().noneMatch(r -> r.startsWith("PUT body_status") || r.startsWith("POST temperature")));

        RecordActivity stool = open(Page.POO);
        View poo = page(stool, Page.POO);
        tap(poo.findViewById(R.id.brown_layout));
        // tap is used, not save, because save would wait for a close that must not come while the
        // texture is missing.
        tap(stool, R.id.save);
        assertEquals(stool.getString(R.string.remind_choose_poop_texture_color), ShadowToast.getTextOfLatestToast());
        assertFalse(stool.isFinishing());
        tap(poo.findViewById(R.id.mushy_layout));
        // With both texture and colour chosen, the stool record saves and the screen closes.
        save(stool);
        assertNotNull(stored(baby, StatusType.POO_POO));

        // Seconds since the epoch, 20 hours back: now minus 20 × 3600 = 72000 seconds.
        int evening = (int) (System.currentTimeMillis() / 1000) - 20 * 3600;
        // generalSymptoms 2 is 1 << 1, the bit of grid item 1 (cough), so the editor opens with
        // exactly that item ticked.
        BodyStatusManager.getInstance().updateBodyStatusAfterUpload(baby, evening, evening, UserBusinessManager.getInstance().getUserId(),
                StatusType.GENERAL_SYMPTOMS, "{\"generalSymptoms\":2,\"custom\":\"\"}", true);
        BodyStatusModel cough = stored(baby, StatusType.GENERAL_SYMPTOMS);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordModifyActivity.class)
                .putExtra(RecordModifyActivity.TAG_ID, cough.getId()).putExtra(RecordActivity.PAGE, Page.BODYSTATUS);
        RecordModifyActivity editor = Robolectric.buildActivity(RecordModifyActivity.class, intent).setup().visible().get();
        // Tapping item 1 unticks the only symptom, so the edited record is left empty.
        tap(((GridView) page(editor, Page.BODYSTATUS).findViewById(R.id.grid_view)).getChildAt(1));
        tap(editor, R.id.save);
        // The reminder is the latest dialog, shown as an AlertDialog whose message view holds the
        // text.
        AlertDialog reminder = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(editor.getString(R.string.remind_update_fail), ((TextView) reminder.findViewById(android.R.id.message)).getText().toString());
        // Confirming the reminder closes the editor without saving.
        tap(reminder.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(editor.isFinishing());
        // The stored detail is still the seeded JSON, so the emptied edit never overwrote it.
        assertEquals("{\"generalSymptoms\":2,\"custom\":\"\"}", stored(baby, StatusType.GENERAL_SYMPTOMS).getDetail());
    }
}
