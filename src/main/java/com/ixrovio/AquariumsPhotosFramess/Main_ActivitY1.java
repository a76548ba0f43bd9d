package com.ixrovio.AquariumsPhotosFramess;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * Frame picker: a grid of the twelve frames photo_1 to photo_12. Tapping frame N opens the editor
 * with N in the "data" extra.
 */
public class Main_ActivitY1 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int[] frames = new int[12];
        for (int i = 0; i < frames.length; i++)
            frames[i] = getResources().getIdentifier("photo_" + (i + 1), "drawable", getPackageName());

        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new ImageAdapter(this, frames));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Main_ActivitY1.this, Photoimg_Edit_Activity1.class);
                intent.putExtra("data", position);
                startActivity(intent);
            }
        });
        setContentView(grid);
    }
}
