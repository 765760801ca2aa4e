/*
 * Shows the products that can be bought with points, page by page, along with the user's available
 * points. Each load is two chained requests. getData first fetches the user's info and passes its
 * available points to the adapter. Only if that succeeds does getList request the retail product
 * page for the current language and pageNo. A failure at either step goes to error, so no product
 * page is requested when the user info request fails.
 */
package cn.belvatix.android.smarthermo.view.fragment.bonus;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import cn.belvatix.android.smarthermo.view.adapter.ProductsAdapter;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.basic.Response;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.wallet.points.control.PointManager;
import cn.belvatix.be.model.User;
import cn.belvatix.be.model.mall.GoodsInfo;

import com.basic.controller.LanguageManager;

import java.util.List;

/**
 * Product exchange
 */
public class BonusExchangeFragment extends BaseRefreshFragment {

    /**
     * Taken from the latest user info, which is fetched again on every page load, including
     * load-more, so the adapter gets a fresh balance each time.
     */
    private int availablePoints;

    public static BonusExchangeFragment newInstance() {
        Bundle bundle = new Bundle();
        BonusExchangeFragment fragment = new BonusExchangeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new ProductsAdapter(activity);
    }

    @Override
    protected void refreshAdapter() {
        ((ProductsAdapter) adapter).refresh(modelList);
        recyclerView.getWrapperAdapter().notifyDataSetChanged();
    }

    @Override
    protected void getData() {
        // get available points
        UserBusinessManager.getInstance().getUserInfoFromService(activity, new ICallback<User>() {
            @Override
            public void onResponse(User body, Response response) {
                if (response.isSuccessful()) {
                    // This is set before getList runs, so the adapter already has the balance when
                    // setData later calls refreshAdapter.
                    availablePoints = body.getAvailablePoints();
                    ((ProductsAdapter) adapter).setAvailablePoints(availablePoints);
                    getList();
                } else {
                    error(response.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                error(t.getMessage());
            }
        });

    }

    // get products list
    private void getList() {
        // The retail sales type narrows the request, and pageNo is the same counter that setData
        // advances after each accepted page.
        PointManager.getInstance().getProductList(activity, LanguageManager.getInstance().getLanguage(activity), pageNo, PAGE_SIZE, GoodsInfo.SalesType.RETAIL.getValue(), new ICallback<List<GoodsInfo>>() {
            @Override
            public void onResponse(List<GoodsInfo> body, Response response) {
                if (response.isSuccessful()) {
                    setData(body);
                } else {
                    error(response.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                error(t.getMessage());
            }
        });
    }

}
