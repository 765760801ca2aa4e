/*
 * Records one bowel movement entry: the user taps one of six texture rows and one of eight color
 * swatches, may attach a cropped photo, and may type a note. Clicks go through onClick to
 * setStatus or setColor, which store the chosen enum and update the illustration and highlight, or
 * to the photo picker. The picker's result is handed to ClipPictureActivity, whose result reaches
 * updatePooImage. The owning screen reads the entry with checkValidate and getPoo, or preloads it
 * with setPoo once the views exist; currentStatus, currentColor and pooUrl hold the entry between
 * these calls.
 */
package cn.belvatix.android.smarthermo.view.fragment.record;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.utils.DisplayUtil;
import cn.belvatix.android.smarthermo.utils.TimeFormatUtil;
import cn.belvatix.android.smarthermo.view.activity.ClipPictureActivity;
import cn.belvatix.android.thermometer.sys.widgets.photopicker.BelvatixPhotoPicker;
import cn.belvatix.android.thermometer.sys.widgets.preview.LollyPreviewManager;
import cn.belvatix.be.model.UploadInfo;
import cn.belvatix.be.model.bodystatus.PooPoo;

import com.basic.util.Constants;
import com.basic.util.BelvatixImageUtils;
import com.basic.util.UriUtil;

import java.util.ArrayList;
import java.util.List;

public class PooFragment extends BaseRecordFragment implements View.OnClickListener {

    private EditText editPoo;
    private TextView textRemain;
    private ImageView pooCamera;
    private ImageView pooPic;
    private ImageView pooPicSmall;
    private View waterLayout;
    private View runnyLayout;
    private View mushyLayout;
    private View smoothLayout;
    private View firmLayout;
    private View hardLayout;
    private TextView tvWater;
    private TextView tvRunny;
    private TextView tvMushy;
    private TextView tvSmooth;
    private TextView tvFirm;
    private TextView tvHard;
    private TextView tvGolden;
    private TextView tvYellow;
    private TextView tvYellowGreen;
    private TextView tvGreenBlack;
    private TextView tvBrown;
    private TextView tvRed;
    private TextView tvWhite;
    private TextView tvBlack;
    private ImageView ivWater;
    private ImageView ivRunny;
    private ImageView ivMushy;
    private ImageView ivSmooth;
    private ImageView ivFirm;
    private ImageView ivHard;
    private ImageView ivGolden;
    private ImageView ivYellow;
    private ImageView ivYellowGreen;
    private ImageView ivGreenBlack;
    private ImageView ivBrown;
    private ImageView ivRed;
    private ImageView ivWhite;
    private ImageView ivBlack;

    /**
     * Parallel view arrays filled in initView in the fixed orders water to hard and golden to
     * black; selectStatus and selectColor clear every entry in them before marking the chosen one.
     */
    private View[] statusLayouts;
    private ImageView[] statusIvs;
    private TextView[] statusTvs;
    private ImageView[] colorIvs;
    private TextView[] colorTvs;
    /**
     * Corner radius in pixels, converted from 6dp in onCreateView and passed to every thumbnail
     * load into pooCamera.
     */
    private float cameraRadius;
    /**
     * Sent to ClipPictureActivity as its HEIGHT_PER extra each time a photo is cropped.
     */
    private final float clipRadio = 0.375f;

    /**
     * UNKNOWN means nothing picked yet; checkValidate and getPoo compare against it to tell an
     * empty field from a chosen one.
     */
    private PooPoo.Color currentColor = PooPoo.Color.UNKNOWN;
    private PooPoo.Texture currentStatus = PooPoo.Texture.UNKNOWN;
    /**
     * Relative image path from the crop screen or from setPoo, expanded with UriUtil.getFullString
     * before loading or previewing; empty or null means no photo is attached.
     */
    private String pooUrl;
    /**
     * Set by onVisible and cleared by onInvisible; onActivityResult drops every result that
     * arrives while it is false.
     */
    private boolean isVisible;
    private ScrollView scrollView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView reads mainView and timeDescribe from the base class, so it must run after this
        // call.
        super.onCreateView(inflater, container, savedInstanceState);
        // Computed before initView so the radius is ready for any later thumbnail load.
        cameraRadius = DisplayUtil.dip2px(activity, 6.0f);
        initView();
        return mainView;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        isVisible = true;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        isVisible = false;
    }

    private void initView() {
        editPoo = mainView.findViewById(R.id.edit);
        textRemain = mainView.findViewById(R.id.text_remain);
        waterLayout = mainView.findViewById(R.id.water_layout);
        runnyLayout = mainView.findViewById(R.id.runny_layout);
        mushyLayout = mainView.findViewById(R.id.mushy_layout);
        smoothLayout = mainView.findViewById(R.id.smooth_layout);
        firmLayout = mainView.findViewById(R.id.firm_layout);
        hardLayout = mainView.findViewById(R.id.hard_layout);
        tvWater = mainView.findViewById(R.id.tv_water);
        tvRunny = mainView.findViewById(R.id.tv_runny);
        tvMushy = mainView.findViewById(R.id.tv_mushy);
        tvSmooth = mainView.findViewById(R.id.tv_smooth);
        tvFirm = mainView.findViewById(R.id.tv_firm);
        tvHard = mainView.findViewById(R.id.tv_hard);
        tvGolden = mainView.findViewById(R.id.tv_golden);
        tvYellow = mainView.findViewById(R.id.tv_yellow);
        tvYellowGreen = mainView.findViewById(R.id.tv_yellow_green);
        tvGreenBlack = mainView.findViewById(R.id.tv_green_black);
        tvBrown = mainView.findViewById(R.id.tv_brown);
        tvRed = mainView.findViewById(R.id.tv_red);
        tvWhite = mainView.findViewById(R.id.tv_white);
        tvBlack = mainView.findViewById(R.id.tv_black);
        pooCamera = mainView.findViewById(R.id.poo_camera);
        pooPic = mainView.findViewById(R.id.poo_pic);
        pooPicSmall = mainView.findViewById(R.id.poo_pic_small);
        ivWater = mainView.findViewById(R.id.iv_water);
        ivRunny = mainView.findViewById(R.id.iv_runny);
        ivMushy = mainView.findViewById(R.id.iv_mushy);
        ivSmooth = mainView.findViewById(R.id.iv_smooth);
        ivFirm = mainView.findViewById(R.id.iv_firm);
        ivHard = mainView.findViewById(R.id.iv_hard);
        ivGolden = mainView.findViewById(R.id.iv_golden);
        ivYellow = mainView.findViewById(R.id.iv_yellow);
        ivYellowGreen = mainView.findViewById(R.id.iv_yellow_green);
        ivGreenBlack = mainView.findViewById(R.id.iv_green_black);
        ivBrown = mainView.findViewById(R.id.iv_brown);
        ivRed = mainView.findViewById(R.id.iv_red);
        ivWhite = mainView.findViewById(R.id.iv_white);
        ivBlack = mainView.findViewById(R.id.iv_black);
        scrollView = mainView.findViewById(R.id.scroll_view);

        // Array order must follow the field groups above, since the select helpers treat each
        // array as a whole set to clear.
        statusLayouts = new View[]{waterLayout, runnyLayout, mushyLayout, smoothLayout, firmLayout, hardLayout};
        statusIvs = new ImageView[]{ivWater, ivRunny, ivMushy, ivSmooth, ivFirm, ivHard};
        statusTvs = new TextView[]{tvWater, tvRunny, tvMushy, tvSmooth, tvFirm, tvHard};
        colorIvs = new ImageView[]{ivGolden, ivYellow, ivYellowGreen, ivGreenBlack, ivBrown, ivRed, ivWhite, ivBlack};
        colorTvs = new TextView[]{tvGolden, tvYellow, tvYellowGreen, tvGreenBlack, tvBrown, tvRed, tvWhite, tvBlack};

        mainView.findViewById(R.id.camera_layout).setOnClickListener(this);
        mainView.findViewById(R.id.golden_layout).setOnClickListener(this);
        mainView.findViewById(R.id.yellow_layout).setOnClickListener(this);
        mainView.findViewById(R.id.yellow_green_layout).setOnClickListener(this);
        mainView.findViewById(R.id.green_black_layout).setOnClickListener(this);
        mainView.findViewById(R.id.brown_layout).setOnClickListener(this);
        mainView.findViewById(R.id.red_layout).setOnClickListener(this);
        mainView.findViewById(R.id.white_layout).setOnClickListener(this);
        mainView.findViewById(R.id.black_layout).setOnClickListener(this);
        waterLayout.setOnClickListener(this);
        runnyLayout.setOnClickListener(this);
        mushyLayout.setOnClickListener(this);
        smoothLayout.setOnClickListener(this);
        firmLayout.setOnClickListener(this);
        hardLayout.setOnClickListener(this);
        pooCamera.setOnClickListener(this);
        // setTextLengthLimit is the base-class helper, given a 100 limit and its warning string,
        // with textRemain as the counter view.
        timeDescribe.setText(getString(R.string.record_poop_time));
        setTextLengthLimit(editPoo, textRemain, 100, R.string.record_input_less_than_100);
        scrollView.smoothScrollTo(0, 20);
    }

    @Override
    public void onClick(View v) {
        // Swatch ids map by position, not by name: golden gives MUSTARD, yellow gives TAN,
        // yellow_green gives GREEN and green_black gives DARK_GREEN.
        switch (v.getId()) {
            case R.id.water_layout:
                setStatus(PooPoo.Texture.WATERY);
                break;
            case R.id.runny_layout:
                setStatus(PooPoo.Texture.RUNNY);
                break;
            case R.id.mushy_layout:
                setStatus(PooPoo.Texture.MUSHY);
                break;
            case R.id.smooth_layout:
                setStatus(PooPoo.Texture.SMOOTH);
                break;
            case R.id.firm_layout:
                setStatus(PooPoo.Texture.FIRM);
                break;
            case R.id.hard_layout:
                setStatus(PooPoo.Texture.HARD);
                break;
            case R.id.golden_layout:
                setColor(PooPoo.Color.MUSTARD);
                break;
            case R.id.yellow_layout:
                setColor(PooPoo.Color.TAN);
                break;
            case R.id.yellow_green_layout:
                setColor(PooPoo.Color.GREEN);
                break;
            case R.id.green_black_layout:
                setColor(PooPoo.Color.DARK_GREEN);
                break;
            case R.id.brown_layout:
                setColor(PooPoo.Color.BROWN);
                break;
            case R.id.red_layout:
                setColor(PooPoo.Color.RED);
                break;
            case R.id.white_layout:
                setColor(PooPoo.Color.WHITE);
                break;
            case R.id.black_layout:
                setColor(PooPoo.Color.BLACK);
                break;
            case R.id.camera_layout:
                showGallery();
                break;
            case R.id.poo_camera:
                // camera_layout opens the picker, while tapping the thumbnail itself only previews
                // an attached photo, as a one-item list opened at index 0; with no photo the tap
                // does nothing.
                if (!TextUtils.isEmpty(pooUrl)) {
                    String fullUrl = UriUtil.getFullString(UploadInfo.Type.POO_POO.getValue(), pooUrl);
                    List<String> urlList = new ArrayList<>();
                    urlList.add(fullUrl);
                    LollyPreviewManager.preview(activity, urlList, 0);
                }
                break;
        }
    }


    /**
     * Stores the texture first, then swaps the small icon and moves the highlight. UNKNOWN matches
     * no case, so it is stored while the previous icon and highlight stay on screen.
     */
    private void setStatus(PooPoo.Texture status) {
        currentStatus = status;
        switch (status) {
            case WATERY:
                pooPicSmall.setImageResource(R.drawable.poop_icon_watery);
                selectStatus(waterLayout, ivWater, tvWater);
                break;
            case RUNNY:
                pooPicSmall.setImageResource(R.drawable.poop_icon_runny);
                selectStatus(runnyLayout, ivRunny, tvRunny);
                break;
            case MUSHY:
                pooPicSmall.setImageResource(R.drawable.poop_icon_mushy);
                selectStatus(mushyLayout, ivMushy, tvMushy);
                break;
            case SMOOTH:
                pooPicSmall.setImageResource(R.drawable.poop_icon_smooth);
                selectStatus(smoothLayout, ivSmooth, tvSmooth);
                break;
            case FIRM:
                pooPicSmall.setImageResource(R.drawable.poop_icon_firm);
                selectStatus(firmLayout, ivFirm, tvFirm);
                break;
            case HARD:
                pooPicSmall.setImageResource(R.drawable.poop_icon_hard);
                selectStatus(hardLayout, ivHard, tvHard);
                break;
        }
    }

    /**
     * Same pattern as setStatus but for the large illustration pooPic; an UNKNOWN color is stored
     * with no change to the view.
     */
    private void setColor(PooPoo.Color pooColor) {
        currentColor = pooColor;
        switch (pooColor) {
            case MUSTARD:
                pooPic.setImageResource(R.drawable.poop_pic_mustard);
                selectColor(ivGolden, tvGolden);
                break;
            case TAN:
                pooPic.setImageResource(R.drawable.poop_pic_tan);
                selectColor(ivYellow, tvYellow);
                break;
            case GREEN:
                pooPic.setImageResource(R.drawable.poop_pic_green);
                selectColor(ivYellowGreen, tvYellowGreen);
                break;
            case DARK_GREEN:
                pooPic.setImageResource(R.drawable.poop_pic_darkgreen);
                selectColor(ivGreenBlack, tvGreenBlack);
                break;
            case BROWN:
                pooPic.setImageResource(R.drawable.poop_pic_brown);
                selectColor(ivBrown, tvBrown);
                break;
            case RED:
                pooPic.setImageResource(R.drawable.poop_pic_red);
                selectColor(ivRed, tvRed);
                break;
            case WHITE:
                pooPic.setImageResource(R.drawable.poop_pic_white);
                selectColor(ivWhite, tvWhite);
                break;
            case BLACK:
                pooPic.setImageResource(R.drawable.poop_pic_black);
                selectColor(ivBlack, tvBlack);
                break;
        }
    }

    /**
     * Clears selection on all six rows, icons and labels, then selects the given trio, so callers
     * must pass three views from the same row.
     */
    private void selectStatus(View layout, ImageView iv, TextView tv) {
        for (View statusLayout : statusLayouts) {
            statusLayout.setSelected(false);
        }
        for (ImageView statusIv : statusIvs) {
            statusIv.setSelected(false);
        }
        for (TextView tvStatu : statusTvs) {
            tvStatu.setSelected(false);
        }
        layout.setSelected(true);
        iv.setSelected(true);
        tv.setSelected(true);
    }

    /**
     * Selection is shown by size as well as state: every swatch is reset to a centered 15dp
     * square, then the chosen one is set to 30dp. Fresh LayoutParams replace those from the layout
     * file, and CENTER_IN_PARENT only takes effect inside a RelativeLayout parent.
     */
    private void selectColor(ImageView iv, TextView tv) {
        for (ImageView colorIv : colorIvs) {
            colorIv.setSelected(false);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(activity, 15), DisplayUtil.dip2px(activity, 15));
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            colorIv.setLayoutParams(params);
        }
        for (TextView colorTv : colorTvs) {
            colorTv.setSelected(false);
        }
        iv.setSelected(true);
        RelativeLayout.LayoutParams selectedParams = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(activity, 30), DisplayUtil.dip2px(activity, 30));
        selectedParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        iv.setLayoutParams(selectedParams);
        tv.setSelected(true);
    }

    /**
     * Allows one photo, with a camera option and preview; the choice comes back through the host
     * activity into onActivityResult.
     */
    private void showGallery() {
        BelvatixPhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setPreviewEnabled(true)
                .start(activity);
    }

    /**
     * True in two cases: nothing entered at all, or both color and texture chosen. For example, a
     * note "ok" with color BROWN and texture UNKNOWN fails the first clause on the note and the
     * second on the texture, giving false; a photo or note alone also gives false.
     */
    public boolean checkValidate() {
        return (TextUtils.isEmpty(pooUrl) && TextUtils.isEmpty(editPoo.getText().toString()) &&
                currentColor == PooPoo.Color.UNKNOWN && currentStatus == PooPoo.Texture.UNKNOWN) ||
                (currentColor != PooPoo.Color.UNKNOWN && currentStatus != PooPoo.Texture.UNKNOWN);
    }

    /**
     * Returns null only when photo, note, color and texture are all empty. Otherwise it builds the
     * entry from whatever is set, UNKNOWN values included, so checkValidate is the check that
     * requires both color and texture.
     */
    public PooPoo getPoo() {
        PooPoo poo = null;
        if (!TextUtils.isEmpty(pooUrl) || !TextUtils.isEmpty(editPoo.getText().toString()) ||
                currentColor != PooPoo.Color.UNKNOWN || currentStatus != PooPoo.Texture.UNKNOWN) {
            poo = new PooPoo();
            poo.setImageUrl(pooUrl);
            poo.setNote(editPoo.getText().toString());
            poo.setColor(currentColor.getValue());
            poo.setTexture(currentStatus.getValue());
        }
        return poo;
    }

    /**
     * Needs the views from initView and a non-null poo. The note is always overwritten; the photo
     * is applied only when the entry has one, otherwise pooUrl and the illustrations keep their
     * current state.
     */
    public void setPoo(PooPoo poo, int timestamp) {
        editPoo.setText(poo.getNote());
        if (!TextUtils.isEmpty(poo.getImageUrl())) {
            // A photo takes the place of both illustrations, matching what updatePooImage does
            // after a new crop.
            pooPic.setVisibility(View.GONE);
            pooPicSmall.setVisibility(View.GONE);
            pooUrl = poo.getImageUrl();
            String fullUrl = UriUtil.getFullString(UploadInfo.Type.POO_POO.getValue(), pooUrl);
            BelvatixImageUtils.loadAsCornerRadiusImage(activity, cameraRadius, fullUrl, pooCamera);
        }
        // Stored numeric values go back through fromValue; whether an unmatched value yields
        // UNKNOWN depends on those enums.
        setStatus(PooPoo.Texture.fromValue(poo.getTexture()));
        setColor(PooPoo.Color.fromValue(poo.getColor()));
        // The timestamp is shown through TimeFormatUtil in the base class's timePicker.
        timePicker.setText(TimeFormatUtil.formatTime(timestamp));
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_poo;
    }


    /**
     * Two-step flow: the picker result starts the crop screen, and the crop result supplies the
     * uploaded path. A null Intent, such as a cancelled screen, ends the flow, and resultCode is
     * not checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && isVisible) {
            // 233: result of the photo picker
            if (requestCode == 233) {
                // The picker was limited to one photo, so only the first entry is read.
                List<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                String icon = photos.get(0);
                if (!TextUtils.isEmpty(icon)) {
                    Intent intent = new Intent(activity, ClipPictureActivity.class);
                    intent.putExtra(ClipPictureActivity.PATH, icon);
                    // The crop output always goes to the same poo.jpg in the app image directory,
                    // so each new crop replaces the file from the last one.
                    String savePicPath = Constants.getImagePath(activity) + "poo.jpg";
                    intent.putExtra(ClipPictureActivity.SAVE_PATH, savePicPath);
                    intent.putExtra(ClipPictureActivity.HEIGHT_PER, clipRadio);
                    // The upload type tells the crop screen which category to upload under; the
                    // same type expands the returned path in updatePooImage.
                    intent.putExtra(ClipPictureActivity.UPLOAD_TYPE, UploadInfo.Type.POO_POO.getValue());
                    startActivityForResult(intent, ClipPictureActivity.REQUEST_CODE);
                }
            } else if (requestCode == ClipPictureActivity.REQUEST_CODE) {
                // RESULT_DATA carries the relative path that getPoo later saves as the image URL.
                String url = data.getStringExtra(ClipPictureActivity.RESULT_DATA);
                updatePooImage(url);
            }
        }
    }

    /**
     * Storing the path first makes the photo part of getPoo and of the thumbnail preview tap; the
     * rounded thumbnail goes into pooCamera, and both illustrations are hidden because the photo
     * replaces them.
     */
    private void updatePooImage(String url) {
        pooUrl = url;
        String fullUrl = UriUtil.getFullString(UploadInfo.Type.POO_POO.getValue(), url);
        BelvatixImageUtils.loadAsCornerRadiusImage(activity, cameraRadius, fullUrl, pooCamera);
        pooPic.setVisibility(View.GONE);
        pooPicSmall.setVisibility(View.GONE);
    }
}
