/*
 * Supplies a grid with one cell per font file, each a white, centred "Abc" sample, so cell N
 * previews fonts[N]. All typefaces are loaded from the app's assets in the constructor; getView
 * only picks one by position and reuses the recycled TextView when one is given.
 */
package com.ixrovio.AquariumsPhotosFramess;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Adapter for the font grid: entry N shows a sample drawn in the asset font fonts[N], each font
 * loaded once.
 */
public class FontAdapter extends BaseAdapter {

    Context context;
    Typeface[] typefaces;

    public FontAdapter(Context context, String[] fonts) {
        this.context = context;
        typefaces = new Typeface[fonts.length];
        for (int i = 0; i < fonts.length; i++)
            typefaces[i] = Typeface.createFromAsset(context.getAssets(), fonts[i]);
    }

    @Override
    public int getCount() {
        return typefaces.length;
    }

    @Override
    public Object getItem(int position) {
        return typefaces[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because getView returns only TextViews, so any recycled cell it is handed
        // is one.
        TextView sample = convertView != null ? (TextView) convertView : new TextView(context);
        sample.setText("Abc");
        sample.setTextSize(24);
        sample.setTextColor(Color.WHITE);
        sample.setGravity(Gravity.CENTER);
        sample.setTypeface(typefaces[position]);
        return sample;
    }
}
