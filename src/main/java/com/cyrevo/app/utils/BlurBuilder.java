package com.cyrevo.app.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a bitmap in plain Java: the image is scaled down, then box-blurred across and down.
 */
public class BlurBuilder {

    private static final float SCALE = 0.4f;
    private static final int RADIUS = 8;

    /**
     * A new, smaller blurred copy; the view showing it scales it back up.
     */
    public static Bitmap blur(Context context, Bitmap image) {
        // At least 1 pixel: a 1 px side times 0.4 would round to 0.
        int width = Math.max(1, Math.round(image.getWidth() * SCALE));
        int height = Math.max(1, Math.round(image.getHeight() * SCALE));
        Bitmap small = Bitmap.createScaledBitmap(image, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] across = new int[pixels.length];
        // Across the rows into a second buffer, then down the columns back into pixels, because a
        // pass cannot write where it still reads.
        boxBlur(pixels, across, width, height, 1, width);
        // For columns, a line is height pixels long: step width moves down one row, and lineStep 1
        // moves to the next column.
        boxBlur(across, pixels, height, width, width, 1);
        Bitmap blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, width, 0, 0, width, height);
        return blurred;
    }

    /**
     * Averages each pixel with its RADIUS neighbours along lines of the given length; step moves
     * along a line, lineStep to the next line.
     */
    private static void boxBlur(int[] src, int[] dst, int length, int lines, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int origin = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                // The window is clipped at the edges, so edge pixels average fewer neighbours; the
                // full window is 2 * RADIUS + 1 = 17.
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(length - 1, i + RADIUS); k++) {
                    int color = src[origin + k * step];
                    // >>> keeps the alpha positive when its top bit is set.
                    a += color >>> 24;
                    r += (color >> 16) & 0xff;
                    g += (color >> 8) & 0xff;
                    b += color & 0xff;
                    count++;
                }
                // Each average stays within 0-255, so the shifted channels never overlap.
                dst[origin + i * step] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | b / count;
            }
        }
    }
}
