package com.ixrovio.AquariumsPhotosFramess;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * One sticker over the photo: an image with a border that shows while it is selected. A new
 * sticker starts selected; a touch selects it and dragging moves it.
 */
public class StickerView extends RelativeLayout {

    /**
     * The image of the sticker constructed last; the editor sets its picture right after
     * constructing the sticker.
     */
    public static ImageView stickerImage;
    private final GradientDrawable border = new GradientDrawable();
    private float offsetX, offsetY;

    public StickerView(Context context) {
        super(context);
        // This static field is replaced by every new sticker. The caller must set the picture
        // before building another sticker.
        stickerImage = new ImageView(context);
        addView(stickerImage);
        // The padding leaves room for the 3-pixel border around the image.
        setPadding(4, 4, 4, 4);
        border.setStroke(3, Color.YELLOW);
        select();
    }

    private void select() {
        setBackground(border);
    }

    public void deselect() {
        setBackground(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The editor's click listener deselects every sticker and closes its panels, then
                // this one is selected.
                performClick();
                select();
                // These store the offset from the finger's screen position to the view, so the
                // sticker keeps its distance from the finger. Down at (10,10) on a sticker at
                // (0,0), then a move to (60,40), puts it at (50,30).
                offsetX = getX() - event.getRawX();
                offsetY = getY() - event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                setX(event.getRawX() + offsetX);
                setY(event.getRawY() + offsetY);
                break;
            default:
                break;
        }
        // Returning true claims the gesture, so the later MOVE events reach this view.
        return true;
    }
}
