/*
 * Fills one family up to the member limits through MemberScreens.addMember. It checks the add
 * controls on freshly built MyBabyActivity and OtherMemberActivity screens at four and at five of
 * each kind. It then long-presses and confirms away every baby row, one by one. The next started
 * screen must be AddMemberActivity with the FORCE extra set.
 */
package cn.belvatix.android.smarthermo.view.activity.settings;

import static cn.belvatix.android.smarthermo.view.activity.members.MemberScreens.addMember;
import static cn.belvatix.android.smarthermo.view.activity.members.MemberScreens.answerYes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.view.activity.members.AddMemberActivity;
import cn.belvatix.be.model.FamilyMember;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The member lists' rules: a family has at most five babies and five other members (the add control goes away at
 * five), and with its last baby deleted the app asks for a baby again with the forced add form.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberListRulesTest {

    @Test
    public void fiveOfEachAtMostAndTheLastBabyGoneForcesANewOne() throws Exception {
        AppHost.signedInWithBaby();
        // The signed-in account already has one baby, so babies 2 to 4 bring it to four, the same
        // count as the four others added next.
        for (int i = 2; i <= 4; i++) {
            addMember("Baby " + i, FamilyMember.Role.BABY);
        }
        for (int i = 1; i <= 4; i++) {
            addMember("Other " + i, FamilyMember.Role.OTHER);
        }
        assertEquals(View.VISIBLE, open(MyBabyActivity.class).findViewById(R.id.add_layout).getVisibility());
        assertEquals(View.VISIBLE, open(OtherMemberActivity.class).findViewById(R.id.add_member).getVisibility());
        addMember("Baby 5", FamilyMember.Role.BABY);
        addMember("Other 5", FamilyMember.Role.OTHER);
        assertEquals(View.GONE, open(MyBabyActivity.class).findViewById(R.id.add_layout).getVisibility());
        assertEquals(View.GONE, open(OtherMemberActivity.class).findViewById(R.id.add_member).getVisibility());

        // Built after both limits were reached, so the list holds five baby rows to delete.
        Activity babies = open(MyBabyActivity.class);
        ViewGroup rows = babies.findViewById(R.id.main_view);
        while (rows.getChildCount() > 0) {
            // The row count before the delete is captured so the wait can tell when this one row
            // has gone; the loop ends when the last row goes.
            int left = rows.getChildCount();
            rows.getChildAt(0).performLongClick();
            answerYes();
            AppHost.await(() -> rows.getChildCount() < left);
        }
        AddMemberActivity forced = AppHost.next(AddMemberActivity.class);
        assertTrue(forced.getIntent().getBooleanExtra(AddMemberActivity.FORCE, false));
    }

    /**
     * setup() runs the screen through create, start and resume, so visibility is read as a user
     * would first see it.
     */
    private static Activity open(Class<? extends Activity> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }
}
