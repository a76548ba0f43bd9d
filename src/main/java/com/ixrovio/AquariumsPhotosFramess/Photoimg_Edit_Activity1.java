/*
 * Runs the photo editing screen. An int extra chooses a frame drawable to show, and the user
 * brings in a photo from the camera or an image picker. Stickers and rendered text can then be
 * layered on top and the brightness adjusted before saving or sharing. Every toolbar click goes
 * through editor, which toggles the brightness and sticker panels; most tools refuse to act until
 * onActivityResult has set photoBitmap. Loading a photo replaces the photo container's children
 * with a PhotoEditView that wraps the bitmap. Stickers become StickerView children of the sticker
 * layer, each given an increasing ID. Save and share both snapshot the save layout's drawing
 * cache, so the file holds whatever that layout draws at that moment.
 */
package com.ixrovio.AquariumsPhotosFramess;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import aquarium.photoFrames.fish.aquariumphotoframes.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import yuku.ambilwarna.AmbilWarnaDialog;

public class Photoimg_Edit_Activity1 extends Activity {

    int              selectedImage;
    Bitmap           photoBitmap;
    PhotoEditView    photoView;
    RelativeLayout   saveLayout;
    RelativeLayout   brightnessLayout;
    SeekBar          brightnessSeekBar;

    RelativeLayout photoContainer;
    ImageView      photoImage;
    EditText       textEditText;
    ImageView      brightnessIcon;

    RelativeLayout   stickerLayout;
    Gallery          stickerGallery;
    /**
     * Each new sticker view takes this value as its ID, and the value is incremented after each
     * use. IDs therefore start at 1000 and are distinct within this screen.
     */
    int              nextViewId = 1000;
    int              lastIndex  = 0;
    ImageView        colorButton;
    /**
     * The current text colour. It is applied to the dialog's edit text when the dialog opens and
     * to each text sticker rendered afterwards; the colour picker updates it.
     */
    int              textColor  = Color.WHITE;

    /**
     * These are asset file names. The font grid position passed to addTextSticker indexes this
     * array, so the grid order and this order must stay aligned.
     */
    String   fontFiles[] = new String[]{"f.ttf", "b.ttf", "c.ttf", "n.OTF",
            "o.TTF", "j.TTF", "e.TTF", "g.TTF", "h.TTF", "k.TTF", "m.TTF",
            "d.TTF", "l.TTF", "a.ttf", "i.TTF"};
    /**
     * A picked image is copied here before it is decoded. onCreate chooses the location.
     */
    File     tempFile;
    Animation     inAnimation;
    Animation     outAnimation;
    Animation     windowOutAnimation;
    Animation     windowInAnimation;

    /**
     * This array is indexed by the "data" intent extra. With 12 entries the valid values are 0 to
     * 11, and the default of 1 selects photo_2.
     */
    static int photoResources[] = {R.drawable.photo_1, R.drawable.photo_2,
            R.drawable.photo_3, R.drawable.photo_4, R.drawable.photo_5,
            R.drawable.photo_6, R.drawable.photo_7, R.drawable.photo_8,
            R.drawable.photo_9, R.drawable.photo_10, R.drawable.photo_11,
            R.drawable.photo_12};

    /**
     * Looks up the views, shows the frame chosen by the intent, loads the panel animations, wires
     * the sticker layer and the brightness bar, and decides where picked images are copied.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photoedit_activity1);

        saveLayout = findViewById(R.id.SaveLayout1_Rl);
        brightnessIcon = findViewById(R.id.imgbritness);

        photoContainer = findViewById(R.id.Change1_Rl);
        photoImage = findViewById(R.id.img_Image1);
        brightnessLayout = findViewById(R.id.Britness1_Rl);
        brightnessSeekBar = findViewById(R.id.Britness_Sk);

        stickerLayout = findViewById(R.id.PhotoSortr1_Rl);
        stickerGallery = findViewById(R.id.GrideView);

        // The caller must pass an index from 0 to 11. Any other value throws
        // ArrayIndexOutOfBoundsException on the next line.
        selectedImage = getIntent().getIntExtra("data", 1);
        photoImage.setImageResource(photoResources[selectedImage]);

        inAnimation = AnimationUtils.loadAnimation(this, R.anim.in);
        outAnimation = AnimationUtils.loadAnimation(this, R.anim.out);
        windowOutAnimation = AnimationUtils.loadAnimation(this,R.anim.window_out);
        windowInAnimation = AnimationUtils.loadAnimation(this,R.anim.window_in);

        // A tap on the sticker layer itself, not on a sticker, deselects every sticker and closes
        // the gallery.
        stickerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearStickerSelection();
                stickerGallery.setVisibility(View.GONE);
            }
        });

        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Progress is shifted down by 255: progress 0 gives -255 and progress 255 gives 0.
                // photoView exists by this point because the brightness panel only opens after a
                // photo has been loaded.
                photoView.setBrightProgress(progress - 255);
            }
        });
        // If external storage is mounted it is used; otherwise the same file name goes in the
        // app's private files directory.
        String storageState = Environment.getExternalStorageState();
        if (storageState.equals(Environment.MEDIA_MOUNTED))
            tempFile = new File(Environment.getExternalStorageDirectory(),"temp_photo.jpg");
        else
            tempFile = new File(getFilesDir(), "temp_photo.jpg");

    }

    /**
     * Dispatches all toolbar clicks by view ID. Opening one panel hides the other, so editor never
     * leaves the brightness bar and the sticker gallery visible together.
     */
    public void editor(View v) {
        switch (v.getId()) {
            case R.id.bcamera:
                brightnessLayout.setVisibility(View.GONE);
                stickerGallery.setVisibility(View.GONE);
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // No output URI is supplied, so the camera returns a small bitmap in the result's
                // "data" extra. The 1888 branch of onActivityResult reads it.
                startActivityForResult(cameraIntent, 1888);
                break;
            case R.id.bggallary:
                brightnessLayout.setVisibility(View.GONE);
                stickerGallery.setVisibility(View.GONE);
                Intent pictureActionIntent = new Intent(
                        Intent.ACTION_PICK);
                pictureActionIntent.setType("image/*");
                // Request code 1 sends the picked content URI to the branch that copies it into
                // tempFile.
                startActivityForResult(pictureActionIntent, 1);
                break;
            case R.id.imgsticker:
                // Any selected sticker is deselected first. The gallery then toggles, and opening
                // it also closes the brightness panel.
                if (photoBitmap != null) {
                    clearStickerSelection();
                    if (stickerGallery.getVisibility() == View.GONE) {
                        showStickers();
                        stickerGallery.setVisibility(View.VISIBLE);
                        brightnessLayout.setVisibility(View.GONE);
                    } else
                        stickerGallery.setVisibility(View.GONE);
                } else
                    Toast.makeText(getApplicationContext(), "Choose Image First", Toast.LENGTH_SHORT).show();
                break;
            case R.id.imgtext:
                if (photoBitmap != null) {
                    clearStickerSelection();
                    showTextDialog();
                    brightnessLayout.setVisibility(View.GONE);
                    stickerGallery.setVisibility(View.GONE);
                } else
                    Toast.makeText(getApplicationContext(), "Choose Image First", Toast.LENGTH_SHORT).show();
                break;
            case R.id.imgbSave:
                brightnessLayout.setVisibility(View.GONE);
                stickerGallery.setVisibility(View.GONE);
                clearStickerSelection();
                if (photoBitmap != null) {
                    saveImage();
                } else
                    Toast.makeText(getApplicationContext(), "Choose Image First", Toast.LENGTH_SHORT).show();
                break;
            case R.id.imgbShare:
                brightnessLayout.setVisibility(View.GONE);
                stickerGallery.setVisibility(View.GONE);
                clearStickerSelection();
                if (photoBitmap != null) {
                    shareImage();
                } else
                    Toast.makeText(getApplicationContext(), "Choose Image First", Toast.LENGTH_SHORT).show();
                break;
            case R.id.imgbritness:
                if (photoBitmap != null) {
                    clearStickerSelection();
                    if (brightnessLayout.getVisibility() == View.GONE) {
                        brightnessLayout.setVisibility(View.VISIBLE);
                        stickerGallery.setVisibility(View.GONE);
                    } else
                        brightnessLayout.setVisibility(View.GONE);
                } else
                    Toast.makeText(getApplicationContext(), "Choose Image First", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    /**
     * Snapshots saveLayout's drawing cache and writes it to a new timestamped file in a folder
     * named after the app on external storage. It then asks the media scanner to index that path.
     */
    @SuppressWarnings("deprecation")
    private void saveImage() {
        brightnessLayout.setVisibility(View.GONE);
        stickerGallery.setVisibility(View.GONE);
        try {
            saveLayout.setDrawingCacheEnabled(true);
            Bitmap b = saveLayout.getDrawingCache();

            String filePath = Environment.getExternalStorageDirectory().toString();
            File file = new File(filePath + "/" + AppConstants.appName);
            file.mkdirs();
            // The millisecond timestamp gives each save a distinct name, so the exists-and-delete
            // step below only matters if two saves land in the same millisecond.
            String filename = "Cake " + System.currentTimeMillis() + ".jpg";
            file = new File(file, filename);
            if (file.exists())
                file.delete();
            try {
                if (!file.exists())
                    file.createNewFile();
                FileOutputStream ostream = new FileOutputStream(file);
                // PNG is lossless, so Bitmap.compress ignores the quality value 10. The file keeps
                // its .jpg name but holds PNG data.
                b.compress(Bitmap.CompressFormat.PNG, 10, ostream);
                ostream.close();
                saveLayout.setDrawingCacheEnabled(false);
                Toast.makeText(getApplicationContext(), "Save Successfully", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Save Failed", Toast.LENGTH_LONG).show();
            }
            // This runs after the inner try whatever its outcome, so the scanner is asked to index
            // the path even when the write did not succeed.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(Uri.fromFile(file));
            sendBroadcast(mediaScanIntent);
        } catch (OutOfMemoryError e) {
            Toast.makeText(getApplicationContext(), "Out Of Memory", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes the composed image to a single fixed file, replacing it each time, and offers a send
     * intent for it in a chooser.
     */
    private void shareImage() {
        brightnessLayout.setVisibility(View.GONE);
        stickerGallery.setVisibility(View.GONE);
        saveLayout.setDrawingCacheEnabled(true);
        Bitmap b = saveLayout.getDrawingCache();
        String filePath = Environment.getExternalStorageDirectory().toString();
        File file = new File(filePath + "/" + AppConstants.appName);
        file.mkdirs();
        file = new File(file, "Cake.jpg");
        if (file.exists()) {
            file.delete();
        }
        try {
            if (!file.exists())
                file.createNewFile();
            FileOutputStream ostream = new FileOutputStream(file);
            b.compress(Bitmap.CompressFormat.PNG, 10, ostream);
            ostream.close();
            saveLayout.setDrawingCacheEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Share Failed", Toast.LENGTH_LONG).show();
            // Returning here means no chooser opens for a file that was not written.
            return;
        }
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        Uri uri = Uri.fromFile(file);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT,AppConstants.appName+" Create By : " + AppConstants.storeUrl);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        Intent chooserIntent = Intent.createChooser(shareIntent, "Share Image using");
        startActivity(chooserIntent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // For picker results, the content is streamed into tempFile and then decoded from that
            // path, so the bitmap comes from the copy rather than from the content URI.
            case 1:
                if (resultCode == RESULT_OK) {
                    // If copying fails, the earlier photo and view stay as they were and no
                    // message is shown.
                    try {
                        InputStream in = getContentResolver().openInputStream(data.getData());
                        FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
                        copyStream(in, fileOutputStream);
                        fileOutputStream.close();
                        in.close();
                        stickerGallery.setVisibility(View.GONE);
                        photoBitmap = BitmapFactory.decodeFile(tempFile.getPath());
                        photoContainer.removeAllViews();
                        photoView = new PhotoEditView(Photoimg_Edit_Activity1.this,photoBitmap);
                        photoContainer.addView(photoView);
                    } catch (Exception e) {
                    }
                }
                break;
            // This branch only checks the returned "Image-path" for null. It rebuilds the view
            // from the current photoBitmap rather than loading that path.
            case 3:
                if (resultCode == RESULT_OK) {
                    String imagePath = data.getStringExtra("Image-path");
                    if (imagePath == null)
                        return;
                    else {
                        stickerGallery.setVisibility(View.GONE);
                        photoContainer.removeAllViews();
                        photoView = new PhotoEditView(Photoimg_Edit_Activity1.this,photoBitmap);
                        photoContainer.addView(photoView);
                    }
                }
                break;
            case 1888:
                if (resultCode == RESULT_OK) {
                    // The camera branch uses the bitmap from the result extras directly and does
                    // not touch tempFile.
                    photoBitmap = (Bitmap) data.getExtras().get("data");
                    stickerGallery.setVisibility(View.GONE);
                    photoContainer.removeAllViews();
                    photoView = new PhotoEditView(
                            Photoimg_Edit_Activity1.this, photoBitmap);
                    photoContainer.addView(photoView);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Copies in 1 KB chunks until read returns -1. Neither stream is closed here, so the caller
     * closes both.
     */
    public static void copyStream(InputStream input, OutputStream output)
            throws IOException {

        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Each time the gallery opens, it attaches a new adapter and click listener. Each tap creates
     * a StickerView, sets its image, adds it to the sticker layer and gives it the next ID.
     */
    private void showStickers() {
        ImageAdapter adapter = new ImageAdapter(this, AppConstants.stickerResources);
        stickerGallery.setAdapter(adapter);
        stickerGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if (stickerLayout.getVisibility() == View.GONE)
                    stickerLayout.setVisibility(View.VISIBLE);
                final StickerView sticker = new StickerView(
                        Photoimg_Edit_Activity1.this);
                // stickerImage is a static field reached through the class, not through this
                // sticker. The image is set right after the constructor and before addView, the
                // same order addTextSticker follows.
                StickerView.stickerImage.setImageResource(AppConstants.stickerResources[position]);
                stickerLayout.addView(sticker);
                // The ID is assigned after the view is added. Clicking the sticker deselects all
                // stickers and closes both panels.
                sticker.setId(nextViewId++);
                sticker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearStickerSelection();
                        stickerGallery.setVisibility(View.GONE);
                        brightnessLayout.setVisibility(View.GONE);
                    }
                });

            }
        });
    }

    /**
     * Opens a translucent full-screen dialog for entering text. Choosing a font in the grid
     * renders the text as a sticker and closes the dialog; if the text is empty, only a toast is
     * shown before the dialog closes.
     */
    private void showTextDialog() {
        try {
            final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.textstabs_textdialog1);

            textEditText = dialog.findViewById(R.id.Edt_Texts);
            colorButton = dialog.findViewById(R.id.B_Colors);
            // The colour from the last pick carries over into each new dialog.
            textEditText.setTextColor(textColor);
            colorButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openColorPicker();
                }
            });
            FontAdapter fontAdapter = new FontAdapter(this, fontFiles);
            GridView fontsList = dialog.findViewById(R.id.List_item13);
            fontsList.setAdapter(fontAdapter);
            fontsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view,
                                        int position, long id) {
                    // Only the exact empty string is rejected; text made only of spaces is still
                    // rendered.
                    if (textEditText.getText().toString().equals(""))
                        Toast.makeText(Photoimg_Edit_Activity1.this, "Add Text",
                                Toast.LENGTH_SHORT).show();
                    else
                        addTextSticker(textEditText.getText().toString(),
                                position);
                    // The sticker layer is shown and the dialog closed whether or not text was
                    // added.
                    if (stickerLayout.getVisibility() == View.GONE)
                        stickerLayout.setVisibility(View.VISIBLE);
                    dialog.cancel();
                }

            });
            dialog.show();
        } catch (Exception e) {
            // Any exception while building the dialog is swallowed, and no dialog appears.
            return;
        }

    }

    /**
     * Renders the text into a bitmap sized to its measured bounds, using the chosen asset font and
     * textColor. The bitmap is then placed on a new StickerView the same way showStickers places
     * image stickers.
     */
    private void addTextSticker(String text, int fontSelected) {
        try {
            Typeface typeface = Typeface.createFromAsset(getAssets(),fontFiles[fontSelected]);
            Paint paint = new Paint();
            // The text is drawn at a fixed size of 100 px, so the sticker's starting size depends
            // only on the text and the font.
            paint.setTextSize(100);
            paint.setTypeface(typeface);
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setColor(textColor);

            // Adding 0.5 and then casting to int rounds the width to the nearest pixel. For
            // example, a measured width of 241.6 gives 242.1, which becomes 242.
            float width = paint.measureText(text) + 0.5f;
            // baseline is rounded to whole pixels
            float baseline = (int) (-paint.ascent() + 0.5f);
            // ascent() is negative, so its negation is the distance above the baseline; the height
            // adds the descent below it plus 50 px. For example, ascent -92.8 gives baseline
            // (int)93.3 = 93, and descent 24.4 gives a height of 93 + 24.4 + 50 = 167.4, truncated
            // to 167.
            float height = baseline + paint.descent() + 50;
            // Empty text would measure 0 and make createBitmap throw; the caller's empty check
            // prevents that. Any other failure is swallowed by the catch, and no sticker is added.
            Bitmap image = Bitmap.createBitmap((int) width, (int) height,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(image);
            // With left alignment, drawing at x 0 starts the text at the bitmap's left edge, and
            // the baseline sits below the full ascent.
            canvas.drawText(text, 0, baseline, paint);
            BitmapDrawable textDrawable = new BitmapDrawable(getResources(), image);

            if (stickerLayout.getVisibility() == View.GONE)
                stickerLayout.setVisibility(View.VISIBLE);
            final StickerView textSticker = new StickerView(
                    Photoimg_Edit_Activity1.this);
            StickerView.stickerImage.setImageDrawable(textDrawable);
            stickerLayout.addView(textSticker);
            textSticker.setId(nextViewId++);
            textSticker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearStickerSelection();
                    stickerGallery.setVisibility(View.GONE);
                    brightnessLayout.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            return;
        }
    }

    /**
     * The picker starts from textColor. OK recolours the open edit text and stores the colour for
     * later stickers; cancel changes nothing.
     */
    public void openColorPicker() {
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, textColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                // textEditText belongs to the open text dialog, which is the only place this
                // picker is started from.
                textEditText.setTextColor(color);
                textColor = color;
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {

            }
        });
        dialog.show();
    }

    /**
     * Calls deselect on each StickerView child of the sticker layer and skips children of any
     * other type.
     */
    public void clearStickerSelection() {
        for (int i = 0; i < stickerLayout.getChildCount(); i++) {
            if (stickerLayout.getChildAt(i) instanceof StickerView) {
                StickerView sticker = (StickerView) stickerLayout.getChildAt(i);
                sticker.deselect();
            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onBackPressed() {
        // Any receiver registered for the "ACTION_CLOSE" action string is notified before this
        // screen finishes.
        Intent i = new Intent("ACTION_CLOSE");
        sendBroadcast(i);
        finish();
    }

}
