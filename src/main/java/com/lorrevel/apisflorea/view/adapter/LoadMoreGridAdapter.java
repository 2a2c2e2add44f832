/*
 * Lays rows out as headers, data items, footers and an optional last row that shows a loading,
 * load-failed or no-more layout, and keeps headers, footers and that row as wide as a grid or
 * staggered grid. getItemViewType turns positions into view types, createHolder inflates or reuses
 * the view for each type, and bindHolder attaches clicks and requests the next page when the
 * loading row binds. setHasMore, showLoadFailed and showNoMore switch what the last row shows and
 * rebind everything. When the adapter is attached, a GridLayoutManager gets a span lookup, while
 * staggered grids are handled per holder as each view attaches.
 */
package com.lorrevel.apisflorea.view.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zhushou.yin.mi.R;

import java.util.List;

/**
 * use GridLayoutManager or StaggeredGridLayoutManager
 */
public abstract class LoadMoreGridAdapter<T> extends BaseListAdapter {
    /**
     * Types for the last row, returned through loadMoreState; they stay below the header keys,
     * which start at 0x100, and the footer keys, which start at 0x200.
     */
    private static final int TYPE_LOAD_FAILED = 0x1;
    private static final int TYPE_NO_MORE = 0x2;
    private static final int TYPE_LOADING = 0x3;
    private static final int TYPE_DEFAULT = 0x4;
    /**
     * Shared by every instance of this class; each added header or footer takes the next value as
     * its key and view type.
     */
    private static int nextHeaderKey = 0x100;
    private static int nextFooterKey = 0x200;
    private LoadMoreListener loadMoreListener;
    public OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    private SparseArray<View> headerViews = new SparseArray<>();
    private SparseArray<View> footerViews = new SparseArray<>();

    private View loadFailedView;
    private View noMoreView;
    private View loadingView;
    private View headerView;

    private View footerView;
    /**
     * Types of the header and footer holders created last; bindHolder matches a holder's type
     * against them before attaching header or footer clicks.
     */
    private int footerType;
    private int headerType;
    public FooterClickListener footerClickListener;
    public HeaderClickListener headerClickListener;

    /**
     * Layout of the last row while hasMore is true; it stays TYPE_DEFAULT until one of the state
     * methods or replaceAll sets it.
     */
    private int loadMoreState = TYPE_DEFAULT;
    public Context context;
    private RecyclerView recyclerView;
    private LayoutInflater inflater;
    private int layoutResId;

    /**
     * getItemCount counts the last row only while this is true.
     */
    public boolean hasMore = false;
    /**
     * Set by showLoadFailed so that binding the last row does not request more data until the
     * state is reset.
     */
    private boolean loadFailed = false;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((RecyclerViewHolder) holder, position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        handleFullSpan((RecyclerViewHolder) holder);
    }

    /**
     * The RecyclerView gives the Context for inflating and is the parent for the last-row layouts.
     */
    public LoadMoreGridAdapter(@NonNull RecyclerView recyclerView, List<T> items, @LayoutRes int layoutResId) {
        this.recyclerView = recyclerView;
        this.items = items;
        this.layoutResId = layoutResId;
        this.context = recyclerView.getContext();
        inflater = LayoutInflater.from(context);
    }

    public LoadMoreGridAdapter(@NonNull RecyclerView recyclerView, List<T> items) {
        // Uses -1 as the layout, so a subclass must override getItemLayout for item rows to have a
        // real layout.
        this(recyclerView, items, -1);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public Context getContext() {
        return context;
    }


    @Override
    public int getItemViewType(int position) {
        // Order is headers, items, footers, last row. With 2 headers, 2 items, no footers and
        // hasMore true, there are 5 rows: 0 and 1 return header keys, 2 and 3 are items, and 4
        // returns loadMoreState. The last row is tested before footers because its position also
        // passes isFooterPosition.
        if (isHeaderPosition(position))
            return headerViews.keyAt(position);
        else if (isLoadMorePosition(position))
            return loadMoreState;
        else if (isFooterPosition(position)) {
            // Removing the header and item counts gives the index in footerViews.
            int dataSize = getDataCount() + getHeaderCount();
            position = position - dataSize;
            return footerViews.keyAt(position);
        } else {
            int itemPos = position - getHeaderCount();
            // Item rows report a layout resource id as their type, and createHolder inflates that
            // value directly.
            return getItemLayout((T) getItem(itemPos), itemPos);
        }
    }

    public RecyclerViewHolder createHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolder holder;
        // Header and footer keys reuse the view that was added, the three last-row constants
        // inflate fixed layouts, and anything else is inflated as a layout id. The header, footer
        // and failed views are kept in fields for bindHolder's click listeners.
        if (isHeaderType(viewType)) {
            headerType = viewType;
            headerView = headerViews.get(viewType);
            holder = new RecyclerViewHolder(headerView);
        } else if (isFooterType(viewType)) {
            footerType = viewType;
            footerView = footerViews.get(viewType);
            holder = new RecyclerViewHolder(footerView);
        } else if (viewType == TYPE_NO_MORE) {
            noMoreView = inflater.inflate(R.layout.adapter_no_more, recyclerView, false);
            holder = new RecyclerViewHolder(noMoreView);
        } else if (viewType == TYPE_LOADING) {
            loadingView = inflater.inflate(R.layout.adapter_loading, recyclerView, false);
            holder = new RecyclerViewHolder(loadingView);
        } else if (viewType == TYPE_LOAD_FAILED) {
            loadFailedView = inflater.inflate(R.layout.adapter_loading_failed, recyclerView, false);
            holder = new RecyclerViewHolder(loadFailedView);
        } else {
            holder = new RecyclerViewHolder(inflater.inflate(viewType, parent, false));
        }
        return holder;
    }

    public void bindHolder(final RecyclerViewHolder holder, final int position) {
        // A tap on the failed row calls onRetry, then setHasMore(true) puts the row back to
        // loading and rebinds, so the loading row's next bind can call onLoadMore.
        if (holder.getItemViewType() == TYPE_LOAD_FAILED) {
            loadFailedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loadMoreListener != null) {
                        loadMoreListener.onRetry();
                        setHasMore(true);
                    }
                }
            });
        } else {
            // Header and footer listeners receive the adapter position, headers included.
            if (holder.getItemViewType() == headerType) {
                headerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (headerClickListener != null)
                            headerClickListener.onHeaderClick(position);
                    }
                });
            }
            if (holder.getItemViewType() == footerType) {
                footerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (footerClickListener != null)
                            footerClickListener.onFooterClick(position);
                    }
                });
            }
            // onLoadMore fires each time the loading row is bound while hasMore is true and no
            // failure is showing.
            if (holder.getItemViewType() == TYPE_LOADING) {
                if (loadMoreListener != null && hasMore && !loadFailed) {
                    loadMoreListener.onLoadMore();
                }
            } else if (isFooterPosition(position) || isHeaderPosition(position)) {
                return;
            } else {

                Log.e("TAG3", position + " " + getHeaderCount());
                // With 1 header, adapter position 3 is item 2.
                final int dataPosition = position - getHeaderCount();
                // Replaced on every bind, so a recycled holder always reports its current item
                // index.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(holder.itemView, dataPosition);
                        }
                    }
                });
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (itemLongClickListener != null) {
                            return itemLongClickListener.onItemLongClick(holder.itemView, dataPosition);
                        } else {
                            return false;
                        }
                    }
                });
                // Hands the row, its item and its index in items to the subclass.
                bindItem(holder, (T) getItem(dataPosition), dataPosition);
            }
        }
    }

    /**
     * The returned value becomes the row's view type and is inflated as a layout, so an override
     * can give each item its own layout.
     */
    public int getItemLayout(T item, int i) {
        return layoutResId;
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Read when the adapter is attached, so a layout manager set after the adapter gets no
        // span lookup from here.
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) lm;

            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Headers, footers and the last row take the whole width and items take one
                    // cell; with 3 spans, 1 header and 4 items, position 0 gives 3, positions 1 to
                    // 4 give 1, and position 5 onward gives 3.
                    return (isHeaderPosition(position) || isFooterPosition(position)) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    public void handleFullSpan(RecyclerViewHolder holder) {
        // onViewAttachedToWindow delegates here, so the base adapter's handling is called first.
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        // Headers, footers and the last row are set to full span in a StaggeredGridLayoutManager;
        // for other layout managers the params are left alone.
        if (isFooterPosition(position) || isHeaderPosition(position)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null
                    && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p =
                        (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra row is counted for the last row only while hasMore is true.
        return getDataCount() + getHeaderCount() + getFooterCount() + (hasMore ? 1 : 0);
    }

    public int getDataCount() {
        return items.size();
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public int getFooterCount() {
        return footerViews.size();
    }

    /**
     * Sets the last row to loading and clears a failure; false removes the row, and true shows it
     * so that its bind calls onLoadMore.
     */
    public void setHasMore(boolean hasMore) {
        loadMoreState = TYPE_LOADING;
        loadFailed = false;
        this.hasMore = hasMore;
        notifyDataSetChanged();
    }

    /**
     * The last row stays, since hasMore becomes true, and shows the tappable failed layout.
     */
    public void showLoadFailed() {
        loadMoreState = TYPE_LOAD_FAILED;
        loadFailed = true;
        hasMore = true;
        notifyDataSetChanged();
    }

    /**
     * The no-more layout is not TYPE_LOADING, so showing it does not call onLoadMore.
     */
    public void showNoMore() {
        loadMoreState = TYPE_NO_MORE;
        loadFailed = false;
        hasMore = true;
        notifyDataSetChanged();
    }

    @Override
    public void replaceAll(List list) {
        // Resets the last row to loading and clears a failure before swapping the data; hasMore is
        // left as it was.
        loadMoreState = TYPE_LOADING;
        loadFailed = false;
        super.replaceAll(list);
    }

    private boolean isFooterType(int type) {
        return footerViews.indexOfKey(type) >= 0;
    }

    private boolean isHeaderType(int type) {
        return headerViews.indexOfKey(type) >= 0;
    }

    /**
     * Covers footers and the last row alike; getItemViewType separates them by testing
     * isLoadMorePosition first.
     */
    private boolean isFooterPosition(int position) {
        return position >= getHeaderCount() + getDataCount();
    }

    private boolean isLoadMorePosition(int position) {
        // Only the final position, and only while hasMore adds that row.
        return position == getItemCount() - 1 && hasMore;
    }

    private boolean isHeaderPosition(int position) {
        return position < getHeaderCount();
    }

    public void addHeaderView(View view) {
        // Adding the same view again is ignored, though the list is still rebound.
        if (headerViews.indexOfValue(view) < 0) {
            headerViews.put(nextHeaderKey++, view);
        }
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        if (footerViews.indexOfValue(view) < 0) {
            footerViews.put(nextFooterKey++, view);
        }
        notifyDataSetChanged();
    }

    public void removeHeaderView(View view) {
        // Removal by value leaves the other keys unchanged, so the other headers keep their view
        // types.
        int i = headerViews.indexOfValue(view);
        if (i >= 0) {
            headerViews.removeAt(i);
            notifyDataSetChanged();
        }
    }

    public void removeFooterView(View view) {
        int i = footerViews.indexOfValue(view);
        if (i >= 0) {
            footerViews.removeAt(i);
            notifyDataSetChanged();
        }
    }

    /**
     * position here is the index in items, not the adapter position.
     */
    protected abstract void bindItem(RecyclerViewHolder holder, T item, int position);

    public LoadMoreGridAdapter<T> setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
        return this;
    }

    public LoadMoreGridAdapter<T> setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    public LoadMoreGridAdapter<T> setOnItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
        return this;
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View v, int pos);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    /**
     * onLoadMore is called when the loading row binds, and onRetry when the failed row is tapped.
     */
    public interface LoadMoreListener {
        void onRetry();

        void onLoadMore();
    }

    public interface HeaderClickListener {
        boolean onHeaderClick(int position);
    }

    public interface FooterClickListener {
        boolean onFooterClick(int position);
    }


    public void setFooterClickListener(FooterClickListener footerClickListener) {
        this.footerClickListener = footerClickListener;
    }

    public void setHeaderClickListener(HeaderClickListener headerClickListener) {
        this.headerClickListener = headerClickListener;
    }
}
