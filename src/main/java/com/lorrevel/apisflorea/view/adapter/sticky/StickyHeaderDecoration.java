package com.lorrevel.apisflorea.view.adapter.sticky;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lorrevel.apisflorea.view.adapter.LoadMoreGridAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * ItemDecoration implementation that applies an integer-based header value
 * to adapter items.  the user of this ItemDecoration must provide an
 * implementation of StickyHeaderAdapter in order to provide header IDs.
 * headers can be rendered to be floating or not floating.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    /**
     * Returned by getHeaderId for items that should get no header. Such items get no reserved
     * space and no drawn header.
     */
    public static final long NO_ID = -1;


    /**
     * When true, the LoadMoreGridAdapter position shift below is skipped, so positions go to the
     * StickyHeaderAdapter unchanged.
     */
    private boolean headersDisabled=false;

    public void setHeadersDisabled(boolean headersDisabled)
    {
        this.headersDisabled=headersDisabled;
    }

    /**
     * Implement this interface in order to provide header IDs to
     * ItemDecoration.
     */
    public interface StickyHeaderAdapter<T extends RecyclerView.ViewHolder> {
        /**
         * Returns the header id for the item at the given position.
         *
         * @param position the item position
         * @return the header id
         */
        long getHeaderId(int position);

        /**
         * Creates a new header ViewHolder.
         *
         * @param parent the header's view parent
         * @return a view holder for the created view
         */
        T onCreateHeaderViewHolder(ViewGroup parent);

        /**
         * Updates the header view to reflect the header data for the given
         * position
         *
         * @param viewholder the header view holder
         * @param position   the header's item position
         */
        void onBindHeaderViewHolder(T viewholder, int position);
    }


    private StickyHeaderAdapter adapter;
    /**
     * Keyed by header id, not position. Items that share an id share one holder, bound for the
     * first position that built it. Entries stay until clearCache, so changed header data is not
     * redrawn until then.
     */
    private Map<Long, RecyclerView.ViewHolder> headerCache;
    /**
     * When true, headers take no layout space and are drawn over the items.
     */
    private boolean floating;

    /**
     * Constructor.  The floating flag defaults to false.
     *
     * @param adapter adapter for retrieving the header data
     */
    public StickyHeaderDecoration(StickyHeaderAdapter adapter) {
        this(adapter, false);
    }

    /**
     * Constructor.
     *
     * @param adapter  adapter for retrieving the header data
     * @param floating flag indicating that headers should float over content
     */
    public StickyHeaderDecoration(StickyHeaderAdapter adapter, boolean floating) {
        this.adapter = adapter;
        this.headerCache = new HashMap<>();
        this.floating = floating;
    }

    /**
     * Reserves space above the first item of each group for its header.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);


        // LoadMoreGridAdapter puts its own header rows before the data. Those rows and everything
        // after the data get no sticky header, and data rows are shifted to data-based positions.
        // For example, with 2 header rows, adapter position 5 becomes data position 3.
        if(headersDisabled==false && parent.getAdapter() instanceof LoadMoreGridAdapter)
        {
            int headerCount=((LoadMoreGridAdapter)parent.getAdapter()).getHeaderCount();
            int footerCount=((LoadMoreGridAdapter)parent.getAdapter()).getFooterCount();
            int dataCount=((LoadMoreGridAdapter)parent.getAdapter()).getDataCount();

            if(itemPosition<headerCount || itemPosition>= (dataCount+headerCount))
            {
                // Returns without setting outRect, so no header space is reserved for this row.
                return ;
            }
            else
            {
                if(itemPosition>=headerCount) itemPosition-=headerCount;
            }

        }

        int headerHeight = 0;
        // Space is reserved only above the first item of a group. Ids must therefore be contiguous
        // per group, or the same header appears again further down.
        if (itemPosition != RecyclerView.NO_POSITION && hasHeader(itemPosition) && isFirstInGroup(itemPosition)) {
            View header = getHeaderViewHolder(parent, itemPosition).itemView;
            headerHeight = getHeaderHeight(header);
        }

        // Only the top inset is used, which pushes the group's first item down by the header
        // height.
        outRect.set(0, headerHeight, 0, 0);
    }

    private boolean isFirstInGroup(int pos) {
        // Position 0 always starts a group. Any other position starts one when its id differs from
        // the previous item's id.
        if (pos == 0) {
            return true;
        } else {
            long prevGroupId = adapter.getHeaderId(pos - 1);
            long group = adapter.getHeaderId(pos);
            return (prevGroupId != group);
        }
    }

    /**
     * clears the header view cache.  Headers will be recreated and
     * rebound on list scroll after this method is called.
     */
    public void clearCache() {
        headerCache.clear();
    }

    /**
     * 查找真实可见的Header（悬浮），但是可以不完整，被遮住部分
     *
     * @param x 横坐标
     * @param y 纵坐标
     * @return the header view at the point, or null
     */
    public View findHeaderAt(float x, float y) {
        View result = null;
        // Hit-tests against the translations recorded in onDrawOver. A cached header that is no
        // longer on screen can still match where it was last drawn.
        for (RecyclerView.ViewHolder header : headerCache.values()) {
            View view = header.itemView;

            //确保获取TransitionX/Y
            float translationX = ViewCompat.getTranslationX(view);
            float translationY = ViewCompat.getTranslationY(view);

            if ((x >= view.getLeft() + translationX)
                    && (x <= translationX + view.getRight())
                    && (y >= view.getTop() + translationY)
                    && (y <= view.getBottom() + translationY)) {
                result = view;
                break;
            }
        }
        return result;
    }

    /**
     * 当前位置的元素是否有Header
     *
     * @param position
     * @return true |false
     */
    private boolean hasHeader(int position) {
        return adapter.getHeaderId(position) != NO_ID;
    }

    /**
     * Gets the header view for the associated position.  If the header view
     * is already in the cache, it is returned.  Otherwise, a new header
     * view is created, measured, and laid out.
     *
     * @param recyclerView the recyclerview
     * @param position     the position for which we want the header
     * @return the header view holder
     */
    private RecyclerView.ViewHolder getHeaderViewHolder(RecyclerView recyclerView, int position) {
        final long headerId = adapter.getHeaderId(position);

        //视图缓存映射
        if (headerCache.containsKey(headerId)) {
            return headerCache.get(headerId);
        } else {
            RecyclerView.ViewHolder holder = adapter.onCreateHeaderViewHolder(recyclerView);
            View header = holder.itemView;

            // Binding happens only when the holder is created, so a cached header is not rebound
            // for later positions.
            adapter.onBindHeaderViewHolder(holder, position);

            // Header views are never attached to the RecyclerView, so they are measured and laid
            // out by hand here. The width is exactly the list width minus horizontal padding. The
            // height is unspecified, so the header keeps its natural height. The view must carry
            // layout params, or reading width and height throws.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getMeasuredWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getMeasuredHeight(), View.MeasureSpec.UNSPECIFIED);

            int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, recyclerView.getPaddingLeft() + recyclerView.getPaddingRight(), header.getLayoutParams().width);
            int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, recyclerView.getPaddingTop() + recyclerView.getPaddingBottom(), header.getLayoutParams().height);

            header.measure(childWidth, childHeight);

            // Laid out at the origin. The actual position is applied by translating the canvas
            // when drawing.
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());

            headerCache.put(headerId, holder);

            return holder;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView rv, RecyclerView.State state) {
        if (rv.getAdapter() == null) {
            return;
        }

        final int count = rv.getChildCount();

        // Visible children come in layout order, so each group's header is drawn only once, at its
        // first visible item.
        long previousHeaderId = -1;

        // This loop and the `previousHeaderId` check rely on children being visited in layout
        // order, which matches adapter order.
        for (int layoutPos = 0; layoutPos < count; layoutPos++) {  //对每一个视图进行绘制

            final View child = rv.getChildAt(layoutPos);
            int adapterPos = rv.getChildAdapterPosition(child);

            //防止Head和Foot被固定住
            if(headersDisabled==false && rv.getAdapter() instanceof LoadMoreGridAdapter)
            {
                int headerCount=((LoadMoreGridAdapter)rv.getAdapter()).getHeaderCount();
                int footerCount=((LoadMoreGridAdapter)rv.getAdapter()).getFooterCount();
                int dataCount=((LoadMoreGridAdapter)rv.getAdapter()).getDataCount();

                if(adapterPos<headerCount || adapterPos>= (dataCount+headerCount))
                {
                    continue;
                }
                else
                {
                    if(adapterPos>=headerCount) adapterPos-=headerCount;
                }

            }


            if (adapterPos == RecyclerView.NO_POSITION || !hasHeader(adapterPos)) {
                continue;
            }

            long headerId = adapter.getHeaderId(adapterPos);
            if (headerId != previousHeaderId) {
                previousHeaderId = headerId;

                View headerView = getHeaderViewHolder(rv, adapterPos).itemView;


                c.save();
                final int left = child.getLeft();
                final int top = getHeaderOffset(rv, child, headerView, adapterPos, layoutPos);
                c.translate(left, top);


                // The view itself is not attached, so these translations only record where it was
                // drawn, for findHeaderAt.
                headerView.setTranslationX(left);
                headerView.setTranslationY(top);


                headerView.draw(c);
                c.restore();
            }
        }
    }

    /**
     * Calculates and returns the translateY for the header view.  This method
     * assumes that the header is aligned with the top.
     *
     * @param rv                 the RecyclerView
     * @param childInContact     the view in contact with the header
     * @param header             the header view
     * @param adapterPos         the adapter position of the view in contact with
     *                           the header
     * @param layoutPos          the layout position of the view in contact with
     *                           the header
     * @return the top margin
     */
    private int getHeaderOffset(RecyclerView rv, View childInContact, View header, int adapterPos, int layoutPos) {


        int headerHeight = getHeaderHeight(header);
        // By default the header sits directly above its item.
        int top = ((int) childInContact.getY()) - headerHeight;
        // Only the first visible child's header sticks. It is held at y 0 unless the next group's
        // header would overlap it, in which case it is pushed up.
        if (layoutPos == 0) {
            final int count = rv.getChildCount();
            final long currentId = adapter.getHeaderId(adapterPos);

            // find next view with header and compute the offscreen push if needed
            for (int i = 1; i < count; i++) {
                int adapterPosHere = rv.getChildAdapterPosition(rv.getChildAt(i));
                if(headersDisabled==false && adapterPosHere != RecyclerView.NO_POSITION && rv.getAdapter() instanceof LoadMoreGridAdapter)
                {
                    int headerCount=((LoadMoreGridAdapter)rv.getAdapter()).getHeaderCount();
                    int dataCount=((LoadMoreGridAdapter)rv.getAdapter()).getDataCount();
                    if(adapterPosHere<headerCount || adapterPosHere>= (dataCount+headerCount))
                    {
                        continue;
                    }
                    adapterPosHere-=headerCount;
                }
                if (adapterPosHere != RecyclerView.NO_POSITION) {
                    long nextId = adapter.getHeaderId(adapterPosHere);
                    if (nextId != currentId) {
                        final View next = rv.getChildAt(i);
                        // Example: header height 40, next group's item at y 70, next header height
                        // 40. The offset is 70 - 80 = -10, so the current header is drawn 10 px
                        // above the top.
                        final int offset = ((int) next.getY()) - (headerHeight + getHeaderViewHolder(rv, adapterPosHere).itemView.getHeight());
                        if (offset < 0) {
                            return offset;
                        } else {
                            break;
                        }
                    }
                }
            }

            // Keeps the sticky header from scrolling above the top edge when nothing is pushing
            // it.
            top = Math.max(0, top);
        }

        return top;
    }

    private int getHeaderHeight(View header) {
        // Floating headers report zero height, so no item space is reserved and no push-up is
        // computed from them.
        return floating ? 0 : header.getHeight();
    }
}
