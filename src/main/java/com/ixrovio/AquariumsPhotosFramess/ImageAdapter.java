/*
 * Supplies an AdapterView with one ImageView per drawable resource ID in an int array, using the
 * item position as both the item and the ID.
 */
package com.ixrovio.AquariumsPhotosFramess;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import aquarium.photoFrames.fish.aquariumphotoframes.R;

/**
 * Adapter for the sticker picker and the frame grid: one image per entry of the given resource array.
 */
public class ImageAdapter extends BaseAdapter {

	Context context;
	/**
	 * This field is static, so each new adapter replaces the inflater that every instance uses.
	 * getView depends on a constructor having run before it.
	 */
	private static LayoutInflater inflater = null;
	int[] images;
	public ImageAdapter(Context context, int[] images) {
		this.context = context;
		this.images = images;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public Object getItem(int position) {
		// This returns the position, not the resource ID, so callers map the position back to the
		// array themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is never reused: each call inflates a new row, and the holder is not
		// attached to the returned view.
		ViewHolder holder = new ViewHolder();
		View vi = inflater.inflate(R.layout.emogie_item1, null);
		holder.image = vi.findViewById(R.id.iv_Img22);
		holder.image.setImageResource(images[position]);
		holder.image.setPadding(8, 8, 8, 8);
		return vi;
	}

	public class ViewHolder {
		ImageView image;

	}
}
