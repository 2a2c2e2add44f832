/*
 * Backs an Android list with a growable ArrayList of items and, depending on a state code, adds
 * one footer row that shows loading, no-more, no-data or network-error status. getCount reads the
 * state to decide whether that extra row exists, and getView builds the footer for the last row
 * and hands every other position to getRealView, which subclasses override to draw data rows.
 * Callers change items through setData, addData, addItem, removeItem or clear, each of which calls
 * notifyDataSetChanged, and they set the matching state themselves. mFooterView is null until
 * getView first builds a footer, so the public footer helpers throw NullPointerException if called
 * earlier.
 */
package com.lorrevel.apisflorea.activity.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zhushou.yin.mi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：咱们列表的基类 
 *
 *
 */
public class ListBaseAdapter<T> extends BaseAdapter {

	
	/** 正在加载 */
	public static final int STATE_LOAD_MORE = 1;
	/** 加载完毕 */
	public static final int STATE_NO_MORE = 2;
	/** 没有数据 */
	public static final int STATE_NO_DATA = 3;
	/** 比一页少 也就是没有更多 */
	public static final int STATE_LESS_ONE_PAGE = 4;
	/** 网络异常 */
	public static final int STATE_NETWORK_ERROR = 5;
	/**
	 * Unlike the states above, STATE_OTHER adds no footer row: getCount returns only the data size
	 * for it.
	 */
	public static final int STATE_OTHER = 6;
	/**
	 * STATE_ALL serves as a vis value: when vis equals it, getView hides the footer's progress bar
	 * and text whatever the state.
	 */
	public static final int STATE_ALL = 7;
	/** 空的view */
	public static final int STATE_EMPTY_ITEM = 0;
	
	/** 默认4不是其他附加的都没有 */
	protected int state = STATE_LESS_ONE_PAGE;
	/**
	 * Starts as STATE_ALL, so until setVivy is called with another value every footer is drawn
	 * with its progress bar and text hidden.
	 */
	protected int vis = STATE_ALL;
    
	protected int mScreenWidth;

	
	/**
	 * Fetches the inflater from the context's system service on the first call and caches it;
	 * later calls return the cached one and ignore their context argument.
	 */
	protected LayoutInflater getLayoutInflater(Context context) {
		if (mInflater == null) {
			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		return mInflater;
	}

	private LayoutInflater mInflater;

	public ListBaseAdapter() {
		super();
	}
	public void setScreenWidth(int mScreenWidth) {
		this.mScreenWidth = mScreenWidth;
	}

	/**
	 * 在添加数据方法里记得修改对应的状态（有可能修改为STATE_LOAD_MORE，或者STATE_LESS_ONE_PAGE)
	 * @param state
	 */
	public void setState(int state) {
		this.state = state;
	}
	public void setVivy(int vis){
		this.vis = vis;
	}

	/**
	 * 返回当前状态，getCount根据它来获取条目数量
	 * @return
	 */
	public int getState() {
		return state;
	}

	@Override
	public int getCount() {
		int count = 0;
		// Example with 10 items and hasFooterView true: LOAD_MORE, NO_MORE, NETWORK_ERROR and
		// EMPTY_ITEM give 11 rows; LESS_ONE_PAGE, OTHER and any unknown state give 10; NO_DATA
		// gives 1.
		switch (getState()) {
		case STATE_LOAD_MORE:
		case STATE_NO_MORE:
		case STATE_NETWORK_ERROR:
			count = getDataSizePlus1();
			break;
		case STATE_LESS_ONE_PAGE:
			count = getDataSize();
			break;
		case STATE_NO_DATA:
			// Position 0 is then the last row, so getView draws it as the footer with _noDateText
			// even if mDatas holds items.
			count = 1;// 显示无数据
			break;
		case STATE_EMPTY_ITEM:
			count = getDataSizePlus1();
			break;
		case STATE_OTHER:
			count = getDataSize();
			break;
		default:
			count = getDataSize();
			break;
		}
		return count;
	}

	/**
	 * The extra row is counted only when hasFooterView is true; a subclass returning false makes
	 * the footer states count just the data.
	 */
	public int getDataSizePlus1() {
		if (hasFooterView()) {
			return getDataSize() + 1;
		} else {
			return getDataSize();
		}
	}

	/**
	 * Throws NullPointerException if setData stored null; getData is the only method that replaces
	 * a null list.
	 */
	public int getDataSize() {
		return mDatas.size();
	}

	@Override
	public T getItem(int position) {
		// Positions at or past the data size, such as the footer row, return null instead of
		// throwing.
		if (mDatas.size() > position) {
			return mDatas.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	protected ArrayList<T> mDatas = new ArrayList<T>();

	public void setData(ArrayList<T> data) {
		// Keeps the caller's list object itself, so later changes the caller makes to it appear
		// here once the view refreshes.
		mDatas = data;
		notifyDataSetChanged();
	}
	public ArrayList<T> getData() {
		// Replaces a null list with a new empty one as a side effect, so the caller always gets a
		// non-null list it can change in place.
		return (mDatas == null) ? mDatas = new ArrayList<T>() : mDatas;
	}

	public void addData(List<T> data) {
		// Null or empty input adds nothing but still refreshes the view; a null mDatas is skipped,
		// not replaced.
		if (mDatas != null && data != null && !data.isEmpty()) {
			mDatas.addAll(data);
		}
		notifyDataSetChanged();
	}

	public void addItem(T item) {
		if (mDatas != null) {
			mDatas.add(item);
		}
		notifyDataSetChanged();
	}

	public void addItem(int position, T item) {
		if (mDatas != null) {
			// position must be from 0 to the current size, or ArrayList throws
			// IndexOutOfBoundsException.
			mDatas.add(position, item);
		}
		notifyDataSetChanged();
	}

	public void removeItem(Object object) {
		// Removes only the first element equal to object; an absent object leaves the list
		// unchanged.
		mDatas.remove(object);
		notifyDataSetChanged();
	}

	public void clear() {
		mDatas.clear();
		notifyDataSetChanged();
	}

	/**
	 * ***************** 开始处理底部view
	 * ***********************************************
	 */
	/** 底部文字 */
	protected int _loadmoreText = R.string.loading;

	/** 加载完毕文字 */
	protected int _loadFinishText = R.string.loading_no_more;

	/** 没有数据文字 */
	protected int _noDateText = R.string.error_view_no_data;
	
	/**
	 * 添加底部_loadmoreText
	 * 
	 * @param text
	 */
	public void setLoadmoreText(int text) {
		// Takes a string resource id; setFooterViewLoading shows it when given no message.
		_loadmoreText = text;
	}

	/**
	 * 添加底部_loadFinishText
	 * 
	 * @param text
	 */
	public void setLoadFinishText(int text) {
		_loadFinishText = text;
	}

	/**
	 * 添加底部_noDateText
	 * 
	 * @param text
	 */
	public void setNoDataText(int text) {
		_noDateText = text;
	}
	/**
	 * 加载更多有背景
	 */
	protected boolean loadMoreHasBg() {
		// Subclasses return false to have getView clear the footer's background drawable.
		return true;
	}

	/**
	 * 适配器进行判定是否进行
	 * 
	 * @param position
	 * @param view
	 * @param parent
	 * @return
	 */
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// The footer is drawn only on the last row, and only in the four states that getCount
		// extends by one or in NO_DATA. In every other state the last row is a normal data row.
		if (position == getCount() - 1 && hasFooterView()
				&& ( // 为最后一个
				(getState() == STATE_LOAD_MORE // 为加载更多
						|| getState() == STATE_NO_MORE // 为没有更多
						|| state == STATE_EMPTY_ITEM // 这是第一次默认显示
				|| getState() == STATE_NO_DATA // 为没有数据
				|| getState() == STATE_NETWORK_ERROR))) {// 为网络异常

			// A new footer is inflated on every call, ignoring the recycled view, and stored so
			// the public footer helpers act on the latest one.
			mFooterView = (LinearLayout) LayoutInflater.from(
					parent.getContext()).inflate(
					R.layout.list_cell_footer, null);
			if (!loadMoreHasBg()) {
				mFooterView.setBackgroundDrawable(null);
			}
			ProgressBar progress = (ProgressBar) mFooterView
					.findViewById(R.id.progressbar);
			TextView text = (TextView) mFooterView.findViewById(R.id.text);
			switch (getState()) {
			// The text is made visible but not set, so it shows whatever the layout's text view
			// already holds.
			case STATE_NETWORK_ERROR:
				progress.setVisibility(View.GONE);
				mFooterView.setVisibility(View.VISIBLE);
				text.setVisibility(View.VISIBLE);
				break;
			case STATE_LOAD_MORE:// 正在加载
				setFooterViewLoading();
				break;
			case STATE_NO_MORE: // 加载结束
				// 显示加载结束
				mFooterView.setVisibility(View.VISIBLE);
				progress.setVisibility(View.GONE);
				text.setVisibility(View.VISIBLE);
				text.setText(_loadFinishText);
				break;
			case STATE_NO_DATA:
				progress.setVisibility(View.GONE);
				mFooterView.setVisibility(View.VISIBLE);
				text.setVisibility(View.VISIBLE);
				text.setText(_noDateText);
				break;
			// Text visibility is left as the layout defines it.
			case STATE_EMPTY_ITEM:
				// 这里主要为初化时
				progress.setVisibility(View.GONE);
				mFooterView.setVisibility(View.VISIBLE);
				text.setText(_noDateText);
				break;
			default:// 其他情况就都不显示
				progress.setVisibility(View.GONE);
				mFooterView.setVisibility(View.GONE);
				text.setVisibility(View.GONE);
				break;
			}
			// Runs after the switch, so with vis still STATE_ALL the footer stays visible but
			// empty in every state.
			if (vis == STATE_ALL) {
				progress.setVisibility(View.GONE);
				text.setVisibility(View.GONE);
			}
			return mFooterView;
		}
		// Negative positions are clamped to 0 before reaching getRealView.
		return getRealView(position < 0 ? 0 : position, view, parent);
	}

	/**
	 * 得到真实的view
	 * 
	 * @param position
	 * @param view
	 * @param parent
	 * @return
	 */
	protected View getRealView(int position, View view, ViewGroup parent) {
		// Subclasses override this to supply the view for each data row.
		return null;
	}

	/**
	 * 子类如果有类似头部需要重写此方法<br>
	 * 最终目的是为了getCount能够多返回一个
	 * 
	 * @return
	 */
	protected boolean hasFooterView() {
		// Returning false makes getCount count only data rows and getView never draw a footer.
		return true;
	}

	private LinearLayout mFooterView;

	/**
	 * Returns the footer from the most recent getView call that built one, or null before any.
	 */
	public View getFooterView() {
		return mFooterView;
	}

	/**
	 * 设置Footer的状态为加载中....<br>
	 * <br>
	 * ProgressBar显示<br>
	 * 
	 * @param msg
	 */
	public void setFooterViewLoading(String msg) {

		ProgressBar progress = (ProgressBar) mFooterView
				.findViewById(R.id.progressbar);
		TextView text = (TextView) mFooterView
				.findViewById(R.id.text);

		// Changes made here last only until getView inflates the next footer, which replaces
		// mFooterView.
		mFooterView.setVisibility(View.VISIBLE);

		progress.setVisibility(View.VISIBLE);
		text.setVisibility(View.VISIBLE);

		// A null or empty message falls back to the _loadmoreText resource.
		if (TextUtils.isEmpty(msg)) {
			text.setText(_loadmoreText);
		} else {
			text.setText(msg);
		}
	}

	/**
	 * Delegates with an empty message, so the text falls back to _loadmoreText.
	 */
	public void setFooterViewLoading() {
		setFooterViewLoading("");
	}
	/**
	 * 添加一些文本提示
	 * @param msg
	 */
	public void setFooterViewText(String msg) {
		ProgressBar progress = (ProgressBar) mFooterView
				.findViewById(R.id.progressbar);
		TextView text = (TextView) mFooterView
				.findViewById(R.id.text);

		mFooterView.setVisibility(View.VISIBLE);

		// Shows the message alone, with the progress bar hidden.
		progress.setVisibility(View.GONE);
		text.setVisibility(View.VISIBLE);

		text.setText(msg);

	}
	
	/**
	 * ***************** 通用设置 ***********************************************
	 */
	protected void setText(TextView tx, String text,boolean isHidden) {
		// A null or empty text leaves the view's previous text in place and hides it only when
		// isHidden is true; a non-empty text never changes visibility.
		if (text != null && !TextUtils.isEmpty(text)) {
			tx.setText(text);
		}else {
			if (isHidden) {
				tx.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 默认为显示
	 * @param tx
	 * @param text
	 */
	protected void setText(TextView tx, String text) {
		// The view is never hidden on this path.
		setText(tx, text, false);
	}
	
	/**
	 * 默认都没有不显示
	 */
	public void setVis(){
		ProgressBar progress = (ProgressBar) mFooterView
				.findViewById(R.id.progressbar);
		TextView text = (TextView) mFooterView
				.findViewById(R.id.text);

		// Hides the whole footer along with its progress bar and text.
		mFooterView.setVisibility(View.GONE);
		progress.setVisibility(View.GONE);
		text.setVisibility(View.GONE);
	}
	/*******************列表底部内容处理*****************************************************************************/
}
