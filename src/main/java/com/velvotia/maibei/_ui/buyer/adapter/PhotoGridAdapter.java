/*
 * Backs the photo grid on the requirement form with the caller's own list of image paths. While
 * that list holds fewer than RequirementActivity.MAX_SELECTION paths, one extra placeholder cell
 * is added at the end. The list is not copied, so changes the caller makes appear after
 * notifyDataSetChanged.
 */
package com.velvotia.maibei._ui.buyer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.velvotia.maibei.R;
import com.velvotia.maibei._ui.buyer.activity.RequirementActivity;
import com.velvotia.maibei.utils.PicUtil;

import java.util.ArrayList;

/**
 * 发布需求的图片格子：已选的图片，后面跟一个添加格（满 MAX_SELECTION 张时没有）
 */
public class PhotoGridAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<String> paths;

    public PhotoGridAdapter(Context context, ArrayList<String> paths) {
        this.inflater = LayoutInflater.from(context);
        this.paths = paths;
    }

    @Override
    public int getCount() {
        // Worked case with a limit of 3: two paths give 3 cells (two photos plus the placeholder),
        // and three paths give 3 cells with no placeholder.
        return paths.size() < RequirementActivity.MAX_SELECTION ? paths.size() + 1 : paths.size();
    }

    @Override
    public Object getItem(int position) {
        // The placeholder position returns null, which tells it apart from a photo path.
        return position < paths.size() ? paths.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.photo_grid_item, parent, false);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.photo_grid_image);
        if (position < paths.size()) {
            // Each bind decodes a reduced bitmap from the file path with a 200 by 200 target. Both
            // branches overwrite the image, so a recycled cell never keeps its old picture.
            image.setImageBitmap(PicUtil.getSmallBitmap(paths.get(position), 200, 200));
        } else {
            image.setImageResource(R.drawable.require_image_default);
        }
        return convertView;
    }
}
