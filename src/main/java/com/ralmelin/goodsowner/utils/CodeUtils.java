/*
 * Produces captcha pictures from one shared instance. createBitmap replaces code before drawing
 * it, so getCode always matches the most recent picture, and drawing a new one makes the previous
 * answer obsolete.
 */
package com.ralmelin.goodsowner.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 图片验证码生成
 * <p>
 * createBitmap draws a new 4-character code (digits and letters, case kept, without the easily
 * confused 0/O/o, 1/I/l) with noise lines; getCode returns the code of the last picture drawn.
 */
public class CodeUtils {

    /**
     * There are 56 symbols (8 digits, 24 lowercase, 24 uppercase), so a code is one of 56^4 =
     * 9,834,496 equally likely strings.
     */
    private static final char[] CHARS = "23456789abcdefghijkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();

    private static final int CODE_LENGTH = 4;
    private static final int LINE_COUNT = 4;
    private static final int WIDTH = 200;
    private static final int HEIGHT = 80;
    private static final int FONT_SIZE = 50;

    private static CodeUtils instance;

    private final Random random = new Random();
    private String code;

    public static synchronized CodeUtils getInstance() {
        if (instance == null) {
            instance = new CodeUtils();
        }
        return instance;
    }

    /**
     * 生成新的验证码图片
     */
    public Bitmap createBitmap() {
        code = createCode();
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(238, 238, 238));

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(FONT_SIZE);
        paint.setFakeBoldText(true);
        // The step is 200 / 5 = 40, so character i starts at 40i + 20 plus 0–19 px of jitter. The
        // last one starts at most at 159, and the unused fifth slot leaves room for its glyph.
        int step = WIDTH / (CODE_LENGTH + 1);
        for (int i = 0; i < CODE_LENGTH; i++) {
            paint.setColor(randomColor());
            paint.setTextSkewX(random.nextBoolean() ? 0.25f : -0.25f);
            float x = step * i + step / 2f + random.nextInt(step / 2);
            // The baseline is 40 + 16.7 plus 0–9 px of jitter (80 / 8 = 10), at most about 66, so
            // glyphs stay inside the 80 px height.
            float y = HEIGHT / 2f + FONT_SIZE / 3f + random.nextInt(HEIGHT / 8);
            canvas.drawText(String.valueOf(code.charAt(i)), x, y, paint);
        }

        // The lines are drawn after the text so they cross over the characters.
        paint.setStrokeWidth(2);
        for (int i = 0; i < LINE_COUNT; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT),
                    random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    /**
     * 最近一次生成的验证码，未生成过时为 null
     */
    public String getCode() {
        return code;
    }

    private String createCode() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            builder.append(CHARS[random.nextInt(CHARS.length)]);
        }
        return builder.toString();
    }

    /**
     * 较深的随机颜色，保证在浅色底上看得清
     */
    private int randomColor() {
        return Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150));
    }
}
