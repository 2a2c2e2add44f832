/*
 * Drives the resume basic-info screen, opened with resume id 302, through one save that is refused
 * for a missing birth date and a second that succeeds once the dates, email, area and photo are
 * filled in. The open and pickDate helpers come from ResumeTest. The photo step answers the
 * screen's gallery request with a file URI, and the final checks read the saved record back from
 * the server's resumes table.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Base64;

/** G4: the basic info and photo of a resume (MyResumeMessageActivity, from G3 with id). */
public class MyResumeMessageActivityTest extends ResumeTest {

    @Test
    public void g4_fillTheBasicInfoUploadAPhotoAndSave() throws Exception {
        loginWithInfo(1);
        MyResumeMessageActivity info = open(MyResumeMessageActivity.class, new Intent().putExtra("id", 302));
        assertTrue(visibleTexts(info).containsAll(java.util.Arrays.asList("张三", "男", "高中", "5000", "7000", "普工")));
        // Taps 保存 before any date is picked, and the expected toast names the missing birth date.
        tapThrottled(info.getWindow().getDecorView(), "保存", 2000);
        assertEquals("出生日期不能为空", ShadowToast.getTextOfLatestToast());

        info.findViewById(R.id.id_my_time_rl).performClick();
        // pickDate sets the first three NumberPickers in the last child of the content view, so
        // the wheel opened by the row click must be the view on top; 1998, 5, 20 comes back as
        // 19980520 below.
        pickDate(info, 1998, 5, 20);
        ((EditText) info.findViewById(R.id.id_my_industry_job_tv)).setText("zhangsan@mail.example");
        info.findViewById(R.id.id_my_time_3_rl).performClick();
        // The work-time wheel is given a day too, but the assertion below expects only the year
        // and month, 201807.
        pickDate(info, 2018, 7, 1);
        info.findViewById(R.id.id_my_resume_ll).performClick();
        confirmAreaWheel();
        assertEquals("19980520", ((TextView) info.findViewById(R.id.id_my_time_job_tv)).getText().toString());
        assertEquals("201807", ((TextView) info.findViewById(R.id.id_my_time_job_3_tv)).getText().toString());

        // the photo: from the gallery, compressed, then uploaded
        info.findViewById(R.id.id_picture_iv).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 0);   // 从相册选择
        // Writes the bytes decoded from the base64 literal to a temp file, so the gallery result
        // points at a real file the screen can read.
        File picked = File.createTempFile("picked", ".png");
        Files.write(picked.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR4nGP438XwHwAGngKJGsrM1gAAAABJRU5ErkJggg=="));
        // Answers the activity the gallery choice started for a result with RESULT_OK and the file
        // URI, as a gallery would; it has to be read after the dialog item click that started it.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        // Polls for the success toast for up to 10000 ms instead of asserting at once.
        awaitUntil(() -> "上传照片成功".equals(ShadowToast.getTextOfLatestToast()), 10000);

        tapThrottled(info.getWindow().getDecorView(), "保存", 2000);
        await();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // A successful save finishes the screen.
        assertTrue(info.isFinishing());
        JsonObject saved = server.find("resumes", "id", 302);
        assertEquals("19980520", saved.get("birthDate").getAsString());
        assertEquals("zhangsan@mail.example", saved.get("email").getAsString());
        assertEquals("201807", saved.get("workTime").getAsString());
        // The area is the one confirmAreaWheel picked, with its three parts joined by spaces.
        assertEquals("北京市 北京市 朝阳区", saved.get("nowAddress").getAsString());
        // The wage is made from the two amounts shown on open, 5000 and 7000, joined by a hyphen,
        // so the save sends them unchanged.
        assertEquals("5000-7000", saved.get("wantWage").getAsString());
        // professionVal holds a code, 21, not the shown job text 普工.
        assertEquals("21", saved.get("professionVal").getAsString());
        // The picture field must be a URL that serves a non-empty body, which shows the upload
        // stored the image.
        assertTrue(new URL(saved.get("picture").getAsString()).openStream().readAllBytes().length > 0);
    }
}
