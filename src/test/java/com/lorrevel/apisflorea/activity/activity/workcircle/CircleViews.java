package com.lorrevel.apisflorea.activity.activity.workcircle;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** View look-ups the circle screens' tests share: inside one view (a page, a popup), not a whole activity. */
final class CircleViews {
    private CircleViews() {
    }

    /** The first shown view below this one that is wanted, or null. */
    static View find(View view, Predicate<View> wanted) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (wanted.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown text view whose text starts so. */
    static TextView text(View view, String start) {
        return (TextView) find(view, v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith(start));
    }

    /** Every text shown below this view, top to bottom. */
    static String texts(View view) {
        List<String> out = new ArrayList<>();
        find(view, v -> {
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                out.add(((TextView) v).getText().toString());
            }
            return false;
        });
        return out.toString();
    }
}
