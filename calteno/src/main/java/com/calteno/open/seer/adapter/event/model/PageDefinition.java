/*
 * Holds the string attributes that describe one page as public mutable fields, with getters and
 * with setters that return the same instance so calls can be chained. Its merge method overlays a
 * newer definition onto this one field by field, so a definition can be built once and then
 * patched with partial updates; SeerPageInfo.merge relies on this to combine page definitions.
 * Each accessor first offers the call to the shared $ipChange handler and runs its own body only
 * when no handler takes it.
 */
package com.calteno.open.seer.adapter.event.model;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.util.reuse.IMerge;

/**
 * Implements IMerge with both type arguments set to PageDefinition, so merge takes a newer
 * definition and returns the receiver itself after updating it, not a new object.
 */
public class PageDefinition implements IMerge<PageDefinition/* 当前页面定义 */, PageDefinition /* 新页面定义 */> {
    /**
     * Shared by every instance: when AndroidInstantRuntime.support reports a handler for a
     * method's key string, that method passes its receiver and arguments to $ipChange.ipc$dispatch
     * and returns the handler's result, skipping the body below; otherwise the body runs as
     * written.
     */
    private static transient /* synthetic */ IpChange $ipChange;
    //所属模块
    public String module;

    //场景
    public String scene;

    //业务方
    public String business;

    //容器标识ID
    public String containerId;

    //页面名
    public String page;

    //页面id
    public String pageId;

    //页面类型
    public String pageType;

    //页面URL
    public String pageUrl;

    //自定义ID
    public String readId;

    /**
     * Returns the module field as is, possibly null; merge never changes it.
     */
    public String getA() {
        if (AndroidInstantRuntime.support($ipChange, "15193")) {
            return (String) $ipChange.ipc$dispatch("15193", new Object[]{this});
        }
        return module;
    }

    /**
     * Returns the scene field, which, like module, changes only through setB or direct field
     * access, because merge skips it.
     */
    public String getB() {
        if (AndroidInstantRuntime.support($ipChange, "15221")) {
            return (String) $ipChange.ipc$dispatch("15221", new Object[]{this});
        }
        return scene;
    }

    public String getBusiness() {
        if (AndroidInstantRuntime.support($ipChange, "15245")) {
            return (String) $ipChange.ipc$dispatch("15245", new Object[]{this});
        }
        return business;
    }

    public String getContainerId() {
        if (AndroidInstantRuntime.support($ipChange, "15271")) {
            return (String) $ipChange.ipc$dispatch("15271", new Object[]{this});
        }
        return containerId;
    }

    public String getPage() {
        if (AndroidInstantRuntime.support($ipChange, "15356")) {
            return (String) $ipChange.ipc$dispatch("15356", new Object[]{this});
        }
        return page;
    }

    public String getPageId() {
        if (AndroidInstantRuntime.support($ipChange, "15381")) {
            return (String) $ipChange.ipc$dispatch("15381", new Object[]{this});
        }
        return pageId;
    }

    public String getPageType() {
        if (AndroidInstantRuntime.support($ipChange, "15459")) {
            return (String) $ipChange.ipc$dispatch("15459", new Object[]{this});
        }
        return pageType;
    }

    public String getPageUrl() {
        if (AndroidInstantRuntime.support($ipChange, "15513")) {
            return (String) $ipChange.ipc$dispatch("15513", new Object[]{this});
        }
        return pageUrl;
    }

    public String getReadId() {
        if (AndroidInstantRuntime.support($ipChange, "15558")) {
            return (String) $ipChange.ipc$dispatch("15558", new Object[]{this});
        }
        return readId;
    }

    /**
     * Setters store the value without checks, so null or empty strings are accepted, and return
     * this for chaining, e.g. new PageDefinition().setA(m).setB(s).
     */
    public PageDefinition setA(String module) {
        if (AndroidInstantRuntime.support($ipChange, "15614")) {
            return (PageDefinition) $ipChange.ipc$dispatch("15614", new Object[]{this, module});
        }
        this.module = module;
        return this;
    }

    public PageDefinition setB(String scene) {
        if (AndroidInstantRuntime.support($ipChange, "15649")) {
            return (PageDefinition) $ipChange.ipc$dispatch("15649", new Object[]{this, scene});
        }
        this.scene = scene;
        return this;
    }

    public PageDefinition setBusiness(String business) {
        if (AndroidInstantRuntime.support($ipChange, "15658")) {
            return (PageDefinition) $ipChange.ipc$dispatch("15658", new Object[]{this, business});
        }
        this.business = business;
        return this;
    }

    public PageDefinition setContainerId(String containerId) {
        if (AndroidInstantRuntime.support($ipChange, "15696")) {
            return (PageDefinition) $ipChange.ipc$dispatch("15696", new Object[]{this, containerId});
        }
        this.containerId = containerId;
        return this;
    }

    public PageDefinition setPage(String page) {
        if (AndroidInstantRuntime.support($ipChange, "15743")) {
            return (PageDefinition) $ipChange.ipc$dispatch("15743", new Object[]{this, page});
        }
        this.page = page;
        return this;
    }

    /**
     * Writes pageId; the page field itself is written by setPage. merge calls this method to copy
     * pageId.
     */
    public PageDefinition setPageName(String pageId) {
        if (AndroidInstantRuntime.support($ipChange, "15802")) {
            return (PageDefinition) $ipChange.ipc$dispatch("15802", new Object[]{this, pageId});
        }
        this.pageId = pageId;
        return this;
    }

    public PageDefinition setPageType(String pageType) {
        if (AndroidInstantRuntime.support($ipChange, "15900")) {
            return (PageDefinition) $ipChange.ipc$dispatch("15900", new Object[]{this, pageType});
        }
        this.pageType = pageType;
        return this;
    }

    public PageDefinition setPageUrl(String pageUrl) {
        if (AndroidInstantRuntime.support($ipChange, "15918")) {
            return (PageDefinition) $ipChange.ipc$dispatch("15918", new Object[]{this, pageUrl});
        }
        this.pageUrl = pageUrl;
        return this;
    }

    public PageDefinition setReadId(String readId) {
        if (AndroidInstantRuntime.support($ipChange, "15927")) {
            return (PageDefinition) $ipChange.ipc$dispatch("15927", new Object[]{this, readId});
        }
        this.readId = readId;
        return this;
    }

    /**
     * Overlays the newer definition onto this one: business, page, pageType, pageUrl, pageId,
     * readId and containerId are each copied only when the new value is non-empty, so a sparse
     * update keeps existing values. Example: current page "home" with new page "" stays "home",
     * while new page "detail" gives "detail". module and scene are never copied.
     */
    @Override
    public PageDefinition merge(PageDefinition pageDefinition/* 新页面定义 */) {
        if (AndroidInstantRuntime.support($ipChange, "15599")) {
            return (PageDefinition) $ipChange.ipc$dispatch("15599", new Object[]{this, pageDefinition});
        }
        // A null newer definition turns the whole merge into a no-op that returns this.
        if (pageDefinition != null) {
            // TextUtils.isEmpty treats both null and "" as empty, which is what lets unset fields
            // in the newer definition pass through without erasing current values.
            if (!TextUtils.isEmpty(pageDefinition.getBusiness())) {
                setBusiness(pageDefinition.getBusiness());
            }
            if (!TextUtils.isEmpty(pageDefinition.getPage())) {
                setPage(pageDefinition.getPage());
            }
            if (!TextUtils.isEmpty(pageDefinition.getPageType())) {
                setPageType(pageDefinition.getPageType());
            }
            if (!TextUtils.isEmpty(pageDefinition.getPageUrl())) {
                setPageUrl(pageDefinition.getPageUrl());
            }
            // pageId is copied through setPageName, which assigns pageId.
            if (!TextUtils.isEmpty(pageDefinition.getPageId())) {
                setPageName(pageDefinition.getPageId());
            }
            if (!TextUtils.isEmpty(pageDefinition.getReadId())) {
                setReadId(pageDefinition.getReadId());
            }
            if (!TextUtils.isEmpty(pageDefinition.getContainerId())) {
                setContainerId(pageDefinition.getContainerId());
            }
        }
        // Returns the instance that was modified, so the caller's reference and the result are the
        // same object.
        return this;
    }
}
