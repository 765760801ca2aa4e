/*
 * Starts the app from SplashActivity with location granted and builds whatever activity the splash
 * starts first, found by its class name. It then runs the main looper once more before reading
 * that screen. Next it walks the visible view tree to print its texts. Last it measures, lays out
 * and draws the decor view at 720 by 1280 pixels into target/start.png. Unlike AppHost.next, it
 * expects no particular screen.
 */
package cn.belvatix.android.smarthermo;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.view.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start: SmartThermoApplication on Robolectric against the replacement server, the
 * launcher SplashActivity opened, and the screen the app lands on shown: its title and visible texts
 * printed, and drawn to target/start.png. Run it with {@code mvn -q test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        // the user allows the location the splash screen asks for
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildActivity(SplashActivity.class).setup();
        final Intent[] next = new Intent[1];
        AppHost.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(app).getNextStartedActivity();
                return next[0] != null;
            }
        });
        // Loading the class by name lets any screen the splash picks be opened, and passing the
        // started intent hands that screen its extras.
        Activity screen = Robolectric.buildActivity(
                Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).setup().get();
        // A condition that is already true makes await idle the main looper once and return, so
        // work the new screen posted while starting runs before its views are read.
        AppHost.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return true;
            }
        });
        View root = screen.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("The app landed on " + screen.getClass().getSimpleName() + " (\"" + screen.getTitle() + "\")");
        System.out.println("Visible texts:" + texts);
        // 720 by 1280 pixels is the w360dp-h640dp screen at xhdpi, a factor of 2: 360×2 and 640×2.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap picture = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File png = new File("target/start.png");
        // mkdirs creates target when it is absent, so the stream below can open the file.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect for this format.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen drawn to " + png.getAbsolutePath());
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A view that is invisible or gone ends the walk for its whole subtree, so no text inside
        // a hidden group is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextViews with empty text are skipped, so the printout holds only lines that say
        // something.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
