/*
 * A generic wheel adapter backed by a list: the item count is the list size, and subclasses turn
 * each entry from getItemData into text.
 */
package com.lorrevel.apisflorea.wheelview.base;

import android.content.Context;

import com.lorrevel.apisflorea.wheelview.view.wheelview.AbstractWheelTextAdapter;

import java.util.List;

public abstract class BaseWheelAdapter<T> extends AbstractWheelTextAdapter {
	public static final int DEFAULT_LENGTH = -1;
	/**
	 * Must be non-null before getItemsCount or getItemData is called, since both call size() on
	 * it.
	 */
	protected List<T> mList = null;

	/**
	 * @param context
	 * @param list
	 * @param bLength
	 *            not used
	 */
	public BaseWheelAdapter(Context context, List<T> list, int bLength) {
		super(context);
		this.mList = list;
	}

	public BaseWheelAdapter(Context context, List<T> list) {
		this(context, list, DEFAULT_LENGTH);
	}

	public T getItemData(int index) {
		T t = null;
		// Indexes below 0 or not below the size yield null; for example, index 5 of a five-element
		// list.
		if (index >= 0 && index < mList.size()) {
			t = mList.get(index);
		}

		return t;
	}

	@Override
	public int getItemsCount() {
		return mList.size();
	}
}
