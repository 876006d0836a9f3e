/*
 * Decodes the chosen picture in two passes, first only its size and then at a reduced sample size.
 * It crops the picture once in onCreate and keeps the square in mHeadPic, which onClick later
 * compresses to disk. Every button closes the screen. Only a completed write sets a result, so
 * cancel leaves the caller with the default RESULT_CANCELED.
 */
package com.jalsalia.vswlx.view.mine.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops the picture named by extra "filename" in the app's pictures folder to its centre square,
 * shown in a square frame. Confirm writes it to head_pic.jpg in that folder and returns its path as
 * extra "file" with RESULT_OK.
 */
public class GetHeadPicActivity extends BaseActivity implements View.OnClickListener {

    /** Longest side the picture is decoded at, to keep the bitmap small. */
    private static final int MAX_SIDE = 1024;

    /**
     * Held after onCreate so the confirm click can write the same pixels the user saw.
     */
    private Bitmap mHeadPic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_head_pic);
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        String path = new File(dir, getIntent().getStringExtra("filename")).getAbsolutePath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This bounds-only pass fills outWidth and outHeight without allocating any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A 4000 by 3000 picture gives 4000 / 1024 = 3. Any longest side under 2048 gives 1, and a
        // side under 1024 gives 0, which max lifts to 1.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / MAX_SIDE);
        options.inJustDecodeBounds = false;
        Bitmap source = BitmapFactory.decodeFile(path, options);
        // A missing or undecodable file yields null, and the screen then closes without setting a
        // result.
        if (source == null) {
            finish();
            return;
        }
        int side = Math.min(source.getWidth(), source.getHeight());
        // For a 1000 by 750 bitmap the side is 750, so the crop starts at x 125, y 0.
        mHeadPic = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
        // the frame is as high as the screen is wide, so it shows the square undistorted
        findViewById(R.id.clipview).getLayoutParams().height = getResources().getDisplayMetrics().widthPixels;
        ((ImageView) findViewById(R.id.src_pic)).setImageBitmap(mHeadPic);
        // The listeners are attached only after mHeadPic is set, so onClick never runs with it
        // unset.
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Cancel skips the save but still reaches finish below.
        if (v.getId() == R.id.confirm) {
            File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "head_pic.jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                mHeadPic.compress(Bitmap.CompressFormat.JPEG, 90, out);
                // This runs only after compress has returned. If opening the file throws, it is
                // skipped and no result is set.
                setResult(RESULT_OK, new Intent().putExtra("file", file.getAbsolutePath()));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached on every path, so a failed save also ends the screen.
        finish();
    }
}
