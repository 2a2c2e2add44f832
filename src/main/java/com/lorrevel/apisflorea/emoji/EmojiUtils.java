package com.lorrevel.apisflorea.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ReplacementSpan;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Emoji are stored in text as codes like "[微笑]"; these helpers show each known code as its
 * emoji while the text itself keeps the code. The methods declare IOException, which their
 * callers catch.
 */
public class EmojiUtils {
    /** code → emoji shown for it, in panel order */
    static final Map<String, String> EMOJI = new LinkedHashMap<>();

    static {
        EMOJI.put("[微笑]", "\uD83D\uDE0A");
        EMOJI.put("[大笑]", "\uD83D\uDE04");
        EMOJI.put("[眨眼]", "\uD83D\uDE09");
        EMOJI.put("[流泪]", "\uD83D\uDE2D");
        EMOJI.put("[生气]", "\uD83D\uDE20");
        EMOJI.put("[惊讶]", "\uD83D\uDE32");
        EMOJI.put("[思考]", "\uD83E\uDD14");
        EMOJI.put("[赞]", "\uD83D\uDC4D");
        EMOJI.put("[鼓掌]", "\uD83D\uDC4F");
        EMOJI.put("[爱心]", "\u2764");
        EMOJI.put("[玫瑰]", "\uD83C\uDF39");
        EMOJI.put("[咖啡]", "\u2615");
    }

    public static void setEmojiText(TextView textView, String text, Context context) throws IOException {
        SpannableString spannable = new SpannableString(text);
        applyEmoji(spannable, text);
        textView.setText(spannable);
    }

    public static void showEmoji(TextView textView, String text, Context context) throws IOException {
        setEmojiText(textView, text, context);
    }

    /** Shows the codes in the edit box as emoji; the box keeps its text. */
    public static void renderEmoji(EditText editText, String text, Context context) throws IOException {
        Spannable editable = editText.getText();
        for (EmojiSpan span : editable.getSpans(0, editable.length(), EmojiSpan.class)) {
            editable.removeSpan(span);
        }
        applyEmoji(editable, text);
    }

    private static void applyEmoji(Spannable spannable, String text) {
        for (Map.Entry<String, String> emoji : EMOJI.entrySet()) {
            for (int start = text.indexOf(emoji.getKey()); start >= 0; start = text.indexOf(emoji.getKey(), start + 1)) {
                spannable.setSpan(new EmojiSpan(emoji.getValue()), start, start + emoji.getKey().length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /** Draws the emoji in the place of the code it covers. */
    private static class EmojiSpan extends ReplacementSpan {
        private final String emoji;

        EmojiSpan(String emoji) {
            this.emoji = emoji;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            if (fm != null) {
                paint.getFontMetricsInt(fm);
            }
            return (int) paint.measureText(emoji);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            canvas.drawText(emoji, x, y, paint);
        }
    }
}
