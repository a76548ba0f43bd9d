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
 * Adapter for the font grid: entry N shows a sample drawn in the asset font fonts[N].
 */
public class FontAdapter extends BaseAdapter {

    Context context;
    String[] fonts;

    public FontAdapter(Context context, String[] fonts) {
        this.context = context;
        this.fonts = fonts;
    }

    @Override
    public int getCount() {
        return fonts.length;
    }

    @Override
    public Object getItem(int position) {
        return fonts[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView sample = convertView != null ? (TextView) convertView : new TextView(context);
        sample.setText("Abc");
        sample.setTextSize(24);
        sample.setTextColor(Color.WHITE);
        sample.setGravity(Gravity.CENTER);
        sample.setTypeface(Typeface.createFromAsset(context.getAssets(), fonts[position]));
        return sample;
    }
}
