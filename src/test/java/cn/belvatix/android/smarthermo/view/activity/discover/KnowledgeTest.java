/*
 * Opens the knowledge list for category 1 titled Fever and waits for the server's two articles to
 * be laid out. It taps the first article, then reads the last URL loaded into the web view of the
 * page that opens. The URL's path and its id and hideFlag query parameters are checked, leaving
 * the host free.
 */
package cn.belvatix.android.smarthermo.view.activity.discover;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.view.activity.EarmoWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The articles of one topic from the server, one of them read in the app's web page. */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeTest {

    @Test
    public void aTopicListsItsArticlesAndOneOpensInTheWebPage() throws Exception {
        AppHost.signedInWithBaby();
        // the Fever topic, as the Discover tab opens it with the server's category id
        BaseKnowledgeListActivity screen = Robolectric.buildActivity(BaseKnowledgeListActivity.class, new Intent()
                .putExtra(BaseKnowledgeListActivity.KNOWLEDGE_CATEGORY_ID, 1)
                .putExtra(BaseKnowledgeListActivity.KNOWLEDGE_TITLE, "Fever")).setup().get();
        RecyclerView list = screen.findViewById(R.id.list);
        // The list fills asynchronously. The wait is for exactly two laid-out rows, so a third
        // article would stall it.
        AppHost.await(() -> list.getChildCount() == 2);
        assertEquals("How to take your baby's temperature", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());

        // The click goes to the row's parent_view child, not to the row itself.
        list.getChildAt(0).findViewById(R.id.parent_view).performClick();
        EarmoWebViewActivity article = AppHost.next(EarmoWebViewActivity.class);
        // Parsed with Uri so the path and query values can be compared one by one.
        Uri page = Uri.parse(shadowOf((WebView) article.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("/files/pages/knowledge-101-2.html", page.getPath());
        assertEquals("101", page.getQueryParameter("id"));
        assertEquals("1", page.getQueryParameter("hideFlag"));
    }
}
