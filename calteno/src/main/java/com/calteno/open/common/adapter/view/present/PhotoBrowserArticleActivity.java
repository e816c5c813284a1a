package com.calteno.open.common.adapter.view.present;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.calteno.open.common.adapter.constant.RouterConstant;
import com.calteno.open.common.adapter.model.ArticleViewModel;
import com.calteno.open.common.photoview.api.bean.BrowserArticleItem;

/**
 * The atlas page (/photo/atlas_page): the photo browser of one article, named by "articleId" in its
 * channel "channelId". An article handed in as JSON under "jsonContent" is shown at once; otherwise
 * the article is asked for through {@link ArticleViewModel}, and a failed request shows the network
 * error page.
 */
public class PhotoBrowserArticleActivity extends PhotoBrowserActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mArticleItem != null) {
            return;
        }
        String articleId = getIntent().getStringExtra(RouterConstant.AROUTER_PARAMS_ID);
        if (TextUtils.isEmpty(articleId)) {
            return;
        }
        showLoadFailedScreen(View.GONE);
        showLoadingScreen(View.VISIBLE);
        ArticleViewModel viewModel = new ViewModelProvider(this).get(ArticleViewModel.class);
        viewModel.getArticleLiveData().observe(this, data -> {
            showLoadingScreen(View.GONE);
            showArticle(BrowserArticleItem.parse(data));
        });
        viewModel.getArticleLiveDataThrow().observe(this, throwable -> {
            showLoadingScreen(View.GONE);
            showNetworkErrorScreen(View.VISIBLE);
        });
        viewModel.getArticle(articleId, getIntent().getStringExtra(RouterConstant.AROUTER_CHANNEL_ID));
    }
}
