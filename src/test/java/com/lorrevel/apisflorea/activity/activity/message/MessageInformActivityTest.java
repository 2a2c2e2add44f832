/*
 * Opens the notices screen with no member logged in and waits for its request. It then checks both
 * the query that was sent and the notices the screen lists.
 */
package com.lorrevel.apisflorea.activity.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorrevel.apisflorea.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** E4 (the older notices screen, MessageInformActivity): without a login only the notices for everyone are listed. */
public class MessageInformActivityTest extends AppTest {

    @Test
    public void loggedOutSeesOnlyTheNoticesForEveryone() {
        MessageInformActivity notices = Robolectric.buildActivity(MessageInformActivity.class).setup().get();
        await();
        // The last logged request must be queryMessage with its JSON-style query. The negative
        // lookahead (?!.*mId) fails the match if mId appears anywhere after the opening brace, so
        // a guest request must carry no member id.
        assertTrue(server.log.get(server.log.size() - 1).matches("pushMsgApp/queryMessage.app\\?\\{(?!.*mId).*"));
        List<String> texts = visibleTexts(notices);
        assertTrue(texts.toString(), texts.contains("【系统升级】本周六凌晨系统升级维护。..."));
        // Exactly one visible text starts with the bracket mark, so the list holds only the notice
        // for everyone.
        assertEquals(1, texts.stream().filter(t -> t.startsWith("【")).count());
    }
}
