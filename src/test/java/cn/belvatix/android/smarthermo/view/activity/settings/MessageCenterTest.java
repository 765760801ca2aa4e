/*
 * Seeds one message on the test server, opens MessageCenterActivity and works on its RecyclerView
 * rows. It checks the newest row's title and unread marker, taps that row, waits for the marker to
 * turn INVISIBLE, then reads the server's copy. A long press on the other row and the dialog's
 * positive button delete it. Afterwards one row and one server message remain, and the empty view
 * stays GONE.
 */
package cn.belvatix.android.smarthermo.view.activity.settings;

import static cn.belvatix.android.smarthermo.view.activity.settings.Screens.dialog;
import static cn.belvatix.android.smarthermo.view.activity.settings.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The message center lists the user's messages newest first; tapping an unread one marks it
 * read, a long press deletes one, on the screen and on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    @Test
    public void messagesAreListedMarkedReadAndDeleted() throws Exception {
        AppHost.signedInWithBaby();
        int userId = UserBusinessManager.getInstance().getUserId();
        AppHost.server().message(userId, 1, "Vaccine day", "Mia's vaccine is due tomorrow.");
        Activity screen = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycle_view);
        // Two rows are expected because the signed-in account holds one message before this one is
        // added; the list fills asynchronously, so the test waits for it.
        AppHost.await(() -> list.getChildCount() == 2);
        View newest = list.getChildAt(0);
        assertEquals("Vaccine day", text(newest, R.id.title));
        assertEquals(View.VISIBLE, newest.findViewById(R.id.unread).getVisibility());

        tap(newest);
        AppHost.await(() -> list.getChildAt(0).findViewById(R.id.unread).getVisibility() == View.INVISIBLE);
        List<JsonObject> held = AppHost.server().messages(userId);
        // The server keeps messages in the order they were added, so the message seeded here is
        // last there while it is first on screen.
        JsonObject vaccineDay = held.get(held.size() - 1);
        assertTrue(vaccineDay.get("read").getAsBoolean());

        // Row 1 is the older message; the long press opens the delete dialog that dialog()
        // returns.
        list.getChildAt(1).performLongClick();
        tap(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        AppHost.await(() -> list.getChildCount() == 1);
        assertEquals("Vaccine day", text(list.getChildAt(0), R.id.title));
        assertEquals(1, AppHost.server().messages(userId).size());
        assertEquals(View.GONE, screen.findViewById(R.id.empty).getVisibility());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
