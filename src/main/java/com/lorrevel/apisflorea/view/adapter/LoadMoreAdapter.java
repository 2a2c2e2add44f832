/*
 * Lays rows out as headers, then data items, then footers, then one optional last row that shows a
 * loading, load-failed or no-more layout. getItemViewType maps each adapter position to a view
 * type, createHolder builds the matching view from that type, and bindHolder sets click listeners.
 * When the loading row binds, bindHolder asks the LoadMoreListener for the next page. The caller
 * drives the last row through setHasMore, showLoadFailed and showNoMore, and each of these rebinds
 * the whole list. Header and footer views sit in SparseArrays whose keys are also their view
 * types.
 */
package com.lorrevel.apisflorea.view.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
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
 * 带上拉加载,可同时添加多个顶部头布局和底部布局
 */
public abstract class LoadMoreAdapter<T> extends BaseListAdapter {
    /**
     * View types for the last row; getItemViewType returns one of them through loadMoreState, and
     * they stay below the 0x100 and 0x200 starting values of the header and footer keys.
     */
    private static final int TYPE_LOAD_FAILED = 0x1;//加载失败
    private static final int TYPE_NO_MORE = 0x2;//没有更多
    private static final int TYPE_LOADING = 0x3;//正在加载
    private static final int TYPE_DEFAULT = 0x4;//默认

    /**
     * Static, so keys are handed out across every instance of this class; each added header or
     * footer takes the next number, and that key is also its view type.
     */
    private static int nextHeaderKey = 0x100;
    private static int nextFooterKey = 0x200;

    private LoadMoreListener loadMoreListener;//加载更多数据监听器
    private OnItemClickListener itemClickListener;//点击监听器
    private OnItemLongClickListener itemLongClickListener;//长按监听器

    private SparseArray<View> headerViews = new SparseArray<>();//Header的view存储
    private SparseArray<View> footerViews = new SparseArray<>();//footer的view存储

    private View loadFailedView;//加载失败
    private View noMoreView;//提醒没有更多了
    private View loadingView;//正在加载
    private View headerView;//头部视图
    private View footerView;//底部视图

    /**
     * View types of the most recently created header and footer holders; bindHolder compares a
     * holder's type against these to decide whether to attach a header or footer click listener.
     */
    private int footerType;
    private int headerType;

    public FooterClickListener footerClickListener;
    public HeaderClickListener headerClickListener;


    /**
     * Sets which layout the last row shows while hasMore is true; it starts as TYPE_DEFAULT until
     * setHasMore, showLoadFailed, showNoMore or replaceAll sets it.
     */
    private int loadMoreState = TYPE_DEFAULT;//加载更多状态

    public Context context;
    private RecyclerView recyclerView;
    private LayoutInflater inflater;
    private int layoutResId;

    /**
     * Decides whether the extra last row exists at all; getItemCount adds one for it only while
     * this is true.
     */
    public boolean hasMore = false;//默认不显示加载更多
    /**
     * While true, binding the last row does not call onLoadMore, so a failure stays on screen
     * until the user retries.
     */
    private boolean loadFailed = false;//加载失败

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
     * The RecyclerView supplies the Context for the inflater and is the parent when the last-row
     * layouts are inflated.
     */
    public LoadMoreAdapter(@NonNull RecyclerView recyclerView, List<T> items, @LayoutRes int layoutResId) {
        this.recyclerView = recyclerView;
        this.items = items;
        this.layoutResId = layoutResId;
        this.context = recyclerView.getContext();
        inflater = LayoutInflater.from(context);
    }

    public LoadMoreAdapter(@NonNull RecyclerView recyclerView, List<T> items) {
        // Passes -1 as the layout, so item rows get a real layout only if a subclass overrides
        // getItemLayout.
        this(recyclerView, items, -1);
    }

    /**
     * reset the value of items
     */
    public void setItems(List<T> data, String url, List<T> list) {
        this.items = data;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public Context getContext() {
        return context;
    }


    /**
     * Positions run headers, data, footers, then the last row. With 1 header, 3 items, 1 footer
     * and hasMore true, the count is 6: position 0 returns the header's key, 1 to 3 are items, 4
     * is the footer and 5 is the last row. The last-row check comes before the footer check
     * because the final position also passes isFooterPosition.
     */
    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position))
            return headerViews.keyAt(position);
        else if (isLoadMorePosition(position))
            return loadMoreState;
        else if (isFooterPosition(position)) {
            // Subtracting headers and items gives the footer's index in footerViews; in the
            // example above, position 4 minus 4 gives index 0.
            int dataSize = getDataCount() + getHeaderCount();
            position = position - dataSize;
            return footerViews.keyAt(position);
        } else {
            int itemPos = position - getHeaderCount();
            // An item row's view type is the layout resource id from getItemLayout, which
            // createHolder later inflates directly.
            return getItemLayout((T) getItem(itemPos), itemPos);
        }
    }

    /**
     * 创建viewholder的
     */
    public RecyclerViewHolder createHolder(ViewGroup parent, int viewType) {
        // Branches on the view type: header and footer keys reuse the stored View, the three
        // last-row constants inflate their own layouts, and any other value is treated as a layout
        // resource id. The created header, footer and load-failed views are also kept in fields
        // that bindHolder attaches click listeners to.
        RecyclerViewHolder holder;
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
            // Inflating with attachToRoot false gives the view parent's layout params but leaves
            // attaching it to RecyclerView.
            holder = new RecyclerViewHolder(inflater.inflate(viewType, parent, false));
        }
        return holder;
    }

    /**
     * 绑定viewholder的
     */
    public void bindHolder(final RecyclerViewHolder holder, final int position) {
        // Tapping the failed row calls onRetry and then setHasMore(true), which switches the state
        // back to loading and rebinds, so the loading row's next bind can call onLoadMore.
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
            // Header and footer clicks report the adapter position, headers included, not an index
            // into items.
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
            // The loading row binds when it comes into view at the end of the list; onLoadMore
            // fires on each such bind while hasMore is true and no failure is shown.
            if (holder.getItemViewType() == TYPE_LOADING) {
                if (loadMoreListener != null && hasMore && !loadFailed) {
                    loadMoreListener.onLoadMore();
                }
            } else if (isFooterPosition(position) || isHeaderPosition(position)) {
                return;
            } else {
                Log.e("TAG3", position + " " + getHeaderCount());
                // Dropping the headers turns the adapter position into an index into items; with 2
                // headers, position 5 becomes item 3.
                final int dataPosition = position - getHeaderCount();
                // The listeners are set again on every bind, replacing the old ones, so a recycled
                // holder reports the index of the item it now shows.
                holder.itemView.setOnClickListener(new View.OnClickListener() {//点击事件
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(holder.itemView, dataPosition);
                        }
                    }
                });
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {//长按事件
                    @Override
                    public boolean onLongClick(View v) {
                        if (itemLongClickListener != null) {
                            return itemLongClickListener.onItemLongClick(holder.itemView, dataPosition);
                        } else {
                            return false;
                        }
                    }
                });
                // The subclass fills the row here with the item and its index in items.
                bindItem(holder, (T) getItem(dataPosition), dataPosition);
            }
        }
    }

    /**
     * 根据每一项的类型设置不同的layout布局处理.
     *
     * @param i 当前位置(不包含header的头部)
     */
    public int getItemLayout(T item, int i) {
        // By default every item uses the constructor's layout; an override can pick a layout per
        // item, since the returned value becomes that row's view type.
        return layoutResId;
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void handleFullSpan(RecyclerViewHolder holder) {
        // onViewAttachedToWindow delegates here, so the base adapter's handling has to be called
        // from this method.
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        // isFooterPosition is also true for the last row, so headers, footers and that row span
        // every column in a StaggeredGridLayoutManager; other layout managers' params are left as
        // they are.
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
    public int getItemCount() {//实际的数量
        // Items plus headers plus footers, plus one last row while hasMore is true.
        return getDataCount() + getHeaderCount() + getFooterCount() + (hasMore ? 1 : 0);
    }

    /**
     * 获取数据实际的数量
     */
    public int getDataCount() {
        return items.size();
    }

    /**
     * 获取头部个数
     */
    public int getHeaderCount() {
        return headerViews.size();
    }

    /**
     * 获取尾部个数
     */
    public int getFooterCount() {
        return footerViews.size();
    }

    /**
     * Returns the last row to the loading state and clears any failure; passing false removes the
     * row, and passing true shows the loading view, which calls onLoadMore when it binds.
     */
    public void setHasMore(boolean hasMore) {
        loadMoreState = TYPE_LOADING;
        loadFailed = false;
        this.hasMore = hasMore;//是否有更多
        notifyDataSetChanged();
    }

    /**
     * Keeps the last row, since hasMore becomes true, and swaps it to the failed layout, which
     * bindHolder makes tappable for a retry.
     */
    public void showLoadFailed() {
        loadMoreState = TYPE_LOAD_FAILED;
        loadFailed = true;
        hasMore = true;
        notifyDataSetChanged();
    }

    /**
     * Keeps the last row to show the no-more layout; its type is not TYPE_LOADING, so binding it
     * does not call onLoadMore.
     */
    public void showNoMore() {
        loadMoreState = TYPE_NO_MORE;
        loadFailed = false;
        hasMore = true;
        notifyDataSetChanged();
    }

    /**
     * Replacing the data also returns the last row to loading and clears a failure, but leaves
     * hasMore as it was.
     */
    @Override
    public void replaceAll(List list) {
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
     * True for every position from the first footer on, the last row included; getItemViewType
     * tests isLoadMorePosition first so that the two can be told apart.
     */
    private boolean isFooterPosition(int position) {
        return position >= getHeaderCount() + getDataCount();
    }

    /**
     * Only the final position, and only while hasMore adds that row.
     */
    private boolean isLoadMorePosition(int position) {
        return position == getItemCount() - 1 && hasMore;
    }

    private boolean isHeaderPosition(int position) {
        return position < getHeaderCount();
    }

    /**
     * 添加头布局，可以添加多个
     */
    public void addHeaderView(View view) {
        // A view that is already present is not added a second time, but the list is still
        // rebound.
        if (headerViews.indexOfValue(view) < 0) {//没有了
            headerViews.put(nextHeaderKey++, view);
        }
        notifyDataSetChanged();
    }

    /**
     * footer尾部视图
     */
    public void addFooterView(View view) {
        if (footerViews.indexOfValue(view) < 0) {
            footerViews.put(nextFooterKey++, view);
        }
        notifyDataSetChanged();
    }

    /**
     * header头部的删除(只是从头部视图中删除)
     */
    public void removeHeaderView(View view) {
        // Removal by value leaves the other entries' keys unchanged, so the remaining headers keep
        // their view types.
        int i = headerViews.indexOfValue(view);
        if (i >= 0) {
            headerViews.removeAt(i);
            notifyDataSetChanged();
        }
    }

    /**
     * footer视图的删除
     */
    public void removeFooterView(View view) {
        int i = footerViews.indexOfValue(view);
        if (i >= 0) {
            footerViews.removeAt(i);
            notifyDataSetChanged();
        }
    }

    /**
     * Implemented by subclasses to bind one item; position is its index in items, not the adapter
     * position.
     */
    protected abstract void bindItem(RecyclerViewHolder holder, T item, int position);

    public LoadMoreAdapter<T> setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
        return this;
    }

    public LoadMoreAdapter<T> setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    public LoadMoreAdapter<T> setOnItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
        return this;
    }

    /**
     * onLoadMore is called when the loading row binds, and onRetry when the failed row is tapped.
     */
    public interface LoadMoreListener {
        void onRetry();

        void onLoadMore();
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View itemView, int position);
    }

    public void setFooterClickListener(FooterClickListener footerClickListener) {
        this.footerClickListener = footerClickListener;
    }

    public void setHeaderClickListener(HeaderClickListener headerClickListener) {
        this.headerClickListener = headerClickListener;
    }

    public interface FooterClickListener {
        boolean onFooterClick(int position);
    }

    public interface HeaderClickListener {
        boolean onHeaderClick(int position);
    }
}
