package com.alibaba.android.uc.business.bailing;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.uc.business.bailing.bean.VideoData;

import java.util.List;

/**
 * The immersive video window that a tiny video page hosts: it is given the page's view model, then
 * watches the view model's data for the page's lifetime, and starts its first load when attached.
 */
public interface ImmersiveWindowContract {

    abstract class AbstractImmersiveWindow extends FrameLayout {

        public ImmersiveVideoViewModel mViewModel;

        public AbstractImmersiveWindow(Context context) {
            super(context);
        }

        public void setViewModel(LifecycleOwner owner, ImmersiveVideoViewModel immersiveVideoViewModel) {
            mViewModel = immersiveVideoViewModel;
            observeLiveData(owner);
        }

        public abstract void observeLiveData(LifecycleOwner lifecycleOwner);

        public abstract void onInitialData(List<VideoData> videoDataList);

        /**
         * The page's start: the first attach loads the view model's first page.
         */
        public void onWindowAttach() {
            if (mViewModel != null && mViewModel.mInitialLiveEvent.getValue() == null) {
                mViewModel.loadInitial();
            }
        }
    }
}
