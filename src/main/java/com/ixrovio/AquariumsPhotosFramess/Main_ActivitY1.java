package com.ixrovio.AquariumsPhotosFramess;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * Frame picker: a grid of the editor's twelve frames. Tapping frame N opens the editor
 * with N in the "data" extra.
 */
public class Main_ActivitY1 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The editor's own frame list, so frame N here is frame N there.
        int[] frames = new int[Photoimg_Edit_Activity1.photoResources.length];
        for (int i = 0; i < frames.length; i++)
            frames[i] = Photoimg_Edit_Activity1.photoResources[i];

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
