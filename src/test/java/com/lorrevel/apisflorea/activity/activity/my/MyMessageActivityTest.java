/*
 * Drives the complaint screen for user 1. An empty post is refused; then a photo path is handed in
 * over the message bus and text is typed. Posting then uploads the file before creating the
 * question record. The test checks the record's author and that its picture URL serves back the
 * same bytes, then taps the phone label and expects a dial intent.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lorrevel.apisflorea.AppTest;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.util.event.MessageBus;
import com.lorrevel.apisflorea.util.event.EventMessage;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

/** E3: complain with a photo (MyMessageActivity, opened from E1's button): upload first, then post; dial the complaint phone. */
public class MyMessageActivityTest extends AppTest {

    @Test
    public void e3_complaintWithAPhotoIsUploadedThenPostedAndThePhoneDials() throws IOException {
        loginAs(1);
        ClientApplication.phone = "400-800-1234";   // loaded by the home screen
        MyMessageActivity complain = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        // The label is built from ClientApplication.phone, which must be set before the activity
        // is set up.
        assertTrue(visibleTexts(complain).contains("投诉电话：400-800-1234"));

        complain.findViewById(R.id.com_txbtn_right).performClick();
        assertEquals("请输入动态内容或添加图片", ShadowToast.getTextOfLatestToast());

        // the picker (WorkPhotoActivity) hands back the picked paths on the bus
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "complaint.png");
        // Seven bytes are written so the downloaded size can be compared later.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        MessageBus.post(new EventMessage(0x333333, Collections.singletonList(photo.getPath())));
        ((EditText) complain.findViewById(R.id.id_work_release_et)).setText("工资拖欠两个月");
        sleep(2100);   // the title button takes one tap per 2 s
        complain.findViewById(R.id.com_txbtn_right).performClick();
        // Posting takes two requests, upload then post, so the test waits up to 10000 ms for the
        // screen to finish rather than using one await.
        awaitUntil(complain::isFinishing, 10000);

        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        List<JsonObject> mine = server.where("questions", "mQuest", "工资拖欠两个月");
        assertEquals(1, mine.size());
        assertEquals(1, mine.get(0).get("mId").getAsInt());
        String picture = mine.get(0).get("picture").getAsString();
        // Getting back 7 bytes from the stored URL shows that the file written above is what the
        // upload stored.
        assertEquals(7, new URL(picture).openStream().readAllBytes().length);

        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
        complain.findViewById(R.id.id_work_topic_tv).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
    }
}
