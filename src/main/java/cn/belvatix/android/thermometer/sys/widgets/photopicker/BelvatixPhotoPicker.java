package cn.belvatix.android.thermometer.sys.widgets.photopicker;

import android.app.Activity;
import android.content.Intent;

/**
 * Lets the user pick photos: builder().setPhotoCount(n).setShowCamera(..).setPreviewEnabled(..).start(activity).
 * The paths of the picked photos (at most n) come back to the activity's onActivityResult with REQUEST_CODE, as the
 * string list extra KEY_SELECTED_PHOTOS.
 */
public class BelvatixPhotoPicker {

    public static final int REQUEST_CODE = 233;
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    static final String EXTRA_PHOTO_COUNT = "photo_count";
    static final String EXTRA_SHOW_CAMERA = "show_camera";

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        private int photoCount = 1;
        private boolean showCamera;

        public Builder setPhotoCount(int photoCount) {
            this.photoCount = photoCount;
            return this;
        }

        /**
         * Offers the camera beside the gallery.
         */
        public Builder setShowCamera(boolean showCamera) {
            this.showCamera = showCamera;
            return this;
        }

        /**
         * The system's picker, which this opens, always lets the user look at a photo before picking it.
         */
        public Builder setPreviewEnabled(boolean previewEnabled) {
            return this;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, PhotoPickerActivity.class);
            intent.putExtra(EXTRA_PHOTO_COUNT, photoCount);
            intent.putExtra(EXTRA_SHOW_CAMERA, showCamera);
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
