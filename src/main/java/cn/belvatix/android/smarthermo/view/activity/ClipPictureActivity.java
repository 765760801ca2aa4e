/*
 * Crops an image file chosen by the caller, saves the crop to a given path, uploads it and returns
 * the upload result to the caller. The caller passes the source path, the save path, an optional
 * height ratio and the upload type as extras. Tapping Save shows a non-cancelable progress dialog;
 * 500 ms later the crop is saved, recycled and uploaded. Progress messages update the dialog
 * through belvatixHandler, and the callback cb sets RESULT_OK with the result string on success or
 * shows a toast otherwise, then closes the screen. Back is ignored while the dialog is showing.
 */
package cn.belvatix.android.smarthermo.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.thermometer.business.RemoteFileStorageManager;
import cn.belvatix.android.thermometer.sys.widgets.ToolbarUtils;
import cn.belvatix.android.thermometer.sys.widgets.buttons.ImageViewButton;
import cn.belvatix.android.thermometer.sys.widgets.dialog.BelvatixProgressDialog;
import cn.belvatix.android.thermometer.sys.widgets.imageview.ClipPicture;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.be.model.UploadInfo;

import com.basic.thread.LollypopHandler;
import com.basic.thread.LollypopHandlerInterface;
import com.basic.util.BitmapUtil;
import com.basic.util.Callback;
import com.basic.util.CommonUtil;

public class ClipPictureActivity extends SmarthermoBaseActivity implements View.OnClickListener {
    public static String PATH = "clip_img_path";
    public static String SAVE_PATH = "save_img_path";
    public static String HEIGHT_PER = "height_per";
    public static String UPLOAD_TYPE = "upload_type";
    public static int REQUEST_CODE = 509;
    public static String RESULT_DATA = "RESULT_DATA";
    private BelvatixProgressDialog pd;
    private String savePicPath;
    private final ClipPicture clipPicture = new ClipPicture();
    private ImageView srcPic;
    /**
     * Upload type passed to uploadFiles; it becomes the AVATAR type's value when the extra is
     * missing or negative.
     */
    private int value;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip);
        savePicPath = getIntent().getStringExtra(SAVE_PATH);
        // -1 means no ratio was given, and any value <= 0 selects the init overload that takes no
        // height ratio.
        float heightPer = getIntent().getFloatExtra(HEIGHT_PER, -1);
        value = getIntent().getIntExtra(UPLOAD_TYPE, -1);
        srcPic = (ImageView) findViewById(R.id.clip_img);
        String picPath = getIntent().getStringExtra(PATH);
        if (heightPer > 0) {
            clipPicture.init(this, srcPic, picPath, heightPer);
        } else {
            clipPicture.init(this, srcPic, picPath);
        }

        if (value < 0) {
            value = UploadInfo.Type.AVATAR.getValue();
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ToolbarUtils.setTitle(this, toolbar, getString(R.string.baby_add_profile_pic));
        ImageViewButton save = (ImageViewButton) findViewById(R.id.save);
        save.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are filtered out, so a second tap does not schedule a second save and
        // upload.
        if (!CommonUtil.isFastDoubleClick()) {
            if (pd == null) {
                pd = new BelvatixProgressDialog(this);
                pd.setCancelable(false);
                pd.setCanceledOnTouchOutside(false);
            }
            pd.setMessage(getString(R.string.remind_uploading_pic));
            pd.show();
            // The 500 ms delay lets the dialog draw before delayShow does its bitmap work on the
            // main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    delayShow();
                }
            }, 500);
        }
    }

    private void delayShow() {
        Bitmap clipBitmap = clipPicture.getBitmap();
        // A null crop closes the screen without setting a result, so the caller receives
        // RESULT_CANCELED.
        if (clipBitmap != null) {
            BitmapUtil.savePic(clipBitmap, savePicPath);
            // After the file is written, the bitmap is recycled and the clipper destroyed, so only
            // the saved file is uploaded and neither object can be used after this point.
            clipBitmap.recycle();
            clipPicture.destroy();
            RemoteFileStorageManager.getInstance().uploadFiles(this, savePicPath, UserBusinessManager.getInstance().getUserId(), value, belvatixHandler, cb);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (pd == null || !pd.isShowing()) {
            super.onBackPressed();
        }
    }

    private final Callback cb = new Callback() {
        @Override
        public void doCallback(Boolean isSuccess, Object obj) {
            if (isSuccess) {
                Intent intent = new Intent();
                // On success obj is turned into the string the caller reads from RESULT_DATA.
                intent.putExtra(RESULT_DATA, obj.toString());
                // obj must be non-null on success.
                ClipPictureActivity.this.setResult(RESULT_OK, intent);
            } else {
                // A failure also finishes, but with no result set.
                Toast.makeText(ClipPictureActivity.this, getString(R.string.remind_network_not_connected), Toast.LENGTH_SHORT).show();
            }

            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
            // Both outcomes end here, after the dialog is dismissed.
            ClipPictureActivity.this.finish();
        }
    };

    private final LollypopHandler belvatixHandler = new LollypopHandler(new LollypopHandlerInterface() {

        @Override
        public void handleMessage(Message msg) {
            // Progress can arrive after the screen has closed; this check stops updates to a
            // dialog of a finished activity.
            if (isFinishing() || isDestroyed()) {
                return;
            }

            // msg.obj must be a Double fraction; for example, 0.5 gives 50 and 0.999 gives 99.9,
            // which intValue truncates to 99.
            Double percent = (Double) msg.obj;
            int p = Double.valueOf((percent * 100)).intValue();
            pd.setMessage(p + "%  " + getString(R.string.remind_uploading_pic));
        }
    });
}
