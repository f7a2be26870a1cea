/*
 * Full-screen viewer for one image named by the "image_url" extra. onPostCreate loads that URL
 * twice with Glide, a centre-cropped copy into dummyImage and a plain copy into previewImage, and
 * wires the click handlers. Tapping the top or bottom area closes the screen, and the landscape
 * button toggles previewImage. The download button runs startDownload, which is also re-entered
 * from onRequestPermissionsResult once permission is granted.
 */
package com.gowtham.thalapathyapp.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.helper.AppUtils;

import com.gowtham.thalapathyapp.R;
import com.gowtham.thalapathyapp.services.ImageDownloadService;
import com.gowtham.thalapathyapp.utils.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.BaseRequestOptions;

public class ActImageHolder extends AppCompatActivity implements View.OnClickListener {
    public ImageView previewImage,
            landscapeImage;
    public ImageView dummyImage;
    public String imageUrl;
    public View topView, bottomView;
    public ImageView downloadImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_image_holder);
        // Portrait is forced only below Oreo; from Oreo on, this method requests no orientation.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        previewImage = findViewById(R.id.image_preview);
        landscapeImage = findViewById(R.id.image_landscape);
        dummyImage = findViewById(R.id.image_dummy);
        topView = findViewById(R.id.view_top);
        bottomView = findViewById(R.id.view_bottom);
        downloadImage = findViewById(R.id.image_download);
        // A missing extra leaves imageUrl null, and that null then goes to both Glide loads and to
        // the download intent.
        imageUrl = getIntent().getStringExtra("image_url");

        // thumb is a Glide RequestBuilder held as its BaseRequestOptions supertype, which is why
        // the casts below are needed to call transform and into on it.
        BaseRequestOptions thumb = Glide.get(this).requestManagerRetriever.get(this).load(imageUrl)
                .transform(DownsampleStrategy.FIT_CENTER, new FitCenter());

        thumb.isScaleOnlyOrNoTransform = true;

        RequestBuilder mainRq = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) thumb).transform(DownsampleStrategy.CENTER_OUTSIDE,
                new CenterCrop())).diskCacheStrategy(DiskCacheStrategy.ALL);

        ((RequestBuilder) mainRq.f()).into(dummyImage);

        // A separate request for the same URL with no transform of its own. DiskCacheStrategy.ALL
        // on both loads keeps original and transformed data on disk, so the source can come from
        // the cache.
        thumb = Glide.get(this).requestManagerRetriever
                .get(this).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL);

        ((RequestBuilder) thumb).into(previewImage);

        downloadImage.setOnClickListener(this);
        topView.setOnClickListener(this);
        bottomView.setOnClickListener(this);
        landscapeImage.setOnClickListener(this);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, so one permission per request is assumed. An empty
        // array, which Android delivers when the request is cancelled, counts as denied and shows
        // the toast.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startDownload();
        } else {
            Utils.showToast(this, "Permission Required");
        }
    }

    /**
     * If isNetworkAvailable fails, no service starts and showNoInternet is shown. If isBelowOreo
     * holds, checkStoragePermission must also pass, or the method returns with no message.
     */
    public final void startDownload() {
        if (AppUtils.isNetworkAvailable(this)) {
            if (AppUtils.isBelowOreo()) {
                if (!AppUtils.checkStoragePermission(ActImageHolder.this)) {
                    return;
                } else {
                    Toast.makeText(ActImageHolder.this, "Download Started", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(ActImageHolder.this, "Download Started", Toast.LENGTH_SHORT).show();
            }

            final Intent intent = new Intent(ActImageHolder.this, ImageDownloadService.class);
            intent.putExtra("inputExtra", imageUrl);
            ImageDownloadService.enqueueDownload(ActImageHolder.this, intent);
            // The viewer closes as soon as the work is queued; nothing here waits on the download
            // or reports its outcome.
            ActImageHolder.this.supportFinishAfterTransition();

        } else {
            Utils.showNoInternet(ActImageHolder.this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_top:
            case R.id.view_bottom:
                supportFinishAfterTransition();
                break;
            case R.id.image_landscape:
                // previewImage visibility is the toggle's state, and landscapeImage's selected
                // flag is kept equal to it: a visible preview means selected.
                if (previewImage.getVisibility() == View.VISIBLE) {
                    previewImage.setVisibility(View.GONE);
                    landscapeImage.setSelected(false);
                } else {
                    previewImage.setVisibility(View.VISIBLE);
                    landscapeImage.setSelected(true);
                }
                break;
            case R.id.image_download:
                startDownload();

                break;
        }
    }

}
