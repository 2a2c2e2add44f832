/*
 * Handles a tap on an @company mention made by buildAtSpannableWithList. It looks for the company
 * whose "@" + name + " " equals the tapped text, in a list whose element type depends on pageType.
 * It stores the found index in the shared helper's selectedIndex and reports position, index, name
 * and companyId to the helper's mentionListener. The span only reads the list it was given at
 * build time, so that list decides what a later tap can find.
 */
package com.lorrevel.apisflorea.view;

import android.content.Context;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.lorrevel.apisflorea.model.WorkDetailsInfo;
import com.lorrevel.apisflorea.model.WorkHotInfo;
import com.lorrevel.apisflorea.model.WorkTopicDetailsInfo;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;
import java.util.List;

class	CompanyMentionSpan extends MentionSpanHelper.ColoredClickableSpan {
    final MentionSpanHelper helper;
    public String text;
    final Context context;
    final String mentionText;
    /**
     * onClick casts this raw list to the element type that pageType names. It must hold that type,
     * or reading an element throws ClassCastException.
     */
    final List items;
    /**
     * The recognised values are "hot", "peopleDynamic", "details" and "toptic". With any other
     * value a tap does nothing.
     */
    final String  pageType;
    final int position;

    CompanyMentionSpan(MentionSpanHelper helper, Context context, int position, String mentionText, String pageType, List items, Context mContext){
        helper.super(context);
        this.helper = helper;
        this.position = position;
        this.mentionText = mentionText;
        this.pageType = pageType;
        this.items = items;
        this.context = mContext;

    }
    @Override
    public void onClick(View widget) {
        Log.i("===========position",position+" "+mentionText);
        // Without a mention listener nothing runs here, not even the not-found toast.
        if (helper.mentionListener != null) {
            if("hot".equals(pageType)||"peopleDynamic".equals(pageType)){
                if (items != null && items.size() > 0) {
                    int matched = -1;
                    // The loop does not stop at the first hit, so with duplicate company names the
                    // last matching index wins. Example: names [Acme, Beta] and mentionText "@Beta
                    // " match at i = 1, so the listener gets index 1, name Beta and Beta's
                    // companyId.
                    for (int i =0;i<((ArrayList<WorkHotInfo.WorkHotList.HotComListList>)items).size();i++){
                        // mentionText keeps the whitespace character that PATTERN_AT consumes
                        // after the name, which is why a space is appended before comparing. Only
                        // a mention that ends in a plain space can match.
                        if(("@"+((ArrayList<WorkHotInfo.WorkHotList.HotComListList>)items).get(i).companyName+" ").equals(mentionText)){
                            helper.selectedIndex = i;
                            matched = i;
                        }
                    }
                    // With no match, selectedIndex keeps its earlier value and the listener is
                    // not called.
                    if (matched >= 0) {
                        helper.mentionListener.onMentionClick(position, helper.selectedIndex,((ArrayList<WorkHotInfo.WorkHotList.HotComListList>)items).get(helper.selectedIndex).companyName,
                                ((ArrayList<WorkHotInfo.WorkHotList.HotComListList>)items).get(helper.selectedIndex).companyId);
                    }

                } else {
                    // A null or empty list shows a long toast instead of reporting a click.
                    Toast.makeText(context, "未找到该公司", Toast.LENGTH_LONG).show();
                }
            }
            // Same lookup as above, with the list holding details-page company entries.
            if("details".equals(pageType)){
                if (items != null && items.size() > 0) {
                    int matched = -1;
                    for (int i =0;i<((ArrayList<WorkDetailsInfo.WorkDetailsModel.WorkComListPList>)items).size();i++){
                        if(("@"+((ArrayList<WorkDetailsInfo.WorkDetailsModel.WorkComListPList>)items).get(i).companyName+" ").equals(mentionText)){
                            helper.selectedIndex = i;
                            matched = i;
                        }
                    }
                    if (matched >= 0) {
                        helper.mentionListener.onMentionClick(position, helper.selectedIndex,((ArrayList<WorkDetailsInfo.WorkDetailsModel.WorkComListPList>)items).get(helper.selectedIndex).companyName,
                                ((ArrayList<WorkDetailsInfo.WorkDetailsModel.WorkComListPList>)items).get(helper.selectedIndex).companyId);
                    }

                } else {
                    Toast.makeText(context, "未找到该公司", Toast.LENGTH_LONG).show();
                }
            }
            // Same lookup for the "toptic" page type, with topic-details company entries.
            if("toptic".equals(pageType)){
                if (items != null && items.size() > 0) {
                    int matched = -1;
                    for (int i =0;i<((ArrayList<WorkTopicDetailsInfo.WorkTopicDetailsList.WorkComListPList>)items).size();i++){
                        if(("@"+((ArrayList<WorkTopicDetailsInfo.WorkTopicDetailsList.WorkComListPList>)items).get(i).companyName+" ").equals(mentionText)){
                            helper.selectedIndex = i;
                            matched = i;
                        }
                    }
                    if (matched >= 0) {
                        helper.mentionListener.onMentionClick(position, helper.selectedIndex,((ArrayList<WorkTopicDetailsInfo.WorkTopicDetailsList.WorkComListPList>)items).get(helper.selectedIndex).companyName,
                                ((ArrayList<WorkTopicDetailsInfo.WorkTopicDetailsList.WorkComListPList>)items).get(helper.selectedIndex).companyId);
                    }

                } else {
                    Toast.makeText(context, "未找到该公司", Toast.LENGTH_LONG).show();
                }
            }

        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(context.getResources().getColor(R.color.tab_on_color));
        ds.setUnderlineText(false);
    }
}
