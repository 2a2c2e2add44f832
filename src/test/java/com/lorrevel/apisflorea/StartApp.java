package com.lorrevel.apisflorea;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lorrevel.apisflorea.activity.activity.guide.SleepActivity;
import com.zhushou.yin.mi.R;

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
        awaitUntil(splash::isFinishing, 20000);
        Activity guide = startActivity(nextStarted());
        // the guide's last page: its 立即体验 is the button that opens the main screen
        ViewPager pages = (ViewPager) guide.findViewById(R.id.repager);
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        await();
        print(guide);
        for (int i = 0; i < pages.getChildCount(); i++) {
            View start = pages.getChildAt(i).findViewById(R.id.button1);
            if (start.hasOnClickListeners()) {
                start.performClick();
                break;
            }
        }
        Activity main = startActivity(nextStarted());
        int[] tabs = {R.id.tab_job_rl, R.id.tab_message_rl, R.id.tab_mine_rl};
        print(main);
        for (int tab : tabs) {
            main.findViewById(tab).performClick();
            await();
            print(main);
        }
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
