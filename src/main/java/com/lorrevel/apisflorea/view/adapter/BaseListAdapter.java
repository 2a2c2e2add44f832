/*
 * Keeps an adapter's rows in one list and gives add, insert, remove, replace, swap and clear
 * operations on it. Every change edits the list first and then calls notifyDataSetChanged, so the
 * view rebinds every row rather than animating single changes.
 */
package com.lorrevel.apisflorea.view.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {
    protected List<T> items;

    public BaseListAdapter() {
        this(new ArrayList<T>());
    }

    /**
     * The given list is stored as is, not copied, so changes the caller makes to it show up here
     * on the next notify.
     */
    public BaseListAdapter(@NonNull List<T> items) {
        this.items = items;
    }

    public T getItem(int i) {
        return items.get(i);
    }

    public List<T> getItems() {
        return items;
    }

    public void replaceAll(List<T> list) {
        items.clear();
        // A null or empty list leaves the adapter empty.
        if (list != null && !list.isEmpty()) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addItem(T t) {
        items.add(t);
        notifyDataSetChanged();
    }

    public void addItem(int i, T t) {
        items.add(i, t);
        notifyDataSetChanged();
    }

    public void addAll(List<T> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void insertAll(int i, List<T> list) {
        items.addAll(i, list);
        notifyDataSetChanged();
    }

    public void removeAt(int i) {
        items.remove(i);
        notifyDataSetChanged();
    }

    public void removeItem(T t) {
        items.remove(t);
        notifyDataSetChanged();
    }

    public void setItem(int i, T t) {
        items.set(i, t);
        notifyDataSetChanged();
    }

    public void replaceItem(T a, T b) {
        // If a is not in the list, indexOf gives -1 and set throws IndexOutOfBoundsException.
        setItem(items.indexOf(a), b);
    }

    public void swapItems(int i, int j) {
        Collections.swap(items, i, j);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }
}
