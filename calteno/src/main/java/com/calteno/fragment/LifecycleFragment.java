/*
 * Turns fragment resume and pause into page callbacks: onPageInit runs on the first resume after
 * each view creation, onPageShow runs on a resume while not shown, and onPageHide runs on a pause
 * while shown. Subclasses that override onPageShow or onPageHide must call super, because the
 * flags that gate the next call are set there.
 */
package com.calteno.fragment;

import unnamed.Logger4;

public class LifecycleFragment extends LogFragment {
    public static final String TAG = LifecycleFragment.class.getSimpleName();

    public LifecycleFragment() {
    }

    public LifecycleFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private boolean isInited = false;

    private boolean isPageShow = false;
    private boolean isPagePause = false;

    public boolean isPagePause() {
        return isPagePause;
    }

    public boolean isPageShow() {
        return isPageShow;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag makes a recreated view get onPageInit again on its next resume.
        isInited = false;
    }

    public void onPageInit() {
    }

    public void onPageHide() {
        isPagePause = true;
        isPageShow = false;
    }

    public void onPageShow() {
        isPageShow = true;
        isPagePause = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isPageShow) {
            Logger4.debug(TAG, "onPageHide...." + this);
            onPageHide();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isInited) {
            Logger4.debug(TAG, "onPageInit...." + this);
            onPageInit();
            isInited = true;
        }
        if (!isPageShow) {
            Logger4.debug(TAG, "onPageShow...." + this);
            onPageShow();
        }
    }
}
