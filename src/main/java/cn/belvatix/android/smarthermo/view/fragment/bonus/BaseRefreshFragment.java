package cn.belvatix.android.smarthermo.view.fragment.bonus;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.view.fragment.SmarthermoBaseFragment;
import cn.belvatix.android.smarthermo.view.widgets.FooterTextView;
import cn.belvatix.android.smarthermo.view.widgets.LoadMoreRecyclerView;

import com.basic.util.CommonUtil;

import java.util.LinkedList;
import java.util.List;

/**
 * Paged list screen. Subclasses supply the adapter, fetch a page in getData and must end every
 * request with setData or error, because only those clear isLoading and stop the spinner.
 */
public abstract class BaseRefreshFragment<T> extends SmarthermoBaseFragment {
    protected static final int PAGE_SIZE = 20;
    /**
     * 10dp on KitKat and 18dp on every other version.
     */
    protected static final int PADDING = Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT ? CommonUtil.dpToPx(10) : CommonUtil.dpToPx(18);
    protected int pageNo;
    protected boolean isLoading;
    protected boolean hasLoadOver;
    protected RecyclerView.Adapter adapter;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected LoadMoreRecyclerView recyclerView;
    /**
     * Holds every page loaded so far. It is cleared only when a page arrives while pageNo is 0, so
     * old rows stay visible during a pull-to-refresh.
     */
    protected final List<T> modelList = new LinkedList<>();
    protected ImageView ivEmpty;
    protected LinearLayout llEmpty;
    protected FooterTextView tvFooter;
    protected boolean footAdded;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_bonus_recycler_view, container, false);
        swipeRefreshLayout = (SwipeRefreshLayout) mainView.findViewById(R.id.swipe);
        recyclerView = (LoadMoreRecyclerView) mainView.findViewById(R.id.recyclerView);
        ivEmpty = (ImageView) mainView.findViewById(R.id.iv_empty);
        llEmpty = (LinearLayout) mainView.findViewById(R.id.ll_empty);
        tvFooter = new FooterTextView(getContext());
        return mainView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefreshLayout.setColorSchemeResources(R.color.main_color);
        adapter = createAdapter();
        if (adapter != null) recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerView.ItemDecoration itemDecoration = getDecoration();
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }
        ivEmpty.setImageResource(R.drawable.points_pic_empty);
        llEmpty.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        // The first page is requested here, before onActivityCreated attaches the refresh and
        // load-more listeners.
        swipeRefreshLayout.setRefreshing(true);
        pullToRefresh();

    }

    protected void addFootView() {
        // Adds the footer at most once. removeFootView does not reset footAdded, so after a
        // removal this method will not add the footer again.
        if (tvFooter.getParent() == null && !footAdded) {
            recyclerView.getWrapperAdapter().addFootView(tvFooter);
            recyclerView.getWrapperAdapter().notifyDataSetChanged();
            footAdded = true;
        }
    }

    protected void removeFootView() {
        recyclerView.getWrapperAdapter().removeFooterView(tvFooter);
        recyclerView.getWrapperAdapter().notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullToRefresh();
            }
        });
        recyclerView.setOnLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Ignores scroll-triggered loads while a request is still pending or after the
                // last page has arrived.
                if (!isLoading && !hasLoadOver) {
                    BaseRefreshFragment.this.loadMore();
                }
            }
        });
    }

    /**
     * Called when SwipeRefreshLayout is pulled to request data
     */
    public void pullToRefresh() {
        // Starting again at page 0 makes setData replace the list instead of appending to it.
        pageNo = 0;
        loadMore();
    }

    protected void loadMore() {
        // Stays true until stopRefreshOrLoad runs, which blocks further load-more calls.
        isLoading = true;
        getData();
    }

    /**
     * request data from service
     */
    protected abstract void getData();

    /**
     * Stop refreshing or loading data
     */
    protected void stopRefreshOrLoad() {
        swipeRefreshLayout.setRefreshing(false);
        isLoading = false;
    }

    /**
     * Refresh footer view, to show correct text
     */
    protected void refreshFooter(boolean hasLoadOver) {
        if (tvFooter != null) {
            // hasLoadOver is only updated while the footer exists.
            this.hasLoadOver = hasLoadOver;
            if (hasLoadOver) {
                tvFooter.showNoMore();
            } else {
                tvFooter.showLoadMore();
            }
        }
    }

    /**
     * set adapter data and refresh adapter
     */
    protected abstract void refreshAdapter();

    /**
     * Called when error occurred
     *
     * @param msg error message, null or empty if no message
     */
    protected void error(String msg) {
        // Skip when the fragment is no longer attached
        if (getContext() != null) {
            addFootView();
            // The empty view replaces the whole list when the first page fails, until a page
            // arrives. A later page failure keeps the loaded pages visible.
            llEmpty.setVisibility(pageNo == 0 ? View.VISIBLE : View.GONE);
            swipeRefreshLayout.setVisibility(pageNo == 0 ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(msg)) {
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }
            stopRefreshOrLoad();
        }
    }

    protected void setData(List<T> list) {
        addFootView();
        // A null list is treated as an error. An empty list is also an error when it is the first
        // page. An empty page after earlier pages is accepted and ends paging, since 0 <
        // PAGE_SIZE.
        if (list != null && (list.size() != 0 || (pageNo != 0 && modelList.size() != 0))) {
            if (pageNo == 0) modelList.clear();
            // The list comes back in place of the empty view an earlier error showed.
            llEmpty.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            // pageNo counts the pages received. After the first page it becomes 1, so the next
            // request asks for page 1.
            ++pageNo;
            // if data is less than specific value, stop auto loading
            refreshFooter(list.size() < PAGE_SIZE);
            modelList.addAll(list);
            refreshAdapter();
        } else {
            // An empty message shows the empty view without a toast.
            error("");
        }
        stopRefreshOrLoad();
    }

    /**
     * No decoration by default. Subclasses may override this.
     */
    protected RecyclerView.ItemDecoration getDecoration() {
        return null;
    }

    protected abstract RecyclerView.Adapter createAdapter();

}
