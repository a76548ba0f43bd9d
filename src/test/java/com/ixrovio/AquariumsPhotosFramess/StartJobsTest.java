/*
 * Drives the app from its launcher activity through Robolectric. launch finds the activity the
 * manifest marks as launcher and builds it, follow takes the next activity the current one started
 * and builds that, and grid reads the GridView that the picker or album screen uses as its whole
 * content. openEditor chains these to reach the editor and is shared with the editor tests. The
 * tests check the start screen's buttons and ad placeholders, the frame picker, the album, the
 * store link and which frame the editor gets.
 */
package com.ixrovio.AquariumsPhotosFramess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import aquarium.photoFrames.fish.aquariumphotoframes.R;

import com.facebook.ads.AdChoicesView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Start-screen, album and frame-picker jobs, from the launcher activity the manifest names. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    static SplasH_1 launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Loads the class the launcher intent names; the cast below fails unless the manifest
        // names SplasH_1.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs the activity through create, start and resume and makes it visible, so its
        // views can be clicked.
        return (SplasH_1) Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Takes the next started intent off the activity's queue, so a second call sees the one
        // after it.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static GridView grid(Activity activity) {
        // The picker and album set a bare GridView as their content view, so it is child 0 of
        // android.R.id.content.
        return (GridView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Launch, Start, then tap frame N. */
    static Photoimg_Edit_Activity1 openEditor(int frame) throws Exception {
        SplasH_1 splash = launch();
        splash.findViewById(R.id.btnstart).performClick();
        Main_ActivitY1 picker = follow(splash, Main_ActivitY1.class);
        GridView frames = grid(picker);
        // Frame N's cell view and position go to the picker's click listener, which starts the
        // editor with N.
        frames.performItemClick(frames.getChildAt(frame), frame, frame);
        return follow(picker, Photoimg_Edit_Activity1.class);
    }

    @Test
    public void launchShowsButtonsAndStandInNativeAd() throws Exception {
        SplasH_1 splash = launch();
        for (int id : new int[]{R.id.btnstart, R.id.btnalbum, R.id.btnrate_us})
            assertTrue(splash.findViewById(id).isShown());
        LinearLayout container = splash.findViewById(R.id.native_ad_container);
        assertEquals(1, container.getChildCount());
        assertEquals("Stand-in ad", ((TextView) container.findViewById(R.id.native_ad_title)).getText().toString());
        LinearLayout adChoices = container.findViewById(R.id.ad_choices_container);
        assertTrue(adChoices.getChildAt(0) instanceof AdChoicesView);
    }

    @Test
    public void startOpensFramePickerAndShowsLoadedInterstitial() throws Exception {
        SplasH_1 splash = launch();
        splash.findViewById(R.id.btnstart).performClick();
        assertEquals(12, grid(follow(splash, Main_ActivitY1.class)).getAdapter().getCount());
        assertEquals("Stand-in interstitial ad", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void albumShowsSavedPictures() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), AppConstants.appName);
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, "Cake 1.jpg"))) {
            // PNG bytes under a .jpg name: BitmapFactory detects the format from the content, so
            // the album cell still gets a drawable.
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 10, out);
        }
        SplasH_1 splash = launch();
        splash.findViewById(R.id.btnalbum).performClick();
        GridView album = grid(follow(splash, GridviewActivity1.class));
        assertEquals(1, album.getAdapter().getCount());
        assertNotNull(((ImageView) album.getChildAt(0)).getDrawable());
    }

    @Test
    public void rateOpensStoreAddress() throws Exception {
        SplasH_1 splash = launch();
        splash.findViewById(R.id.btnrate_us).performClick();
        Intent rate = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(AppConstants.storeUrl, rate.getDataString());
    }

    @Test
    public void tappingFrameOpensEditorWithThatFrame() throws Exception {
        Photoimg_Edit_Activity1 editor = openEditor(4);
        assertEquals(4, editor.getIntent().getIntExtra("data", -1));
        ImageView frame = editor.findViewById(R.id.img_Image1);
        // Position 4 must show R.drawable.photo_5 in the editor's frame view.
        assertEquals(R.drawable.photo_5, shadowOf(frame.getDrawable()).getCreatedFromResId());
    }
}
