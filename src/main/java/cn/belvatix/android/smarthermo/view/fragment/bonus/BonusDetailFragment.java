/*
 * Shows the signed-in user's point transactions as a paged list. The base class calls getData with
 * the current pageNo. A successful response hands its body to setData, which appends the page and
 * calls refreshAdapter. A failed response or an exception goes to error with its message.
 */
package cn.belvatix.android.smarthermo.view.fragment.bonus;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import cn.belvatix.android.smarthermo.view.adapter.BonusTransactionDetailAdapter;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.basic.Response;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.wallet.points.control.PointManager;
import cn.belvatix.be.model.point.PointTransactionInfo;

import java.util.List;

/**
 * Bonus transaction detail
 */
public class BonusDetailFragment extends BaseRefreshFragment {

    public static BonusDetailFragment newInstance() {
        Bundle bundle = new Bundle();
        BonusDetailFragment fragment = new BonusDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new BonusTransactionDetailAdapter(activity);
    }

    @Override
    protected void getData() {
        // pageNo goes back to 0 on each pull-to-refresh, and setData raises it only after it
        // accepts a page, so after a failure the same page is requested again.
        PointManager.getInstance().getTransactionList(getContext(), UserBusinessManager.getInstance().getUserId(), pageNo, PAGE_SIZE, new ICallback<List<PointTransactionInfo>>() {
            @Override
            public void onResponse(List<PointTransactionInfo> body, Response response) {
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

    @Override
    protected void refreshAdapter() {
        ((BonusTransactionDetailAdapter) adapter).refresh(modelList);
        // The wrapper adapter also holds the footer row the base class adds, so it is the one
        // notified for the list to redraw with the new items.
        recyclerView.getWrapperAdapter().notifyDataSetChanged();
    }


}
