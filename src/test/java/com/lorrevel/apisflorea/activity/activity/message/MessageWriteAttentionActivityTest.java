/*
 * Drives the ask-a-question screen as member 2: typing text, inserting an emoji from the face
 * grid, attaching a photo through SelectPhotoActivity, and posting. One test checks that the
 * upload-then-post path ends with the question stored under the member. The other makes the upload
 * endpoint refuse and checks that nothing is posted. attachPhoto is shared by both tests.
 */
package com.lorrevel.apisflorea.activity.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.lorrevel.apisflorea.AppTest;
import com.lorrevel.apisflorea.photo.SelectPhotoActivity;
import com.lorrevel.apisflorea.photo.adapter.PhotoGridAdapter;
import com.lorrevel.apisflorea.server.StandInServer.Refused;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/** E3 (emoji variant): ask a question with an emoji and a photo from the photo module (MessageWriteAttentionActivity). */
public class MessageWriteAttentionActivityTest extends AppTest {

    @Test
    public void e3_questionWithEmojiAndPhotoIsUploadedThenPosted() throws IOException {
        loginAs(2);
        // Storage permission is granted before the screen is built, so it is already held when the
        // screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MessageWriteAttentionActivity ask = Robolectric.buildActivity(MessageWriteAttentionActivity.class).setup().get();
        EditText text = ask.findViewById(R.id.id_message_ed_msg_organ);
        text.setText("押金能退吗");
        // The cursor is put at the end of the text, so the emoji code goes after it, giving the
        // expected text with [微笑] appended.
        text.setSelection(text.length());

        // The face icon makes Container visible. Its first child is the emoji grid, and cell 0
        // inserts that emoji's bracketed code at the cursor.
        ask.findViewById(R.id.id_message_write_face_iv).performClick();
        assertEquals(View.VISIBLE, ask.findViewById(R.id.Container).getVisibility());
        GridView faces = (GridView) ((ViewGroup) ask.findViewById(R.id.Container)).getChildAt(0);
        faces.performItemClick(null, 0, 0);
        assertEquals("押金能退吗[微笑]", text.getText().toString());

        attachPhoto(ask);
        // After the picker returns, the screen holds exactly one bitmap.
        assertEquals(1, ask.bitmaps.size());

        ask.findViewById(R.id.com_txbtn_right).performClick();
        // Posting takes an upload and then the post itself, so the test waits up to 10 seconds for
        // the screen to finish.
        awaitUntil(ask::isFinishing, 10000);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The stored question is found by its full text. It must belong to member 2, and its
        // picture field must end with the uploaded file's name.
        List<JsonObject> mine = server.where("questions", "mQuest", "押金能退吗[微笑]");
        assertEquals(2, mine.get(0).get("mId").getAsInt());
        assertTrue(mine.get(0).get("picture").getAsString().endsWith("deposit.png"));
    }

    /**
     * Taps the picture icon and checks that the started intent targets SelectPhotoActivity with
     * num 0. It builds the picker from that intent and writes a real 20x20 PNG into the cache dir.
     * It then adds the PNG's path to PhotoGridAdapter.selectedPaths before tapping the picker's
     * done view, so that one file is selected when the picker finishes.
     */
    private static void attachPhoto(MessageWriteAttentionActivity ask) throws IOException {
        ask.findViewById(R.id.id_message_write_picture_iv).performClick();
        Intent pick = nextStarted();
        assertEquals(SelectPhotoActivity.class.getName(), pick.getComponent().getClassName());
        // num is read with a default of -1, so a 0 here means the screen put num 0 in the intent.
        assertEquals(0, pick.getIntExtra("num", -1));
        SelectPhotoActivity picker = Robolectric.buildActivity(SelectPhotoActivity.class, pick).setup().get();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "deposit.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real PNG is written so that the path points at a decodable image, not an empty
            // file.
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PhotoGridAdapter.selectedPaths.add(photo.getPath());   // the user ticks the photo in the grid
        ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();   // 完成
    }

    @Test
    public void e3_aRefusedPhotoUploadIsToldAndNothingIsPosted() throws IOException {
        loginAs(2);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MessageWriteAttentionActivity ask = Robolectric.buildActivity(MessageWriteAttentionActivity.class).setup().get();
        ((EditText) ask.findViewById(R.id.id_message_ed_msg_organ)).setText("押金能退吗");
        attachPhoto(ask);
        // The refusal is installed only after the photo is attached, so it hits the upload made on
        // posting. It carries an error code and the message that the toast below must show.
        server.on("file/uploadAll", r -> {
            throw new Refused("E0500", "图片过大");
        });
        ask.findViewById(R.id.com_txbtn_right).performClick();
        // Waits up to 10 seconds for the refusal message to become the latest toast.
        awaitUntil(() -> "图片过大".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertTrue(server.where("questions", "mQuest", "押金能退吗").isEmpty());
        // A refused upload leaves the screen open.
        assertFalse(ask.isFinishing());
    }
}
