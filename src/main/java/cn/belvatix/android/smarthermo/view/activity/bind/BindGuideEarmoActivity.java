/*
 * Guide screen shown before searching for the ear thermometer. It plays a guide animation and
 * prompts the user to turn on GPS when the BLE helper reports it off. Five seconds after creation
 * it opens BindSearchDeviceEarmoActivity and closes itself. The back key does nothing here, so the
 * timer is the only way forward.
 */
package cn.belvatix.android.smarthermo.view.activity.bind;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.utils.BindUtils;
import cn.belvatix.android.thermometer.ble.BelvatixBLE;

import com.basic.util.BelvatixImageUtils;

public class BindGuideEarmoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_guide);
        ImageView gifImageView = (ImageView) findViewById(R.id.bindGif);
        BelvatixImageUtils.loadGif(this, Integer.valueOf(R.drawable.bind_guide), gifImageView);

        //弹出GPS打开提示
        if(!BelvatixBLE.getInstance().isOpenGPS(this)){
            BindUtils.showOpenGpsDialog(this);
        }
        Handler handler = new Handler();
        // The 5000 ms countdown starts whether or not the GPS dialog was shown, and the dialog
        // does not pause it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                gotoNext();
            }
        },5000);
    }

    @Override
    public void onBackPressed() {
    }

    private void gotoNext(){
        Intent intent = new Intent(this, BindSearchDeviceEarmoActivity.class);
        startActivity(intent);
        finish();
    }

}
