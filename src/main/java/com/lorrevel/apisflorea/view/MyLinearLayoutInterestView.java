/*
 * Builds a fixed grid of twelve tappable tags, four rows of three, in every constructor, and
 * setData then fills them with titles and on/off states. setData also rebuilds interestMap, which
 * holds one MyInterestList per tag under the string of the tag index plus an offset. Tapping a tag
 * looks up its key, flips the stored selection, restyles the tag and replaces the entry, then
 * passes the key and the whole map to ItemDataCallback. Selected tags use the filled drawable with
 * white text; the others use the outlined drawable with tab_on_color text.
 */
package com.lorrevel.apisflorea.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrevel.apisflorea.model.MyInterestList;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MyLinearLayoutInterestView extends LinearLayout {

    TextView tagOne;
    private TextView tagTwo, tagThree;
    LinearLayout rowOne;
    private LinearLayout rowTwo;
    private TextView tagFour, tagFive, tagSix;
    private LinearLayout rowThree;
    private TextView tagSeven, tagEight, tagNine;
    private LinearLayout rowFour;
    private TextView tagTen, tagEleven, tagTwelve;
    /**
     * Added to a tag's list index to form its key in interestMap and the pos passed to the
     * callback; set by setData.
     */
    private int idOffset;
    private LinearLayout placeholderRow;
    private List<TextView> tagViews = new ArrayList<>();
    private List<String> titles;
    private List<Integer> states, ids;
    /**
     * Insertion-ordered map from key string to each tag's selection, title, id and state; rebuilt
     * on each setData and updated in place by clicks.
     */
    private LinkedHashMap<String, MyInterestList> interestMap = new LinkedHashMap<>();
    /**
     * Result of the last click: 1 when the tap selected a tag, 2 when it deselected it.
     */
    private int clickState;

    private ItemDataCallback itemDataCallback;


    public MyLinearLayoutInterestView(Context context) {
        super(context);
        initViews(context);
    }

    public MyLinearLayoutInterestView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MyLinearLayoutInterestView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Runs from every constructor, so the twelve tags exist before setData is called. The int
     * casts truncate dimension values to whole pixels.
     */
    void initViews(Context context) {
        Log.i("=====22222", "1111");
        setOrientation(LinearLayout.VERTICAL);
        int dimension = (int) getResources().getDimension(R.dimen.margin_large);
        setPadding(dimension, (int) getResources().getDimension(R.dimen.home_30_size_dp), dimension, (int) getResources().getDimension(R.dimen.home_30_size_dp));
        // tagPadding (margin_large) pads the top and bottom of each tag, and tagInsideSize
        // (home_5_size_dp) pads the sides.
        int tagInsideSize = (int) getResources().getDimension(R.dimen.home_5_size_dp);
        int tagPadding = (int) getResources().getDimension(R.dimen.margin_large);


        placeholderRow = new LinearLayout(context);

        //第一大行
        rowOne = new LinearLayout(context);
        // Rows stack vertically in the order they are added; each row is horizontal, and its tags
        // share the width by weight.
        addView(rowOne, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        rowOne.setOrientation(HORIZONTAL);
        tagOne = new TextView(context);
        tagOne.setBackgroundResource(R.drawable.btn_lin_oranage_back);
        tagOne.setTextColor(getResources().getColor(R.color.tab_on_color));
        tagOne.setGravity(Gravity.CENTER);
        tagOne.setTextSize(13);
        tagOne.setPadding(tagInsideSize, tagPadding, tagInsideSize, tagPadding);
        // Width 0 with a weight makes the tags split the row's free width by weight instead of by
        // text length.
        LayoutParams lParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        rowOne.addView(tagOne, lParams);
        tagTwo = new TextView(context);
        tagTwo.setBackgroundResource(R.drawable.btn_lin_oranage_back);
        tagTwo.setTextColor(getResources().getColor(R.color.tab_on_color));
        tagTwo.setGravity(Gravity.CENTER);
        tagTwo.setTextSize(13);
        tagTwo.setPadding(tagInsideSize, tagPadding, tagInsideSize, tagPadding);
        LayoutParams lParams2 = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        // In rows one and three only the second and third tags get a left margin, so the first tag
        // sits flush with the padding.
        lParams2.setMargins((int) getResources().getDimension(R.dimen.margin_large_20_dp), 0, 0, 0);
        rowOne.addView(tagTwo, lParams2);
        tagThree = new TextView(context);
        tagThree.setBackgroundResource(R.drawable.btn_lin_oranage_back);
        tagThree.setTextColor(getResources().getColor(R.color.tab_on_color));
        tagThree.setGravity(Gravity.CENTER);
        tagThree.setTextSize(13);
        tagThree.setPadding(tagInsideSize, tagPadding, tagInsideSize, tagPadding);
        LayoutParams lParams3 = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        lParams3.setMargins((int) getResources().getDimension(R.dimen.margin_large_20_dp), 0, 0, 0);
        rowOne.addView(tagThree, lParams3);

        //第二大行
        rowTwo = new LinearLayout(context);
        LayoutParams layoutParams2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Each later row is pushed down by home_30_size_dp, the same value as the outer top and
        // bottom padding.
        layoutParams2.setMargins(0, (int) getResources().getDimension(R.dimen.home_30_size_dp), 0, 0);
        addView(rowTwo, layoutParams2);
        rowTwo.setOrientation(HORIZONTAL);
        tagFour = new TextView(context);
        tagFour.setBackgroundResource(R.drawable.btn_lin_oranage_back);
        tagFour.setTextColor(getResources().getColor(R.color.tab_on_color));
        tagFour.setGravity(Gravity.CENTER);
        tagFour.setTextSize(13);
        tagFour.setPadding(tagInsideSize, tagPadding, tagInsideSize, tagPadding);
        // Weight 1.2 against 1 and 1 gives this tag 1.2 / 3.2 = 37.5% of the row's width left
        // after margins, and the other two 31.25% each.
        LayoutParams lParams4 = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.2f);
        // Rows two and four indent their first tag with home_20_size; the other tags in row two
        // use margin_large, while those in row four use margin_large_20_dp.
        lParams4.setMargins((int) getResources().getDimension(R.dimen.home_20_size), 0, 0, 0);
        rowTwo.addView(tagFour, lParams4);
        tagFive = new TextView(context);
        tagFive.setBackgroundResource(R.drawable.btn_lin_oranage_back);
        tagFive.setTextColor(getResources().getColor(R.color.tab_on_color));
        tagFive.setGravity(Gravity.CENTER);
        tagFive.setTextSize(13);
        tagFive.setPadding(tagInsideSize, tagPadding, tagInsideSize, tagPadding);
        LayoutParams lParams5 = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        lParams5.setMargins((int) getResources().getDimension(R.dimen.margin_large), 0, 0, 0);
        rowTwo.addView(tagFive, lParams5);
        tagSix = new TextView(context);
        tagSix.setBackgroundResource(R.drawable.btn_lin_oranage_back);
        tagSix.setTextColor(getResources().getColor(R.color.tab_on_color));
        tagSix.setGravity(Gravity.CENTER);
        tagSix.setTextSize(13);
        tagSix.setPadding(tagInsideSize, tagPadding, tagInsideSize, tagPadding);
        LayoutParams lParams6 = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        lParams6.setMargins((int) getResources().getDimension(R.dimen.margin_large), 0, 0, 0);
        rowTwo.addView(tagSix, lParams6);

        //第三大行
        rowThree = new LinearLayout(context);
        LayoutParams layoutParams3 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams3.setMargins(0, (int) getResources().getDimension(R.dimen.home_30_size_dp), 0, 0);
        addView(rowThree, layoutParams3);
        rowThree.setOrientation(HORIZONTAL);

        tagSeven = new TextView(context);
        tagSeven.setBackgroundResource(R.drawable.btn_lin_oranage_back);
        tagSeven.setTextColor(getResources().getColor(R.color.tab_on_color));
        tagSeven.setGravity(Gravity.CENTER);
        tagSeven.setTextSize(13);
        tagSeven.setPadding(tagInsideSize, tagPadding, tagInsideSize, tagPadding);
        LayoutParams lParams7 = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        rowThree.addView(tagSeven, lParams7);
        tagEight = new TextView(context);
        tagEight.setBackgroundResource(R.drawable.btn_lin_oranage_back);
        tagEight.setTextColor(getResources().getColor(R.color.tab_on_color));
        tagEight.setGravity(Gravity.CENTER);
        tagEight.setTextSize(13);
        tagEight.setPadding(tagInsideSize, tagPadding, tagInsideSize, tagPadding);
        LayoutParams lParams8 = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        lParams8.setMargins((int) getResources().getDimension(R.dimen.margin_large_20_dp), 0, 0, 0);
        rowThree.addView(tagEight, lParams8);
        tagNine = new TextView(context);
        tagNine.setBackgroundResource(R.drawable.btn_lin_oranage_back);
        tagNine.setTextColor(getResources().getColor(R.color.tab_on_color));
        tagNine.setGravity(Gravity.CENTER);
        tagNine.setTextSize(13);
        tagNine.setPadding(tagInsideSize, tagPadding, tagInsideSize, tagPadding);
        LayoutParams lParams9 = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        lParams9.setMargins((int) getResources().getDimension(R.dimen.margin_large_20_dp), 0, 0, 0);
        rowThree.addView(tagNine, lParams9);

        //第四大行
        rowFour = new LinearLayout(context);
        LayoutParams layoutParams4 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams4.setMargins(0, (int) getResources().getDimension(R.dimen.home_30_size_dp), 0, 0);
        addView(rowFour, layoutParams4);
        rowFour.setOrientation(HORIZONTAL);

        tagTen = new TextView(context);
        tagTen.setBackgroundResource(R.drawable.btn_lin_oranage_back);
        tagTen.setTextColor(getResources().getColor(R.color.tab_on_color));
        tagTen.setGravity(Gravity.CENTER);
        tagTen.setTextSize(13);
        tagTen.setPadding(tagInsideSize, tagPadding, tagInsideSize, tagPadding);
        // Weight 1.3 gives this tag 1.3 / 3.3, about 39% of the row's free width, and the other
        // two about 30% each.
        LayoutParams lParams10 = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.3f);
        lParams10.setMargins((int) getResources().getDimension(R.dimen.home_20_size), 0, 0, 0);
        rowFour.addView(tagTen, lParams10);
        tagEleven = new TextView(context);
        tagEleven.setBackgroundResource(R.drawable.btn_lin_oranage_back);
        tagEleven.setTextColor(getResources().getColor(R.color.tab_on_color));
        tagEleven.setGravity(Gravity.CENTER);
        tagEleven.setTextSize(13);
        tagEleven.setPadding(tagInsideSize, tagPadding, tagInsideSize, tagPadding);
        LayoutParams lParams11 = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        lParams11.setMargins((int) getResources().getDimension(R.dimen.margin_large_20_dp), 0, 0, 0);
        rowFour.addView(tagEleven, lParams11);
        tagTwelve = new TextView(context);
        tagTwelve.setBackgroundResource(R.drawable.btn_lin_oranage_back);
        tagTwelve.setTextColor(getResources().getColor(R.color.tab_on_color));
        tagTwelve.setGravity(Gravity.CENTER);
        tagTwelve.setTextSize(13);
        tagTwelve.setPadding(tagInsideSize, tagPadding, tagInsideSize, tagPadding);
        LayoutParams lParams12 = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        lParams12.setMargins((int) getResources().getDimension(R.dimen.margin_large_20_dp), 0, 0, 0);
        rowFour.addView(tagTwelve, lParams12);

        // List order fixes each tag's index, from 0 to 2 in row one down to 9 to 11 in row four;
        // setData and the click handler both address tags by this index.
        tagViews.add(tagOne);
        tagViews.add(tagTwo);
        tagViews.add(tagThree);
        tagViews.add(tagFour);
        tagViews.add(tagFive);
        tagViews.add(tagSix);
        tagViews.add(tagSeven);
        tagViews.add(tagEight);
        tagViews.add(tagNine);
        tagViews.add(tagTen);
        tagViews.add(tagEleven);
        tagViews.add(tagTwelve);

        // Each listener captures its own index, but the key is built from idOffset at click time,
        // so a later setData with a new offset changes the key a tag looks up.
        for (int i = 0; i < tagViews.size(); i++) {
            final int index = i;
            tagViews.get(index).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isSelected = false;
                    // Example: with offset 12, tapping the fifth tag (index 4) looks up key "16"
                    // and reports pos 16.
                    String s = String.valueOf(index + idOffset);

                    if (interestMap != null) {
                        // put() below only replaces the value of an existing key, which is not a
                        // structural change in a LinkedHashMap, so iteration continues without
                        // ConcurrentModificationException and the entry keeps its place in the
                        // order.
                        Iterator<Map.Entry<String, MyInterestList>> iterator = interestMap.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<String, MyInterestList> next = iterator.next();
                            String key = next.getKey() + "";
                            MyInterestList value = next.getValue();
                            if (key.equals(s)) {
                                Log.i("=========eq", key + " " + s + " " + value.isClick);
                                // The stored isClick decides the toggle: an unselected entry
                                // becomes selected, and a selected one becomes unselected.
                                if (!value.isClick) {
                                    isSelected = true;
                                    tagViews.get(index).setBackgroundResource(R.drawable.btn_line_organge_on);
                                    tagViews.get(index).setTextColor(getResources().getColor(R.color.white));
                                } else {
                                    isSelected = false;
                                    tagViews.get(index).setBackgroundResource(R.drawable.btn_lin_oranage_back);
                                    tagViews.get(index).setTextColor(getResources().getColor(R.color.tab_on_color));
                                }

                                if (isSelected) {
                                    clickState = 1;
                                } else {
                                    clickState = 2;
                                }

                                // The new entry keeps the tag's current text and the id at the
                                // tag's index, and ids is already set because only setData creates
                                // entries. The stored state becomes clickState, so a setData state
                                // other than 1 is replaced by 1 or 2.
                                interestMap.put(s, new MyInterestList(isSelected, tagViews.get(index).getText().toString(), ids.get(index), clickState));
                            }
                        }
                    }

                    // Fires even when no entry matched, such as after a tap before setData. The
                    // map passed is the live interestMap, so later taps change what the receiver
                    // holds.
                    if (itemDataCallback != null) {
                        itemDataCallback.onDataSelected(Integer.parseInt(s), interestMap);
                    }
                }
            });
        }
    }

    /**
     * Requires states and ids to have an entry for every title up to the twelfth. relativeOffset
     * becomes idOffset, so keys run upward from relativeOffset.
     */
    public void setData(List<String> titles, int relativeOffset, List<Integer> states, List<Integer> ids) {
        this.titles = titles;
        this.states = states;
        this.ids = ids;
        this.idOffset = relativeOffset;
        // Cleared first so that keys from an earlier call, including ones under an old offset,
        // don't linger.
        interestMap.clear();
        Log.i("=====1111", "1111 " + titles.size());
        for (int i = 0; i < titles.size(); i++) {
            // Indices above 11 have no tag, so titles past the twelfth are skipped rather than
            // indexing past the list.
            if (i <= 11) {
                tagViews.get(i).setText(titles.get(i));
                tagViews.get(i).setVisibility(VISIBLE);
                Log.i("========num", "" + String.valueOf(states.get(i)));
                // Only a state of exactly 1 counts as selected; any other value gets the
                // unselected style.
                if (states.get(i) == 1) {
                    tagViews.get(i).setBackgroundResource(R.drawable.btn_line_organge_on);
                    tagViews.get(i).setTextColor(getResources().getColor(R.color.white));
                } else {
                    tagViews.get(i).setBackgroundResource(R.drawable.btn_lin_oranage_back);
                    tagViews.get(i).setTextColor(getResources().getColor(R.color.tab_on_color));
                }

                String s = String.valueOf(i + relativeOffset);
                // The entry's isClick follows the same state == 1 test, while the raw state value
                // is stored alongside it.
                if (states.get(i) == 1) {
                    interestMap.put(s, new MyInterestList(true, tagViews.get(i).getText().toString(), ids.get(i), states.get(i)));
                } else {
                    interestMap.put(s, new MyInterestList(false, tagViews.get(i).getText().toString(), ids.get(i), states.get(i)));
                }
            }
        }
        // Tags without a title are hidden. They are shown again by a later call with more
        // titles.
        if (tagViews.size() > titles.size()) {
            // With 5 titles, this hides indices 5 through 11.
            for (int i = titles.size(); i < tagViews.size(); i++) {
                tagViews.get(i).setVisibility(GONE);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.i("=====4455", "43333");
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Replaces any earlier callback; passing null stops the reports.
     */
    public void setOnItemDataListener(ItemDataCallback itemDataCallback) {
        this.itemDataCallback = itemDataCallback;
    }

    /**
     * pos is the tag index plus idOffset; data is the map from key to MyInterestList.
     */
    public interface ItemDataCallback {
        void onDataSelected(int pos, Map data);
    }
}
