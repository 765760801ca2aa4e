package cn.belvatix.android.thermometer.sys.widgets.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Adapter;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical strip of an adapter's rows that holds its selected row in the middle. A drag moves the strip and a fling
 * lets it run on; when it comes to rest it snaps to the nearest row, selects it and tells the OnEndFlingListener.
 * The row in the middle is marked selected (View.setSelected), so a row's selected colour shows it.
 */
public class TosGallery extends ViewGroup {

    /**
     * Told when the strip has come to rest after a drag, a fling or an animated selection.
     */
    public interface OnEndFlingListener {
        void onEndFling(TosGallery v);
    }

    static final int INVALID_POSITION = -1;
    static final long INVALID_ROW_ID = Long.MIN_VALUE;
    /**
     * Rows shown when the height is wrap_content.
     */
    private static final int VISIBLE_ROWS = 5;
    private static final int DEFAULT_ROW_HEIGHT_DP = 40;

    /**
     * While true, requestLayout does nothing: the strip is laying its rows out itself.
     */
    boolean blockLayoutRequests;
    int selectedPosition = INVALID_POSITION;
    long selectedRowId = INVALID_ROW_ID;
    /**
     * The selection last reported by selectionChanged.
     */
    int oldSelectedPosition = INVALID_POSITION;
    long oldSelectedRowId = INVALID_ROW_ID;
    /**
     * The position the next layout(int, boolean) selects.
     */
    private int nextSelectedPosition = INVALID_POSITION;

    private Adapter adapter;
    private OnEndFlingListener onEndFlingListener;
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // A shorter list pulls the selection onto its last row; a moving strip settles on the new rows by itself.
            if (scroller.isFinished() && velocityTracker == null) {
                setNextSelectedPositionInt(selectedPosition);
                layout(0, false);
            }
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final int minimumVelocity;
    private final int maximumVelocity;
    private float lastTouchY;
    private boolean dragging;
    /**
     * How far the strip is moved, in pixels: row p is in the middle when this is p * rowHeight.
     */
    private int scrollOffset;
    int rowHeight;
    private final List<View> scrapRows = new ArrayList<>();

    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                scrollOffset = scroller.getCurrY();
                fillRows();
                postOnAnimation(this);
            } else {
                endScroll();
            }
        }
    };

    public TosGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
        rowHeight = Math.round(DEFAULT_ROW_HEIGHT_DP * getResources().getDisplayMetrics().density);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        scrapRows.clear();
        removeAllViewsInLayout();
        oldSelectedPosition = INVALID_POSITION;
        oldSelectedRowId = INVALID_ROW_ID;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        setNextSelectedPositionInt(0);
        layout(0, false);
        requestLayout();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setOnEndFlingListener(OnEndFlingListener onEndFlingListener) {
        this.onEndFlingListener = onEndFlingListener;
    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    /**
     * Puts the row at position (held within the list) in the middle at once.
     */
    public void setSelection(int position) {
        setSelection(position, false);
    }

    /**
     * With animate, a strip that is laid out already runs to the row instead of jumping.
     */
    public void setSelection(int position, boolean animate) {
        setSelectionInt(position, animate && isLaidOut());
    }

    void setSelectionInt(int position, boolean animate) {
        if (position != selectedPosition) {
            blockLayoutRequests = true;
            int delta = position - selectedPosition;
            setNextSelectedPositionInt(position);
            layout(delta, animate);
            blockLayoutRequests = false;
        }
    }

    void setNextSelectedPositionInt(int position) {
        nextSelectedPosition = position;
    }

    /**
     * Selects the next selected position and lays the rows out around it. With animate the strip starts delta rows
     * away and runs to it.
     */
    void layout(int delta, boolean animate) {
        int count = adapter == null ? 0 : adapter.getCount();
        selectedPosition = count == 0 ? INVALID_POSITION : Math.max(0, Math.min(nextSelectedPosition, count - 1));
        selectedRowId = selectedPosition == INVALID_POSITION ? INVALID_ROW_ID : adapter.getItemId(selectedPosition);
        nextSelectedPosition = selectedPosition;
        scroller.forceFinished(true);
        removeCallbacks(scrollRunnable);
        int target = Math.max(selectedPosition, 0) * rowHeight;
        if (animate && delta != 0) {
            scrollOffset = target - delta * rowHeight;
            scroller.startScroll(0, scrollOffset, 0, target - scrollOffset);
            postOnAnimation(scrollRunnable);
        } else {
            scrollOffset = target;
        }
        fillRows();
        checkSelectionChanged();
    }

    void checkSelectionChanged() {
        if (selectedPosition != oldSelectedPosition || selectedRowId != oldSelectedRowId) {
            selectionChanged();
            oldSelectedPosition = selectedPosition;
            oldSelectedRowId = selectedRowId;
        }
    }

    /**
     * Tells accessibility services that another row is chosen.
     */
    void selectionChanged() {
        sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
    }

    @Override
    public void requestLayout() {
        if (!blockLayoutRequests) {
            super.requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rowWidth = 0;
        if (adapter != null && adapter.getCount() > 0) {
            // Every row is as high as the selected one
            View row = adapter.getView(Math.max(selectedPosition, 0), null, this);
            LayoutParams params = row.getLayoutParams();
            int rowHeightSpec = params != null && params.height > 0
                    ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            row.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), rowHeightSpec);
            rowHeight = Math.max(row.getMeasuredHeight(), 1);
            rowWidth = row.getMeasuredWidth();
        }
        int width = resolveSize(rowWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(rowHeight * VISIBLE_ROWS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (!dragging && scroller.isFinished()) {
            scrollOffset = Math.max(selectedPosition, 0) * rowHeight;
        }
        fillRows();
    }

    /**
     * Puts the rows that show at the current offset in place, reusing the views of the rows shown before.
     */
    private void fillRows() {
        for (int i = 0; i < getChildCount(); i++) {
            scrapRows.add(getChildAt(i));
        }
        removeAllViewsInLayout();
        int count = adapter == null ? 0 : adapter.getCount();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (count > 0 && height > 0) {
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            int middle = getPaddingTop() + height / 2;
            int middleRow = Math.round((float) scrollOffset / rowHeight);
            int rowsAround = height / 2 / rowHeight + 1;
            int last = Math.min(count - 1, middleRow + rowsAround);
            for (int position = Math.max(0, middleRow - rowsAround); position <= last; position++) {
                View scrap = scrapRows.isEmpty() ? null : scrapRows.remove(scrapRows.size() - 1);
                View row = adapter.getView(position, scrap, this);
                LayoutParams params = row.getLayoutParams();
                addViewInLayout(row, -1, params != null ? params : generateDefaultLayoutParams(), true);
                row.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.EXACTLY));
                int top = middle - rowHeight / 2 + position * rowHeight - scrollOffset;
                row.layout(getPaddingLeft(), top, getPaddingLeft() + width, top + rowHeight);
                row.setSelected(position == middleRow);
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                removeCallbacks(scrollRunnable);
                lastTouchY = event.getY();
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastTouchY;
                if (!dragging && Math.abs(dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    int maxOffset = (adapter.getCount() - 1) * rowHeight;
                    scrollOffset = Math.max(0, Math.min(maxOffset, scrollOffset - Math.round(dy)));
                    lastTouchY = event.getY();
                    fillRows();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (dragging) {
                    dragging = false;
                    settle(event.getActionMasked() == MotionEvent.ACTION_UP ? velocity : 0);
                } else if (scrollOffset != Math.max(selectedPosition, 0) * rowHeight) {
                    settle(0);
                }
                break;
        }
        return true;
    }

    /**
     * Lets the strip run on at the given speed (pixels per second, downwards) and stop on a row.
     */
    private void settle(int velocity) {
        int maxOffset = (adapter.getCount() - 1) * rowHeight;
        if (Math.abs(velocity) > minimumVelocity) {
            scroller.fling(0, scrollOffset, 0, -velocity, 0, 0, 0, maxOffset);
            scroller.setFinalY(Math.round((float) scroller.getFinalY() / rowHeight) * rowHeight);
        } else {
            int nearest = Math.round((float) scrollOffset / rowHeight) * rowHeight;
            scroller.startScroll(0, scrollOffset, 0, nearest - scrollOffset);
        }
        postOnAnimation(scrollRunnable);
    }

    private void endScroll() {
        setNextSelectedPositionInt(Math.round((float) scrollOffset / rowHeight));
        layout(0, false);
        if (onEndFlingListener != null) {
            onEndFlingListener.onEndFling(this);
        }
    }
}
