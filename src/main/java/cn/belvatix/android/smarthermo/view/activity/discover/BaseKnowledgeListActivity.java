/*
 * Shows the knowledge articles of one category, named by the launching Intent, in a RecyclerView
 * filled from the business REST server. onCreate builds the toolbar, list and adapter around the
 * shared knowledgeList. It then either shows the empty layout, when no usable category id arrived,
 * or starts the fetch. The callback refills that list in place and refreshes the adapter, or shows
 * the empty layout or a toast.
 */
package cn.belvatix.android.smarthermo.view.activity.discover;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.network.BusinessServerImpl;
import cn.belvatix.android.smarthermo.network.IBusinessRestServer;
import cn.belvatix.android.smarthermo.view.activity.SmarthermoBaseActivity;
import cn.belvatix.android.smarthermo.view.adapter.KnowledgeAdapter;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.basic.Response;
import cn.belvatix.android.thermometer.sys.widgets.ToolbarUtils;
import cn.belvatix.be.model.web.KnowledgeInfo;

import com.basic.controller.LanguageManager;

import java.util.ArrayList;
import java.util.List;

public class BaseKnowledgeListActivity extends SmarthermoBaseActivity {

    /**
     * Intent extra keys; a missing category id reads as -1, which onCreate treats as no category.
     */
    public static final String KNOWLEDGE_CATEGORY_ID = "KNOWLEDGE_CATEGORY_ID";
    public static final String KNOWLEDGE_TITLE = "KNOWLEDGE_TITLE";

    private View emptyView;

    /**
     * Passed to the adapter in onCreate; the callback clears and refills this same instance rather
     * than replacing it, then calls adapter.refresh().
     */
    private List<KnowledgeInfo> knowledgeList = new ArrayList<>();
    private KnowledgeAdapter adapter;
    private IBusinessRestServer businessRestServer;
    private int categoryId;

    {
        // Instance initializer, so the server object exists before onCreate can call
        // getKnowledgeList.
        businessRestServer = new BusinessServerImpl();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_list);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ToolbarUtils.setTitle(this, toolbar, getIntent().getStringExtra(KNOWLEDGE_TITLE));
        emptyView = findViewById(R.id.empty_layout);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new KnowledgeAdapter(context, knowledgeList);
        recyclerView.setAdapter(adapter);

        categoryId = getIntent().getIntExtra(KNOWLEDGE_CATEGORY_ID, -1);
        // Any negative id, including the -1 default, skips the request entirely.
        if(categoryId < 0) {
            showEmptyView();
        } else {
            getKnowledgeList();
        }
    }

    private void getKnowledgeList() {
        // Both callback paths call hidePd, so the progress dialog is dismissed on success, error
        // and failure alike.
        showPd();
        businessRestServer.getKnowledgeInfo(context, categoryId,
                LanguageManager.getInstance().getLanguage(context),
                50, 0, 50, false,
                new ICallback<List<KnowledgeInfo>>() {
            @Override
            public void onResponse(List<KnowledgeInfo> body, Response response) {
                hidePd();
                if(response.isSuccessful()) {
                    // A null or empty body shows the empty layout but leaves any earlier list
                    // contents untouched.
                    if(body != null && body.size() > 0) {
                        knowledgeList.clear();
                        knowledgeList.addAll(body);
                        adapter.refresh();
                    } else {
                        showEmptyView();
                    }
                } else {
                    // An unsuccessful response only shows its message; the list and empty layout
                    // stay as they were.
                    Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                hidePd();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        // GONE rather than INVISIBLE, so the hidden list container takes no space and the empty
        // layout shows in its place.
        findViewById(R.id.drag_layout).setVisibility(View.GONE);
    }
}
