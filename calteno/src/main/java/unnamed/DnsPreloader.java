/*
 * Batches DNS refreshes and keeps the DNS cache topped up, passing every lookup to a
 * DnsServiceImpl built from the config. Hosts to fetch collect in pendingHosts. updateDnsCache
 * adds them, and so does topUpHosts, which picks cached entries near expiry and configured hosts
 * not yet resolved. requestPending then sends the whole set as one batch. Two tasks on a
 * main-looper Handler drive this: a one-shot 15-second delay started by updateDnsCache, and a
 * repeating poll started by startUpdateLoop. Every callback is wrapped, so hosts that load
 * successfully drop off hostList.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.httpdns.model.IDnsBean;
import com.calteno.httpdns.service.IDnsLoader;
import com.calteno.httpdns.service.ILoadDnsCallback;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public class DnsPreloader implements IDnsLoader {

    private static transient IpChange $ipChange;

    public CacheConfig3 config;
    public DnsServiceImpl loader;
    /**
     * Configured hosts not yet resolved; CallbackWrapper removes a host once a load for it
     * succeeds, so topUpHosts stops offering it.
     */
    public List<String> hostList;
    public Set<String> pendingHosts = new CopyOnWriteArraySet<>();
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True while delayedLoadTask is posted and has not run yet, so updateDnsCache posts at most
     * one delay at a time.
     */
    public volatile boolean delayPending = false;
    /**
     * True while a poll is scheduled; startUpdateLoop checks it so that a second chain of polls is
     * not started.
     */
    public volatile boolean loopRunning = false;
    public int maxCacheSize;

    public DnsPreloader(CacheConfig3 config) {
        this.config = config;
        this.loader = new DnsServiceImpl(config);
        this.hostList = new CopyOnWriteArrayList<>(config.getPages());
        maxCacheSize = config.getMaxItemCount();
    }

    @Override
    public void asyncLoadDns(String host, ILoadDnsCallback callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"12817")) {
            ipChange.ipc$dispatch("12817",new Object[]{this,host, callback});
            return;
        }

        loader.asyncLoadDns(host, new CallbackWrapper(callback));
    }

    /**
     * 补齐当前域名列表
     *
     * @param onlyDelay 是否是延时任务触发的
     */
    public final void topUpHosts(boolean onlyDelay) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"12881")) {
            ipChange.ipc$dispatch("12881",new Object[]{this,onlyDelay});
            return;
        }

        // A delayed run with nothing queued does nothing; the other callers still top up an empty
        // queue.
        if (onlyDelay && pendingHosts.size() == 0) {
            //延迟任务触发
            return;
        }
        // 1.将失效的域名补进去
        int diff = Math.max(config.getMaxItemCount() - pendingHosts.size(), 0);
        if (diff > 0) {
            HttpDnsLogger.logDebug("需要补齐的长度为:" + diff);
            List<IDnsBean> beans = DnsCache.getInstance().getBeans();
            if (beans != null) {
                int before = diff;
                for (IDnsBean bean : beans) {
                    if (diff <= 0) {
                        break;
                    }
                    // 判断正在获取的列表中不存在这个域名且快要失效
                    if (!pendingHosts.contains(bean.host())) {
                        // 5秒的缓冲时间
                        long willTtl = bean.ttl() - 5 * 1000 * 1000 * 1000L;
                        long now = System.nanoTime();
                        if (willTtl < now) {
                            pendingHosts.add(bean.host());
                            DnsCache.getInstance().evict(bean.host());
                            diff--;
                        }
                    }
                }
                HttpDnsLogger.logDebug("========>从失效的域名中补齐个数：" + (before - diff));
            }
            // 2.还没有填满，需要将未请求过的补进去
            if (diff > 0 && DnsUtil.isNotEmpty(hostList)) {
                HttpDnsLogger.logDebug("========>从未请求的的域名中补齐个数：" + diff + "-剩余未请求过的：" + hostList.size());
                for (String host : hostList) {
                    if (diff <= 0) {
                        break;
                    }

                    // 判断正在获取的列表中不存在这个域名
                    if (!pendingHosts.contains(host)) {
                        HttpDnsLogger.logDebug("补齐未请求过的：" + host);
                        pendingHosts.add(host);
                        diff--;
                    }
                }
            }
        }
    }

    public final void requestPending() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"12906")) {
            ipChange.ipc$dispatch("12906",new Object[]{this});
            return;
        }

        // Snapshot, then remove the snapshot: hosts added meanwhile go into the next batch.
        String[] hosts = pendingHosts.toArray(new String[0]);
        pendingHosts.removeAll(Arrays.asList(hosts));

        // Every snapshotted host goes out in one call; results reach DnsRefreshCallback through
        // the wrapper, which first updates hostList.
        loader.asyncLoadDns(
                DnsUtil.arrayToList(hosts),
                new CallbackWrapper(new DnsRefreshCallback())
        );
    }

    public final void scheduleLoop() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"12915")) {
            ipChange.ipc$dispatch("12915",new Object[]{this});
            return;
        }

        // With DNS disabled the loop stops here and loopRunning is cleared, so a later
        // startUpdateLoop can start it again.
        if (!HttpDnsManager.isDnsEnabled()) {
            loopRunning = false;
            return;
        }

        // The configured value is used as seconds: it is compared with 60 and multiplied by 1000
        // for postDelayed.
        long interval = config.getExpireMillis();
        List<IDnsBean> beans = DnsCache.getInstance().getBeans();
        // 未配置间隔时，使用缓存中第一个域名的ttl
        if (interval == 0L && beans != null && beans.size() > 0) {
            interval = (beans.get(0).ttl() - System.nanoTime()) / 1000000000L;
        }
        // The interval is at least 60, then cut by 2 so the poll runs just ahead of expiry: no
        // configured value and a first entry 300 s from its ttl give 298 s, and an entry 30 s away
        // gives 58 s.
        interval = Math.max(interval, 60L);
        interval -= 2;
        HttpDnsLogger.logDebug("========>开启轮询更新DNS缓存，时间间隔为：" + interval);
        loopRunning = true;
        // pollTask calls scheduleLoop again, so one start keeps polling until stopUpdateLoop runs
        // or DNS is disabled.
        handler.postDelayed(pollTask, interval * 1000L);
    }

    @Override
    public void startUpdateLoop() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"12930")) {
            ipChange.ipc$dispatch("12930",new Object[]{this});
            return;
        }

        if (loopRunning) {
            HttpDnsLogger.logDebug("========>已经开启轮询");
            return;
        }
        scheduleLoop();
    }

    @Override
    public void stopUpdateLoop() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"12990")) {
            ipChange.ipc$dispatch("12990",new Object[]{this});
            return;
        }

        HttpDnsLogger.logDebug("========>关闭轮询");
        // Only the pending poll is removed; a delayedLoadTask that is already posted still runs.
        handler.removeCallbacks(pollTask);
        loopRunning = false;
    }

    public Runnable pollTask = new Runnable() {
        private static transient IpChange $ipChange;

        @Override
        public void run() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange,"12630")) {
                ipChange.ipc$dispatch("12630",new Object[]{this});
                return;
            }

            // Each poll adds expiring and unresolved hosts, sends the batch, then schedules the
            // next poll.
            topUpHosts(false);
            requestPending();
            scheduleLoop();
        }
    };

    public Runnable delayedLoadTask = new Runnable() {
        private static transient IpChange $ipChange;

        @Override
        public void run() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange,"12591")) {
                ipChange.ipc$dispatch("12591",new Object[]{this});
                return;
            }

            HttpDnsLogger.logDebug("========>延时请求");
            // Cleared first, so updateDnsCache can schedule a new delay for hosts added meanwhile.
            delayPending = false;
            // Passing true makes topUpHosts return at once when nothing is queued; requestPending
            // still runs afterwards with an empty snapshot.
            topUpHosts(true);
            requestPending();
        }
    };

    @Override
    public synchronized void updateDnsCache(String host) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"13062")) {
            ipChange.ipc$dispatch("13062",new Object[]{this,host});
            return;
        }

        // The queue is flushed at once when it already holds maxCacheSize - 1 hosts: with a limit
        // of 10 and 9 pending, the new host makes 10 and the batch goes out, cancelling any
        // pending delay.
        if (pendingHosts.size() >= maxCacheSize - 1) {
            //暂存队列已满
            HttpDnsLogger.logDebug("========>暂存队列满了，直接请求");
            pendingHosts.add(host);
            handler.removeCallbacks(delayedLoadTask);
            delayPending = false;
            requestPending();
        } else {
            //先添加
            HttpDnsLogger.logDebug("========>先加入暂存队列");
            // pendingHosts is a set, so a host that is already queued is not counted twice.
            pendingHosts.add(host);
            if (!delayPending){
                delayPending = true;
                HttpDnsLogger.logDebug("========>开启延时任务，更新缓存");
                // The first host after a flush opens a 15-second window, and hosts added during it
                // join the same batch.
                handler.postDelayed(delayedLoadTask, 15 * 1000);
            }else {
                HttpDnsLogger.logDebug("========>已经存在延时任务");
            }
        }
    }

    @Override
    public void updateInValidHostInstantly() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"13131")) {
            ipChange.ipc$dispatch("13131",new Object[]{this});
            return;
        }

        // Cancels any pending delay, then tops up and sends everything queued at once;
        // delayPending is cleared only after the batch is sent.
        if (delayPending) {
            handler.removeCallbacks(delayedLoadTask);
        }
        topUpHosts(false);
        requestPending();
        delayPending = false;
    }

    @Override
    public void asyncLoadDns(List<String> hosts, ILoadDnsCallback callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"12827")) {
            ipChange.ipc$dispatch("12827",new Object[]{this,hosts, callback});
            return;
        }

        loader.asyncLoadDns(hosts, new CallbackWrapper(callback));
    }


    /**
     * 上层业务需要进行回调，所以这里同样需要一层回调
     */
    public class CallbackWrapper implements ILoadDnsCallback {

        private static transient IpChange $ipChange;

        public ILoadDnsCallback delegate;

        public CallbackWrapper(ILoadDnsCallback delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onSuccess(List<IDnsBean> dns) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange,"12782")) {
                ipChange.ipc$dispatch("12782",new Object[]{this,dns});
                return;
            }

            // Each resolved non-null host is removed from hostList before the caller's callback
            // runs, so topUpHosts no longer offers it as unrequested.
            if (DnsUtil.isNotEmpty(dns)) {
                for (IDnsBean bean : dns) {
                    if (bean == null) {
                        continue;
                    }
                    hostList.remove(bean.host());
                }
            }
            delegate.onSuccess(dns);
        }

        @Override
        public void onFail(int status, String desc) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange,"12674")) {
                ipChange.ipc$dispatch("12674",new Object[]{this,status,desc});
                return;
            }

            // A failure leaves hostList unchanged, so those hosts can be picked again at the next
            // top-up.
            delegate.onFail(status, desc);
        }
    }
}
