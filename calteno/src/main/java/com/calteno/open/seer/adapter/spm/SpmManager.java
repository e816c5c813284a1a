/*
 * Tracks which page is on screen and the pages before it, and reports page views. The pageAppear
 * overloads turn an Activity's intent extras or a View's tag maps into a page definition. That
 * definition, merged with any pending info, goes into the current SpmModel and back onto the page
 * object. pageDisappear emits a timed PageViewEvent and shifts the current model into the two
 * history slots. The methods share mutable state and most assert they run on the UI thread, so
 * appear and disappear calls are expected to alternate.
 */
package com.calteno.open.seer.adapter.spm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.SeerEnvironment;
import com.calteno.open.seer.adapter.TrackerHelper;
import com.calteno.open.seer.adapter.event.PageViewEvent;
import com.calteno.open.seer.adapter.event.model.PageDefinition;
import com.calteno.open.seer.adapter.event.model.SeerPageInfo;
import com.calteno.open.seer.annotation.AnnotationUtils;
import com.calteno.open.seer.port.service.IKnife;
import com.calteno.open.seer.service.ServiceManager;
import com.calteno.open.seer.util.AssertUtil;
import com.calteno.open.seer.util.CollectionUtil;
import com.calteno.open.seer.util.Log;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SpmManager implements ISpmManager {
    public final static String TAG = "SpmManager";

    /**
     * The holder class is loaded only on the first getInstance call, so the single SpmManager is
     * created lazily without explicit locking.
     */
    public static final class SingletonHolder {
        public static final SpmManager instance = new SpmManager();

        private SingletonHolder() {}
    }

    /**
     * 获取SPM管理实例
     */
    public static ISpmManager getInstance() {
        return SpmManager.SingletonHolder.instance;
    }

    /**
     * Three fixed slots that are never replaced, only overwritten. spmCurrent is reset on each
     * appear, and pageDisappear copies current into prev and prev into prevPrev.
     */
    public final SpmModel spmCurrent;
    public final SpmModel spmPrev;
    public final SpmModel spmPrevPrev;
    /**
     * Pending info set by updateNextPageProperties and consumed once by the next pageAppear, after
     * the page's own properties.
     */
    public SeerPageInfo nextPageInfo;
    /**
     * Set by the Activity and View overloads of pageAppear. Used as the target of
     * updatePageProperties(SeerPageInfo) and as the read_id source in pageDisappear.
     */
    public Object currentPage; //可能是Activity/View
    /**
     * Guards against duplicates: true between a pageAppear and the following pageDisappear, and a
     * second appear or disappear in a row is ignored.
     */
    public boolean pageVisible;
    /**
     * Set on the first appear and never cleared, so a disappear before any appear is silently
     * skipped.
     */
    public boolean hasPageAppeared;

    private SpmManager() {
        spmCurrent = new SpmModel();
        spmPrev = new SpmModel();
        spmPrevPrev = new SpmModel();
    }

    /**
     * Runs after the page's own properties are applied, so the pending info's non-empty fields
     * win. It is cleared afterwards so it applies to one page only.
     */
    public final void applyNextPageInfo() {
        if (nextPageInfo != null) {
            Log.i(TAG, "mNextPageInfo:" + nextPageInfo);
            updatePageProperties(nextPageInfo);
            nextPageInfo = null;
        }
    }

    /**
     * The bundle must be non-null because getSerializable is called on it. View args from "ut-map"
     * go in first and controller args from "args" second, so on a duplicate key the controller
     * value wins. Values that are not Maps are ignored. On a failure the map keeps whatever
     * entries were copied before it.
     */
    public final Map<String, String> buildPageArgs(Serializable serializableFromView, Bundle bundle) {
        Serializable serializableFromController = bundle.getSerializable("args");

        Map<String, String> finalArgs = new HashMap<>(20);
        try {
            if (serializableFromView instanceof Map) {
                //noinspection unchecked
                finalArgs.putAll((Map<String, String>) serializableFromView);
            }
            if (serializableFromController instanceof Map) {
                //noinspection unchecked
                finalArgs.putAll((Map<String, String>) serializableFromController);
            }
        } catch (ClassCastException cce) {
            AssertUtil.fail(cce);
        } catch (Throwable t) {
            AssertUtil.fail(t);
        }
        return finalArgs;
    }

    /**
     * Returns four parts, using "0" for each when the input is empty or has fewer than four parts.
     * For example "a.b.c.d.e" gives a,b,c,d, and "a.b" gives all "0". String.split drops trailing
     * empty parts, so "a.b.." also yields all "0". A leading empty part survives: "..c.d" gives
     * "", "", c, d, which is the only way callers' empty checks on parts 0 and 1 can pass.
     */
    public final String[] splitSpmCnt(String SPM_CNT) {
        String[] spmCnt = {"0", "0", "0", "0"};
        if (TextUtils.isEmpty(SPM_CNT)) {
            return spmCnt;
        }
        String[] parts = SPM_CNT.split("\\.");
        if (parts.length < 4) {
            return spmCnt;
        } else {
            System.arraycopy(parts, 0, spmCnt, 0, 4);
            return spmCnt;
        }
    }

    /**
     * Writes the page definition and args back onto the page object so later reads of that object
     * see them. A target that is neither an Activity nor a View is left untouched. Empty fields
     * are skipped, so existing values stay.
     */
    public final void applyPageInfoToTarget(Object target, SeerPageInfo pageInfo) {
        if (pageInfo == null) {
            return;
        }
        PageDefinition pageDef = pageInfo.getPageDefinition();
        Map<String, String> args = pageInfo.getArgs();
        if (target instanceof Activity) {
            Activity activity = (Activity) target;
            Intent intent = activity.getIntent();
            // A missing intent or "seer" bundle is created and attached first, so the keys below
            // have a home. These are the same keys pageAppear(Activity) and pageDisappear read.
            if (intent == null) {
                intent = new Intent();
                activity.setIntent(intent);
            }
            Bundle bundle = intent.getBundleExtra("seer");
            if (bundle == null) {
                bundle = new Bundle();
                intent.putExtra("seer", bundle);
            }
            if (!TextUtils.isEmpty(pageDef.getPage())) {
                bundle.putString("biz_page", pageDef.getPage());
            }
            if (!TextUtils.isEmpty(pageDef.getPageType())) {
                bundle.putString("page_type", pageDef.getPageType());
            }
            if (!TextUtils.isEmpty(pageDef.getPageUrl())) {
                bundle.putString("page_url", pageDef.getPageUrl());
            }
            if (!TextUtils.isEmpty(pageDef.getPageId())) {
                bundle.putString("page_id", pageDef.getPageId());
            }
            if (!TextUtils.isEmpty(pageDef.getReadId())) {
                bundle.putString("read_id", pageDef.getReadId());
            }
            if (!CollectionUtil.isEmpty(args)) {
                if (SeerEnvironment.sDebug) {
                    Log.i(TAG, "updatePageProperties args:" + args);
                }
                for (Map.Entry<String, String> entry : args.entrySet()) {
                    TrackerHelper.putPageArgs(activity, entry.getKey(), entry.getValue(), false);
                }
            }
        } else if (target instanceof View) {
            View view = (View) target;
            if (!TextUtils.isEmpty(pageDef.getPageType())) {
                TrackerHelper.putPageType(view, pageDef.getPageType(), false);
            }
            if (!TextUtils.isEmpty(pageDef.getPage())) {
                TrackerHelper.putBizPage(view, pageDef.getPage(), false);
            }
            if (!TextUtils.isEmpty(pageDef.getPageUrl())) {
                TrackerHelper.putPageUrl(view, pageDef.getPageUrl(), false);
            }
            if (!TextUtils.isEmpty(pageDef.getPageId())) {
                TrackerHelper.putPageId(view, pageDef.getPageId(), false);
            }
            // Uses the same tag key that pageAppear(View) and pageDisappear read. The map is
            // created and stored on the view when missing.
            if (!TextUtils.isEmpty(pageDef.getReadId())) {
                TrackerHelper.putViewTagValue(1027182801, view, "read_id", pageDef.getReadId(), false);
            }
            if (!CollectionUtil.isEmpty(args)) {
                if (SeerEnvironment.sDebug) {
                    Log.i(TAG, "updatePageProperties args:" + args);
                }
                for (Map.Entry<String, String> entry : args.entrySet()) {
                    TrackerHelper.putPageArgs(view, entry.getKey(), entry.getValue(), false);
                }
            }
        }
    }

    /**
     * Copies only the non-empty fields of the definition into spmCurrent, so blank values never
     * erase earlier ones. Args are added with putArgs, then the same info is pushed onto the
     * target.
     */
    public final void applyPageInfoToSpm(SeerPageInfo pageInfo, Object target) {
        if (pageInfo == null) {
            return;
        }

        PageDefinition pageDef = pageInfo.getPageDefinition();
        if (pageDef != null) {
            if (SeerEnvironment.sDebug) {
                Log.i(TAG, "updatePageProperties bizType:" + pageDef.getBusiness()
                        + "|bizPage:" + pageDef.getPage()
                        + "-->pageId:" + pageDef.getPageId()
                        + "-->pageType:" + pageDef.getPageType());
            }
            if (!TextUtils.isEmpty(pageDef.getBusiness())) {
                spmCurrent.setBusiness(pageDef.getBusiness());
            }
            if (!TextUtils.isEmpty(pageDef.getPage())) {
                spmCurrent.setPage(pageDef.getPage());
            }
            if (!TextUtils.isEmpty(pageDef.getPageType())) {
                spmCurrent.setPageType(pageDef.getPageType());
            }
            if (!TextUtils.isEmpty(pageDef.getPageUrl())) {
                spmCurrent.setPageUrl(pageDef.getPageUrl());
            }
            if (!TextUtils.isEmpty(pageDef.getPageId())) {
                spmCurrent.setPageId(pageDef.getPageId());
            }
            if (!TextUtils.isEmpty(pageDef.getReadId())) {
                spmCurrent.setReadId(pageDef.getReadId());
            }
            if (!TextUtils.isEmpty(pageDef.getContainerId())) {
                spmCurrent.setContainerId(pageDef.getContainerId());
            }
        }

        Map<String, String> args = pageInfo.getArgs();
        if (!CollectionUtil.isEmpty(args)) {
            if (SeerEnvironment.sDebug) {
                Log.i(TAG, "updatePageProperties args:" + args);
            }
            for (Map.Entry<String, String> entry : args.entrySet()) {
                spmCurrent.putArgs(entry.getKey(), entry.getValue());
            }
        }
        applyPageInfoToTarget(target, pageInfo);
    }

    @Override
    public SpmModel getSpm(int prev) {
        switch (prev) {
            case 0:
                return spmCurrent;
            case 1:
                return spmPrev;
            case 2:
                return spmPrevPrev;
            default:
                return spmPrevPrev;
        }
    }

    @Override
    public void pageAppear(Activity activity) {
        AssertUtil.mustInUiThread();

        // Without an intent there is nowhere to read the "seer" bundle from, so the call fails and
        // returns before currentPage changes.
        if (activity == null || activity.getIntent() == null) {
            AssertUtil.fail("activity or intent can't be null");
            return;
        }

        currentPage = activity;
        Bundle intentBundle = activity
                .getIntent()
                .getBundleExtra("seer");
        // A missing bundle is replaced by an empty local one, so every lookup falls back to "" and
        // buildPageArgs gets a non-null bundle.
        if (intentBundle == null) {
            intentBundle = new Bundle();
        }

        String bizType = intentBundle.getString("biz_type", "");
        String bizPage = intentBundle.getString("biz_page", "");
        String pageType = intentBundle.getString("page_type", "");
        String pageId = intentBundle.getString("page_id", "");
        String containerId = intentBundle.getString("container_id", "");
        String spmCntFromIntent = intentBundle.getString("SPM_CNT", "");
        String[] spmCnt = splitSpmCnt(spmCntFromIntent);


        // Intent values take priority, and class annotations fill only what the intent left empty.
        if (TextUtils.isEmpty(bizType)) {
            bizType = AnnotationUtils.getBizType(activity);
        }
        if (TextUtils.isEmpty(bizPage)) {
            bizPage = AnnotationUtils.getBizPage(activity);
        }
        if (TextUtils.isEmpty(spmCnt[0])) {
            spmCnt[0] = AnnotationUtils.getA(activity);
        }
        if (TextUtils.isEmpty(spmCnt[1])) {
            spmCnt[1] = AnnotationUtils.getB(activity);
        }

        // pageId from the intent is used only as the page name, with the Activity's simple class
        // name when it is empty.
        PageDefinition pageDefinition = new PageDefinition()
                .setA(spmCnt[0])
                .setB(spmCnt[1])
                .setBusiness(bizType)
                .setContainerId(containerId)
                .setPage(bizPage)
                .setPageType(pageType)
                .setPageName(TextUtils.isEmpty(pageId) ? activity.getClass().getSimpleName() : pageId);

        // spm维度参数透传
        Bundle extras = activity.getIntent().getExtras();
        Serializable serializableFromView = extras == null ? null : extras.getSerializable("ut-map");
        Map<String, String> finalArgs = buildPageArgs(serializableFromView, intentBundle);

        pageAppear(SeerPageInfo.create(finalArgs, pageDefinition));
    }

    @Override
    public void pageDisappear() {
        AssertUtil.mustInUiThread();

        // The two guards are checked in order: no disappear before the first appear, then none
        // twice in a row.
        if (!hasPageAppeared) {
            return;
        }

        if (!pageVisible) {
            Log.d("Call page disappear twice before page appear");
            return;
        }

        if (SeerEnvironment.sDebug) {
            Log.i(TAG, "pageDisappear: bizType:" + spmCurrent.getBusiness() + " | bizPage:" + spmCurrent.getPage() + "---->pageId:" + spmCurrent.getPageId());
        }

        IKnife knife = ServiceManager.getService(IKnife.class);
        // Duration is measured on the same clock that pageAppear stamped, in whatever units
        // getServerTimeMillion returns. For example, entry 1000 and end 4500 give 3500.
        long endTime = knife.getServerTimeMillion();

        // Biz args are copied into a new map so the event gets its own map rather than
        // spmCurrent's.
        Map<String, String> bizArgs = new HashMap<>();
        if (spmCurrent.getBizArgs() != null) {
            bizArgs.putAll(spmCurrent.getBizArgs());
        }
        // read_id comes from where applyPageInfoToTarget stored it on the current page. For a
        // View, get returns null when the key is absent.
        String readId = "";
        if (currentPage instanceof Activity) {
            Bundle bundle = ((Activity) currentPage).getIntent().getBundleExtra("seer");
            readId = bundle != null ? bundle.getString("read_id", "") : "";
        } else if (currentPage instanceof View) {
            Map<String, String> spmMap = TrackerHelper.getSeerMap((View) currentPage, 1027182801);
            readId = spmMap.get("read_id");
        }
        PageViewEvent event = new PageViewEvent()
                .setDuration(endTime - spmCurrent.getEnterPageTimestamp())
                .setEndTime(endTime)
                .setSpmPre(spmPrev.getSpm())
                .setSpmPrePre(spmPrevPrev.getSpm())
                .setPageUrl(spmCurrent.getPageUrl())
                .setBizArgs(bizArgs)
                .setReadId(readId);

        // Reporting is skipped when no module is set or page tracking is off, but the history
        // shift below still runs.
        if (Seer.getSeerModule() != null && Seer.getSeerModule().getConfig().getConfigItem().trackPages) {
            // 数据上报
            Seer.getTracker().track(event);
        }

        // The order matters: prevPrev must copy prev before prev is overwritten by current, or the
        // oldest entry would be lost.
        spmPrevPrev.copyFrom(spmPrev);
        spmPrev.copyFrom(spmCurrent);
        pageVisible = false;
    }

    @Override
    public void updateModuleAndElement(SeerPageInfo pageInfo) {
        AssertUtil.mustInUiThread();
        if (pageInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(pageInfo.getPreModule())) {
            spmCurrent.setModule(pageInfo.getPreModule());
        }
        if (!TextUtils.isEmpty(pageInfo.getPreElement())) {
            spmCurrent.setElement(pageInfo.getPreElement());
        }
    }

    @Override
    public void updateNextPageProperties(SeerPageInfo pageInfo) {
        this.nextPageInfo = pageInfo;
    }

    @Override
    public void updatePageProperties(SeerPageInfo pageInfo) {
        AssertUtil.mustInUiThread();
        applyPageInfoToSpm(pageInfo, this.currentPage);
    }

    @Override
    public void updatePageProperties(Object target, SeerPageInfo pageInfo) {
        AssertUtil.mustInUiThread();
        applyPageInfoToSpm(pageInfo, target);
    }

    @Override
    public void pageAppear(View view) {
        AssertUtil.mustInUiThread();

        if (view == null) {
            AssertUtil.fail("view can't be null");
            return;
        }
        this.currentPage = view;
        // One tag map holds page attributes and the other holds page args. This is the same
        // attribute tag key that applyPageInfoToTarget writes read_id under.
        Map<String, String> pageAttrs = TrackerHelper.getSeerMap(view, 1027182801);
        Map<String, String> pageArgsMap = TrackerHelper.getSeerMap(view, 1027182802);


        String SPM_CNT = pageAttrs.get("SPM_CNT");
        String pageType = pageAttrs.get("page_type");
        String[] spmCnt = splitSpmCnt(SPM_CNT);
        String pageId = pageAttrs.get("page_id");
        String containerId = pageAttrs.get("container_id");
        String bizType = pageAttrs.get("biz_type");
        String bizPage = pageAttrs.get("biz_page");

        // Tag values take priority, and view annotations fill only the gaps, as in the Activity
        // overload.
        if (TextUtils.isEmpty(bizType)) {
            bizType = AnnotationUtils.getBizType(view);
        }
        if (TextUtils.isEmpty(bizPage)) {
            bizPage = AnnotationUtils.getBizPage(view);
        }
        if (TextUtils.isEmpty(spmCnt[0])) {
            spmCnt[0] = AnnotationUtils.getA(view);
        }
        if (TextUtils.isEmpty(spmCnt[1])) {
            spmCnt[1] = AnnotationUtils.getB(view);
        }

        PageDefinition pageDefinition = new PageDefinition()
                .setA(spmCnt[0])
                .setB(spmCnt[1])
                .setContainerId(containerId)
                .setBusiness(bizType)
                .setPage(bizPage)
                .setPageType(pageType)
                .setPageName(TextUtils.isEmpty(pageId) ? view.getClass().getSimpleName() : pageId);

        // Unlike the Activity overload, the args come straight from the view's tag map with no
        // controller/view merge.
        pageAppear(SeerPageInfo.create(pageArgsMap, pageDefinition));
    }

    @Override
    public void pageAppear(SeerPageInfo pageInfo) {
        AssertUtil.mustInUiThread();

        // Checked before anything is reset, so a duplicate appear leaves the current page's
        // timestamp and properties intact.
        if (pageVisible) {
            Log.d(TAG, "Call page appear twice before page disappear");
            return;
        }

        if (SeerEnvironment.sDebug) {
            Log.i(TAG, "pageAppear: bizType:" + pageInfo.getPageDefinition().getBusiness() + " | bizPage:" + pageInfo.getPageDefinition().getPage() + "---->pageId:" + pageInfo.getPageDefinition().getPageId());
        }

        // Clears the previous page's values before stamping the entry time. Otherwise fields the
        // new page leaves empty would keep the old page's data.
        spmCurrent.reset();

        IKnife knife = ServiceManager.getService(IKnife.class);
        spmCurrent.setEnterPageTimestamp(knife.getServerTimeMillion());

        // Looks up page info for this page's container and merges it into pageInfo before it is
        // applied.
        SeerPageInfo jsPageInfo = VersionController.getInstance().checkoutJsPageInfo(
                pageInfo.getPageDefinition().getContainerId());
        pageInfo.merge(jsPageInfo);

        // Targets currentPage, which the View and Activity overloads set just before delegating
        // here. A direct call reuses the last page object.
        updatePageProperties(pageInfo);
        applyNextPageInfo();
        // Visibility flags are set last, after all properties are applied.
        pageVisible = true;
        hasPageAppeared = true;
    }
}
