/*
 * Shows one page of interest items in a custom layout and forwards each selection to a listener
 * shared by all instances. The page index and the parallel title, position and id lists come from
 * the arguments when the view is first created.
 */
package com.lorrevel.apisflorea.activity.fragment.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.view.MyLinearLayoutInterestView;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;
import java.util.Map;

public class OneFragment extends Fragment {


    @BindView(R.id.id_my_interest_ll)
    MyLinearLayoutInterestView  idMyInterestLl;
    private View    rootView;
    private int     pageIndex;
    /**
     * Static, so every OneFragment shares one listener, and each setListener call replaces it for
     * all of them.
     */
    private static OnInterestDataListener listener;
    private ArrayList<String> itemTitles      = new ArrayList<>();
    private ArrayList<Integer> itemPositions  = new ArrayList<>();
    private ArrayList<Integer> itemPositionIds = new ArrayList<>();
    private ArrayList<Integer> itemIds = new ArrayList<>();
    private ArrayList<Integer> positionList   = new ArrayList<>();
    private ArrayList<String> displayItems   = new ArrayList<>();


    public interface OnInterestDataListener {
        public void onItemData(int position, Map selectedDataMap);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_interest_layout, null);
            ButterKnife.bind(this, rootView);
            // The arguments must be set and must hold all four keys; the position and id lists
            // must be at least as long as the title list.
            pageIndex = getArguments().getInt("num");
            itemTitles = getArguments().getStringArrayList("list");
            itemPositions = getArguments().getIntegerArrayList("postion_");
            itemPositionIds = getArguments().getIntegerArrayList("postion_id");
            // Copies every item from index pageIndex*12 to the end of the list; for example,
            // pageIndex 1 with 30 titles copies items 12 through 29.
            for (int i = pageIndex * 12; i < itemTitles.size(); i++) {

                displayItems.add(itemTitles.get(i));
                positionList.add(itemPositions.get(i));
                itemIds.add(itemPositionIds.get(i));
            }
            // The starting offset pageIndex*12 is passed along with the copied lists.
            idMyInterestLl.setData(displayItems, pageIndex * 12, positionList, itemIds);
            idMyInterestLl.setOnItemDataListener(new MyLinearLayoutInterestView.ItemDataCallback() {
                @Override
                public void onDataSelected(int index, Map selectedDataMap) {
                    Log.i("=========pos", "" + index);
                    // A listener must be set before the first selection.
                    listener.onItemData(index, selectedDataMap);
                }
            });
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    public void setListener(OnInterestDataListener listener) {
        this.listener = listener;
    }
}
