/*
 * Drives the photo editor the way a user would, through Robolectric. Each test opens the editor
 * from the launcher with openEditor, then clicks its buttons, feeds it activity results and touch
 * events, and checks what it draws, saves, toasts or starts. The static helpers are shared:
 * pickFromGallery and editorWithPhoto load a one-colour photo, draw and centre read rendered
 * pixels, and the text helpers open the text dialog, tap a font and fetch the resulting sticker
 * bitmap. Work the editor posts to the main looper runs only when idle is called, so helpers call
 * it after each step whose effect is checked.
 */
package com.ixrovio.AquariumsPhotosFramess;

import static com.ixrovio.AquariumsPhotosFramess.StartJobsTest.openEditor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import aquarium.photoFrames.fish.aquariumphotoframes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;

/** Editor jobs, reached from the launcher: Start, a frame, then the editor's own controls. */
@RunWith(RobolectricTestRunner.class)
public class EditorJobsTest {

    /**
     * Mid grey, so a brightness shift of 60 either way stays inside 0..255 without clamping: 100 +
     * 60 = 160 and 100 - 60 = 40, the values the brightness test expects.
     */
    static final int GREY = Color.rgb(100, 100, 100);

    static void idle() {
        // Runs every task queued on the main looper, such as posted callbacks, so their effects
        // are visible to the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Bitmap draw(View view) {
        // The view must already be laid out, because Bitmap.createBitmap throws for a zero width
        // or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static int centre(Bitmap bitmap) {
        // Uses integer halves, so for a 40 by 30 bitmap this reads pixel (20, 15).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    static Bitmap solid(int color) {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** Gallery: the picked content Uri is answered with a real PNG file of one colour. */
    static void pickFromGallery(Photoimg_Edit_Activity1 editor, int color) throws Exception {
        // The gallery button must launch ACTION_PICK for images with request code 1; the test
        // answers that request itself.
        editor.findViewById(R.id.bggallary).performClick();
        IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        assertEquals(1, pick.requestCode);
        // PNG is lossless, so the decoded photo keeps exactly the chosen colour; a JPEG could
        // shift it and break the equality checks.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            solid(color).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // Registering the stream on the shadow resolver lets the editor open the content Uri as if
        // the media store held the image.
        shadowOf(editor.getContentResolver()).registerInputStream(uri, new FileInputStream(png));
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // Lets any work the editor posted while handling the result finish before callers inspect
        // the photo.
        idle();
    }

    static Photoimg_Edit_Activity1 editorWithPhoto() throws Exception {
        Photoimg_Edit_Activity1 editor = openEditor(0);
        pickFromGallery(editor, GREY);
        return editor;
    }

    static int photoCentre(Photoimg_Edit_Activity1 editor) {
        // Checks that the photo was placed as a PhotoEditView at child 0, then renders the whole
        // photo layout and reads its centre pixel.
        RelativeLayout photo = editor.findViewById(R.id.Change1_Rl);
        assertTrue(photo.getChildAt(0) instanceof PhotoEditView);
        return centre(draw(photo));
    }

    @Test
    public void galleryPhotoIsShown() throws Exception {
        Photoimg_Edit_Activity1 editor = openEditor(0);
        pickFromGallery(editor, Color.BLUE);
        assertEquals(Color.BLUE, photoCentre(editor));
    }

    @Test
    public void cameraThumbnailIsShown() throws Exception {
        Photoimg_Edit_Activity1 editor = openEditor(0);
        editor.findViewById(R.id.bcamera).performClick();
        IntentForResult capture = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(1888, capture.requestCode);
        shadowOf(editor).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("data", solid(Color.RED)));
        idle();
        assertEquals(Color.RED, photoCentre(editor));
    }

    @Test
    public void everyPhotoToolWantsAPhotoFirst() throws Exception {
        Photoimg_Edit_Activity1 editor = openEditor(0);
        // The same five tools are tried in turn; resetting the toasts first makes each assertion
        // see only the toast from that click.
        for (int id : new int[]{R.id.imgsticker, R.id.imgtext, R.id.imgbritness, R.id.imgbSave, R.id.imgbShare}) {
            ShadowToast.reset();
            editor.findViewById(id).performClick();
            assertEquals("Choose Image First", ShadowToast.getTextOfLatestToast());
        }
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertEquals(View.GONE, editor.findViewById(R.id.GrideView).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.Britness1_Rl).getVisibility());
        // listFiles gives null when the folder does not exist, so null here shows that nothing was
        // saved or shared.
        assertNull(new File(Environment.getExternalStorageDirectory(), AppConstants.appName).listFiles());
    }

    @Test
    public void imageStickerIsAddedSelectedAndDragged() throws Exception {
        Photoimg_Edit_Activity1 editor = editorWithPhoto();
        Gallery stickers = editor.findViewById(R.id.GrideView);
        editor.findViewById(R.id.imgsticker).performClick();
        assertEquals(View.VISIBLE, stickers.getVisibility());
        assertEquals(56, stickers.getAdapter().getCount());
        // Tapping item 7 adds the first sticker, which gets id 1000 and the drawable
        // stickerResources[7].
        stickers.performItemClick(null, 7, 7);
        idle();

        RelativeLayout layer = editor.findViewById(R.id.PhotoSortr1_Rl);
        StickerView sticker = (StickerView) layer.getChildAt(0);
        assertEquals(1000, sticker.getId());
        assertEquals(AppConstants.stickerResources[7],
                shadowOf(((ImageView) sticker.getChildAt(0)).getDrawable()).getCreatedFromResId());
        // A new sticker starts selected, so its border background is set.
        assertNotNull(sticker.getBackground());

        // A tap on the sticker layer deselects every sticker and hides the gallery.
        layer.performClick();
        assertNull(sticker.getBackground());
        assertEquals(View.GONE, stickers.getVisibility());

        // Raw and view coordinates coincide here and the sticker starts at (0, 0), so DOWN at (10,
        // 10) stores an offset of (-10, -10) and MOVE to (60, 40) puts it at (50, 30); the DOWN
        // also reselects it.
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 60, 40, 0));
        assertNotNull(sticker.getBackground());
        assertEquals(50, sticker.getX(), 0.01);
        assertEquals(30, sticker.getY(), 0.01);

        // Two taps on the tool show the gallery and then hide it again.
        editor.findViewById(R.id.imgsticker).performClick();
        editor.findViewById(R.id.imgsticker).performClick();
        assertEquals(View.GONE, stickers.getVisibility());
    }

    static Dialog openTextDialog(Photoimg_Edit_Activity1 editor, String text) {
        editor.findViewById(R.id.imgtext).performClick();
        // The latest dialog is the text dialog the tool just opened; its field is filled in before
        // a font is tapped.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.Edt_Texts)).setText(text);
        return dialog;
    }

    static void tapFont(Dialog dialog, int font) {
        GridView fonts = dialog.findViewById(R.id.List_item13);
        // The cell view is passed as null; only the position reaches the editor's listener.
        fonts.performItemClick(null, font, font);
    }

    static Bitmap textSticker(Photoimg_Edit_Activity1 editor, int index) {
        StickerView sticker = (StickerView) ((RelativeLayout) editor.findViewById(R.id.PhotoSortr1_Rl)).getChildAt(index);
        // Text stickers hold the rendered text as a bitmap, so the cast to BitmapDrawable fails
        // for any other drawable.
        return ((BitmapDrawable) ((ImageView) sticker.getChildAt(0)).getDrawable()).getBitmap();
    }

    static boolean holds(Bitmap bitmap, int color) {
        // Looks for an exact ARGB match anywhere in the bitmap, pixel by pixel.
        for (int x = 0; x < bitmap.getWidth(); x++)
            for (int y = 0; y < bitmap.getHeight(); y++)
                if (bitmap.getPixel(x, y) == color) return true;
        return false;
    }

    @Test
    public void textStickerIsDrawnInTheTappedFont() throws Exception {
        Photoimg_Edit_Activity1 editor = editorWithPhoto();
        Dialog dialog = openTextDialog(editor, "Fish");
        assertEquals(15, ((GridView) dialog.findViewById(R.id.List_item13)).getAdapter().getCount());
        tapFont(dialog, 7);

        Bitmap text = textSticker(editor, 0);
        Paint paint = new Paint();
        paint.setTextSize(100);
        paint.setTypeface(Typeface.createFromAsset(editor.getAssets(), editor.fontFiles[7]));
        // The sticker bitmap is as wide as the text measured at size 100 in font 7, rounded: a
        // measured width of 212.6 gives 213.
        assertEquals((int) (paint.measureText("Fish") + 0.5f), text.getWidth());
        // White is the text colour when no colour has been picked.
        assertTrue(holds(text, Color.WHITE));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void emptyTextAddsNoSticker() throws Exception {
        Photoimg_Edit_Activity1 editor = editorWithPhoto();
        tapFont(openTextDialog(editor, ""), 0);
        assertEquals("Add Text", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RelativeLayout) editor.findViewById(R.id.PhotoSortr1_Rl)).getChildCount());
    }

    /** Opens the colour picker from the text dialog and drags to the black corner of its square. */
    static AlertDialog pickBlack(Dialog textDialog) {
        textDialog.findViewById(R.id.B_Colors).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Runs pending main-looper work before the colour square is measured and touched.
        idle();
        View square = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
        // Twice the square's height lies past its bottom edge, where the picker's value is zero,
        // black whatever the hue; the test depends on that to get pure black.
        square.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, square.getHeight() * 2, 0));
        return picker;
    }

    @Test
    public void colourOkAppliesToFieldAndLaterStickersCancelKeepsIt() throws Exception {
        Photoimg_Edit_Activity1 editor = editorWithPhoto();
        Dialog dialog = openTextDialog(editor, "Fish");
        EditText field = dialog.findViewById(R.id.Edt_Texts);

        // Cancel leaves the field white; only OK applies black, and the sticker made after it has
        // black pixels and no white ones.
        pickBlack(dialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(Color.WHITE, field.getCurrentTextColor());

        pickBlack(dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Color.BLACK, field.getCurrentTextColor());
        tapFont(dialog, 0);
        Bitmap text = textSticker(editor, 0);
        assertTrue(holds(text, Color.BLACK));
        assertFalse(holds(text, Color.WHITE));
    }

    @Test
    public void brightnessPanelTogglesAndShiftsEveryChannel() throws Exception {
        Photoimg_Edit_Activity1 editor = editorWithPhoto();
        View panel = editor.findViewById(R.id.Britness1_Rl);
        editor.findViewById(R.id.imgbritness).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());

        SeekBar bar = editor.findViewById(R.id.Britness_Sk);
        // The bar's progress minus 255 is the offset, so 315 adds 60 to the grey photo's channels
        // (100 to 160) and 195 takes 60 away (100 to 40).
        bar.setProgress(255 + 60);
        assertEquals(Color.rgb(160, 160, 160), photoCentre(editor));
        bar.setProgress(255 - 60);
        assertEquals(Color.rgb(40, 40, 40), photoCentre(editor));

        editor.findViewById(R.id.imgbritness).performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void saveWritesTheComposedPictureWithoutSelectionBorder() throws Exception {
        Photoimg_Edit_Activity1 editor = editorWithPhoto();
        // The new sticker is still selected, with its yellow border, when Save is tapped.
        editor.findViewById(R.id.imgsticker).performClick();
        ((Gallery) editor.findViewById(R.id.GrideView)).performItemClick(null, 0, 0);
        idle();
        editor.findViewById(R.id.imgbSave).performClick();

        File[] saved = new File(Environment.getExternalStorageDirectory(), AppConstants.appName).listFiles();
        // Exactly one file, named Cake plus digits, with the save layout's pixel size.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("Cake \\d+\\.jpg"));
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        View layout = editor.findViewById(R.id.SaveLayout1_Rl);
        assertEquals(layout.getWidth(), picture.getWidth());
        assertEquals(layout.getHeight(), picture.getHeight());
        assertEquals(GREY, centre(picture));
        // Near the left edge where the sticker sits, the saved pixel must be neither the selection
        // yellow nor the photo's grey.
        assertNotEquals(Color.YELLOW, picture.getPixel(1, 20));
        assertNotEquals(centre(picture), picture.getPixel(1, 20));

        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The newest app broadcast must carry the saved file's Uri.
        assertEquals(Uri.fromFile(saved[0]), broadcasts.get(broadcasts.size() - 1).getData());
        assertEquals("Save Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareWritesCakeJpgAndSendsIt() throws Exception {
        Photoimg_Edit_Activity1 editor = editorWithPhoto();
        editor.findViewById(R.id.imgbShare).performClick();

        // Share writes a fixed name, Cake.jpg, in the same folder that Save uses.
        File shared = new File(new File(Environment.getExternalStorageDirectory(), AppConstants.appName), "Cake.jpg");
        assertEquals(GREY, centre(BitmapFactory.decodeFile(shared.getPath())));
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The Uri put in EXTRA_STREAM must open through the content resolver and decode to the
        // same grey picture.
        assertEquals(GREY, centre(BitmapFactory.decodeStream(editor.getContentResolver().openInputStream(stream))));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(AppConstants.storeUrl));
    }

    @Test
    public void saveAndShareReportAFailedWrite() throws Exception {
        Photoimg_Edit_Activity1 editor = editorWithPhoto();
        // Drops the intents started so far, so the null check below sees only what Save and Share
        // start.
        shadowOf(editor).clearNextStartedActivities();
        // A plain file where the app folder should be makes both writes fail.
        assertTrue(new File(Environment.getExternalStorageDirectory(), AppConstants.appName).createNewFile());

        editor.findViewById(R.id.imgbSave).performClick();
        assertEquals("Save Failed", ShadowToast.getTextOfLatestToast());
        editor.findViewById(R.id.imgbShare).performClick();
        assertEquals("Share Failed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void backBroadcastsCloseAndFinishes() throws Exception {
        Photoimg_Edit_Activity1 editor = openEditor(0);
        editor.onBackPressed();
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("ACTION_CLOSE", broadcasts.get(broadcasts.size() - 1).getAction());
        assertTrue(editor.isFinishing());
    }
}
