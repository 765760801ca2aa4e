/*
 * Opens each of the three choose-a-baby screens directly, taps the row named Mia and checks the
 * screen that follows and the baby it carries. The curve choice passes through a dialog's positive
 * button before the growth chart opens with the whole member model. The temperature choice opens
 * its curve with the id as an int extra. The vaccine choice is only read from the queue of started
 * intents and never built, because the plan chooser is checked by class name and id alone. The
 * vaccine table must be filled by then.
 */
package cn.belvatix.android.smarthermo.view.activity.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.db.AppDatabase;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The choose-a-baby screens, opened by intent, take the baby picked to her curve, her temperatures or her
 * vaccines (the country's vaccines loaded first).
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseBabyTest {

    @Test
    public void eachChoiceOpensItsScreenForTheBabyPicked() throws Exception {
        // The id returned here is what every started screen must carry.
        int mia = AppHost.signedInWithBaby();

        tapMia(Robolectric.buildActivity(ChooseBabyCurveActivity.class).setup().get());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent curve = AppHost.next(GrowthChartActivity.class).getIntent();
        // The chart receives the serialized member model, not a bare id, so its family id is
        // compared.
        assertEquals(mia, ((FamilyMemberModel) curve.getSerializableExtra(GrowthChartActivity.FAMILY_MEMBER)).getFamilyId());

        tapMia(Robolectric.buildActivity(ChooseBabyTempActivity.class).setup().get());
        assertEquals(mia, AppHost.next(TempCurveActivity.class).getIntent().getIntExtra(TempCurveActivity.FAMILY_ID, 0));

        // no plan on the server yet: a family in China (+86) chooses one first, the country's vaccines at hand
        tapMia(Robolectric.buildActivity(ChooseBabyVacActivity.class).setup().get());
        // Uses the local poll rather than building the activity, since only the intent is checked.
        Intent vaccines = next();
        assertEquals(VacChooseActivity.class.getName(), vaccines.getComponent().getClassName());
        assertEquals(mia, vaccines.getIntExtra("FAMILY_ID", 0));
        // Choosing the vaccine baby must already have loaded the country's vaccines into the local
        // database.
        assertFalse(AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).getVaccineDao().getVaccineModels().isEmpty());
    }

    /**
     * Scans the children of main_view for the row whose name view reads exactly Mia and clicks it.
     * It then idles the main looper so that work posted by the click, such as starting the next
     * screen, runs before the caller checks. With no matching row it throws, so the test fails
     * here rather than at a later null.
     */
    private static void tapMia(Activity screen) {
        ViewGroup rows = screen.findViewById(R.id.main_view);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if ("Mia".equals(((TextView) row.findViewById(R.id.name)).getText().toString())) {
                row.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row for Mia");
    }

    private static Intent next() {
        // A one-element array lets the lambda hand its result out.
        Intent[] started = new Intent[1];
        // Each call takes an intent off Robolectric's queue of started activities. Polling until
        // one is non-null therefore returns it once, and it is not seen again.
        AppHost.await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }
}
