package cn.belvatix.android.thermometer.sys.widgets;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Sets up a screen's toolbar.
 */
public class ToolbarUtils {

    /**
     * Makes the toolbar the activity's action bar, with the title and a back arrow that acts as the back key.
     */
    public static void setTitle(final AppCompatActivity activity, Toolbar toolbar, String title) {
        activity.setSupportActionBar(toolbar);
        // Through the window title, so that a title the screen sets later shows too.
        activity.setTitle(title);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
    }
}
