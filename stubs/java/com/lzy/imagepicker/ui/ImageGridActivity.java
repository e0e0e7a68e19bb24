/*
 * Stand-in for lzy ImagePicker's ImageGridActivity (com.lzy.widget:imagepicker, not served by any
 * registry): the gallery. It shows the images of the device's picture folder; the user taps up to
 * the picker's select limit of them and confirms, and they are returned under
 * ImagePicker.EXTRA_RESULT_ITEMS with the result code ImagePicker.RESULT_CODE_ITEMS. In single mode
 * the first tap returns its image. There is no camera here: asked to take a picture
 * (EXTRAS_TAKE_PICKERS), it shows the gallery too.
 */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImageGridActivity extends Activity {
    public static final String EXTRAS_TAKE_PICKERS = "TAKE";
    private static final int SIZE = 240;
    private final List<File> mImages = new ArrayList<>();
    private final ArrayList<ImageItem> mSelected = new ArrayList<>();
    private Button mOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only image files directly inside the public Pictures folder are listed, chosen by their
        // .jpg, .jpeg or .png name and sorted by path, whereas the library's gallery queries the
        // media store for images in every folder.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                String name = file.getName().toLowerCase();
                if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                    mImages.add(file);
                }
            }
        }
        final GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public Object getItem(int position) {
                return mImages.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = convertView != null ? (ImageView) convertView : new ImageView(ImageGridActivity.this);
                image.setLayoutParams(new AbsListView.LayoutParams(SIZE, SIZE));
                image.setPadding(8, 8, 8, 8);
                image.setBackgroundColor(indexOfSelected(mImages.get(position).getPath()) >= 0 ? Color.rgb(0x03, 0xb5, 0xfe) : Color.TRANSPARENT);
                ImagePicker.getInstance().getImageLoader().displayImage(ImageGridActivity.this, mImages.get(position).getPath(), image, SIZE, SIZE);
                return image;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            toggle(position);
            ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
            if (!ImagePicker.getInstance().isMultiMode() && !mSelected.isEmpty()) {
                returnSelected();
            }
        });
        mOk = new Button(this);
        mOk.setOnClickListener(v -> returnSelected());
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(mOk, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
        showCount();
    }

    private void returnSelected() {
        setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, mSelected));
        finish();
    }

    private int indexOfSelected(String path) {
        for (int i = 0; i < mSelected.size(); i++) {
            if (mSelected.get(i).path.equals(path)) {
                return i;
            }
        }
        return -1;
    }

    /** A tap selects an image, while fewer than the limit are selected, or unselects it. */
    private void toggle(int position) {
        String path = mImages.get(position).getPath();
        int selected = indexOfSelected(path);
        if (selected >= 0) {
            mSelected.remove(selected);
        } else if (mSelected.size() < ImagePicker.getInstance().getSelectLimit()) {
            ImageItem item = new ImageItem();
            item.path = path;
            mSelected.add(item);
        }
        showCount();
    }

    private void showCount() {
        mOk.setText("OK (" + mSelected.size() + "/" + ImagePicker.getInstance().getSelectLimit() + ")");
    }
}
