/*
 * Shows one baby-diary card for a family member on one day and lets the user replace its photo.
 * newInstance packs the timestamp, family id, image url, text and card position into arguments,
 * onCreate unpacks them, and initView fills the card. The camera button starts a three-step chain:
 * the photo picker, then ClipPictureActivity launched from onActivityResult, then uploadImage. On
 * success, uploadImage shows the new image and reports its url to the host HomeActivity under this
 * card's position. homeActivity is only set in onActivityCreated, and the upload callback relies
 * on it.
 */
package cn.belvatix.android.smarthermo.view.fragment.mycenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.cache.RateCache;
import cn.belvatix.android.smarthermo.control.event.LabelEventRate;
import cn.belvatix.android.smarthermo.network.BusinessServerImpl;
import cn.belvatix.android.smarthermo.network.IBusinessRestServer;
import cn.belvatix.android.smarthermo.utils.DisplayUtil;
import cn.belvatix.android.smarthermo.utils.NetworkUtil;
import cn.belvatix.android.smarthermo.utils.ScreenUtil;
import cn.belvatix.android.smarthermo.utils.StringUtil;
import cn.belvatix.android.smarthermo.utils.TimeFormatUtil;
import cn.belvatix.android.smarthermo.view.activity.ClipPictureActivity;
import cn.belvatix.android.smarthermo.view.activity.home.HomeActivity;
import cn.belvatix.android.smarthermo.view.activity.members.BabyDailyActivity;
import cn.belvatix.android.smarthermo.view.fragment.SmarthermoBaseFragment;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.basic.Response;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.android.thermometer.sys.widgets.photopicker.BelvatixPhotoPicker;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;
import cn.belvatix.be.model.UploadInfo;
import cn.belvatix.be.model.babydiary.BabyDiaryImageInfo;

import com.basic.event.LollypopEvent;
import com.basic.event.LollypopEventBus;
import com.basic.util.Constants;
import com.basic.util.BelvatixImageUtils;
import com.basic.util.TimeUtil;
import com.basic.util.UriUtil;

public class BabyDailyFragment extends SmarthermoBaseFragment {

    /**
     * Bundle keys used by newInstance and onCreate; TIMESTAMP and FAMILY_ID are also reused as the
     * extra keys when opening BabyDailyActivity.
     */
    public static final String POSITION = "POSITION";
    public static final String TIMESTAMP = "TIMESTAMP";
    public static final String FAMILY_ID = "FAMILY_ID";
    public static final String URL = "URL";
    public static final String CONTENT = "CONTENT";

    /**
     * Index of this card, passed back to HomeActivity.updateMyCenterUrl after a successful upload
     * so the host can match the new url to this card.
     */
    private int position;
    private int timestamp;
    private int familyId;
    private String url;
    private String content;

    private TextView myHead;
    private TextView myContent;
    private TextView myDate;
    private ImageView myCamera;
    private ImageView myPhoto;

    /**
     * Height-to-width ratio of the photo (5:8). It sizes myPhoto and is also sent as HEIGHT_PER to
     * the crop screen, so the clipped image has the same shape as the frame it is shown in.
     */
    private final float clipRadio = 0.625f;
    /**
     * Cast from getActivity, so the host must be a HomeActivity; the upload success callback calls
     * into it.
     */
    private HomeActivity homeActivity;

    private IBusinessRestServer businessRestServer = new BusinessServerImpl();

    public static BabyDailyFragment newInstance(int timestamp, int familyId, String url, String content, int position) {
        Bundle args = new Bundle();
        args.putInt(POSITION, position);
        args.putInt(TIMESTAMP, timestamp);
        args.putInt(FAMILY_ID, familyId);
        args.putString(URL, url);
        args.putString(CONTENT, content);
        BabyDailyFragment fragment = new BabyDailyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the fragment was created without arguments rather than through newInstance, each
        // field falls back to 0 or an empty string.
        position = getArguments() != null ? getArguments().getInt(POSITION) : 0;
        timestamp = getArguments() != null ? getArguments().getInt(TIMESTAMP) : 0;
        familyId = getArguments() != null ? getArguments().getInt(FAMILY_ID) : 0;
        url = getArguments() != null ? getArguments().getString(URL) : "";
        content = getArguments() != null ? getArguments().getString(CONTENT) : "";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run after this inflation, because it looks up every child view from
        // mainView.
        mainView = inflater.inflate(R.layout.fragment_baby_daily, null);
        initView();
        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        homeActivity = (HomeActivity) getActivity();
    }

    private void initView() {
        // Tapping anywhere on the card opens the full diary for the same member and day.
        mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BelvatixStatistics.onEvent("PageBaby_ButtonDiary_Click");
                Intent intent1 = new Intent(activity, BabyDailyActivity.class);
                intent1.putExtra(TIMESTAMP, timestamp);
                intent1.putExtra(FAMILY_ID, familyId);
                startActivity(intent1);
            }
        });

        myHead = (TextView) mainView.findViewById(R.id.my_head);
        myContent = (TextView) mainView.findViewById(R.id.my_content);
        myDate = (TextView) mainView.findViewById(R.id.my_date);
        myCamera = (ImageView) mainView.findViewById(R.id.my_camera);
        myPhoto = (ImageView) mainView.findViewById(R.id.my_photo);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) myPhoto.getLayoutParams();
        // Photo width is the screen width minus 60dp and a further 120px; for example, a 1080px
        // screen where dip2px gives 180 yields 1080 - 180 - 120 = 780px.
        int photoWidth = ScreenUtil.getScreenWidthPixels(activity) - DisplayUtil.dip2px(activity, 60) - 120;
        params.width = photoWidth;
        // With the 780px example, the height is 780 * 0.625 = 487.5, which the int cast truncates
        // to 487px.
        params.height = (int) (photoWidth * clipRadio);
        myPhoto.setLayoutParams(params);

        FamilyMemberModel familyMember = UserBusinessManager.getInstance().getFamilyMemberModel(familyId);
        // If no member matches familyId, the header keeps whatever text the layout gives it.
        if (familyMember != null) {
            String headString = String.format(getString(R.string.card_babydiary), StringUtil.getShortNickname(familyMember.getNickname(), 16));
            myHead.setText(headString);
        }
        myContent.setText(content);

        String dateString = TimeFormatUtil.getDiaryDate(activity, TimeUtil.getTimeInMillis(timestamp));
        myDate.setText(dateString);
        // The "today" label is drawn larger (14) than any other date string (11).
        if (dateString.equals(getString(R.string.common_today_n))) {
            myDate.setTextSize(14);
        } else {
            myDate.setTextSize(11);
        }
        // An empty url means the card has no image yet. A stored name is expanded with the
        // baby-diary upload type before loading.
        if (!TextUtils.isEmpty(url)) {
            String fullUrl = UriUtil.getFullString(UploadInfo.Type.BABY_DIARY.getValue(), url);
            BelvatixImageUtils.load(activity, fullUrl, myPhoto);
        }

        myCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BelvatixStatistics.onEvent("PageBaby_ButtonPhoto_Click");
                // The picker opens only when checkNetwork returns true, since the chosen picture
                // is uploaded right after cropping.
                if (NetworkUtil.checkNetwork(activity)) {
                    showGallery();
                }
            }
        });
    }

    private void showGallery() {
        // Allows a single photo with camera and preview; onActivityResult only reads the first
        // returned path.
        BelvatixPhotoPicker.builder()
            .setPhotoCount(1)
            .setShowCamera(true)
            .setPreviewEnabled(true)
            .start(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and null data are ignored at both steps of the picker-then-clip chain.
        if (data != null && resultCode == Activity.RESULT_OK) {
            // 233 is the photo picker's request code
            if (requestCode == 233) {
                List<String> paths = data.getStringArrayListExtra("SELECTED_PHOTOS");
                String icon = paths.get(0);
                if (!TextUtils.isEmpty(icon)) {
                    Intent intent = new Intent(activity, ClipPictureActivity.class);
                    intent.putExtra(ClipPictureActivity.PATH, icon);
                    // The crop is saved under the image directory as familyId and timestamp joined
                    // with no separator, e.g. family 12 and timestamp 1500 give "121500.jpg".
                    String savePicPath = Constants.getImagePath(activity) + familyId + timestamp + ".jpg";
                    intent.putExtra(ClipPictureActivity.SAVE_PATH, savePicPath);
                    intent.putExtra(ClipPictureActivity.HEIGHT_PER, clipRadio);
                    intent.putExtra(ClipPictureActivity.UPLOAD_TYPE, UploadInfo.Type.BABY_DIARY.getValue());
                    startActivityForResult(intent, ClipPictureActivity.REQUEST_CODE);
                }
            } else if (requestCode == ClipPictureActivity.REQUEST_CODE) {
                // The local url here shadows the field; the field is only replaced once the server
                // accepts the upload.
                String url = data.getStringExtra(ClipPictureActivity.RESULT_DATA);
                String fullUrl = UriUtil.getFullString(UploadInfo.Type.BABY_DIARY.getValue(), url);
                uploadImage(fullUrl);
            }
        }
    }

    private void uploadImage(final String fullUrl) {
        // The progress dialog shown here is hidden in every outcome below: success, server error
        // and failure.
        showPd();
        BabyDiaryImageInfo imageInfo = new BabyDiaryImageInfo();
        imageInfo.setFamilyMemberId(familyId);
        imageInfo.setUserId(UserBusinessManager.getInstance().getUserId());
        imageInfo.setTimestamp(timestamp);
        imageInfo.setUrl(fullUrl);
        businessRestServer.uploadImage(activity, imageInfo, new ICallback<Void>() {
            @Override
            public void onResponse(Void body, Response response) {
                if (response.isSuccessful()) {
                    hidePd();
                    // The field keeps the full url after an upload, whereas on creation it holds
                    // whatever string the arguments passed in.
                    url = fullUrl;
                    homeActivity.updateMyCenterUrl(position, url);
                    BelvatixImageUtils.load(activity, fullUrl, myPhoto);
                    BelvatixStatistics.onEvent("AddBabyDailyBanner");
                    // If the rate cache reports a valid state, a LabelEventRate event is posted
                    // and the cache is then cleared.
                    if (RateCache.getInstance().isRateValidate()) {
                        LollypopEventBus.post(new LollypopEvent<LabelEventRate>(new LabelEventRate()));
                        RateCache.getInstance().clearAll();
                    }
                } else {
                    hidePd();
                    // The server's message or the exception message is shown as a short toast.
                    Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                hidePd();
                Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


}
