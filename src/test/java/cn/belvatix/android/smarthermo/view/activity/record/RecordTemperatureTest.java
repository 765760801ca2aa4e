/*
 * Opens the temperature page, picks 38 and .6 in the dialog that the temperature row opens, and
 * saves. The reading must then be in the local database for the baby as 3860, in hundredths of a
 * degree, with the manual-input flag set. Once nothing is left to upload, the POST for that user,
 * baby and timestamp must be among the requests the server received, carrying the same value.
 */
package cn.belvatix.android.smarthermo.view.activity.record;

import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.open;
import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.pick;
import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.received;
import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.save;
import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.db.AppDatabase;
import cn.belvatix.android.smarthermo.view.activity.record.RecordActivity.Page;
import cn.belvatix.android.thermometer.temperature.storage.TemperatureModel;
import cn.belvatix.be.model.Temperature;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A temperature typed in on the record screen's temperature page is stored for the baby and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class RecordTemperatureTest {

    @Test
    public void aTemperaturePickedInTheDialogIsStoredAndUploaded() throws Exception {
        int baby = AppHost.signedInWithBaby();
        RecordActivity screen = open(Page.TEMPERATURE);
        tap(screen, R.id.temp_layout);
        // The two wheel values make 38.6, which the asserts below expect as 3860.
        pick("38", ".6");
        save(screen);

        // Readings are looked up by family id, which is the baby id returned at sign-in; exactly
        // one is expected.
        List<TemperatureModel> stored = AppDatabase.getDatabase(screen).getTemperatureModelDao().findAllByFamilyId(baby);
        assertEquals(1, stored.size());
        TemperatureModel reading = stored.get(0);
        assertEquals(3860, (int) reading.getAccurateResult());
        // The flag is a bit set, so masking with the manual-input bit tests that bit alone,
        // whatever other bits are set.
        assertTrue((reading.getFlag() & Temperature.Flag.TEMPERATURE_FLAG_MANUAL_INPUT.getValue()) != 0);
        // Uploading happens apart from saving. The pending query returning null is taken as the
        // sign that the reading was sent, and only then is the request log read.
        AppHost.await(() -> AppDatabase.getDatabase(screen).getTemperatureModelDao().getNeedUploadData() == null);
        // The request key combines the reading's user id, the baby and the timestamp, so it can
        // only match this reading's upload.
        String upload = received("POST temperature/" + reading.getUserId() + "/" + baby + "/" + reading.getTimestamp()).get(0);
        assertTrue(upload, upload.contains("\"accurateResult\":3860"));
    }
}
