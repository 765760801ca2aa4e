/*
 * Lists bonus-shop goods, each with an image, a title, a point cost and two buttons. refresh sets
 * the list and redraws everything. setAvailablePoints decides whether each redeem button is
 * enabled, and it only takes effect at the next bind. Redeem opens one of two exchange submit
 * activities, chosen by LanguageManager, and passes the goods as JSON under "GOODS_INFO". Shop
 * opens MarketWebActivity with the goods id under "good_id".
 */
package cn.belvatix.android.smarthermo.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.view.activity.settings.bonus.BonusExchangeSubmitActivity;
import cn.belvatix.android.smarthermo.view.activity.settings.bonus.BonusExchangeSubmitChinaActivity;
import cn.belvatix.android.smarthermo.view.activity.settings.bonus.MarketWebActivity;
import cn.belvatix.be.model.mall.GoodsInfo;

import com.basic.controller.LanguageManager;
import com.basic.util.CommonUtil;
import com.basic.util.GsonUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.ViewHolder> {
    /**
     * Padding in pixels, computed once at class load: 10 dp on API level 19 and 18 dp on every
     * other level.
     */
    private static final int PADDING = 19 == Build.VERSION.SDK_INT ? CommonUtil.dpToPx(10) : CommonUtil.dpToPx(18);
    private Context context;
    private List<GoodsInfo> list;
    /**
     * Defaults to 0, so until it is set only goods costing 0 points or less can be redeemed.
     */
    private int availablePoints;

    public ProductsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the list as given; null is allowed and shows no rows.
     */
    public void refresh(List<GoodsInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Does not notify, so already-bound rows keep their old enabled state until they are rebound
     * or refresh is called.
     */
    public void setAvailablePoints(int availablePoints) {
        this.availablePoints = availablePoints;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.bonus_product_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        final GoodsInfo goodsInfo = list.get(position);
        // Only the first image URL is used; if it is null or empty, the default avatar is shown.
        if (!TextUtils.isEmpty(goodsInfo.getImageUrls()[0])) {
            // The default avatar doubles as placeholder and error image, and the disk cache keeps
            // the decoded resource.
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .error(R.drawable.default_avatar)
                    .placeholder(R.drawable.default_avatar);
            Glide.with(context).setDefaultRequestOptions(requestOptions).load(goodsInfo.getImageUrls()[0]).into(viewHolder.ivIcon);
        } else {
            // Clearing cancels any Glide load still pending on this recycled view, so it cannot
            // overwrite the default image set next.
            Glide.with(context).clear(viewHolder.ivIcon);
            viewHolder.ivIcon.setImageResource(R.drawable.default_avatar);
        }
        viewHolder.tvTitle.setText(goodsInfo.getTitle());
        // For example, 500 points shows as "500 " followed by the localized bonus word.
        String points = goodsInfo.getPoints() + " " + context.getString(R.string.bonus);
        viewHolder.tvBonus.setText(points);
        // The equal case redeems: with 600 available, goods costing 600 are enabled and goods
        // costing 700 are greyed out.
        if (goodsInfo.getPoints() <= availablePoints) {
            viewHolder.btnRedeem.setEnabled(true);
            viewHolder.btnRedeem.setTextColor(CommonUtil.getColor(context, R.color.bonus_redeem_green));
        } else {
            viewHolder.btnRedeem.setTextColor(CommonUtil.getColor(context, R.color.black_transparent_16));
            viewHolder.btnRedeem.setEnabled(false);
        }
        // Listeners are set again on every bind so that each one captures the goods of the row now
        // shown, not those of the row the holder held before.
        viewHolder.btnRedeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LanguageManager.getInstance().isChinese(context)) {
                    Intent intent = new Intent(context, BonusExchangeSubmitChinaActivity.class);
                    // The goods travel as a JSON string, so the receiving activity must parse it
                    // back with the same Gson setup.
                    intent.putExtra("GOODS_INFO", GsonUtil.getGson().toJson(goodsInfo));
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, BonusExchangeSubmitActivity.class);
                    intent.putExtra("GOODS_INFO", GsonUtil.getGson().toJson(goodsInfo));
                    context.startActivity(intent);
                }
            }
        });
        viewHolder.btnShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MarketWebActivity.class);
                // Only the id is passed here, unlike the full JSON sent by redeem.
                intent.putExtra("good_id", goodsInfo.getId());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list, before the first refresh, counts as empty.
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvTitle;
        TextView tvBonus;
        TextView btnRedeem;
        TextView btnShop;

        public ViewHolder(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvBonus = (TextView) itemView.findViewById(R.id.tv_bonus);
            btnRedeem = (TextView) itemView.findViewById(R.id.btn_redeem);
            btnShop = (TextView) itemView.findViewById(R.id.btn_shop);
        }
    }
}
