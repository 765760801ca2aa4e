package cn.belvatix.android.smarthermo.view.activity.discover;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.control.GrowthController;
import cn.belvatix.android.smarthermo.model.growth.GrowthChartModel;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;
import cn.belvatix.be.model.Gender;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules the growth curves rest on: a record's place (weeks for the first 13, then months, then
 * two-month steps, counted from the birthday), and the WHO percentiles looked up by sex and age.
 */
@RunWith(RobolectricTestRunner.class)
public class GrowthRulesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void recordsTakeTheirWeekOrMonthFromTheBirthday() {
        GrowthRecords.inCentimetresAndKilograms();
        FamilyMemberModel boy = member(1, Gender.Male, 27, 0);
        int birthday = boy.getBirthday();
        GrowthRecords.store(1, GrowthRecords.at(birthday, 0, 3, 12), 50, 0);
        GrowthRecords.store(1, GrowthRecords.at(birthday, 0, 20, 12), 54, 0);
        GrowthRecords.store(1, GrowthRecords.at(birthday, 4, 10, 12), 64, 0);
        GrowthRecords.store(1, GrowthRecords.at(birthday, 7, 10, 12), 68, 0);
        GrowthRecords.store(1, GrowthRecords.at(birthday, 25, 10, 12), 88, 0);
        GrowthChartActivity screen = open(boy);
        // day 3 is week 1 and day 20 week 3; 4 months 10 days the fifth month (x 21 after the 13 weeks)
        assertArrayEquals(new float[]{1, 3, 21}, places(screen, 0), 0f);
        // 7 months 10 days: the eighth month, the third of the page from six months
        assertArrayEquals(new float[]{2}, places(screen, 1), 0f);
        // 25 months 10 days: the step to 26 months, the second of the page from two years
        assertArrayEquals(new float[]{1}, places(screen, 2), 0f);
    }

    @Test
    public void percentilesAreTheWhoValuesForTheChildsSexAndAge() {
        GrowthRecords.inCentimetresAndKilograms();
        FamilyMemberModel boy = member(2, Gender.Male, 12, 0);
        FamilyMemberModel girl = member(3, Gender.Female, 10, 5);
        GrowthController growth = GrowthController.getInstance();
        // length at 4 months (x 17 of the first page) and at 6 months (x 0 of the second)
        assertEquals(63.9f, growth.getHeightChartFirst(app, boy).getReferLine50().get(14).getY(), 0f);
        assertEquals(17f, growth.getHeightChartFirst(app, boy).getReferLine50().get(14).getX(), 0f);
        GrowthChartModel girls = growth.getHeightChartSecond(app, girl);
        assertArrayEquals(new float[]{61.5f, 63.4f, 65.7f, 68.1f, 70.0f}, new float[]{girls.getReferLine3().get(0).getY(),
                girls.getReferLine15().get(0).getY(), girls.getReferLine50().get(0).getY(),
                girls.getReferLine85().get(0).getY(), girls.getReferLine97().get(0).getY()}, 0f);
        assertEquals(67.6f, growth.getHeightChartSecond(app, boy).getReferLine50().get(0).getY(), 0f);
        assertEquals(12.2f, growth.getWeightChartThird(app, boy).getReferLine50().get(0).getY(), 0f);

        // one record at 9½ months against the girls' 3rd (66.8) and 97th (76.1) percentiles at 10 months
        GrowthRecords.store(3, GrowthRecords.at(girl.getBirthday(), 9, 15, 12), 80, 0);
        assertEquals(app.getString(R.string.growth_curve_tall), advice(open(girl)));
        FamilyMemberModel small = member(4, Gender.Female, 10, 5);
        GrowthRecords.store(4, GrowthRecords.at(small.getBirthday(), 9, 15, 12), 65, 0);
        assertEquals(app.getString(R.string.growth_tips_weight_short), advice(open(small)));
    }

    private static FamilyMemberModel member(int id, Gender sex, int months, int days) {
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.MONTH, -months);
        birth.add(Calendar.DATE, -days);
        FamilyMemberModel member = new FamilyMemberModel();
        member.setFamilyId(id);
        member.setGender((int) sex.getValue());
        member.setBirthday((int) (birth.getTimeInMillis() / 1000));
        return member;
    }

    private static GrowthChartActivity open(FamilyMemberModel member) {
        return Robolectric.buildActivity(GrowthChartActivity.class,
                new Intent().putExtra(GrowthChartActivity.FAMILY_MEMBER, member)).setup().get();
    }

    /** The x of each point of the user's line on a page. */
    private static float[] places(GrowthChartActivity screen, int page) {
        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) ((ViewPager) screen.findViewById(R.id.view_pager)).getAdapter();
        ILineDataSet line = ((LineChart) pages.getItem(page).getView().findViewById(R.id.chart)).getLineData().getDataSetByIndex(5);
        float[] places = new float[line.getEntryCount()];
        for (int i = 0; i < places.length; i++) {
            places[i] = line.getEntryForIndex(i).getX();
        }
        return places;
    }

    private static String advice(GrowthChartActivity screen) {
        TextView tips = screen.findViewById(R.id.tips);
        AppHost.await(() -> tips.getText().length() > 0);
        return tips.getText().toString();
    }
}
