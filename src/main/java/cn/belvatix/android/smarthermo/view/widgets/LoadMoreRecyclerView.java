package cn.belvatix.android.smarthermo.view.widgets;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A list that asks for more when it is scrolled to its end, and that can show a footer (such as
 * "loading more") below its items: the adapter given to setAdapter is wrapped in one that adds
 * the footer.
 */
public class LoadMoreRecyclerView extends RecyclerView {

    private WrapperAdapter wrapperAdapter;
    private OnLoadMoreListener onLoadMoreListener;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Scrolled down to the last row (the footer's height may change, so the scroll
                // range, an estimate from the rows laid out, is not asked).
                View last = getChildAt(getChildCount() - 1);
                if (dy > 0 && last != null && getChildAdapterPosition(last) == getAdapter().getItemCount() - 1
                        && onLoadMoreListener != null) {
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrapperAdapter = new WrapperAdapter(adapter);
        super.setAdapter(wrapperAdapter);
    }

    /**
     * The adapter the list shows: the one given to setAdapter, with the footer.
     */
    public WrapperAdapter getWrapperAdapter() {
        return wrapperAdapter;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Shows the inner adapter's items, then the footer view when there is one. Changes of the
     * inner adapter show after notifyDataSetChanged on this one.
     */
    public static class WrapperAdapter extends Adapter<ViewHolder> {
        private static final int TYPE_FOOTER = Integer.MAX_VALUE;

        private final Adapter inner;
        private View footer;

        WrapperAdapter(Adapter inner) {
            this.inner = inner;
        }

        public void addFootView(View footer) {
            this.footer = footer;
        }

        public void removeFooterView(View footer) {
            if (this.footer == footer) {
                this.footer = null;
            }
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + (footer == null ? 0 : 1);
        }

        @Override
        public int getItemViewType(int position) {
            return position < inner.getItemCount() ? inner.getItemViewType(position) : TYPE_FOOTER;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType != TYPE_FOOTER) {
                return inner.onCreateViewHolder(parent, viewType);
            }
            // The footer is one view: each footer row holds it in a frame it moves into when bound.
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            return new ViewHolder(frame) {
            };
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position < inner.getItemCount()) {
                inner.onBindViewHolder(holder, position);
                return;
            }
            FrameLayout frame = (FrameLayout) holder.itemView;
            if (footer.getParent() != frame) {
                if (footer.getParent() != null) {
                    ((ViewGroup) footer.getParent()).removeView(footer);
                }
                frame.removeAllViews();
                frame.addView(footer);
            }
        }
    }
}
