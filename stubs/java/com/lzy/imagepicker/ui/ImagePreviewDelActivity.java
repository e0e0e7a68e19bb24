/*
 * Stand-in for lzy ImagePicker's ImagePreviewDelActivity (com.lzy.widget:imagepicker, not served
 * by any registry): shows the picked images (ImagePicker.EXTRA_IMAGE_ITEMS) one at a time, from
 * ImagePicker.EXTRA_SELECTED_IMAGE_POSITION; a tap on the image shows the next one and the delete
 * button drops the one shown. Going back returns the images that are left under
 * ImagePicker.EXTRA_IMAGE_ITEMS with the result code ImagePicker.RESULT_CODE_BACK.
 */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class ImagePreviewDelActivity extends Activity {
    private static final int SIZE = 720;
    private ArrayList<ImageItem> mImages;
    private int mPosition;
    private TextView mCount;
    private ImageView mImage;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImages = (ArrayList<ImageItem>) getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        if (mImages == null) {
            mImages = new ArrayList<>();
        }
        mPosition = getIntent().getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0);
        mCount = new TextView(this);
        mCount.setGravity(Gravity.CENTER);
        mCount.setTextColor(Color.WHITE);
        mImage = new ImageView(this);
        mImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mImage.setOnClickListener(v -> {
            if (!mImages.isEmpty()) {
                mPosition = (mPosition + 1) % mImages.size();
                show();
            }
        });
        Button delete = new Button(this);
        delete.setText("Delete");
        // Delete removes the shown image at once, with none of the confirming dialog that the
        // library's preview shows first; removing the last image goes straight back with an empty
        // list.
        delete.setOnClickListener(v -> {
            if (!mImages.isEmpty()) {
                mImages.remove(mPosition);
                if (mImages.isEmpty()) {
                    onBackPressed();
                    return;
                }
                mPosition = Math.min(mPosition, mImages.size() - 1);
                show();
            }
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.BLACK);
        layout.addView(mCount, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.addView(mImage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(delete, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
        mPosition = Math.max(0, Math.min(mPosition, mImages.size() - 1));
        show();
    }

    private void show() {
        if (mImages.isEmpty()) {
            mCount.setText("0/0");
            mImage.setImageDrawable(null);
            return;
        }
        mCount.setText((mPosition + 1) + "/" + mImages.size());
        ImagePicker.getInstance().getImageLoader().displayImage(this, mImages.get(mPosition).path, mImage, SIZE, SIZE);
    }

    @Override
    public void onBackPressed() {
        setResult(ImagePicker.RESULT_CODE_BACK, new Intent().putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, mImages));
        finish();
    }
}
