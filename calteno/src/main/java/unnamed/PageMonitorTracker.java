/*
 * Collects page-load milestones reported by the APM page listener, keyed by page name, and reports
 * them through Seer once the page becomes interactive. Each status callback stores one timestamp
 * in a PagerBean that getPagerBean creates on demand; status 3 then calls reportPage, which sends
 * the stage durations if all four times are set and drops the bean either way, so the next load of
 * that page starts empty. Frame-rate callbacks are reported on their own without touching the
 * stored beans. Nothing is recorded until registerListeners has been called.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.taobao.application.common.Apm;
import com.taobao.application.common.ApmManager;
import com.calteno.open.seer.adapter.Seer;

import java.util.HashMap;

/**
 * 页面三大指标 性能监控上报
 */
public class PageMonitorTracker {

    /**
     * 关联多个页面的指标
     */
    public final HashMap<String, PagerBean> pagerBeans = new HashMap<>();

    /**
     * Returns the single instance held by SingletonHolder, created when that holder class is first
     * initialised.
     */
    public static PageMonitorTracker getInstance() {
        return SingletonHolder.getInstance();
    }

    public static class SingletonHolder {
        public static final PageMonitorTracker instance = new PageMonitorTracker();

        private SingletonHolder() {
        }

        public static PageMonitorTracker getInstance() {
            return instance;
        }
    }

    private PageMonitorTracker() {
    }

    /**
     * Never returns null: an unknown page gets a new bean with only its name set, so the setters
     * below can always write into it.
     */
    public final PagerBean getPagerBean(String pageName) {
        PagerBean pagerBean = pagerBeans.get(pageName);
        if (pagerBean == null) {
            pagerBean = new PagerBean();
            pagerBean.pagerName = pageName;
            pagerBeans.put(pageName, pagerBean);
        }
        return pagerBean;
    }

    /**
     * A time of zero counts as missing, so a page whose init callback never arrived fails the
     * check.
     */
    public final boolean isComplete(@NonNull PagerBean bean) {
        return bean.initTime > 0
                && bean.drawFirstTime > 0
                && bean.visibleTime > 0
                && bean.interactiveTime > 0;
    }

    public final void setInitTime(String pageName, long time) {
        PagerBean pagerBean = getPagerBean(pageName);
        pagerBean.initTime = time;
    }

    public final void setDrawFirstTime(String pageName, long time) {
        PagerBean pagerBean = getPagerBean(pageName);
        pagerBean.drawFirstTime = time;
    }

    public final void setVisibleTime(String pageName, long time) {
        getPagerBean(pageName).visibleTime = time;
    }

    public final void setInteractiveTime(String pageName, long time) {
        getPagerBean(pageName).interactiveTime = time;
    }

    public void registerListeners() {
        // The page listener feeds the timestamps, the FPS listener reports directly, and the
        // load-calculate listener only answers with false.
        ApmManager.addPageListener(pageListener);
        ApmManager.addPageFpsListener(fpsListener);
        ApmManager.setPageLoadCalculateListener(pageLoadListener);
    }

    public Apm.OnPageFpsListener fpsListener = new Apm.OnPageFpsListener() {
        @Override
        public void onPageFpsReceived(String pageName, Object extra, int type, float fps) {
            Logger4.info("PageMonitorTracker", "FPS:" + pageName + ", fps_type=" + type + ", fps=" + fps);

            // Each FPS sample becomes its own monitor record tagged with the device level; the
            // type is sent as its decimal string.
            FpsPageMonitor.Builder builder = FpsPageMonitor.Builder.create();
            builder.withDeviceLevel(DeviceLevelHelper.getDeviceLevel())
                    .withPageName(pageName)
                    .withFpsType(String.valueOf(type))
                    .withFps(fps);
            Seer
                    .getMonitorTracker()
                    .monitor(builder.build());
        }
    };

    public Apm.OnPageLoadCalculateListener pageLoadListener = new Apm.OnPageLoadCalculateListener() {
        @Override
        public boolean onPageLoadCalculated(String pageName, Object extra, float progress) {
            // Ignores the page name and progress and always answers false.
            return false;
        }
    };

    public Apm.OnPageListener pageListener = new Apm.OnPageListener() {
        @Override
        public void onPageChanged(String pageName, int status, long time) {
            // Statuses 0 to 3 are, in order, initialisation, first frame on screen, target page
            // visible and target page interactive; other values are only logged.
            switch (status) {
                case 0:
                    Logger4.info("PageMonitorTracker", pageName + " 初始化, time=" + time);
                    setInitTime(pageName, time);
                    break;
                case 1:
                    Logger4.info("PageMonitorTracker", pageName + " 第一帧上屏, time=" + time);
                    setDrawFirstTime(pageName, time);
                    break;
                case 2:
                    Logger4.info("PageMonitorTracker", pageName + " 目标页面可视, time=" + time);
                    setVisibleTime(pageName, time);
                    break;
                case 3:
                    Logger4.info("PageMonitorTracker", pageName + " 目标页面可交互, time=" + time);
                    setInteractiveTime(pageName, time);
                    // Reporting is triggered only here, so a page that never reaches the
                    // interactive status keeps its bean in the map.
                    reportPage(pageName);
                    break;
                default:
                    Logger4.info("PageMonitorTracker", pageName + " status " + status + ", time=" + time);
                    break;
            }
        }
    };

    /**
     * 页面上报耗费
     *
     * @param pageName 页面名称
     */
    public final void reportPage(String pageName) {
        PagerBean bean = getPagerBean(pageName);
        if (!isComplete(bean)) {
            // Incomplete data is discarded rather than kept for a later callback.
            Logger4.info("PageMonitorTracker", "trackMonitor pagerName=" + pageName + " page statistics are not available: " + bean.toString());
            pagerBeans.remove(pageName);
            return;
        }

        long total_time = bean.interactiveTime - bean.initTime;
        Logger4.info("PageMonitorTracker", "trackMonitor pagerName=" + pageName + ", total_time=" + total_time);

        PageStartMonitor.Builder builder = PageStartMonitor.Builder.create();
        builder.withPageName(bean.pagerName);
        // Each duration is the gap to the previous milestone; for init 1000, first frame 1200,
        // visible 1500 and interactive 1800 the record holds 200, 300, 300 and a total of 800.
        builder.withFirstTime(bean.drawFirstTime - bean.initTime);
        builder.withVisibleTime(bean.visibleTime - bean.drawFirstTime);
        builder.withInteractiveTime(bean.interactiveTime - bean.visibleTime);
        builder.withTotalTime(total_time);
        builder.withDeviceLevel(DeviceLevelHelper.getDeviceLevel());
        PageStartMonitor monitor = builder.build();

        Seer
                .getMonitorTracker()
                .monitor(monitor);

        // Removing the bean after reporting means a reloaded page collects fresh times instead of
        // reusing old ones.
        pagerBeans.remove(pageName);
    }

    public static class PagerBean {
        /**
         * 指标上报 pager 名称
         */
        public String pagerName;

        /**
         * 页面初始化记录
         */
        public long initTime;

        /**
         * 页面第一帧绘制
         */
        public long drawFirstTime;

        /**
         * 页面可视首屏绘制
         */
        public long visibleTime;

        /**
         * 页面可交互时间
         */
        public long interactiveTime;

        /**
         * The private constructor leaves creation to the tracker, which builds beans only in
         * getPagerBean.
         */
        private PagerBean() {
        }

        @NonNull
        @Override
        public String toString() {
            return "PagerBean{" +
                    "pagerName='" + pagerName + '\'' +
                    ", initTime='" + initTime + '\'' +
                    ", drawFirstTime=" + drawFirstTime +
                    ", visibleTime='" + visibleTime + '\'' +
                    ", interactiveTime='" + interactiveTime +
                    '}';
        }
    }
}
