package com.calteno.open.common.adapter.view.present;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.calteno.open.common.adapter.constant.RouterConstant;
import com.calteno.open.common.photoview.api.bean.BrowserArticleItem;
import com.calteno.open.common.photoview.api.bean.BrowserImageBean;
import com.calteno.open.common.photoview.api.interfaces.IBrowserItem;
import com.calteno.open.common.photoview.api.listener.UICallback;

/**
 * The photo browser page (/photo/browser_page): shows the pictures of the article handed in as JSON
 * under "jsonContent", opening on its picture "imageIndex"; a text that holds no pictures shows the
 * load-failed page.
 */
public class PhotoBrowserActivity extends PhotoBrowserBaseActivity {

    @Nullable
    public BrowserArticleItem mArticleItem;

    public int mCurrentIndex;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getPhotoBrowser());
        setCallback(new UICallback() {
            @Override
            public void onPhotoLoadSucceed(int position, @Nullable Drawable drawable) {
            }

            @Override
            public void onPageChanged(int currentIndex, int total) {
                mCurrentIndex = currentIndex;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
        showArticle(BrowserArticleItem.parse(getIntent().getStringExtra(RouterConstant.AROUTER_PARAMS_JSON)));
    }

    /** Shows the article's pictures, or the load-failed page when it has none. */
    public void showArticle(@Nullable BrowserArticleItem articleItem) {
        mArticleItem = articleItem;
        if (articleItem == null || articleItem.getImageCount() == 0) {
            showLoadFailedScreen(View.VISIBLE);
            return;
        }
        mCurrentIndex = articleItem.imageIndex;
        bindData(articleItem);
    }

    @Nullable
    @Override
    public String getCurrentShownImageUrl() {
        if (mArticleItem == null || mCurrentIndex < 0 || mCurrentIndex >= mArticleItem.browserImages.size()) {
            return null;
        }
        IBrowserItem item = mArticleItem.browserImages.get(mCurrentIndex);
        return item instanceof BrowserImageBean ? ((BrowserImageBean) item).url : null;
    }
}
