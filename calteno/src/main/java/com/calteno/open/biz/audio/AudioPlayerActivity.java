/*
 * Audio player page reached through the route /audioplayer/player. initView inflates the
 * data-bound layout, installs it as full-size page content and asks the inherited view model to
 * load the audio data. setAudioData then pushes that data into the binding and sets the cover as
 * the background. A retry click repeats the same load. mBinding is set only in initView, so
 * setAudioData depends on initView having run first.
 */
package com.calteno.open.biz.audio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.biz.audio.bean.AudioViewData;
import com.calteno.open.biz.audio.databinding.ActivityAudioPlayerBinding;
import com.calteno.open.seer.annotation.Page;

import unnamed.LayoutIds6;

@Page(bizPage = "audio_page_detail")
@Route(path = "/audioplayer/player")
public class AudioPlayerActivity extends BaseAudioPlayerActivity {
    private static transient IpChange $ipChange;

    /**
     * Null until initView assigns it.
     */
    @NonNull
    private ActivityAudioPlayerBinding mBinding;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "132")) {
            ipChange.ipc$dispatch("132", new Object[]{this, savedInstanceState});
            return;
        }
        // The base class setup runs before this page installs its own content.
        super.initView(savedInstanceState);

        //inflating layout
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(this), LayoutIds6.activity_audio_player, null, false);
        // -1 is MATCH_PARENT in both dimensions, so the content fills the page container.
        setPageContentView(mBinding.getRoot(), new FrameLayout.LayoutParams(-1, -1));

        mViewModel.loadAudioData();
    }

    @Override
    public void onRetryClick(View v) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "258")) {
            ipChange.ipc$dispatch("258", new Object[]{this, v});
        } else {
            // Repeats the same load that initView starts.
            mViewModel.loadAudioData();
        }
    }

    @Override
    public void setAudioData(AudioViewData data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "531")) {
            ipChange.ipc$dispatch("531", new Object[]{this, data});
            return;
        }
        // The data goes to the base class, then the binding, then the background; null data would
        // throw at data.getCover().
        super.setAudioData(data);
        mBinding.setAudioData(data);
        setBackgroundImage(data.getCover());
    }

    @Override
    @NonNull
    public String getPageType() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "113") ? (String) ipChange.ipc$dispatch("113", new Object[]{this}) : "audio";
    }
}
