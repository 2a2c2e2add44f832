package com.lorrevel.apisflorea.activity.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** What the resume screens' tests share: a screen opened with its caller's extras and loaded, the date wheel. */
abstract class ResumeTest extends AccountTest {

    /** Starts the screen with the extras its caller hands on and waits for its load. */
    protected static <T extends Activity> T open(Class<T> screen, Intent extras) {
        T started = Robolectric.buildActivity(screen, extras).setup().get();
        await();
        return started;
    }

    /** Sets the date wheel that is showing over the screen to year, month and day, then taps 确定. */
    protected static void pickDate(Activity screen, int year, int month, int day) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        View wheel = content.getChildAt(content.getChildCount() - 1);
        List<NumberPicker> pickers = new ArrayList<>();
        collect(wheel, pickers);
        pickers.get(0).setValue(year);
        pickers.get(1).setValue(month);
        pickers.get(2).setValue(day);
        click(wheel, "确定");
    }

    private static void collect(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
