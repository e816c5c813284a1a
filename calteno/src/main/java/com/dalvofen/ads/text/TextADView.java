/*
 * Shows a text-link ad in an inflated layout. loadAd must be called first: it creates the AdLoader
 * with this view as its listener and a ReportSender2 for the position, which onAdLoaded and
 * onAdLoadFail use to report codes 1 and 2. A loaded ad sets the text and a click handler that
 * opens AdActivity on its link.
 */
package com.dalvofen.ads.text;

import ads.loader.AdLoadListener;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.dalvofen.comm.plugin.AdActivity;

import unnamed.AdBean;
import unnamed.AdLoader;
import unnamed.LayoutIds2;
import unnamed.ReportSender2;
import unnamed.ViewIds4;

/**
 * 文字链
 */
public class TextADView extends FrameLayout implements AdLoadListener {

    public RelativeLayout mRlAdText;
    public CMGTextView tvDesc;

    public AdLoader tools;
    public ReportSender2 reportTools;

    public TextADView(Context context) {
        this(context, null);
    }

    public TextADView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextADView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attached to this view, so the lookups below find the inflated children.
        LayoutInflater.from(context).inflate(LayoutIds2.view_text_ad, this, true);

        mRlAdText = findViewById(ViewIds4.rl_ad_text);
        tvDesc = findViewById(ViewIds4.tv_desc);

    }
    private void handleAdClick(AdBean data, View view) {
        // A click on an ad without a link does nothing.
        if (!TextUtils.isEmpty(data.getLinkUrl())) {
            AdActivity.start(getContext(), "广告", data.getLinkUrl());
        }
    }

    /**
     * Each call replaces the loader and report sender with new ones for this position.
     */
    public void loadAd(String posId) {
        tools = new AdLoader(this);
        reportTools = new ReportSender2(posId);
        tools.loadAd(posId);
    }

    @Override
    public void onAdLoaded(final AdBean data) {
        //上报
        reportTools.fetchAsync("1", data.adPositionId);

        tvDesc.setText("需要展示的文字链广告");

        // The lambda keeps this load's data, so a later load replaces the handler.
        mRlAdText.setOnClickListener(view -> handleAdClick(data, view));

    }

    @Override
    public void onAdLoadFail(int code, String msg) {
        //上报
        reportTools.fetchAsync("2", "");
    }


    @Override
    public void onAdResLoaded() {

    }

    @Override
    public void onAdResLoadFail(int code, String msg) {

    }

}
