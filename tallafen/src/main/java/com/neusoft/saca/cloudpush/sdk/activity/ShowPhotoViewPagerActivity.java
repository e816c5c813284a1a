/*
 * Shows one image full screen in a zoomable pager. The bitmap comes from the image cache, is
 * decoded from the local file in a background task, or is downloaded first when only the remote
 * path leads to it. The cache and download routes end by adding the Bitmap to the shared
 * PhotoPagerAdapter, which appends a page and refreshes the pager. A decoded download sets
 * isDownloaded, so the back button returns RESULT_OK, and a slide lock saved in the instance state
 * is restored.
 */
package com.neusoft.saca.cloudpush.sdk.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.ResponseHandlerInterface;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.neusoft.saca.cloudpush.sdk.log.CPLog;
import com.neusoft.saca.cloudpush.sdk.task.LoadLocalBigImgTask;
import com.neusoft.saca.cloudpush.sdk.util.DownloadFileUtil;
import com.neusoft.saca.cloudpush.sdk.util.ImageCache;
import com.neusoft.saca.cloudpush.sdk.util.ImageUtils;
import com.neusoft.saca.cloudpush.sdk.util.MResource;
import cn.tallafen.view.MyViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

import uk.co.senab.photoview.PhotoView;

@NBSInstrumented
public class ShowPhotoViewPagerActivity extends BaseActivity {

    private static final String TAG = "ShowPhotoViewPagerActivity";
    /**
     * Key under which onCreate reads the lock state from the saved instance state.
     */
    private static final String ISLOCKED_ARG = "isLocked";

    private ViewPager mViewPager;
    private PhotoPagerAdapter pagerAdapter;
    private MenuItem menuLockItem;
    private ProgressBar progressBar;
    /**
     * Set only after a downloaded image has been decoded and added to the pager.
     */
    private boolean isDownloaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int viewId = MResource.getIdByName(getApplication(), "layout", "activity_photoview_pager");
        setContentView(viewId);
        viewId = MResource.getIdByName(getApplication(), "id", "view_pager");
        // The layout's pager must be a MyViewPager, because this cast and the enableSlide call
        // below depend on it.
        mViewPager = (MyViewPager) findViewById(viewId);
        viewId = MResource.getIdByName(getApplication(), "id", "pb_load_local");
        progressBar = (ProgressBar) findViewById(viewId);

        String localpath = getIntent().getExtras().getString("localfile");
        String remotepath = getIntent().getExtras().getString("remotepath");

        pagerAdapter = new PhotoPagerAdapter();
        // A local file that exists is shown from the cache or decoded within 640x960 bounds. A
        // download needs both paths, so with no local path nothing loads and the pager stays
        // empty.
        if (localpath != null && (new File(localpath)).exists()) {
            System.err.println("showbigimage file exists. directly show it");
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // The cache is keyed by the local path, the same key the download callback stores
            // under.
            Bitmap bitmap = ImageCache.getInstance().get(localpath);
            if (bitmap == null) {
                LoadLocalBigImgTask loadLocalBigTask = new LoadLocalBigImgTask(
                        ShowPhotoViewPagerActivity.this, localpath, pagerAdapter, progressBar, 640, 960);
                // From API 11 on, execute() runs tasks one after another, so the thread pool
                // executor lets this load run in parallel; executeOnExecutor does not exist below
                // API 11.
                if (Build.VERSION.SDK_INT > 10) {
                    loadLocalBigTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    loadLocalBigTask.execute();
                }
            } else {
                pagerAdapter.addBitmap(bitmap);
            }

        } else if (remotepath != null && localpath != null) {
            DownloadFileUtil.getInstance().downloadFile(
                    ShowPhotoViewPagerActivity.this, remotepath, null,
                    getResponseHandler(localpath));
        }

        mViewPager.setAdapter(pagerAdapter);
        if (savedInstanceState != null) {
            // A locked pager must not slide, so enableSlide receives the negated flag.
            boolean isLocked = savedInstanceState.getBoolean(ISLOCKED_ARG, false);
            ((MyViewPager) mViewPager).enableSlide(!isLocked);
        }
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is returned only when this screen downloaded and showed the image; otherwise
        // the result stays unset.
        if(isDownloaded)
            setResult(RESULT_OK);
        finish();
    }

    private ResponseHandlerInterface getResponseHandler(final String localFilePath) {
        return new FileAsyncHttpResponseHandler(new File(localFilePath)) {
            @Override
            public void onStart() {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File response) {
                progressBar.setVisibility(View.GONE);

                runOnUiThread(new Runnable() {
                    public void run() {
                        DisplayMetrics metrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        int screenWidth = metrics.widthPixels;
                        int screenHeight = metrics.heightPixels;
                        // The image is scaled against the screen's pixel size and cached under the
                        // local path, so a later open skips both download and decode.
                        Bitmap bitmap = ImageUtils.decodeScaleImage(localFilePath, screenWidth, screenHeight);
                        // A null decode leaves the pager empty and isDownloaded false.
                        if (bitmap != null) {
                            pagerAdapter.addBitmap(bitmap);
                            ImageCache.getInstance().put(localFilePath, bitmap);
                            isDownloaded = true;
                        }

                    }
                });
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                CPLog.e("###", "offline file transfer error:" + statusCode);
                // Removing the partial file stops the next open from treating it as a complete
                // local image.
                if (file.exists()) {
                    file.delete();
                }
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                // Skips a zero or negative total length, which would otherwise divide by zero.
                if (totalSize <= 0)
                    return;
                // Computed in long so large sizes do not overflow; 250,000 of 1,000,000 bytes
                // gives 25.
                long progress = 100L * bytesWritten / totalSize;
                progressBar.setProgress((int) progress);
            }
        };
    }

    /**
     * Pager adapter backed by a list of bitmaps that only grows; each page is a new PhotoView
     * built on demand.
     */
    public static class PhotoPagerAdapter extends PagerAdapter {

        private List<Bitmap> bitmaps = new ArrayList<Bitmap>();

        public PhotoPagerAdapter() {
            super();
        }

        @Override
        public int getCount() {
            return bitmaps.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.setImageBitmap(bitmaps.get(position));

            // Now just add PhotoView to ViewPager and return it
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // A tap on a page only writes a debug log.
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CPLog.d("View", "close");
                }
            });

            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are the views themselves, so the object from instantiateItem is removed
            // directly, matching the identity check in isViewFromObject.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        public void addBitmap(Bitmap bmp) {
            bitmaps.add(bmp);
            // Makes the pager read getCount again so the appended page appears.
            notifyDataSetChanged();
        }
    }

}
