/*
 * Opens the question details screen for a given id, passed as an intent extra. It checks what the
 * screen renders from the server's reply: the question and answer texts, the picture grid and the
 * preview it starts, a hidden answer side, and an error toast. Every test goes through open, which
 * waits for the load before anything is asserted.
 */
package com.lorrevel.apisflorea.activity.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.lorrevel.apisflorea.AppTest;
import com.zhushou.yin.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** E2: a question with the staff answer and its pictures (MessageRecomendDetailsActivity), opened from E1 with id. */
public class MessageRecomendDetailsActivityTest extends AppTest {

    /**
     * Puts the question id under the extra key "id" and runs the screen through setup. await lets
     * the server reply land before the caller reads any view.
     */
    private MessageRecomendDetailsActivity open(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageRecomendDetailsActivity.class).putExtra("id", id);
        MessageRecomendDetailsActivity details = Robolectric.buildActivity(MessageRecomendDetailsActivity.class, intent).setup().get();
        await();
        return details;
    }

    @Test
    public void e2_questionAnswerAndPicturesShowAndAPictureOpensThePreview() {
        MessageRecomendDetailsActivity details = open(11);
        List<String> texts = visibleTexts(details);
        assertTrue(texts.toString(), texts.contains("工资什么时候发放？"));
        assertTrue(texts.contains("张三"));
        assertTrue(texts.contains("2025-12-01"));
        assertTrue(texts.contains("每月10日统一发放到钱包。"));
        assertTrue(texts.contains("2025-12-02"));

        GridView pictures = details.findViewById(R.id.id_id_message_left_Image_gv);
        assertEquals(2, pictures.getAdapter().getCount());
        // A click on the second grid cell, position 1, must start the preview with the whole
        // picture list and with that same position as its start index.
        pictures.performItemClick(null, 1, 0);
        Intent preview = nextStarted();
        assertEquals(ImagePreViewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(2, preview.getStringArrayListExtra("bundle_key_images").size());
        // Index 1 of the handed list must end with q11b.png. So the list keeps the grid's order,
        // and the clicked picture sits at the index passed as bundle_key_index.
        assertTrue(preview.getStringArrayListExtra("bundle_key_images").get(1).endsWith("/files/q11b.png"));
        assertEquals(1, preview.getIntExtra("bundle_key_index", 0));
    }

    @Test
    public void anUnansweredQuestionHidesTheAnswerSide() {
        MessageRecomendDetailsActivity details = open(12);
        // Question 12 has no answer, so both the answer text and the answerer's name are GONE, not
        // just empty.
        assertEquals(View.GONE, details.findViewById(R.id.id_id_message_right_content_tv).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.id_message_right_name_tv).getVisibility());
    }

    @Test
    public void anUnknownQuestionShowsTheServersMessage() {
        // For an id the server does not know, the message it returns becomes the latest toast.
        open(999);
        assertEquals("问题不存在", ShadowToast.getTextOfLatestToast());
    }
}
