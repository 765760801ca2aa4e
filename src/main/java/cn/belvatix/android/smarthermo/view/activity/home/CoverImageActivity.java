/*
 * Lets the user choose which banner image is the home-page cover, showing up to three banners from
 * the list passed in the launching Intent and optionally uploading a new custom one. onCreate
 * reads a copy of the stored user app info and the banner list, sizes the cards and marks the
 * currently chosen banner; tapping a card only moves the selection marker. An upload runs from the
 * photo picker to ClipPictureActivity to updateBanner, which replaces or appends the custom third
 * entry. save maps the visible marker back to a banner id, stores it and returns the updated list
 * to the caller.
 */
package cn.belvatix.android.smarthermo.view.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.model.UserBannerModel;
import cn.belvatix.android.smarthermo.network.BusinessServerImpl;
import cn.belvatix.android.smarthermo.network.IBusinessRestServer;
import cn.belvatix.android.smarthermo.utils.DisplayUtil;
import cn.belvatix.android.smarthermo.utils.NetworkUtil;
import cn.belvatix.android.smarthermo.utils.ScreenUtil;
import cn.belvatix.android.smarthermo.view.activity.ClipPictureActivity;
import cn.belvatix.android.smarthermo.view.activity.SmarthermoBaseActivity;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.basic.Response;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.android.thermometer.sys.widgets.ToolbarUtils;
import cn.belvatix.android.thermometer.sys.widgets.photopicker.BelvatixPhotoPicker;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.UserAppInfoStorage;
import cn.belvatix.be.model.AppFlag;
import cn.belvatix.be.model.UploadInfo;
import cn.belvatix.be.model.UserAppInfo;
import cn.belvatix.be.model.UserBanner;

import com.basic.util.Constants;
import com.basic.util.BelvatixImageUtils;
import com.basic.util.UriUtil;

import java.util.ArrayList;

public class CoverImageActivity extends SmarthermoBaseActivity implements View.OnClickListener {
  /**
   * Intent extra key used both for the banner list read in onCreate and for the list returned by
   * save.
   */
  public static final String BANNER_LIST = "BANNER_LIST";
  public static final int UPDATE_BANNER = 211;

  /**
   * Comes from cloneUserAppInfo in onCreate; save changes only its banner id and then writes it
   * back through saveUserAppInfo.
   */
  private UserAppInfo userAppInfo;
  private ViewGroup addLayout, picLayout1, picLayout2, picLayout3;
  private ImageView addBtn, camera;
  private ImageView pic1, pic2, pic3, select1, select2, select3, picBg1, picBg2, picBg3;
  private TextView save;
  /**
   * Corner radius in pixels (4dp), used for every image this screen loads.
   */
  private float radius;
  /**
   * Passed to the cropper as HEIGHT_PER when a picked photo is sent for clipping.
   */
  private final float clipRadio=0.6f;
  /**
   * Entries 0 and 1 fill pic2 and pic3; a third entry at index 2 is the custom upload and fills
   * pic1, so the list never grows past three here.
   */
  private ArrayList<UserBannerModel> bannerModelList=new ArrayList<>();
  private IBusinessRestServer businessRestServer=new BusinessServerImpl();

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_cover_image);
    userAppInfo = UserAppInfoStorage.cloneUserAppInfo(
        UserAppInfoStorage.getUserAppInfo(context));
    // The caller must supply this extra with at least two entries, because initBanner and save
    // read indices 0 and 1 without checks and updateBanner appends to the list.
    bannerModelList= (ArrayList<UserBannerModel>) getIntent().getSerializableExtra(BANNER_LIST);
    initView();
    initBanner();
  }

  private void initView(){
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    ToolbarUtils.setTitle(this, toolbar, getString(R.string.home_change_cover));
    save = (TextView) findViewById(R.id.save);
    save.setOnClickListener(this);

    addLayout = (ViewGroup) findViewById(R.id.add_layout);
    picLayout1 = (ViewGroup) findViewById(R.id.pic_layout_1);
    picLayout2 = (ViewGroup) findViewById(R.id.pic_layout_2);
    picLayout3 = (ViewGroup) findViewById(R.id.pic_layout_3);

    camera = (ImageView) findViewById(R.id.camera);
    addBtn = (ImageView) findViewById(R.id.add_btn);
    pic1 = (ImageView) findViewById(R.id.pic_1);
    pic2 = (ImageView) findViewById(R.id.pic_2);
    pic3 = (ImageView) findViewById(R.id.pic_3);
    select1 = (ImageView) findViewById(R.id.select_1);
    select2 = (ImageView) findViewById(R.id.select_2);
    select3 = (ImageView) findViewById(R.id.select_3);
    picBg1 = (ImageView) findViewById(R.id.pic_bg_1);
    picBg2 = (ImageView) findViewById(R.id.pic_bg_2);
    picBg3 = (ImageView) findViewById(R.id.pic_bg_3);

    addBtn.setOnClickListener(this);
    camera.setOnClickListener(this);
    picLayout1.setOnClickListener(this);
    picLayout2.setOnClickListener(this);
    picLayout3.setOnClickListener(this);

    radius = DisplayUtil.dip2px(context, 4);
    // Card width is the screen width minus 20dp; for example, a 1080px screen at density 3 gives
    // 1080 - 60 = 1020px.
    int screenWidth = ScreenUtil.getScreenWidthPixels(context) - DisplayUtil.dip2px(context, 20);
    // Height is 14/34 of the width in integer math, so a 1020px width gives 1020 * 14 / 34 =
    // 420px.
    int screenHeight = screenWidth * 14 / 34;

    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, screenHeight);
    // The same params object, with a 10dp top margin, is shared by all four cards so they stay the
    // same size.
    params.setMargins(0, DisplayUtil.dip2px(context, 10), 0, 0);
    addLayout.setLayoutParams(params);
    picLayout1.setLayoutParams(params);
    picLayout2.setLayoutParams(params);
    picLayout3.setLayoutParams(params);
  }

  private void updateBanner(final String bannerPath){
    showPd(getString(R.string.remind_please_wait));
    // The full URL is built before the request so the success callback can show the new image in
    // pic1.
    final String bannerFullPath= UriUtil.getFullString(UploadInfo.Type.USER_BANNER.getValue(), bannerPath);
    UserBanner userBanner = new UserBanner();
    userBanner.setType(UserBanner.Type.Custom.getValue());
    userBanner.setUserId(UserBusinessManager.getInstance().getUserId());
    userBanner.setAppFlag(AppFlag.BON_BABY.getValue());
    userBanner.setBannerUrl(bannerPath);
    // When three entries exist, the existing custom banner's id is sent with the request; with two
    // entries the id is left unset.
    if(bannerModelList.size()==3){
      userBanner.setId(bannerModelList.get(2).getId());
    }
    businessRestServer.updateBanner(context, userBanner, new ICallback<UserBanner>() {
      @Override public void onResponse(UserBanner body, Response response) {
        if(response.isSuccessful()){
          // The progress dialog is hidden here on success; on every failure path fail() hides it
          // instead.
          hidePd();
          addLayout.setVisibility(View.GONE);
          picLayout1.setVisibility(View.VISIBLE);
          BelvatixImageUtils.loadAsCornerRadiusImage(context, radius, bannerFullPath, pic1);
          // The new upload becomes the selected card, but the user's choice is stored only when
          // save runs.
          setSelect1();

          // Removing the old custom entry before appending keeps the custom banner at index 2, so
          // [A,B,C] becomes [A,B,D] and [A,B] becomes [A,B,D].
          if(bannerModelList.size()==3) {
            bannerModelList.remove(2);
          }
          bannerModelList.add(cloneBannerModel(body));
        }else{
          fail(response.getMessage());
        }
      }
      @Override public void onFailure(Throwable t) {
        fail(t.getMessage());
      }
    });
  }

  /**
   * 设置banner图片
   */
  private void initBanner() {
    // With two entries there is no custom banner, so the add card takes pic1's place and only pic2
    // and pic3 are filled.
    if (bannerModelList.size() <= 2) {
      addLayout.setVisibility(View.VISIBLE);
      picLayout1.setVisibility(View.GONE);
      BelvatixImageUtils.loadAsCornerRadiusImage(context, radius,
          UriUtil.getFullString(
              UploadInfo.Type.USER_BANNER.getValue(),
              bannerModelList.get(0).getBannerUrl()), pic2);
      BelvatixImageUtils.loadAsCornerRadiusImage(context, radius,
          UriUtil.getFullString(
              UploadInfo.Type.USER_BANNER.getValue(),
              bannerModelList.get(1).getBannerUrl()), pic3);
      // The card whose id matches the saved banner id gets the marker; when no id matches, pic2 is
      // the default.
      if(bannerModelList.get(0).getId()==userAppInfo.getUserBannerId()){
        setSelect2();
      }else if(bannerModelList.get(1).getId()==userAppInfo.getUserBannerId()){
        setSelect3();
      }else{
        setSelect2();
      }
    } else {
      // With three entries, the custom banner at index 2 is shown first in pic1 and the add card
      // is hidden.
      addLayout.setVisibility(View.GONE);
      picLayout1.setVisibility(View.VISIBLE);
      BelvatixImageUtils.loadAsCornerRadiusImage(context, radius,
          UriUtil.getFullString(
              UploadInfo.Type.USER_BANNER.getValue(),
              bannerModelList.get(2).getBannerUrl()), pic1);
      BelvatixImageUtils.loadAsCornerRadiusImage(context, radius,
          UriUtil.getFullString(
              UploadInfo.Type.USER_BANNER.getValue(),
              bannerModelList.get(0).getBannerUrl()), pic2);
      BelvatixImageUtils.loadAsCornerRadiusImage(context, radius,
          UriUtil.getFullString(
              UploadInfo.Type.USER_BANNER.getValue(),
              bannerModelList.get(1).getBannerUrl()), pic3);
      // If none of the three ids match the saved banner id, pic2 is selected.
      if(bannerModelList.get(2).getId()==userAppInfo.getUserBannerId()){
        setSelect1();
      }else if(bannerModelList.get(0).getId()==userAppInfo.getUserBannerId()){
        setSelect2();
      }else if(bannerModelList.get(1).getId()==userAppInfo.getUserBannerId()){
        setSelect3();
      }else{
        setSelect2();
      }
    }
  }

  /**
   * 上传banner图片失败
   */
  private void fail(String msg){
    // Shared by a server error response and a transport failure; the toast shows whatever message
    // each one carries.
    hidePd();
    BelvatixStatistics.onEvent("UploadPhotoFail");
    Toast.makeText(context,msg, Toast.LENGTH_SHORT).show();
  }

  @Override public void onClick(View view) {
    switch (view.getId()){
      case R.id.add_btn:
      // Both the add button and the camera icon open the picker, but only when the network check
      // passes.
      case R.id.camera://上传
        BelvatixStatistics.onEvent("PageCover_ButtonUploadphoto_Click");
        if(NetworkUtil.checkNetwork(context)){
          showGallery();
        }
        break;

      case R.id.pic_layout_1://设置banner图
        setSelect1();
        break;

      case R.id.pic_layout_2://设置banner图
        setSelect2();
        break;

      case R.id.pic_layout_3://设置banner图
        setSelect3();
        break;

      case R.id.save://保存
        // Saving also syncs through the network, so it is skipped when the network check fails.
        if(NetworkUtil.checkNetwork(context)){
          save();
        }
        break;
    }
  }

  /**
   * 设置banner选中UI
   */
  private void setSelect1() {
    select1.setVisibility(View.VISIBLE);
    picBg1.setVisibility(View.VISIBLE);
    select2.setVisibility(View.GONE);
    picBg2.setVisibility(View.GONE);
    select3.setVisibility(View.GONE);
    picBg3.setVisibility(View.GONE);
  }
  private void setSelect2() {
    select1.setVisibility(View.GONE);
    picBg1.setVisibility(View.GONE);
    select2.setVisibility(View.VISIBLE);
    picBg2.setVisibility(View.VISIBLE);
    select3.setVisibility(View.GONE);
    picBg3.setVisibility(View.GONE);
  }
  private void setSelect3() {
    select1.setVisibility(View.GONE);
    picBg1.setVisibility(View.GONE);
    select2.setVisibility(View.GONE);
    picBg2.setVisibility(View.GONE);
    select3.setVisibility(View.VISIBLE);
    picBg3.setVisibility(View.VISIBLE);
  }


  /**
   * 弹出图片选择框
   */
  private void showGallery() {
    // Limited to one photo, with camera capture and preview allowed; the result arrives in
    // onActivityResult with request code 233.
    BelvatixPhotoPicker.builder()
        .setPhotoCount(1)
        .setShowCamera(true)
        .setPreviewEnabled(true)
        .start(this);
  }

  /**
   * 保存banner
   */
  private void save(){
    // Visible markers map back to list indices: pic1 is index 2, pic2 is 0 and pic3 is 1. If no
    // marker is visible, the stored banner id is left unchanged.
    if(bannerModelList.size()<=2){
      if(picBg2.getVisibility()== View.VISIBLE){
        userAppInfo.setUserBannerId(bannerModelList.get(0).getId());
      }else if(picBg3.getVisibility()== View.VISIBLE){
        userAppInfo.setUserBannerId(bannerModelList.get(1).getId());
      }
    }else{
      if(picBg1.getVisibility()== View.VISIBLE){
        userAppInfo.setUserBannerId(bannerModelList.get(2).getId());
      }else if(picBg2.getVisibility()== View.VISIBLE){
        userAppInfo.setUserBannerId(bannerModelList.get(0).getId());
      }else if(picBg3.getVisibility()== View.VISIBLE){
        userAppInfo.setUserBannerId(bannerModelList.get(1).getId());
      }
    }

    // The edited copy replaces the stored info, and updatePhoneInfo is then called to sync it.
    UserAppInfoStorage.saveUserAppInfo(context, userAppInfo);
    UserBusinessManager.getInstance().updatePhoneInfo(context);
    Intent intent=new Intent();
    // The whole list is returned, including any banner uploaded in this session, so the caller can
    // refresh its own copy.
    intent.putExtra(BANNER_LIST,bannerModelList);
    setResult(RESULT_OK,intent);
    BelvatixStatistics.onEvent("UploadHomePageBanner");
    finish();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled picks or crops, and results without data, are ignored.
    if(data!=null&&resultCode==RESULT_OK){
      // 233: result of the photo picker
      if (requestCode == 233) {
        // Only the first selected path is used, matching the picker's one-photo limit.
        String bannerPath=data.getStringArrayListExtra("SELECTED_PHOTOS").get(0);
        if(!TextUtils.isEmpty(bannerPath)){
          Intent intent = new Intent(this, ClipPictureActivity.class);
          intent.putExtra(ClipPictureActivity.PATH, bannerPath);
          // The cropped image is always written to the same cover.jpg file in the app's image
          // directory, replacing the previous one.
          String savePicPath= Constants.getImagePath(this)+"cover.jpg";
          intent.putExtra(ClipPictureActivity.SAVE_PATH, savePicPath);
          intent.putExtra(ClipPictureActivity.HEIGHT_PER, clipRadio);
          intent.putExtra(ClipPictureActivity.UPLOAD_TYPE, UploadInfo.Type.USER_BANNER.getValue());
          startActivityForResult(intent, ClipPictureActivity.REQUEST_CODE);
        }
      }else if(requestCode==ClipPictureActivity.REQUEST_CODE){
        // The returned string is treated as the uploaded banner's path and becomes the banner URL
        // sent to the server.
        String bannerPath=data.getStringExtra(ClipPictureActivity.RESULT_DATA);
        updateBanner(bannerPath);
      }
    }
  }

  /**
   * Copies the five fields of the server's response into the model type held by bannerModelList.
   */
  private UserBannerModel cloneBannerModel(UserBanner userBanner){
    UserBannerModel userBannerModel=new UserBannerModel();
    userBannerModel.setId(userBanner.getId());
    userBannerModel.setBannerUrl(userBanner.getBannerUrl());
    userBannerModel.setAppFlag(userBanner.getAppFlag());
    userBannerModel.setUserId(userBanner.getUserId());
    userBannerModel.setType(userBanner.getType());
    return userBannerModel;
  }
}
