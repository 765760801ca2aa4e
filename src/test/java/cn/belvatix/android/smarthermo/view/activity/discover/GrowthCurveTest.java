package cn.belvatix.android.smarthermo.view.activity.discover;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.control.event.LabelEventRefresh;
import cn.belvatix.android.smarthermo.model.growth.GrowthEntry;
import cn.belvatix.android.smarthermo.view.activity.home.HomeActivity;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;

import com.basic.event.LollypopEvent;
import com.basic.event.LollypopEventBus;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The growth curves from the Discover tab, against the WHO percentiles, with the advice and the BMI page. */
@RunWith(RobolectricTestRunner.class)
public class GrowthCurveTest {

    @Test
    public void theCurvesShowTheStoredRecordsAgainstThePercentilesWithAdvice() throws Exception {
        int mia = AppHost.signedInWithBaby();
        GrowthRecords.inCentimetresAndKilograms();
        int birthday = UserBusinessManager.getInstance().getFamilyMemberModel(mia).getBirthday();
        // as the record screen stores them: both at 7½ months; at 10½ months height and weight saved apart
        GrowthRecords.store(mia, GrowthRecords.at(birthday, 7, 15, 9), 62, 7);
        GrowthRecords.store(mia, GrowthRecords.at(birthday, 10, 15, 9), 75, 0);
        GrowthRecords.store(mia, GrowthRecords.at(birthday, 10, 15, 10), 0, 9);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.discover_layout).performClick();
        home.findViewById(R.id.curve_layout).performClick();
        AlertDialog fullTerm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.growth_curve_question_normal_term),
                ((TextView) fullTerm.findViewById(R.id.alertTitle)).getText().toString());
        fullTerm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        GrowthChartActivity screen = AppHost.next(GrowthChartActivity.class);

        assertEquals(3, ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabCount());
        LineData months = chart(screen, 1);
        assertEquals(6, months.getDataSetCount());
        // the girls' median length at six months (WHO), and the user's line from her records
        assertEquals(65.7f, months.getDataSetByIndex(2).getEntryForIndex(0).getY(), 0.01f);
        assertLine(months, 62f, 75f);
        TextView tips = screen.findViewById(R.id.tips);
        AppHost.await(() -> tips.getText().toString().equals(screen.getString(R.string.growth_tips_weight_fast)));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.curve_tips).getVisibility());

        screen.findViewById(R.id.type_choose).performClick();
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        picker.getContentView().findViewById(R.id.pop_bmi).performClick();
        TextView bmiInfo = ShadowDialog.getLatestDialog().findViewById(R.id.content);
        assertEquals(screen.getString(R.string.growth_curve_bmi_info), bmiInfo.getText().toString());
        // BMI per day: 7 kg / 0.62² m² and 9 kg / 0.75² m², the second from two records of that day
        assertLine(chart(screen, 1), 18.2f, 16f);
        // a record saved elsewhere refreshes the pages, the BMI pages from the days again
        LollypopEventBus.post(new LollypopEvent<>(new LabelEventRefresh()));
        assertLine(chart(screen, 1), 18.2f, 16f);
    }

    private static LineData chart(GrowthChartActivity screen, int page) {
        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) ((ViewPager) screen.findViewById(R.id.view_pager)).getAdapter();
        return ((LineChart) pages.getItem(page).getView().findViewById(R.id.chart)).getLineData();
    }

    /** The user's line, the one after the five percentile lines, holds these measured values. */
    private static void assertLine(LineData chart, float... values) {
        ILineDataSet line = chart.getDataSetByIndex(5);
        assertEquals(values.length, line.getEntryCount());
        for (int i = 0; i < values.length; i++) {
            assertEquals(values[i], ((GrowthEntry) line.getEntryForIndex(i)).getTrueValue(), 0.05f);
        }
    }
}
