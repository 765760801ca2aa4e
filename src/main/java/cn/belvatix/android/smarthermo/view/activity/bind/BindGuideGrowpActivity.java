/*
 * Guide screen for the GROWP device. It plays the connection animation without any GPS check, and
 * five seconds after creation it opens BindSearchDeviceGrowpActivity and finishes.
 */
package cn.belvatix.android.smarthermo.view.activity.bind;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import cn.belvatix.android.smarthermo.R;

import com.basic.util.BelvatixImageUtils;

public class BindGuideGrowpActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_guide_weight);
        ImageView gifImageView = (ImageView) findViewById(R.id.bindGif);
        BelvatixImageUtils.loadGif(this, Integer.valueOf(R.drawable.connect_growth), gifImageView,5);

        Handler handler = new Handler();
        // The delay is fixed at 5000 ms, the same as on the ear thermometer guide.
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
        Intent intent = new Intent(this, BindSearchDeviceGrowpActivity.class);
        startActivity(intent);
        finish();
    }

}
