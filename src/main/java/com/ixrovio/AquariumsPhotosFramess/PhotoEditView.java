package com.ixrovio.AquariumsPhotosFramess;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * Draws the chosen photo scaled to fit inside the view, with a brightness offset added to every
 * colour channel.
 */
public class PhotoEditView extends View {

    private final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public PhotoEditView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
    }

    /**
     * Adds value, from -255 to 255, to the red, green and blue of each pixel and redraws.
     */
    public void setBrightProgress(int value) {
        // Offsets are in 0–255 channel units and results clamp to that range. With value 60, grey
        // 100 becomes 160, and with -60 it becomes 40. The alpha row leaves alpha unchanged.
        paint.setColorFilter(new ColorMatrixColorFilter(new float[]{
                1, 0, 0, 0, value,
                0, 1, 0, 0, value,
                0, 0, 1, 0, value,
                0, 0, 0, 1, 0}));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Taking the smaller ratio keeps the whole bitmap visible. For example, a 40x30 bitmap in
        // a 400x400 view scales by 10 to 400x300 and is drawn with top at 50.
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float width = bitmap.getWidth() * scale;
        float height = bitmap.getHeight() * scale;
        float left = (getWidth() - width) / 2;
        float top = (getHeight() - height) / 2;
        canvas.drawBitmap(bitmap, null, new RectF(left, top, left + width, top + height), paint);
    }
}
