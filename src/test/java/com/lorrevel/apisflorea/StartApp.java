package com.lorrevel.apisflorea;

import android.app.Activity;
import android.content.Intent;

import com.lorrevel.apisflorea.activity.activity.guide.SleepActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the app as a phone would, under Robolectric, against the stand-in server, and prints what each
 * screen shows: the splash, then the screens it leads to. Run: mvn -B test -Dtest=StartApp
 */
public class StartApp extends AppTest {
    @Test
    public void start() {
        Activity screen = Robolectric.buildActivity(SleepActivity.class).setup().get();
        await();
        print(screen);
        Activity splash = screen;
        awaitUntil(splash::isFinishing, 10000);
        print(startActivity(nextStarted()));
    }

    private Activity startActivity(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            await();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void print(Activity screen) {
        System.out.println("SCREEN " + screen.getClass().getSimpleName() + ": " + String.join(" | ", visibleTexts(screen)));
    }
}
