/*
 * Holds descriptive fields for one page plus a weak handle to the object showing it. Every setter
 * returns the same instance so calls can be chained. merge overlays another info's non-empty
 * fields onto this one, keeping current values where the other is empty, and returns this instance
 * rather than a copy.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.seer.util.reuse.IMerge;

import java.lang.ref.WeakReference;

public class PageInfo implements IMerge<PageInfo, PageInfo> {
    public String pageId;
    public String pageName;
    public String pageUrl;
    public String pageTitle;
    public String pageType;
    public String pageTag;
    public String pageSource;
    public String pageKey;
    public String pageCategory;
    /**
     * Weak so this info does not keep the page object alive; once it is collected, getActivity
     * yields null.
     */
    public WeakReference<Object> activityRef;

    public String getPageUrl() {
        return pageUrl;
    }

    public String getPageKey() {
        return pageKey;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public String getPageType() {
        return pageType;
    }

    public String getPageCategory() {
        return pageCategory;
    }

    public String getPageTag() {
        return pageTag;
    }

    public String getPageSource() {
        return pageSource;
    }

    @Nullable
    public Activity getActivity() {
        Object activity = null;
        if (activityRef != null) {
            activity = activityRef.get();
        }
        // Also null when no reference was set or the referenced object is not an Activity, since
        // setActivityRef accepts any Object.
        return activity instanceof Activity ? (Activity) activity : null;
    }

    // Copies every non-empty value of the other info into this one; id and name are left as they are.
    @Override
    public PageInfo merge(PageInfo pageInfo) {
        // A null argument leaves this info unchanged and still returns it.
        if (pageInfo != null) {
            // TextUtils.isEmpty treats null and "" alike, so neither can blank out a value already
            // held here; the activity reference is never merged.
            if (!TextUtils.isEmpty(pageInfo.getPageUrl())) {
                setPageUrl(pageInfo.getPageUrl());
            }
            if (!TextUtils.isEmpty(pageInfo.getPageTitle())) {
                setPageTitle(pageInfo.getPageTitle());
            }
            if (!TextUtils.isEmpty(pageInfo.getPageCategory())) {
                setPageCategory(pageInfo.getPageCategory());
            }
            if (!TextUtils.isEmpty(pageInfo.getPageTag())) {
                setPageTag(pageInfo.getPageTag());
            }
            if (!TextUtils.isEmpty(pageInfo.getPageType())) {
                setPageType(pageInfo.getPageType());
            }
            if (!TextUtils.isEmpty(pageInfo.getPageSource())) {
                setPageSource(pageInfo.getPageSource());
            }
            if (!TextUtils.isEmpty(pageInfo.getPageKey())) {
                setPageKey(pageInfo.getPageKey());
            }
        }
        // The receiver itself is returned, so the merged result and this object are the same
        // instance.
        return this;
    }

    /**
     * Chains work, for example new PageInfo().setPageId(id).setPageName(name).
     */
    public PageInfo setPageId(String pageId) {
        this.pageId = pageId;
        return this;
    }

    public PageInfo setPageName(String pageName) {
        this.pageName = pageName;
        return this;
    }

    public PageInfo setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
        return this;
    }

    public PageInfo setPageKey(String pageKey) {
        this.pageKey = pageKey;
        return this;
    }

    public PageInfo setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
        return this;
    }

    public PageInfo setPageType(String pageType) {
        this.pageType = pageType;
        return this;
    }

    public PageInfo setActivityRef(@NonNull Object activity) {
        // Each call replaces any earlier reference, and the argument need not be an Activity.
        this.activityRef = new WeakReference<>(activity);
        return this;
    }

    public PageInfo setPageCategory(String pageCategory) {
        this.pageCategory = pageCategory;
        return this;
    }

    public PageInfo setPageTag(String pageTag) {
        this.pageTag = pageTag;
        return this;
    }

    public PageInfo setPageSource(String pageSource) {
        this.pageSource = pageSource;
        return this;
    }
}
