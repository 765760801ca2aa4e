/*
 * Lists knowledge articles, each row showing a title, a summary, a view count and a banner image
 * whose height follows the screen width. Tapping a row opens the article in a shareable web view,
 * built from its content source, id, title, summary and thumbnail. The list is held by reference,
 * so callers change it and then call refresh to redraw.
 */
package cn.belvatix.android.smarthermo.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.utils.DisplayUtil;
import cn.belvatix.android.smarthermo.utils.ScreenUtil;
import cn.belvatix.android.smarthermo.utils.WebViewUtil;
import cn.belvatix.be.model.web.KnowledgeInfo;

import com.basic.util.BelvatixImageUtils;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<KnowledgeInfo> knowledgeList = new ArrayList<>();

    public KnowledgeAdapter(Context c, List<KnowledgeInfo> knowledgeList) {
        this.context = c;
        this.knowledgeList = knowledgeList;
        refresh();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        holder = new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.base_knowledge_item, parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder item = (ItemViewHolder) holder;
            final KnowledgeInfo knowledgeInfo = knowledgeList.get(position);
            item.title.setText(knowledgeInfo.getTitle());
            item.content.setText(knowledgeInfo.getSummary());
            // The click count is followed by a space and the localized views label.
            item.readCount.setText(knowledgeInfo.getClick() + " " + context.getString(R.string.common_views));
            // Sized on every bind, before the banner image is loaded into it.
            resizePic(item.pic);
            BelvatixImageUtils.load(context, knowledgeInfo.getBanner(), item.pic);
            item.parentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The link appends the id and hideFlag=1 as query parameters, so an article
                    // with id 42 gets contentSrc + "?id=42&hideFlag=1".
                    WebViewUtil.gotoShareWebView(context, context.getString(R.string.common_article_details),
                            knowledgeInfo.getContentSrc() + "?id=" + knowledgeInfo.getId() + "&hideFlag=1",
                            knowledgeInfo.getTitle(),
                            knowledgeInfo.getSummary(),
                            knowledgeInfo.getThumbSrc());
                }
            });
        }
    }

    /**
     * Sets only the height, as the screen width minus 40 dp divided by 2.5. On a 1080 px screen
     * where 40 dp converts to 120 px, the height is (1080 - 120) / 2.5 = 384 px, truncated to an
     * int.
     */
    private void resizePic(ImageView view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        float height = (ScreenUtil.getScreenWidthPixels(context) - DisplayUtil.dip2px(context, 40)) / 2.5f;
        lp.height = (int) height;
        view.setLayoutParams(lp);
    }

    @Override
    public int getItemCount() {
        return knowledgeList.size();
    }

    /**
     * Only notifies the RecyclerView; the constructor calls it too, before any view can be
     * observing.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        ViewGroup parentView;
        TextView title;
        TextView content;
        TextView readCount;
        ImageView pic;

        ItemViewHolder(View v) {
            super(v);
            parentView = (ViewGroup) v.findViewById(R.id.parent_view);
            title = (TextView) v.findViewById(R.id.title);
            content = (TextView) v.findViewById(R.id.content);
            readCount = (TextView) v.findViewById(R.id.read_count);
            pic = (ImageView) v.findViewById(R.id.iv_knowledge);
        }
    }
}
