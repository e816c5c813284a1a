/*
 * Provides a base floating view: a FrameLayout that acts as its own content view and implements
 * IFloatingView. It keeps a showing flag, a window config, and empty hooks for subclasses to
 * override. canShow and needRemoveWhenNewActivity consult the window delegate from the
 * FloatingViewManager singleton's navigator config, keyed by the config's window type.
 * setCurrentActivity re-points a MutableContextWrapper at the given activity or at the application
 * context.
 */
package com.calteno.open.floating;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.floating.interfaces.IFloatingView;
import com.calteno.open.floating.interfaces.IShowFloatingWindowDelegate;

import unnamed.AppContextHolder3;
import unnamed.FloatingSdkConfig;
import unnamed.FloatingViewHelper;
import unnamed.FloatingViewManager;
import unnamed.FloatingWindowConfig;
import unnamed.Logger4;

public class SimpleFloatingView extends FrameLayout implements IFloatingView {

    private static final String COMPONENT_NAME = "SimpleFloatingView";
    /**
     * Only show() and hide() change this flag in this class, but it is public, so other code can
     * also write it.
     */
    public boolean isShowing;
    /**
     * May be null until setConfig is called; the methods below then fall back to window type 0 or
     * to false.
     */
    public FloatingWindowConfig mConfig;

    public SimpleFloatingView(@NonNull Context context) {
        super(context);
    }


    @Override
    public boolean canShow(Activity activity) {
        if (null == activity) {
            return false;
        }
        // Without a config the window type is 0. For example, a view that was never configured is
        // checked as type 0.
        int mPopupType = mConfig != null ? mConfig.getWindowType() : 0;
        Logger4.info(COMPONENT_NAME, "canShow");
        // With no navigator config or no delegate, the result of shouldHideFloating for the
        // activity is returned unchanged as the answer.
        if (FloatingViewManager.getInstance().getNavigatorCallback() == null || FloatingViewManager.getInstance().getNavigatorCallback().getShowWindowDelegate() == null) {
            return FloatingViewHelper.shouldHideFloating(activity, mPopupType);
        }
            String curPageName = FloatingViewManager.getInstance().getNavigatorCallback().getShowWindowDelegate().getWindowName(activity);
            // Blacklist matching is exact string equality against the delegate's window name. With
            // {"A","B"} and page "B", the method returns false before any window lookup.
            String[] propertiesPage = getShowPageBlackList();
            if (propertiesPage != null) {
                for (String item : propertiesPage) {
                    if (item.equals(curPageName)) {
                        Logger4.warn(COMPONENT_NAME, curPageName + " in DONT_SHOW_PAGE BlackList");
                        return false;
                    }
                }
            }
            Object window = FloatingViewManager.getInstance().getNavigatorCallback().getShowWindowDelegate().getWindow(activity);
            // A non-null window decides the result through shouldHideFloating. Only when there is
            // no window does the delegate's resume check get a say.
            if (window != null) {
                return FloatingViewHelper.shouldHideFloating(window, mPopupType);
            } else if (FloatingViewManager.getInstance().getNavigatorCallback().getShowWindowDelegate().needShowWhenActivityResume(activity, mPopupType)) {
                return true;
            }


        // This is reached when there is no window and the delegate does not ask to show on resume.
        return false;
    }

    /**
     * The no-op hooks from here down are extension points; calling them on this base class changes
     * nothing.
     */
    @Override
    public void collapse() {

    }

    @Override
    public void expand() {

    }

    @Override
    public String getComponentName() {
        return COMPONENT_NAME;
    }

    @Override
    public View getContentView() {
        return this;
    }

    /**
     * The default of null means no page is blacklisted. Subclasses return window names to block.
     */
    @Nullable
    public String[] getShowPageBlackList() {
        return null;
    }

    /**
     * 是否拦截configurationChange回调，默认false，可自行重写
     */
    @Override
    public boolean interruptConfigurationChanged(Configuration config) {
        return false;
    }

    @Override
    public void hide() {
        isShowing = false;
    }

    @Override
    public boolean isShowing() {
        return isShowing;
    }

    @Override
    public void onDragBegin() {

    }

    @Override
    public void onDragEnd(int endX, int endY) {

    }

    @Override
    public void onDragging(int x, int y) {

    }

    @Override
    public void onPermissionDenied() {

    }

    @Override
    public void onPermissionGrant() {

    }

    @Override
    public void onPermissionHasGranted() {

    }

    @Override
    public void onRecordXy(int x, int y) {

    }

    @Override
    public void release() {

    }

    @Override
    public void resume() {

    }

    public void setConfig(FloatingWindowConfig config){
        this.mConfig = config;
    }

    /**
     * Subclasses that override this must call super so the wrapper's base context is still
     * swapped.
     */
    @Override
    @CallSuper
    public Context setCurrentActivity(Activity activity) {
        Context context = getContext();
        // 当前上下文可以动态替换
        if (context instanceof MutableContextWrapper) {
            // A null activity falls back to the application context from AppContextHolder3, so the
            // wrapper does not keep pointing at a previous activity.
            if (activity == null) {
                ((MutableContextWrapper) context).setBaseContext(AppContextHolder3.getContext());
            } else {
                ((MutableContextWrapper) context).setBaseContext(activity);
            }
        }
        // The same context object is returned whether or not a swap took place; only its base
        // changes.
        return context;
    }

    @Override
    public void show() {
        isShowing = true;
    }


    /**
     * 在Activity resume时检查是否需要移除该窗口
     */
    @Override
    public final boolean needRemoveWhenNewActivity(@NonNull Activity activity) {
        // The method is final, so subclasses cannot override it. It returns false when the
        // navigator config, the delegate or mConfig is missing.
        FloatingSdkConfig sdkConfig = FloatingViewManager.getInstance().getNavigatorCallback();
        if (sdkConfig == null) {
            return false;
        }
        IShowFloatingWindowDelegate delegate = sdkConfig.getShowWindowDelegate();
        if (delegate != null && mConfig != null) {
            return delegate.needRemoveWhenActivityResume(activity, mConfig.getWindowType());
        }
        return false;
    }
}
