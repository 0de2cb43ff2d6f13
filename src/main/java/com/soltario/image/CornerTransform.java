/*
 * Clears, on a mutable ARGB_8888 copy, each corner pixel whose centre falls outside a circle
 * centred radius pixels in from both edges, and leaves the source bitmap untouched.
 */
package com.soltario.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

/** Makes each corner transparent outside a quarter circle of the given radius. */
public class CornerTransform implements Transformation<Bitmap> {
    private final int radius;

    public CornerTransform(Context context, int radius) {
        this.radius = radius;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap out = source.copy(Bitmap.Config.ARGB_8888, true);
        int w = out.getWidth(), h = out.getHeight(), r = radius;
        for (int x = 0; x < r; x++) {
            for (int y = 0; y < r; y++) {
                // Pixel-centre offsets from the circle centre (r, r): with r = 4, pixel (0, 0)
                // gives 3.5² + 3.5² = 24.5 > 16 and is cleared, while (3, 3) gives 0.5 and is
                // kept.
                float dx = r - x - 0.5f, dy = r - y - 0.5f;
                if (dx * dx + dy * dy > r * r) {
                    out.setPixel(x, y, 0);
                    out.setPixel(w - 1 - x, y, 0);
                    out.setPixel(x, h - 1 - y, 0);
                    out.setPixel(w - 1 - x, h - 1 - y, 0);
                }
            }
        }
        return out;
    }
}
