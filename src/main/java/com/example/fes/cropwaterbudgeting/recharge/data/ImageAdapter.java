package com.example.fes.cropwaterbudgeting.recharge.data;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.fes.cropwaterbudgeting.R;

import java.util.ArrayList;

/**
 * Fills the photo grid: one cell a photo, read from its file.
 */
public class ImageAdapter extends BaseAdapter {

    /**
     * Photos are shown at a quarter of their size, which keeps a grid of camera photos in memory.
     */
    private static final int SAMPLE_SIZE = 4;

    private final Activity activity;
    private final ArrayList<MyImage> images;

    public ImageAdapter(Activity activity, ArrayList<MyImage> images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public MyImage getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_image, parent, false);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.item_img_icon);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = SAMPLE_SIZE;
        imageView.setImageBitmap(BitmapFactory.decodeFile(getItem(position).getPath(), options));
        return convertView;
    }
}
