package com.ixrovio.AquariumsPhotosFramess;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import aquarium.photoFrames.fish.aquariumphotoframes.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Album: a grid of every picture in the folder that the editor saves to.
 */
public class GridviewActivity1 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Album order follows listFiles, which promises no order, so the grid order is not fixed.
        File[] files = new File(Environment.getExternalStorageDirectory(), AppConstants.appName).listFiles();
        List<Map<String, String>> pictures = new ArrayList<>();
        // listFiles gives null when the folder is missing or is a plain file, and then the grid is
        // just empty.
        if (files != null)
            for (File file : files)
                pictures.add(Collections.singletonMap("path", file.getPath()));

        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        // SimpleAdapter shows each path in the item's ImageView through setImageURI.
        grid.setAdapter(new SimpleAdapter(this, pictures, R.layout.emogie_item1,
                new String[]{"path"}, new int[]{R.id.iv_Img22}));
        setContentView(grid);
    }
}
