/*
 * Lets the user redeem points for one goods item by typing a delivery address and phone number,
 * then submitting a single-item order. onCreate calls initView, which parses the goods JSON from
 * the launching Intent, shows its title, points, price and first image, and attaches one
 * TextWatcher to every input field. Each text change re-runs checkButtonStatus, so the submit
 * button is enabled only while all eight fields are non-empty. Submitting opens a confirmation
 * dialog, and confirming calls doRedeem, which builds the order and sends it through PointManager,
 * closing the screen on success.
 */
package cn.belvatix.android.smarthermo.view.activity.settings.bonus;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.control.event.LabelEventBonus;
import cn.belvatix.android.smarthermo.view.activity.SmarthermoBaseActivity;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.basic.Response;
import cn.belvatix.android.thermometer.sys.widgets.ToolbarUtils;
import cn.belvatix.android.thermometer.sys.widgets.buttons.BelvatixLoginButton;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.wallet.points.control.PointManager;
import cn.belvatix.be.model.mall.ExpressAddress;
import cn.belvatix.be.model.mall.GoodsInfo;
import cn.belvatix.be.model.mall.OrderGoodsInfo;
import cn.belvatix.be.model.mall.OrderInfo;
import cn.belvatix.be.model.mall.OrderRequest;

import com.basic.controller.LanguageManager;
import com.basic.event.LollypopEvent;
import com.basic.event.LollypopEventBus;
import com.basic.util.GsonUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.LinkedList;
import java.util.List;

public class BonusExchangeSubmitActivity extends SmarthermoBaseActivity implements View.OnClickListener, TextWatcher {

    /**
     * Intent extra key whose value must be a JSON-encoded GoodsInfo; initView parses it on
     * creation, and doRedeem later reads the parsed item's id.
     */
    public static final String GOODS_INFO = "GOODS_INFO";
    private TextView             title, price, bonus;
    private ImageView            img;
    private EditText             nameField, countryField, cityField,
                                 areaField, streetField, zipCodeField,
                                 countryCodeField, phoneNumberField;
    private BelvatixLoginButton  submitButton;
    private GoodsInfo            goodsInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bonus_exchange_submit);
        initView();
    }

    protected void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ToolbarUtils.setTitle(this, toolbar, getString(R.string.points_redeem_title));
        title               = (TextView) findViewById(R.id.title);
        price               = (TextView) findViewById(R.id.price);
        img                 = (ImageView) findViewById(R.id.img);
        bonus               = (TextView) findViewById(R.id.bonus);
        nameField           = (EditText) findViewById(R.id.nameField);
        countryField        = (EditText) findViewById(R.id.countryField);
        cityField           = (EditText) findViewById(R.id.cityField);
        areaField           = (EditText) findViewById(R.id.areaField);
        streetField         = (EditText) findViewById(R.id.streetField);
        zipCodeField        = (EditText) findViewById(R.id.zipCodeField);
        countryCodeField    = (EditText) findViewById(R.id.countryCodeField);
        phoneNumberField    = (EditText) findViewById(R.id.phoneNumberField);
        submitButton        = (BelvatixLoginButton) findViewById(R.id.btn_submit);

        goodsInfo          = GsonUtil.getGson().fromJson(getIntent().getStringExtra(GOODS_INFO), GoodsInfo.class);
        title.setText(goodsInfo.getTitle());
        bonus.setText(goodsInfo.getPoints() + "");
        // Price unit 1 puts its unit text after the number, and any other unit puts a dollar sign
        // before it; in both cases the stored original price is divided by 100 first.
        if (goodsInfo.getPriceUnit()==1) {
            price.setText((goodsInfo.getOriginalPrice() / 100) + "元");
        } else {
            price.setText("$" + (goodsInfo.getOriginalPrice() / 100));
        }
        // The image is loaded only when the first URL is non-empty. The placeholder drawable shows
        // while loading and stays if loading fails, and the decoded resource is cached on disk.
        if (!TextUtils.isEmpty(goodsInfo.getImageUrls()[0])) {
            Glide.with(context)
                    .applyDefaultRequestOptions(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .error(R.drawable.logo_placehold)
                            .placeholder(R.drawable.logo_placehold))
                    .load(goodsInfo.getImageUrls()[0])
                    .into(img);
        }
        submitButton.setOnClickListener(this);
        // Starts disabled because the form starts empty; checkButtonStatus is the only place in
        // this class that enables it.
        submitButton.setEnabled(false);
        // All eight fields share this activity as their watcher, so editing any one of them
        // re-evaluates the whole form.
        nameField.addTextChangedListener(this);
        countryField.addTextChangedListener(this);
        cityField.addTextChangedListener(this);
        areaField.addTextChangedListener(this);
        streetField.addTextChangedListener(this);
        zipCodeField.addTextChangedListener(this);
        countryCodeField.addTextChangedListener(this);
        phoneNumberField.addTextChangedListener(this);

        // The prefill runs after the watchers are attached, so these setText calls also trigger
        // checkButtonStatus.
        if (LanguageManager.getInstance().isChinese(context)) {
            countryCodeField.setText("86");
            countryField.setText("中国");
        }
    }

    /**
     * Checks only that no field is empty, without validating content, so a phone number that is
     * not numeric passes here and is caught later in doRedeem.
     */
    private void checkButtonStatus() {
        if (TextUtils.isEmpty(nameField.getText().toString())
                || TextUtils.isEmpty(countryField.getText().toString())
                || TextUtils.isEmpty(cityField.getText().toString())
                || TextUtils.isEmpty(areaField.getText().toString())
                || TextUtils.isEmpty(streetField.getText().toString())
                || TextUtils.isEmpty(zipCodeField.getText().toString())
                || TextUtils.isEmpty(countryCodeField.getText().toString())
                || TextUtils.isEmpty(phoneNumberField.getText().toString())
                ) {
            submitButton.setEnabled(false);
            return;
        }
        submitButton.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        // Dispatches clicks by view id: the back id finishes the screen, and the submit button
        // opens the confirmation dialog.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    /**
     * Only the positive button leads to doRedeem; cancelling closes the dialog without sending
     * anything.
     */
    private void submit() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage(getString(R.string.shipping_text_para))
                .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doRedeem();
                    }
                })
                .setNegativeButton(R.string.common_cancel, null)
                .show();

    }

    /**
     * Builds an OrderRequest from the form and submits it. The order info carries the user id, no
     * invoice, redeem method 1 and the current language. The address is serialized into it as a
     * JSON string, and the goods list holds exactly one entry for the shown item, with amount 1.
     */
    private void doRedeem() {
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setUserId(UserBusinessManager.getInstance().getUserId());
        orderInfo.setNeedInvoice(false);
        orderInfo.setRedeemMethod(1);
        orderInfo.setLanguage(LanguageManager.getInstance().getLanguage(context));

        ExpressAddress expressAddress = new ExpressAddress();
        expressAddress.setName(nameField.getText().toString());
        expressAddress.setLanguage(LanguageManager.getInstance().getLanguage(context));
        try {
            // Spaces, plus signs and minus signs are stripped before parsing, so "138 0013-8000"
            // becomes 13800138000 and a country code of "+86" becomes 86.
            expressAddress.setPhoneNo(Long.parseLong(phoneNumberField.getText().toString().replaceAll("[\\s+-]", "")));
            expressAddress.setCountryCode(Integer.valueOf(countryCodeField.getText().toString().replaceAll("[\\s+-]", "")));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, R.string.common_phone_number_error, Toast.LENGTH_SHORT).show();
            return;
        }
        // The parts are joined with no separator: country "A", city "B", area "C" and street "D"
        // give "ABCD".
        expressAddress.setBigAddress(countryField.getText().toString() + cityField.getText().toString() + areaField.getText().toString() + streetField.getText().toString());
        expressAddress.setZipCode(zipCodeField.getText().toString());

        orderInfo.setExpressAddress(GsonUtil.getGson().toJson(expressAddress));

        OrderRequest orderRequest = new OrderRequest();
        orderRequest.setOrderInfo(orderInfo);

        OrderGoodsInfo orderGoodsInfo = new OrderGoodsInfo();
        orderGoodsInfo.setGoodsInfoId(goodsInfo.getId());
        orderGoodsInfo.setAmount(1);

        List<OrderGoodsInfo> goodsInfos = new LinkedList<>();
        goodsInfos.add(orderGoodsInfo);
        orderRequest.setOrderGoodsInfos(goodsInfos);

        // On a successful response the user sees a success message, a LabelEventBonus is posted on
        // the event bus, and the activity finishes. On an unsuccessful response or a failure, the
        // server or exception message is shown and the form stays open.
        PointManager.getInstance().submitOrderRequest(this, orderRequest, new ICallback<Void>() {
            @Override
            public void onResponse(Void body, Response response) {
                if (response.isSuccessful()) {
                    Toast.makeText(context,R.string.redeem_suc, Toast.LENGTH_SHORT).show();
                    LollypopEventBus.post(new LollypopEvent<>(new LabelEventBonus()));
                    finish();
                } else {
                    Toast.makeText(context,response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Toast.makeText(context,t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Only afterTextChanged does any work; the other two TextWatcher callbacks are required by the
     * interface and left empty.
     */
    @Override
    public void afterTextChanged(Editable s) {
        checkButtonStatus();
    }
}
