package com.lorrevel.apisflorea.view;

import android.support.design.widget.AppBarLayout;

/**
 * Reports when an AppBarLayout becomes fully expanded, fully collapsed or in between, and passes
 * every offset change on to onScrollChanged.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private State currentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        onScrollChanged(verticalOffset, appBarLayout.getTotalScrollRange());
        State state;
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != currentState) {
            currentState = state;
            onStateChanged(appBarLayout, state, verticalOffset);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset);

    /** Called on every offset change; verticalOffset is 0 when fully expanded. */
    public void onScrollChanged(int verticalOffset, int totalScrollRange) {
    }
}
