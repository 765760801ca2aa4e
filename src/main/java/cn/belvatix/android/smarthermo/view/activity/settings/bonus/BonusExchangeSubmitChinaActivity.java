/*
 * Lets the user redeem points for one goods item with a delivery address whose province, city and
 * district are picked from lists rather than typed, then submits a single-item order. initArea
 * reads a region table from the assets file city.txt into areaList. Each click on a region field
 * filters areaList by parent path into currentAreaList, which an AreaAdapter shows inside one
 * reusable dialog. Picking a province unlocks the city picker, and picking a city unlocks the
 * district picker. Every field, including the three region TextViews, feeds checkButtonStatus, and
 * a confirmed submission goes through doRedeem to PointManager.
 */
package cn.belvatix.android.smarthermo.view.activity.settings.bonus;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.control.event.LabelEventBonus;
import cn.belvatix.android.smarthermo.utils.FileUtil;
import cn.belvatix.android.smarthermo.utils.ScreenUtil;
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

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BonusExchangeSubmitChinaActivity extends SmarthermoBaseActivity implements View.OnClickListener, TextWatcher {

    /**
     * Intent extra key whose value must be a JSON-encoded GoodsInfo; initView parses it, and
     * doRedeem later sends the parsed item's id.
     */
    public static final String GOODS_INFO = "GOODS_INFO";
    private TextView            title, price, bonus, provinceField, cityField, areaField;
    private ImageView           img;
    private EditText            nameField, countryField,
                                streetField,
                                countryCodeField, phoneNumberField;
    private BelvatixLoginButton submitButton;
    private GoodsInfo           goodsInfo;
    /**
     * Built once in initView and reused by all three pickers; only the list behind it changes.
     */
    private AlertDialog         alertDialog;
    private AreaAdapter         areaAdapter;
    /**
     * This same list instance is handed to AreaAdapter, so the pickers refill it in place and
     * notify the adapter instead of creating a new one.
     */
    private List<Area>          currentAreaList = new ArrayList<>();
    /**
     * Every region read from city.txt, filled once by initArea and afterwards only filtered.
     */
    private List<Area>          areaList;
    /**
     * Parent path of top-level provinces in city.txt; unlike cityId and areaId, it is never
     * reassigned.
     */
    private String              provinceId      = "0";
    /**
     * Parent path that the cities of the chosen province carry as pid; it stays empty until a
     * province is picked, which keeps the city picker closed.
     */
    private String              cityId          = "";
    /**
     * Parent path that the districts of the chosen city carry as pid; it is empty until a city is
     * picked and is emptied again whenever a new province is chosen.
     */
    private String              areaId          = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bonus_exchange_submit_china);
        initView();
        initArea();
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
        provinceField       = (TextView) findViewById(R.id.provinceField);
        cityField           = (TextView) findViewById(R.id.cityField);
        areaField           = (TextView) findViewById(R.id.areaField);
        streetField         = (EditText) findViewById(R.id.streetField);
        countryCodeField    = (EditText) findViewById(R.id.countryCodeField);
        phoneNumberField    = (EditText) findViewById(R.id.phoneNumberField);
        submitButton        = (BelvatixLoginButton) findViewById(R.id.btn_submit);

        goodsInfo          = GsonUtil.getGson().fromJson(getIntent().getStringExtra(GOODS_INFO), GoodsInfo.class);
        title.setText(goodsInfo.getTitle());
        bonus.setText(goodsInfo.getPoints() + "");
        // Price unit 1 puts its unit text after the number, and any other unit puts a dollar sign
        // before it; the stored original price is divided by 100 first.
        if (goodsInfo.getPriceUnit()==1) {
            price.setText((goodsInfo.getOriginalPrice() / 100) + "元");
        } else {
            price.setText("$" + (goodsInfo.getOriginalPrice() / 100));
        }
        // The image is loaded only when the first URL is non-empty. The placeholder drawable shows
        // while loading and stays if loading fails.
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
        submitButton.setEnabled(false);
        provinceField.setOnClickListener(this);
        cityField.setOnClickListener(this);
        areaField.setOnClickListener(this);
        nameField.addTextChangedListener(this);
        countryField.addTextChangedListener(this);
        // The region TextViews get the same watcher, so setting or clearing them from a picker
        // also re-evaluates the submit button.
        provinceField.addTextChangedListener(this);
        cityField.addTextChangedListener(this);
        areaField.addTextChangedListener(this);
        streetField.addTextChangedListener(this);
        countryCodeField.addTextChangedListener(this);
        phoneNumberField.addTextChangedListener(this);

        if (LanguageManager.getInstance().isChinese(context)) {
            countryCodeField.setText("86");
            countryField.setText("中国");
        }
        // The picker dialog is built once around a RecyclerView bound to currentAreaList, and
        // showDialog only shows and resizes it.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_choose_city, null);
        RecyclerView cityList = (RecyclerView) view.findViewById(R.id.list);
        cityList.setLayoutManager(new LinearLayoutManager(context));
        areaAdapter = new AreaAdapter(currentAreaList);
        cityList.setAdapter(areaAdapter);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomAlertDialog);
        builder.setView(view);
        builder.setCancelable(true);
        alertDialog = builder.create();
    }

    /**
     * Parses city.txt into flat Area records. Newlines are dropped, and the text is split on "-"
     * into alternating entries: a parent path, then a comma list of id:name pairs. For
     * "0-11:A,12:B-0,11-1101:C" the parts are "0", "11:A,12:B", "0,11" and "1101:C", which give
     * areas A and B with pid "0" and area C with pid "0,11". An empty result leaves areaList
     * empty, so every picker shows an empty list.
     */
    private void initArea() {
        areaList = new ArrayList<>();
        String areaString = FileUtil.readFromAssets(context, "city.txt");
        if (!TextUtils.isEmpty(areaString)) {
            String[] parent = areaString.replace("\n", "").split("-");

            for (int i = 0; i < parent.length; i = i + 2) {
                String[] child = parent[i+1].split(",");
                for (int j = 0; j < child.length; j++) {
                    String[] single = child[j].split(":");
                    Area area = new Area();
                    area.setPid(parent[i]);
                    area.setId(single[0]);
                    area.setName(single[1]);
                    areaList.add(area);
                }
            }
        }
    }

    /**
     * Requires all eight fields to be non-empty: name, country, the three region fields, street,
     * country code and phone. This form has no zip code field.
     */
    private void checkButtonStatus() {
        if (TextUtils.isEmpty(nameField.getText().toString())
                || TextUtils.isEmpty(countryField.getText().toString())
                || TextUtils.isEmpty(provinceField.getText().toString())
                || TextUtils.isEmpty(cityField.getText().toString())
                || TextUtils.isEmpty(areaField.getText().toString())
                || TextUtils.isEmpty(streetField.getText().toString())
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
        // Besides back and submit, each of the three region fields opens its own picker.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                submit();
                break;
            case R.id.provinceField:
                showProvince();
                break;
            case R.id.cityField:
                showCity();
                break;
            case R.id.areaField:
                showArea();
                break;
        }
    }

    /**
     * Lists every area whose pid equals the root path, i.e. the provinces. Unlike the other two
     * pickers, it always opens, even when nothing matches.
     */
    private void showProvince() {
        currentAreaList.clear();
        for (Area area : areaList) {
            if (provinceId.equals(area.getPid())) {
                currentAreaList.add(area);
            }
        }
        areaAdapter.notifyDataSetChanged();
        showDialog();
    }

    /**
     * Does nothing until a province has been picked. After that it lists the areas whose pid
     * equals the stored path, for example "0,11" for province 11 under the root "0".
     */
    private void showCity() {
        if (!TextUtils.isEmpty(cityId)) {
            currentAreaList.clear();
            for (Area area : areaList) {
                if (cityId.equals(area.getPid())) {
                    currentAreaList.add(area);
                }
            }
            areaAdapter.notifyDataSetChanged();
            showDialog();
        }
    }

    /**
     * Opens only after a city has been picked; with city 1101 chosen under "0,11", it lists the
     * areas whose pid is "0,11,1101".
     */
    private void showArea() {
        if (!TextUtils.isEmpty(areaId)) {
            currentAreaList.clear();
            for (Area area : areaList) {
                if (areaId.equals(area.getPid())) {
                    currentAreaList.add(area);
                }
            }
            areaAdapter.notifyDataSetChanged();
            showDialog();
        }
    }

    /**
     * Shows the dialog, then resizes its window to half the screen height and half the screen
     * width, for example 960 by 540 pixels on a 1920 by 1080 screen.
     */
    private void showDialog() {
        alertDialog.show();
        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        params.height = ScreenUtil.getScreenHeightPixels(context) / 2;
        params.width = ScreenUtil.getScreenWidthPixels(context) / 2;
        alertDialog.getWindow().setAttributes(params);
    }

    /**
     * Only the positive button of this confirmation leads to doRedeem; cancelling sends nothing.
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
     * Builds an OrderRequest with the user id, no invoice, redeem method 1, the current language,
     * the address as a JSON string, and exactly one goods entry with amount 1, then submits it. No
     * zip code is set on the address here.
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
            // Spaces, plus signs and minus signs are stripped first, so "138 0013-8000" parses to
            // 13800138000 and "+86" to 86.
            expressAddress.setPhoneNo(Long.parseLong(phoneNumberField.getText().toString().replaceAll("[\\s+-]", "")));
            expressAddress.setCountryCode(Integer.valueOf(countryCodeField.getText().toString().replaceAll("[\\s+-]", "")));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, R.string.common_phone_number_error, Toast.LENGTH_SHORT).show();
            return;
        }
        // The parts are joined with no separator, so the province, city and district names run
        // directly into the street text.
        expressAddress.setBigAddress(countryField.getText().toString() + provinceField.getText().toString() + cityField.getText().toString()
         + areaField.getText().toString()  + streetField.getText().toString());

        orderInfo.setExpressAddress(GsonUtil.getGson().toJson(expressAddress));

        OrderRequest orderRequest = new OrderRequest();
        orderRequest.setOrderInfo(orderInfo);

        OrderGoodsInfo orderGoodsInfo = new OrderGoodsInfo();
        orderGoodsInfo.setGoodsInfoId(goodsInfo.getId());
        orderGoodsInfo.setAmount(1);

        List<OrderGoodsInfo> goodsInfos = new LinkedList<>();
        goodsInfos.add(orderGoodsInfo);
        orderRequest.setOrderGoodsInfos(goodsInfos);

        // Success shows a message, posts a LabelEventBonus on the event bus and finishes the
        // activity. Any other outcome shows the server or exception message and keeps the form
        // open.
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
     * The only TextWatcher callback that does work; the other two are left empty.
     */
    @Override
    public void afterTextChanged(Editable s) {
        checkButtonStatus();
    }

    /**
     * Shows whatever currentAreaList holds at the moment. Tapping a row closes the dialog and
     * writes the choice into the matching field, with the level decided by how many ids the area's
     * pid contains.
     */
    private class AreaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<Area> dataList = new ArrayList<>();

        public AreaAdapter(List<Area> dataList) {
            // Keeps the caller's list itself, replacing the initial empty list, so the refills
            // done by the show methods are what gets rendered after notifyDataSetChanged.
            this.dataList = dataList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = new AreaAdapter.ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.area_item, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof AreaAdapter.ItemViewHolder) {
                final Area area = dataList.get(position);
                ItemViewHolder item = (ItemViewHolder) holder;
                item.areaName.setText(area.getName());
                item.areaName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        // Picking a province stores its child path and resets the lower levels:
                        // cityField and areaField are cleared and areaId is emptied. The district
                        // picker then stays closed until a new city is chosen, and the watchers
                        // disable submit again.
                        if (area.isProvince()) {
                            provinceField.setText(area.getName());
                            cityId = area.getPid() + "," + area.getId();
                            areaId = "";
                            cityField.setText("");
                            areaField.setText("");
                        } else if (area.isCity()) {
                            cityField.setText(area.getName());
                            areaId = area.getPid() + "," + area.getId();
                            areaField.setText("");
                        } else {
                            areaField.setText(area.getName());
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {

            TextView areaName;

            ItemViewHolder(View v) {
                super(v);
                areaName = (TextView) v.findViewById(R.id.area_name);
            }
        }
    }

    /**
     * One row of the region table; its level comes only from how many comma-separated ids pid
     * holds.
     */
    private class Area {
        String pid;  //父节点id,多级的则用英文逗号(,)隔开
        String id; // id编号
        String name; // 名称

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * pid "0" splits into one part, so entries directly under the root count as provinces.
         */
        public boolean isProvince() {
            String[] rank = pid.split(",");
            return rank.length == 1;
        }

        /**
         * pid "0,11" splits into two parts and marks a city; three or more parts fall through to
         * the district branch in the adapter.
         */
        public boolean isCity() {
            String[] rank = pid.split(",");
            return rank.length == 2;
        }
    }
}
