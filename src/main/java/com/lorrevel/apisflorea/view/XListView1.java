/*
 * Grows a zero-height header row as the user drags down at the top of the list, and pads a footer
 * row as they drag up at the bottom. Releasing past a threshold calls the listener's onRefresh or
 * onLoadMore. The refreshing and loadingMore flags block repeated calls until the owner calls
 * stopRefresh or stopLoadMore. A tap on the enabled footer also starts a load.
 */
package com.lorrevel.apisflorea.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with a pull-to-refresh header and a load-more footer (after Maxwin's XListView).
 * The header is the list's first row, so item positions start at 1.
 */
public class XListView1 extends ListView {
    /** 滑动阻力 */
    private static final float OFFSET_RADIO = 1.8f;

    private final TextView headerView;
    private final TextView footerView;
    /** header height (px) from which a release starts a refresh */
    private final int refreshHeight;
    /** footer pull (px) from which a release starts a load */
    private final int loadMoreDelta;
    /**
     * -1 means no gesture is in progress, so the next touch event records its own raw Y as the
     * starting point.
     */
    private float lastY = -1;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean footerAdded;
    private OnXListViewListener listener;

    public XListView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // At density 2 this gives 120 px of header and 100 px of footer pull.
        refreshHeight = (int) (60 * density);
        loadMoreDelta = (int) (50 * density);
        headerView = createRow(context, "下拉刷新");
        setRowHeight(headerView, 0);
        // Added as not selectable, so the header row does not react as an item.
        addHeaderView(headerView, null, false);
        footerView = createRow(context, "查看更多");
        footerView.setMinHeight((int) (48 * density));
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // The footer is not in the list yet; this only zeroes its height and clears the flags
        // until setPullLoadEnable(true) is called.
        setPullLoadEnable(false);
    }

    private static TextView createRow(Context context, String text) {
        TextView row = new TextView(context);
        row.setGravity(Gravity.CENTER);
        row.setText(text);
        row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    private static void setRowHeight(View row, int height) {
        ViewGroup.LayoutParams params = row.getLayoutParams();
        params.height = height;
        row.setLayoutParams(params);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer is added once, before the first adapter, so it stays the last row.
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footerView, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        if (!enable) {
            setRowHeight(headerView, 0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        // Any load in progress is dropped, so the next pull or tap may start a new one.
        loadingMore = false;
        footerView.setText("查看更多");
        footerView.setPadding(0, 0, 0, 0);
        // a pull-up adds bottom padding, so an enabled footer wraps its content
        setRowHeight(footerView, enable ? ViewGroup.LayoutParams.WRAP_CONTENT : 0);
    }

    public void stopRefresh() {
        if (refreshing) {
            refreshing = false;
            headerView.setText("下拉刷新");
            // Collapses the header to zero height; a call while not refreshing changes nothing.
            setRowHeight(headerView, 0);
        }
    }

    public void stopLoadMore() {
        if (loadingMore) {
            loadingMore = false;
            footerView.setText("查看更多");
        }
    }

    public void setXListViewListener(OnXListViewListener listener) {
        this.listener = listener;
    }

    private void startLoadMore() {
        // Prevents a second onLoadMore while one is pending or while loading is off.
        if (!pullLoadEnable || loadingMore) {
            return;
        }
        loadingMore = true;
        footerView.setText("正在加载...");
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves down. OFFSET_RADIO damps the drag: a 90 px move
                // changes the header height or footer padding by 50 px.
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                int headerHeight = headerView.getLayoutParams().height;
                // The header only grows while its row is the first visible one. Once open, it
                // follows moves in either direction, never going below zero.
                if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0
                        && (headerHeight > 0 || deltaY > 0)) {
                    setRowHeight(headerView, Math.max(0, headerHeight + (int) (deltaY / OFFSET_RADIO)));
                    headerView.setText(headerView.getLayoutParams().height >= refreshHeight ? "松开刷新数据" : "下拉刷新");
                    // Keeps the growing header at the top, so the list does not scroll past it.
                    setSelection(0);
                } else if (pullLoadEnable && !loadingMore && getLastVisiblePosition() == getCount() - 1
                        && (footerView.getPaddingBottom() > 0 || deltaY < 0)) {
                    // getCount includes the header and footer rows, so the branch above runs only
                    // while the footer is visible; pulling up (negative delta) adds bottom
                    // padding.
                    footerView.setPadding(0, 0, 0, Math.max(0, footerView.getPaddingBottom() - (int) (deltaY / OFFSET_RADIO)));
                    footerView.setText(footerView.getPaddingBottom() > loadMoreDelta ? "松开载入更多" : "查看更多");
                }
                break;
            default:
                // Any other action, such as up or cancel, ends the gesture and settles both rows.
                lastY = -1;
                if (!refreshing && headerView.getLayoutParams().height > 0) {
                    // Released at refreshHeight or more, the header stays open at exactly that
                    // height while refreshing; below it, the header snaps shut.
                    if (pullRefreshEnable && headerView.getLayoutParams().height >= refreshHeight) {
                        refreshing = true;
                        headerView.setText("正在加载...");
                        setRowHeight(headerView, refreshHeight);
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    } else {
                        setRowHeight(headerView, 0);
                    }
                }
                if (footerView.getPaddingBottom() > 0) {
                    // The decision is read before the padding is reset. Padding must exceed
                    // loadMoreDelta strictly, so exactly 100 px at density 2 only resets the
                    // footer.
                    boolean load = footerView.getPaddingBottom() > loadMoreDelta;
                    footerView.setPadding(0, 0, 0, 0);
                    footerView.setText("查看更多");
                    if (load) {
                        startLoadMore();
                    }
                }
                break;
        }
        // The list still receives every event, so normal scrolling continues during a pull.
        return super.onTouchEvent(ev);
    }

    public interface OnXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
