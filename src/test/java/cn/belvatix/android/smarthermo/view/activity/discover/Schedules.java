package cn.belvatix.android.smarthermo.view.activity.discover;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.view.activity.home.HomeActivity;

import org.robolectric.Robolectric;

/** What the vaccine job tests do first: open the home screen, its Discover tab and there the vaccines (and a plan). */
final class Schedules {

    private Schedules() {
    }

    /** Taps the vaccines on the Discover tab and opens the screen this starts. */
    static <T extends Activity> T discoverVaccines(Class<T> screen) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.discover_layout).performClick();
        home.findViewById(R.id.vac_layout).performClick();
        return AppHost.next(screen);
    }

    /** The advanced or the basic plan chosen (in China) and its schedule opened, its rows and reminders set. */
    static VacActivity plan(boolean advanced) {
        VacChooseActivity choose = discoverVaccines(VacChooseActivity.class);
        choose.findViewById(advanced ? R.id.advance_layout : R.id.basic_layout).performClick();
        choose.findViewById(R.id.submit).performClick();
        VacActivity schedule = AppHost.next(VacActivity.class);
        RecyclerView list = schedule.findViewById(R.id.recycle_view);
        AppHost.await(() -> list.getAdapter() != null);
        return schedule;
    }
}
