/*
 * Stacks a tab bar, a one-pixel divider and a content frame vertically. The frame layers the
 * caller's content at the bottom, then a dimming mask, then a white panel that holds one hidden
 * popup per tab. setDropDownMenu must be called once to add the tabs, popups and content, and it
 * pairs each tab with the popup at the same index. Opening a tab shows its popup, highlights its
 * text and shows the mask; currentTab tracks the open tab, and closeMenu hides the panel and the
 * mask and resets it.
 */
package com.lorrevel.apisflorea.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs above a content view; a tab opens its own view over the content (with a dimmed
 * mask below it), tapping the open tab or the mask closes it.
 */
public class DropDownMenu extends LinearLayout {
    private static final int TAB_COLOR = Color.parseColor("#333333");
    private static final int TAB_SELECTED_COLOR = Color.parseColor("#FF9900");

    private final LinearLayout tabBar;
    private final FrameLayout container;
    private final FrameLayout popupContainer;
    private final View maskView;
    /**
     * A tab's index in this list equals the index of its popup among popupContainer's children,
     * which switchMenu relies on.
     */
    private final List<TextView> tabs = new ArrayList<>();
    /** index of the open tab, -1 when closed */
    private int currentTab = -1;

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabBar = new LinearLayout(context);
        addView(tabBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        container = new FrameLayout(context);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        maskView = new View(context);
        maskView.setBackgroundColor(Color.parseColor("#88000000"));
        maskView.setVisibility(GONE);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        container.addView(maskView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        popupContainer = new FrameLayout(context);
        popupContainer.setBackgroundColor(Color.WHITE);
        popupContainer.setVisibility(GONE);
        // WRAP_CONTENT height lets the panel cover only as much of the content as its visible
        // popup needs, leaving the mask visible below it.
        container.addView(popupContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View content) {
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        // popupViews must have at least as many entries as tabTexts, or get(i) throws.
        for (int i = 0; i < tabTexts.size(); i++) {
            final TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setPadding(0, padding, 0, padding);
            tab.setTextColor(TAB_COLOR);
            tab.setText(tabTexts.get(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchMenu(tabs.indexOf(tab));
                }
            });
            tabs.add(tab);
            // Zero width with weight 1 shares the bar's width equally among the tabs.
            tabBar.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            View popup = popupViews.get(i);
            popup.setVisibility(GONE);
            popupContainer.addView(popup, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Index 0 puts the content beneath the mask and the popup panel, so both draw over it.
        container.addView(content, 0);
    }

    private void switchMenu(int index) {
        // Tapping the open tab closes it, while tapping another tab when one is open switches
        // straight to it without closing first.
        if (index == currentTab) {
            closeMenu();
            return;
        }
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setTextColor(i == index ? TAB_SELECTED_COLOR : TAB_COLOR);
            // Only the chosen popup is visible, so the panel's wrapped height follows that popup.
            popupContainer.getChildAt(i).setVisibility(i == index ? VISIBLE : GONE);
        }
        currentTab = index;
        popupContainer.setVisibility(VISIBLE);
        maskView.setVisibility(VISIBLE);
    }

    /** Sets the text of the open tab. */
    public void setTabText(String text) {
        if (currentTab != -1) {
            tabs.get(currentTab).setText(text);
        }
    }

    public void closeMenu() {
        if (currentTab != -1) {
            tabs.get(currentTab).setTextColor(TAB_COLOR);
            // The popup children keep their own visibility; the next switchMenu resets each one.
            popupContainer.setVisibility(GONE);
            maskView.setVisibility(GONE);
            currentTab = -1;
        }
    }
}
