/*
 * Draws a 140x80 captcha bitmap whose text is the first three entries of a shared static words
 * array, each character in a random colour and weight. Callers take the shared instance from
 * getInstance, call setWords and then generateImage, and read the drawn text back with getCode.
 * One StringBuilder is reused by code building and by colour generation, so its content is only
 * valid until the next call to either.
 */
package com.lorrevel.apisflorea.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

public class CaptchaImage
{
    private StringBuilder builder = new StringBuilder();

    private String code;

    private Random random = new Random();

    private int offsetX, offsetY; // 绘制X,Y值

    private static final int codeLength = 3; // 验证码长度

    private static final int textSize = 60; // 字体大小

    private static final int channelCount = 3; // 颜色通道数量

    private static final int lineCount = 15; // 干扰线数量

    private static final int dotCount = 10; // 干扰点数量

    private static final int shadeRange = 50; // 最大色相幅度（干扰线颜色错位）0->255

    private static final int lineWidthLimit = 15; // 最大线条宽度（即：1+（0-15））

    private static final int imageWidth = 140; // 验证码宽度

    private static final int imageHeight = 80; // 验证码高度

    private static final int backgroundColor = 0xdf; // 背景颜色

    /**
     * This field is static, so words set through any instance are shared by all instances.
     */
    private static String[] words;

    public void setWords(String[] words)
    {
        this.words = words;
    }

    // 创建单例对象
    private static CaptchaImage instance;

    // 直接提供对象，节省时间
    public static CaptchaImage getInstance()
    {
        if (null == instance)
        {
            instance = new CaptchaImage();
        }

        return instance;
    }

    /**
     * 创建图像
     */
    public Bitmap generateImage()
    {
        // 重置绘制的x、y值
        offsetX = 0;
        offsetY = 0;

        Bitmap bitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The code is copied into a String here, before setRandomPaint calls randomColor, which
        // clears the shared builder.
        code = generateCode();
        canvas.drawColor(Color.rgb(backgroundColor, backgroundColor, backgroundColor));
        // 画字
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        // Characters land at x 25, 50, 75 and onward on baseline 65, so a sixth character would
        // start at x 150 and fall outside the 140-pixel width.
        for (int i = 0; i < code.length(); i++)
        {
            setRandomPaint(paint);
            advanceCursor();
            canvas.drawText(code.charAt(i) + "", offsetX, offsetY, paint);
        }

        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return bitmap;
    }

    public String getCode()
    {
        return code;
    }

    /**
     * 验证码
     */
    public String generateCode()
    {
        builder.delete(0, builder.length()); // 使用之前首先清空内容

        for (int i = 0; i < codeLength; i++)
        {
            // words must hold at least codeLength entries. An entry longer than one character is
            // drawn character by character by generateImage.
            builder.append(words[i]);
        }
        return builder.toString();
    }

    /**
     * 干扰线
     */
    private void drawNoiseLine(Canvas canvas, Paint paint)
    {
        int color = randomColor();
        int x = random.nextInt(imageWidth);
        int y = random.nextInt(imageHeight);
        int x1 = random.nextInt(imageWidth);
        int y1 = random.nextInt(imageHeight);
        paint.setStrokeWidth(1);
        paint.setColor(color);

        canvas.drawLine(x, y, x1, y1, paint);
    }

    /**
     * 随机颜色
     */
    private int randomColor()
    {
        builder.delete(0, builder.length()); // 使用之前首先清空内容
        String haxString;
        for (int i = 0; i < channelCount; i++)
        {
            // nextInt(0xFF) yields 0 to 254. A one-digit hex value is zero-padded, so 10 becomes
            // "0a", giving a six-digit "#rrggbb" string that parses as an opaque colour.
            haxString = Integer.toHexString(random.nextInt(0xFF));
            haxString = haxString.length() == 1 ? "0" + haxString : haxString;
            builder.append(haxString);
        }

        return Color.parseColor("#" + builder.toString());
    }

    private void setRandomPaint(Paint paint)
    {
        paint.setColor(randomColor());
        paint.setFakeBoldText(random.nextBoolean()); // true为粗体，false为非粗体
        float skewX = random.nextInt(11) / 10;
        skewX = random.nextBoolean() ? skewX : -skewX;
    }

    /**
     * Each call moves 25 pixels right of the previous position. generateImage resets offsetX to 0
     * first, so the first character starts at x 25.
     */
    private void advanceCursor()
    {
        offsetX += 25; // x左边位置
        offsetY = 65; // y下边位置
    }
}
