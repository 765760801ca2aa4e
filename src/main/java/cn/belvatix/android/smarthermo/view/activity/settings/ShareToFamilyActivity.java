/*
 * Shows the account's subscriber list as a grid and keeps it current by polling about once a
 * second while the screen is in the foreground. onResume starts a fetch. Each response or failure
 * rebuilds the shared families list, appends an empty entry that the adapter renders as the add
 * item, and notifies the grid. While the screen is resumed, it also schedules the next fetch
 * through the handler. onPause stops the loop by clearing resumed and removing the pending
 * runnable.
 */
package cn.belvatix.android.smarthermo.view.activity.settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.view.activity.SmarthermoBaseActivity;
import cn.belvatix.android.smarthermo.view.widgets.ShareToFamilyAvatar;
import cn.belvatix.android.thermometer.business.BelvatixBusiness;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.basic.Response;
import cn.belvatix.android.thermometer.sys.widgets.ToolbarUtils;
import cn.belvatix.be.model.WechatSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:共享给家庭页面
 */
public class ShareToFamilyActivity extends SmarthermoBaseActivity {

    /**
     * The same list instance backs MyAdapter, so changes here show in the grid after
     * notifyDataSetChanged. Once a fetch completes, the list ends with the empty add entry.
     */
    private List<WechatSubscriber> families = new ArrayList<>();

    private MyAdapter adapter;

    private Handler handler = new Handler();

    /**
     * Guards rescheduling: a fetch that returns after onPause finds this false and does not
     * restart polling.
     */
    private boolean resumed;

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getFamilies();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_to_family);
        // set title
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ToolbarUtils.setTitle(this,toolbar,getString(R.string.common_long_distance_moniter));

        initView();
    }

    private void initView() {

        GridView gridView = (GridView) findViewById(R.id.grid_view);
        adapter = new MyAdapter(this, R.layout.item_share_to_family, families);
        gridView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        getFamilies();
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        handler.removeCallbacks(runnable);
    }

    private void getFamilies() {
        // Cleared in each result callback so entries and the trailing add item do not pile up across polls.
        BelvatixBusiness.getSubscribers(this, 0, new ICallback<List<WechatSubscriber>>() {
            @Override
            public void onResponse(List<WechatSubscriber> body, Response response) {
                families.clear();
                // A failed response, a null body and an empty list each leave only the add entry
                // once showFamily runs.
                if (response.isSuccessful() && body != null && body.size() > 0) {
                    for (WechatSubscriber family : body) {
                        families.add(family);
                    }
                }
                showFamily();
            }

            @Override
            public void onFailure(Throwable t) {
                families.clear();
                showFamily();

            }
        });
    }

    private void showFamily() {
        // trailing empty entry is the "add" item
        families.add(new WechatSubscriber());
        adapter.notifyDataSetChanged();

        if (resumed) {
            // Removing before posting keeps at most one scheduled poll in the handler queue, even
            // when several fetches complete.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1000);
        }
    }

    private class MyAdapter extends ArrayAdapter<WechatSubscriber> {

        private int resource;

        MyAdapter(@NonNull Context context, @LayoutRes int resource,
                  List<WechatSubscriber> families) {
            super(context, resource, families);
            this.resource = resource;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull
        ViewGroup parent) {
            // Rows are recycled, so a view is inflated only when convertView is null. The Activity
            // cast holds because the adapter is built with this activity as its context.
            if (convertView == null) {
                LayoutInflater layoutInflater = ((Activity) getContext())
                        .getLayoutInflater();
                convertView = layoutInflater.inflate(resource, parent, false);
            }
            ShareToFamilyAvatar avatarImg = (ShareToFamilyAvatar) convertView.findViewById(R
                    .id.item_share_to_family_img);
            TextView nickName = (TextView) convertView.findViewById(R.id
                    .item_share_to_family_name);
            WechatSubscriber family = families.get(position);
            // Entries without an openId, such as the appended empty subscriber, get the add label
            // instead of a nickname.
            if (!TextUtils.isEmpty(family.getOpenId())) {
                nickName.setText(family.getNickname());
            } else {
                nickName.setText("添加");
            }
            avatarImg.setData(family);
            return convertView;
        }
    }
}
