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
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        // The editor's own frame list, so frame N here is frame N there.
        grid.setAdapter(new ImageAdapter(this, Photoimg_Edit_Activity1.photoResources));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Main_ActivitY1.this, Photoimg_Edit_Activity1.class);
                // Position is 0-based. Tapping the fifth frame sends 4, and the editor then shows
                // photo_5.
                intent.putExtra("data", position);
                startActivity(intent);
            }
        });
        setContentView(grid);
    }
}
