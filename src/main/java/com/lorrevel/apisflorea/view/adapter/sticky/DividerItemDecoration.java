package com.lorrevel.apisflorea.view.adapter.sticky;

/**
 * The same divider as view.adapter.decoration.DividerItemDecoration, under the name some screens import.
 */
public class DividerItemDecoration extends com.lorrevel.apisflorea.view.adapter.decoration.DividerItemDecoration {

    public DividerItemDecoration(int color, int height) {
        super(color, height);
    }
}
