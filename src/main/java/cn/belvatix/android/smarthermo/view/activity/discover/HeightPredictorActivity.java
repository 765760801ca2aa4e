/*
 * Collects a father height, a mother height and the current family member's height, asks the
 * business server for a predicted height and opens a result screen with it. The member's height
 * comes from the first growth record with a positive height, in the order BodyStatusManager
 * returns them, or else from the member profile, converted to the app's current unit. It is
 * reloaded on every resume, so a record added through RecordActivity shows up on return. Parent
 * heights come from two picker dialogs, prefilled from the SharedPreferences file that keeps the
 * last submitted pair. The three height fields are shared state, and every path that sets one of
 * them calls checkSubmit to decide whether submit is enabled.
 */
package cn.belvatix.android.smarthermo.view.activity.discover;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.UnitConfig;
import cn.belvatix.android.smarthermo.network.BusinessServerImpl;
import cn.belvatix.android.smarthermo.network.IBusinessRestServer;
import cn.belvatix.android.smarthermo.utils.DisplayUtil;
import cn.belvatix.android.smarthermo.utils.MemberUtil;
import cn.belvatix.android.smarthermo.utils.NetworkUtil;
import cn.belvatix.android.smarthermo.utils.UnitUtil;
import cn.belvatix.android.smarthermo.view.activity.SmarthermoBaseActivity;
import cn.belvatix.android.smarthermo.view.activity.record.RecordActivity;
import cn.belvatix.android.smarthermo.view.widgets.HomeBigAvatar;
import cn.belvatix.android.smarthermo.view.widgets.dialog.AlertHeight;
import cn.belvatix.android.thermometer.bodystatus.controller.BodyStatusManager;
import cn.belvatix.android.thermometer.bodystatus.storage.BodyStatusModel;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.basic.Response;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.android.thermometer.sys.widgets.ToolbarUtils;
import cn.belvatix.android.thermometer.sys.widgets.dialog.BaseAlertCallback;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;
import cn.belvatix.be.model.bodystatus.BodyStatus;
import cn.belvatix.be.model.bodystatus.Growth;
import cn.belvatix.be.model.bodystatus.PredictedHeight;

import com.basic.util.CommonUtil;
import com.basic.util.GsonUtil;
import com.basic.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class HeightPredictorActivity extends SmarthermoBaseActivity implements View.OnClickListener {

    public static final String CURRENT_BABY = "CURRENT_BABY";
    /**
     * DEFAULT_HEIGHT names the SharedPreferences file. FATHER_HEIGHT and MOTHER_HEIGHT are its
     * keys for the last parent heights sent, HEIGHT_UNIT for the unit they were sent in.
     */
    public static final String DEFAULT_HEIGHT = "DEFAULT_HEIGHT";
    public static final String FATHER_HEIGHT = "FATHER_HEIGHT";
    public static final String MOTHER_HEIGHT = "MOTHER_HEIGHT";
    public static final String HEIGHT_UNIT = "HEIGHT_UNIT";


    private ViewGroup babyLayout;
    private TextView fatherTv;
    private TextView motherTv;
    private TextView currentTv;
    private TextView goAdd;
    private TextView submit;

    private List<HomeBigAvatar> avatarList;
    private AlertHeight alertFatherHeight;
    private AlertHeight alertMotherHeight;

    private IBusinessRestServer businessRestServer = new BusinessServerImpl();
    private FamilyMemberModel currentMember;

    /**
     * Father height in the current unit. It stays 0 until a stored default or a dialog pick sets
     * it, and 0 keeps submit disabled.
     */
    private float fatherHeight;

    /**
     * Mother height, kept by the same rules as fatherHeight.
     */
    private float motherHeight;

    /**
     * Current member height in the current unit. selectMember sets it, and it is 0 when no height
     * is known. It also decides whether go_add is logged as an add or a modify.
     */
    private float currentHeight;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_predictor);
        currentMember = MemberUtil.getCurrentMember(this);
        // initView must run first: initMember and setDefaultHeight write to the text views and
        // submit button that it looks up.
        initView();
        initMember();
        setDefaultHeight();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs again on every resume, including straight after onCreate, so selectMember runs
        // twice on first start. This is what picks up a height recorded in RecordActivity.
        selectMember();
    }

    private void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        ToolbarUtils.setTitle(this, toolbar, getString(R.string.height_predictor));

        alertFatherHeight = new AlertHeight(context);
        alertMotherHeight = new AlertHeight(context);
        // Picker ranges and starting values follow the unit: 100–299 with 170/160 for centimetres,
        // and 40–119 with 67/63 otherwise.
        if (UnitConfig.getInstance().isHeightCm()) {
            alertFatherHeight.setRange(100, 299);
            alertMotherHeight.setRange(100, 299);

            alertFatherHeight.setData(170f);
            alertMotherHeight.setData(160f);
        } else {
            alertFatherHeight.setRange(40, 119);
            alertMotherHeight.setRange(40, 119);

            alertFatherHeight.setData(67f);
            alertMotherHeight.setData(63f);
        }


        fatherTv = findViewById(R.id.father_height);
        motherTv = findViewById(R.id.mother_height);
        currentTv = findViewById(R.id.current_height);

        goAdd = findViewById(R.id.go_add);
        submit = findViewById(R.id.submit);

        babyLayout = findViewById(R.id.baby_layout);
        findViewById(R.id.father_layout).setOnClickListener(this);
        findViewById(R.id.mother_layout).setOnClickListener(this);


        goAdd.setOnClickListener(this);
        submit.setOnClickListener(this);
    }

    private void initMember() {
        avatarList = new ArrayList<>();
        HomeBigAvatar avatar = new HomeBigAvatar(context);
        avatarList.add(avatar);

        int width = DisplayUtil.dip2px(context, 32);
        int height = DisplayUtil.dip2px(context, 32);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.setMargins(10, 0, 10, 0);

        // setData is called twice, first with the member and then with a colour value; these are
        // two separate overloads.
        avatar.setData(currentMember);
        avatar.setPadding(1, 1, 1, 1);
        avatar.setTextSize(16.f);
        avatar.setLayoutParams(params);
        avatar.setCanDelete(false);
        avatar.setData(getResources().getColor(R.color.gray));

        // Called before the avatar is added to the layout; it depends only on views set up in
        // initView.
        selectMember();
        babyLayout.addView(avatar);


    }

    private void setDefaultHeight() {
        SharedPreferences sp = getSharedPreferences(DEFAULT_HEIGHT, MODE_PRIVATE);
        // -1 marks a missing key. Only positive stored values are used, so a parent never
        // submitted stays at 0.
        float fatherDefault = sp.getFloat(FATHER_HEIGHT, -1);
        float motherDefault = sp.getFloat(MOTHER_HEIGHT, -1);
        // They are shown in the current unit; a file without HEIGHT_UNIT holds the current one.
        int unit = sp.getInt(HEIGHT_UNIT, UnitConfig.getInstance().getHeightUnit());
        if (fatherDefault > 0) {
            // A value saved in inches is converted if the app now uses centimetres, and the
            // reverse.
            this.fatherHeight = toCurrentHeight(fatherDefault, unit);
            fatherTv.setTextColor(getResources().getColor(R.color.black_transparent_53));
            fatherTv.setText(fatherHeight + " " + UnitConfig.getInstance().getHeightString());
            // currentHeight was already set by the selectMember call in initMember, so this can
            // enable submit right away.
            checkSubmit();
        }

        if (motherDefault > 0) {
            this.motherHeight = toCurrentHeight(motherDefault, unit);
            motherTv.setTextColor(getResources().getColor(R.color.black_transparent_53));
            motherTv.setText(motherHeight + " " + UnitConfig.getInstance().getHeightString());
            checkSubmit();
        }

    }

    /**
     * Wraps the value in a Growth so that the one UnitUtil conversion path handles both stored
     * defaults and profile heights.
     */
    private float toCurrentHeight(float height, int unit) {
        Growth info = new Growth();
        info.setHeight(height);
        info.setLengthUnit(unit);
        return UnitUtil.convertToCurrentHeight(info);
    }

    /**
     * 选中成员更新界面
     */
    private void selectMember() {
        currentMember = MemberUtil.getCurrentMember(this);
        // Reset first so that a member with no height cannot keep the previous member's value.
        currentHeight = 0;

        // The query bound is 86400 past the current timestamp, which is one day if getTimestamp
        // returns seconds, so records stamped later today are still included.
        int end = TimeUtil.getTimestamp(System.currentTimeMillis()) + 24 * 60 * 60;

        List<BodyStatusModel> allList = BodyStatusManager.getInstance().getAllByType(BodyStatus.StatusType.GROWTH.getValue(), currentMember.getFamilyId(), end, true);
        for (BodyStatusModel model : allList) {
            // A record whose JSON parses to null is skipped instead of stopping the search.
            Growth info = GsonUtil.getGson().fromJson(model.getDetail(), Growth.class);
            if (info == null) {
                continue;
            }
            float height = (float) info.getHeight();
            //height 0.0表示可能是只有体重 去查找下一条
            if (height <= 0) {
                continue;
            }
            // The loop stops at the first usable record. Later records are ignored even if they
            // also hold a height.
            currentHeight = UnitUtil.convertToCurrentHeight(info);
            break;
        }

        //没有身高记录 身高取成员表的数据
        if (currentHeight == 0 && currentMember.getHeight() > 0) {
            Growth info = new Growth();
            // Profile height is stored scaled by 100, so a stored 8550 becomes 85.5 in the
            // member's own unit before conversion.
            info.setHeight(currentMember.getHeight() / 100d);
            info.setLengthUnit(currentMember.getHeightUnit());
            currentHeight = UnitUtil.convertToCurrentHeight(info);
        }

        if (currentHeight > 0) {
            // The number is printed as a raw float with no rounding.
            currentTv.setText(getString(R.string.height_predictor_current_height) + currentHeight + " " + UnitConfig.getInstance().getHeightString());
            currentTv.setTextColor(getResources().getColor(R.color.black_transparent_53));
            goAdd.setText(getString(R.string.height_predictor_modify));
        } else {
            currentTv.setText(getString(R.string.height_predictor_current_height) + "--.- " + UnitConfig.getInstance().getHeightString());
            currentTv.setTextColor(getResources().getColor(R.color.black26));
            goAdd.setText(getString(R.string.baby_add));
        }

        // Needed because currentHeight may have changed in either direction since the last check.
        checkSubmit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.father_layout:
                showFatherHeight();
                break;
            case R.id.mother_layout:
                showMotherHeight();
                break;
            case R.id.go_add:
                if (currentHeight > 0) {
                    BelvatixStatistics.onEvent("PageHeightPredict_ButtonModify_Click");
                } else {
                    BelvatixStatistics.onEvent("PageHeightPredict_ButtonAdd_Click");
                }
                Intent intent = new Intent(context, RecordActivity.class);

                Bundle bundle = new Bundle();
                // The record screen opens on its WEIGHT page for the selected member. onResume
                // reloads the height when the user comes back.
                bundle.putSerializable("page", RecordActivity.Page.WEIGHT);
                bundle.putSerializable("record_member", currentMember);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.submit:
                calculate();
                break;
        }
    }

    private void calculate() {
        // If there is no network, nothing is sent and the defaults are not saved.
        if (NetworkUtil.checkNetwork(context)) {
            showPd();
            businessRestServer.predictHeight(context, currentMember.getFamilyId(), fatherHeight, motherHeight,
                    UnitConfig.getInstance().getHeightUnit(), new ICallback<PredictedHeight>() {

                        @Override
                        public void onResponse(PredictedHeight body, Response response) {
                            if (response.isSuccessful()) {
                                hidePd();
                                // This assumes a body is present whenever the response is
                                // successful.
                                success(body.getHeight());
                            } else {
                                hidePd();
                                Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            hidePd();
                            Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });

            // The heights are saved as soon as the request starts, before any reply. A failed
            // prediction still updates the defaults, along with the unit they are in, for the next
            // visit.
            SharedPreferences sp = getSharedPreferences(DEFAULT_HEIGHT, MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putFloat(FATHER_HEIGHT, this.fatherHeight);
            editor.putFloat(MOTHER_HEIGHT, this.motherHeight);
            editor.putInt(HEIGHT_UNIT, UnitConfig.getInstance().getHeightUnit());
            editor.apply();

        }
    }

    private void success(double height) {

        // The server value is rounded to one decimal first, e.g. 172.46 → round(1724.6) = 1725 →
        // 172.5. For non-centimetre users that centimetre value is then converted, so the inch
        // result is not rounded again.
        float preHeight = Math.round(height * 10) / 10f;
        if (!UnitConfig.getInstance().isHeightCm()) {
            preHeight = UnitUtil.convertCmToInch(preHeight);
        }
        Intent intent = new Intent(context, PredictorSuccessActivity.class);
        intent.putExtra(PredictorSuccessActivity.VALUE, preHeight);
        startActivity(intent);
    }

    private void showFatherHeight() {
        // The keyboard is hidden before the picker opens.
        CommonUtil.hideInputMethod(this);
        alertFatherHeight.show(new BaseAlertCallback() {
            @Override
            public void doCallback(Object obj) {
                // The dialog returns a boxed Float, so this cast requires AlertHeight to pass a
                // float.
                fatherHeight = (float) obj;

                fatherTv.setTextColor(getResources().getColor(R.color.black_transparent_53));
                fatherTv.setText(fatherHeight + " " + UnitConfig.getInstance().getHeightString());
                checkSubmit();
            }
        });
    }

    private void showMotherHeight() {
        CommonUtil.hideInputMethod(this);
        alertMotherHeight.show(new BaseAlertCallback() {
            @Override
            public void doCallback(Object obj) {
                motherHeight = (float) obj;
                motherTv.setTextColor(getResources().getColor(R.color.black_transparent_53));
                motherTv.setText(motherHeight + " " + UnitConfig.getInstance().getHeightString());
                checkSubmit();
            }
        });
    }

    private void checkSubmit() {
        // All three heights must be positive; 0 means a height is missing.
        if (currentHeight > 0 && fatherHeight > 0 && motherHeight > 0) {
            submit.setEnabled(true);
        } else {
            submit.setEnabled(false);
        }
    }

}
