/*
 * Edits the logged-in user's own circle page in one ordered pass: avatar through the camera and
 * upload, cover through the cover grid, then name and signature through the edit screen. The
 * camera is emulated by reading the output Uri from the started capture intent, writing a file
 * there and delivering RESULT_OK. The cover screen and the edit screen are each built from the
 * intent the page started, and changes made on them are checked back on the still-open page and in
 * the server's users table.
 */
package com.lorrevel.apisflorea.activity.activity.workcircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorrevel.apisflorea.AppTest;
import com.lorrevel.apisflorea.config.AppConfig;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** D7: on my circle page, change my avatar (camera, upload), cover, name and signature. */
@Config(qualifiers = "h1200dp")
public class WorkMessageActivityTest extends AppTest {

    @Test
    public void d7_editAvatarCoverNameAndSignature() throws IOException {
        // External storage is marked mounted before the page opens, since the camera step writes a
        // file the app then reads.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        WorkReleaseStateActivityTest.MediaStoreWith.register();
        // The camera and storage permissions are granted on the shadow application before any
        // click needs them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        loginAs(1);
        WorkSingerPeopleMessageActivity page = Robolectric.buildActivity(WorkSingerPeopleMessageActivity.class,
                new Intent().putExtra("type", "my").putExtra("id", 1)).setup().get();
        await();

        // avatar: the camera writes the photo where the app asked, then it is uploaded and set
        page.findViewById(R.id.work_left_people_head_tv).performClick();
        PopupWindow pick = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pick.getContentView().findViewById(R.id.ph2_pop_tv_takephoto).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Only the last segment of the EXTRA_OUTPUT Uri is used, placed under
        // `AppConfig.CAMERA_DIR`, so the file exists at the location the app asked for when the
        // result comes back.
        try (FileOutputStream out = new FileOutputStream(new File(AppConfig.CAMERA_DIR, output.getLastPathSegment()))) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        // The result data is null, so the app has to find the photo through the output path it
        // chose, not through returned data.
        shadowOf(page).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // Polls for up to 10000 ms until the server's picture for user 1 has become an http URL,
        // meaning the upload finished and the profile was updated.
        awaitUntil(() -> server.find("users", "mId", 1).get("picture").getAsString().startsWith("http"), 10000);
        await();
        assertEquals("上传照片成功", ShadowToast.getTextOfLatestToast());

        // cover: the popup opens the cover grid; the second cover is chosen
        page.findViewById(R.id.adgallery).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.talkbtn_photo).performClick();
        Intent covers = nextStarted();
        WorkBacActivity bac = Robolectric.buildActivity(WorkBacActivity.class, covers).setup().get();
        await();
        RecyclerView grid = bac.findViewById(R.id.recyclerView);
        // The seeded data has two covers, so the grid shows exactly two cells, and index 1 is the
        // second cover.
        assertEquals(2, grid.getChildCount());
        grid.getChildAt(1).performClick();
        await();
        // Choosing a cover saves it and closes the grid screen.
        assertTrue(bac.isFinishing());
        assertTrue(server.find("users", "mId", 1).get("backPicture").getAsString().endsWith("/files/cover-2.png"));

        // name and signature: an empty name is refused, then both are saved and shown on the page
        page.findViewById(R.id.id_complie_tv).performClick();
        Intent edit = nextStarted();
        // The edit screen receives the current name as the "name" extra, and the signature field
        // is already filled.
        assertEquals("打工人张三", edit.getStringExtra("name"));
        WorkMessageActivity message = Robolectric.buildActivity(WorkMessageActivity.class, edit).setup().get();
        EditText name = message.findViewById(R.id.id_people_et);
        assertEquals("好好工作", ((EditText) message.findViewById(R.id.id_qianming_et)).getText().toString());
        name.setText("");
        // The title bar's right button handler is called directly to save.
        message.btnrightOnclick();
        await();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        name.setText("张师傅");
        ((EditText) message.findViewById(R.id.id_qianming_et)).setText("天天向上");
        message.btnrightOnclick();
        await();
        assertTrue(message.isFinishing());
        // The page was not reopened, so the new name and signature must be pushed back to it when
        // the edit screen finishes.
        assertEquals("张师傅", ((TextView) page.findViewById(R.id.work_left_people_name_tv)).getText().toString());
        assertEquals("天天向上", ((TextView) page.findViewById(R.id.work_left_people_qianming_tv)).getText().toString());
        assertEquals("天天向上", server.find("users", "mId", 1).get("autograph").getAsString());
    }
}
