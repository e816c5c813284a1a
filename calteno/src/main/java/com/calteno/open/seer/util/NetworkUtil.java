/*
 * Answers what the active network is and whether it is connected. A NetworkArgs object installed
 * through setNetworkArgs overrides every lookup. Without one, queryNetworkInfo either asks
 * ConnectivityManager directly or, in quick mode, answers from cachedNetworkInfo and schedules a
 * single background refresh when the cache is empty. The full query writes its result back to
 * cachedNetworkInfo and clears quickNetChecking, which lets the next quick call post a refresh
 * again. isNetworkConnected and getActiveNetworkInfo build on the full query.
 */
package com.calteno.open.seer.util;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.adapter.SeerEnvironment;

public class NetworkUtil {
    // Patch dispatcher: when it supports a method id, the call is forwarded to it
    private static transient IpChange $ipChange;
    /**
     * Written by every full query and by setNetworkArgs. It is volatile so that a quick read on
     * another thread sees the latest write.
     */
    public static volatile NetworkInfo cachedNetworkInfo;
    /**
     * Set while a background refresh is queued or running, so concurrent quick calls post at most
     * one refresh.
     */
    public static volatile boolean quickNetChecking;
    public static NetworkArgs networkArgs;

    public NetworkUtil() {
    }

    public static NetworkInfo getNetworkInfo(boolean quickGet) {
        return queryNetworkInfo(quickGet);
    }

    public static NetworkInfo queryNetworkInfo(boolean quickGet) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "37917")) {
            return (NetworkInfo) change.ipc$dispatch("37917", new Object[]{quickGet});
        } else {
            // Checked once without the lock to skip locking when no override is set, then again
            // under the class lock before the field is read.
            if (networkArgs != null) {
                synchronized (NetworkUtil.class) {
                    if (networkArgs != null) {
                        return networkArgs.mActiveNetworkInfo;
                    }
                }
            }

            if (!quickGet) {
                NetworkInfo activeNetworkInfo = null;

                try {
                    ConnectivityManager connManager = (ConnectivityManager)SeerEnvironment.sApplicationContext.getSystemService("connectivity");
                    if (connManager == null) {
                        Log.w("ConnectivityStatus", "isQuickNet,ConnectivityManager==null");
                        return null;
                    }

                    activeNetworkInfo = connManager.getActiveNetworkInfo();
                    // If the active network is missing or not connected, the first connected entry
                    // of getAllNetworkInfo is used instead, e.g. entries [disconnected, null,
                    // connected] pick index 2. If none is connected, the active value found
                    // earlier is kept, possibly disconnected or null.
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                        NetworkInfo[] networkInfos = connManager.getAllNetworkInfo();
                        if (networkInfos != null) {
                            int i = 0;

                            while(true) {
                                if (i >= networkInfos.length) {
                                    break;
                                }

                                if (networkInfos[i] != null && networkInfos[i].isConnected()) {
                                    activeNetworkInfo = networkInfos[i];
                                    break;
                                }

                                ++i;
                            }
                        }
                    }
                } catch (Exception e) {
                    // keep whatever was found before the failure
                } finally {
                    // Runs on every exit, including the early null return and exceptions. The
                    // cache therefore always reflects this query, and the in-progress flag is
                    // always released.
                    cachedNetworkInfo = activeNetworkInfo;
                    quickNetChecking = false;
                }

                return activeNetworkInfo;
            } else {
                // Quick mode: answer from the cache and refresh it in the background
                NetworkInfo activeNetworkInfo = cachedNetworkInfo;
                if (activeNetworkInfo != null) {
                    return activeNetworkInfo;
                } else {
                    boolean shouldPost;
                    synchronized (NetworkUtil.class) {
                        // The read and the set happen together under the lock, so only the first
                        // of several racing quick calls sees false and posts the refresh.
                        shouldPost = !quickNetChecking;
                        quickNetChecking = true;
                    }
                    if (shouldPost) {
                        ThreadPool.post(new Runnable() {
                            private static transient IpChange $ipChange;

                            @Override
                            public void run() {
                                IpChange change = $ipChange;
                                if (!AndroidInstantRuntime.support(change, "37901")) {
                                    // Runs the full query on the pool thread; its finally block
                                    // fills the cache and clears the flag.
                                    getNetworkInfo(false);
                                } else {
                                    change.ipc$dispatch("37901", new Object[]{this});
                                }

                            }
                        });
                    }

                    // Quick mode returns null while no cached value exists, so null here can mean
                    // the refresh is still pending rather than that no network exists.
                    return null;
                }
            }
        }
    }

    public static NetworkInfo getActiveNetworkInfo() {
        IpChange change = $ipChange;
        return (NetworkInfo)(!AndroidInstantRuntime.support(change, "37953") ? queryNetworkInfo(false) : change.ipc$dispatch("37953", new Object[0]));
    }

    public static NetworkArgs getNetworkArgs() {
        IpChange change = $ipChange;
        return !AndroidInstantRuntime.support(change, "37966") ? networkArgs : (NetworkArgs) change.ipc$dispatch("37966", new Object[0]);
    }

    public static boolean isNetworkConnected() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "37973")) {
            return (Boolean) change.ipc$dispatch("37973", new Object[0]);
        } else {
            if (networkArgs != null) {
                synchronized (NetworkUtil.class) {
                    if (networkArgs != null) {
                        // An installed NetworkArgs decides the answer on its own, without querying
                        // the system.
                        return networkArgs.mIsConnected;
                    }
                }
            }

            NetworkInfo activeNetworkInfo = getActiveNetworkInfo();
            // Without an override, this performs a full, non-quick query.
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        }
    }

    public static void setNetworkArgs(NetworkArgs args) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "37981")) {
            change.ipc$dispatch("37981", new Object[]{args});
        } else {
            synchronized (NetworkUtil.class) {
                // Assigned under the same class lock that the readers use.
                networkArgs = args;
            }

            // A null argument removes the override but leaves the last cached NetworkInfo in
            // place.
            if (args != null) {
                cachedNetworkInfo = args.mActiveNetworkInfo;
            }

        }
    }

    public static class NetworkArgs {
        public boolean mIsConnected;
        public String mCurrentIAPName;
        public boolean mIsMobileNetwork;
        public String mAccessPointName;
        public boolean mIsWifi;
        public NetworkInfo mActiveNetworkInfo;
        public int mCurrAccessPointType;

        public NetworkArgs() {
        }
    }
}
