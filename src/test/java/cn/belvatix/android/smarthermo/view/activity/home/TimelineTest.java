/*
 * Seeds two readings, a feeding of yesterday and a vaccine due at twelve months, then opens the
 * home screen and reads each timeline card as one string of its texts joined by " | ". The
 * assertions check the card count and that the three tips and the reminder come first under
 * today's header. They also check the reminder's due date and the field positions on the later
 * cards.
 */
package cn.belvatix.android.smarthermo.view.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.utils.DateUtil;
import cn.belvatix.android.smarthermo.utils.TimeFormatUtil;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.be.model.bodystatus.BodyStatus;
import cn.belvatix.be.model.bodystatus.FoodInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home timeline shows the baby's records, the tips and a vaccine reminder, newest first under day headers. */
@RunWith(RobolectricTestRunner.class)
public class TimelineTest {

    @Test
    public void recordsTipsAndAVaccineReminderShowNewestFirstUnderTheirDays() throws Exception {
        int mia = AppHost.signedInWithBaby();
        HomeScreens.temperature(mia, 600, 3850, true);
        HomeScreens.temperature(mia, 1200, 3720, false);
        FoodInfo bottle = new FoodInfo();
        bottle.setMilkVolume(120);
        // 24 * 3600 puts the feeding under yesterday's header on the last card; 120 is the volume
        // that card shows.
        HomeScreens.record(mia, 24 * 3600, BodyStatus.StatusType.FOOD, bottle, true);
        HomeScreens.vaccine(mia, "MMR", 12, AppHost.server().filesUrl() + "pages/mmr.html");

        HomeActivity home = HomeScreens.open();
        List<String> shown = new ArrayList<>();
        for (View row : HomeScreens.cards(home)) {
            shown.add(HomeScreens.texts(row));
        }
        // Three tips, the vaccine reminder, two readings and the feeding make 7 cards.
        assertEquals(7, shown.size());
        // the tips and the reminder, made just now, come first (in any order) under the day's header
        String today = home.getString(R.string.common_today) + " | ";
        assertTrue(shown.get(0).startsWith(today));
        List<String> tips = new ArrayList<>();
        for (String row : shown.subList(0, 4)) {
            // Each of the first four rows drops today's header text where present and keeps its
            // first field, so the set compares titles in any order.
            tips.add(row.replace(today, "").split(" \\| ")[0]);
        }
        assertEquals(new HashSet<>(Arrays.asList(home.getString(R.string.home_welcome_tag), home.getString(R.string.home_pair_tag),
                home.getString(R.string.growp_pair), "Time for the MMR vaccine")), new HashSet<>(tips));
        // the reminder is dated the day the vaccine is due, a year after the birth
        int due = DateUtil.getNextMonthTimeStamp(UserBusinessManager.getInstance().getFamilyMemberModel(mia).getBirthday(), 12);
        assertTrue(String.join("", shown).contains(String.format(home.getString(R.string.vaccine_notice_vaccine_date), TimeFormatUtil.formatDay3(home, due))));
        // The reading stored as 3850 shows as 38.5, and the 3720 one as 37.2 on the card after it.
        assertEquals("38.5", shown.get(4).split(" \\| ")[1]);
        assertEquals("37.2", shown.get(5).split(" \\| ")[0]);
        assertEquals(home.getString(R.string.common_yesterday), shown.get(6).split(" \\| ")[0]);
        // The feeding's volume sits in the fourth field of its card.
        assertEquals("Volume 120 mL", shown.get(6).split(" \\| ")[3].trim());
    }
}
