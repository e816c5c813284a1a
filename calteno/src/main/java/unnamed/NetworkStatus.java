/*
 * Answers questions about the device's current connection: Wi-Fi or mobile, access point or radio
 * generation, whether a proxy host is set, the carrier label and the Wi-Fi SSID. It reads these
 * from Android's ConnectivityManager, WifiManager and system properties. A NetworkSnapshot
 * installed through setCachedStatus takes precedence: several getters return its fields under the
 * class lock before touching any system service. Otherwise queries go through queryNetworkInfo,
 * whose cached mode returns the last stored NetworkInfo, or null while it posts a background live
 * query to fill cachedInfo. Apart from getNetworkInfo, every static method first checks $ipChange
 * and, when AndroidInstantRuntime.support accepts it, returns what ipc$dispatch yields instead.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.util.Iterator;
import java.util.List;

/**
 * 网络状态
 */
@SuppressLint({"DefaultLocale", "MissingPermission"})
public class NetworkStatus
{
// While non-null, getNetworkType, queryNetworkInfo, isWifi, getNetworkClass, isNonWifiNetwork and
// isNetworkConnected answer from this snapshot and skip live queries; it is written and re-read
// under the NetworkStatus.class lock.
public static NetworkSnapshot cachedStatus;
// Set when queryNetworkInfo posts a background refresh and cleared in a live query's finally
// block, so repeated cached lookups do not post another refresh while it is set.
public static boolean refreshing;
// Last NetworkInfo from a live query or from a snapshot, returned by cached-mode queries; it may
// be null or a disconnected network when the live query found nothing connected.
public static NetworkInfo cachedInfo;
// Consulted at the start of the methods; when AndroidInstantRuntime.support accepts it for a
// method's key, the call is routed to ipc$dispatch.
private static transient  IpChange $ipChange;
public static boolean isWifiConnected(Context context)
{
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange, "32492"))
return(Boolean)ipChange.ipc$dispatch("32492", new Object[]{context});
    if(context != null)
    {
        // Uses the caller's context rather than the application context used elsewhere; a missing
        // ConnectivityManager yields false.
        ConnectivityManager manager = (ConnectivityManager)context.getSystemService("connectivity");
        if(manager == null)
            return false;
        NetworkInfo activeInfo = manager.getActiveNetworkInfo();
        // isWifiNetwork rejects null, so activeInfo.isConnected() is only reached with a non-null,
        // available network of type 1.
        return isWifiNetwork(activeInfo) && activeInfo.isConnected();
    }
    return false;
}
public static boolean isWifiNetwork(@Nullable NetworkInfo networkInfo)
{
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange, "32502"))
return(Boolean)ipChange.ipc$dispatch("32502", new Object[]{networkInfo});
    // Available is a weaker requirement than connected, which isWifiConnected adds on top.
    return networkInfo != null && networkInfo.getType() == 1 && networkInfo.isAvailable();
}
public static boolean isWifiFast()
{
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange, "32512"))
return(Boolean)ipChange.ipc$dispatch("32512", new Object[0]);
    // Goes through isWifi, so a set snapshot's wifi flag wins; otherwise it does a live, not
    // cached, type lookup.
    return isWifi(false);
}
public static boolean isWifiEnabled()
{
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange, "32532"))
return(Boolean)ipChange.ipc$dispatch("32532", new Object[0]);
    try
    {
        // Any exception from the context holder or WifiManager falls into the empty catch and
        // yields false.
        WifiManager wifiManager = (WifiManager)AppContextHolder3.getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if(wifiManager == null)
            return false;
        if(wifiManager.isWifiEnabled())
            return true;
    }catch(Exception exception){}
    return false;
}
public static void setCachedStatus(NetworkSnapshot snapshot)
{
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange, "32542"))
    {
        ipChange.ipc$dispatch("32542", new Object[]{snapshot});
        return;
    }
    synchronized(NetworkStatus.class)
    {
        cachedStatus = snapshot;
    }
    // cachedInfo is updated outside the lock and only for a non-null snapshot, so clearing with
    // null keeps the last info for cached-mode queries.
    if(snapshot != null)
        cachedInfo = snapshot.info;
}
public static NetworkInfo getNetworkInfo(boolean exceptProxyEnabled)
{
    // Delegates with no $ipChange check; the background refresh calls this with false to run a
    // live query.
    return queryNetworkInfo(exceptProxyEnabled);
}
public static String getNetworkType(boolean exceptProxyEnabled)
{
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange, "32018"))
return(String)ipChange.ipc$dispatch("32018", new Object[]{new Boolean(exceptProxyEnabled)});
    NetworkInfo info;
    // Re-checked inside the lock because setCachedStatus may clear the snapshot between the two
    // reads.
    if(cachedStatus != null)
    {
        synchronized(NetworkStatus.class)
        {
            if(cachedStatus != null)
                return cachedStatus.networkType;
        }
    }
    // In cached mode "nocache" means nothing is stored yet, though a background refresh may have
    // just been posted; live mode goes to the system service.
    if(exceptProxyEnabled)
    {
        info = getCachedNetworkInfo();
        if(info == null)
            return "nocache";
    } else
    {
        info = getCurrentNetworkInfo();
    }
    // Also reached in live mode when nothing is active or connected.
    if(info == null)
        return "no_network";
    int type = info.getType();
    String res;
    // Wi-Fi, and further down any type that is neither Wi-Fi nor mobile, both report "wifi".
    if(info.getType() == ConnectivityManager.TYPE_WIFI)
    {
        res = "wifi";
    } else
    {
        String extra;
        extra = info.getExtraInfo() == null ? "unknown" : info.getExtraInfo().toLowerCase();
        if(type == ConnectivityManager.TYPE_MOBILE)
        {
            // Substrings are tested in this order and the first hit wins, so "cmwap.cmnet" yields
            // "cmwap"; "CMNET" gives "cmnet", while "Internet" matches none and is returned
            // lowercased as "internet".
            if(extra.contains("cmwap"))
                res = "cmwap";
            else
            if(extra.contains("cmnet"))
                res = "cmnet";
            else
            if(extra.contains("uniwap"))
                res = "uniwap";
            else
            if(extra.contains("uninet"))
                res = "uninet";
            else
            if(extra.contains("3gwap"))
                res = "3gwap";
            else
            if(extra.contains("3gnet"))
                res = "3gnet";
            else
            if(extra.contains("ctwap"))
                res = "ctwap";
            else
            if(extra.contains("ctnet"))
                res = "ctnet";
            else
                res = extra;
        } else
        {
            res = "wifi";
        }
    }
    return res;
}
public static NetworkInfo queryNetworkInfo(boolean exceptProxyEnabled)
{
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange, "32062"))
return(NetworkInfo)ipChange.ipc$dispatch("32062", new Object[]{new Boolean(exceptProxyEnabled)});
    // A snapshot's info wins in both modes, even when that info is itself null.
    if(cachedStatus != null)
    {
        synchronized(NetworkStatus.class)
        {
            if(cachedStatus != null)
                return cachedStatus.info;
        }
    }
    // Cached mode never touches ConnectivityManager on the calling thread: it returns cachedInfo,
    // or null after posting a live query through ThreadManager unless refreshing shows one is
    // pending.
    if(exceptProxyEnabled)
    {
        if(cachedInfo != null)
            return cachedInfo;
        if(!refreshing)
        {
            // Set before posting so later cached calls skip posting again until the live query's
            // finally block resets it.
            refreshing = true;
            // refresh the cached info in the background
            ThreadManager.postTo(0, new Runnable() {
private static transient IpChange $ipChange;
@Override
public void run()
{
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange, "31927"))
    {
        ipChange.ipc$dispatch("31927", new Object[] {
            this
        });
        return;
    } else
    {
        // Live query; its finally block stores the result in cachedInfo and clears refreshing, so
        // the next cached call sees it.
        NetworkStatus.getNetworkInfo(false);
        return;
    }
}
            }
);
        }
        // The first cached call therefore returns null, which getNetworkType maps to "nocache" and
        // getNetworkGeneration to "-2".
        return null;
    }
    // Stays null if the manager is missing or an exception is thrown before assignment.
    NetworkInfo networkInfo = null;
    try
    {
        ConnectivityManager manager = (ConnectivityManager)AppContextHolder3.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if(manager == null)
        {
            Logger4.warn("ConnectivityStatus", "isQuickNet,ConnectivityManager==null");
        } else
        {
            networkInfo = manager.getActiveNetworkInfo();
            // Returning here still runs the finally block, so a connected active network is cached
            // too.
            if(networkInfo != null && networkInfo.isConnected())
                return networkInfo;
            // Reached when the active network is missing or not connected; the first connected
            // entry wins, and if none is connected a non-null but disconnected active network is
            // what gets returned and cached.
            NetworkInfo networkInfos[] = manager.getAllNetworkInfo();
            if(networkInfos != null)
            {
                for(int i = 0; i < networkInfos.length; i++)
                {
                    if(networkInfos[i] == null || !networkInfos[i].isConnected())
                        continue;
                    networkInfo = networkInfos[i];
                    break;
                }

            }
        }
    }
    catch(Exception exception) { }
    finally
    {
        // Runs on every live path, including the early return and swallowed exceptions, and
        // overwrites cachedInfo even with null.
        cachedInfo = networkInfo;
        refreshing = false;
    }
    return networkInfo;
}
public static String getNetworkGeneration(boolean exceptProxyEnabled)
{
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange, "32116"))
return(String)ipChange.ipc$dispatch("32116", new Object[]{new Boolean(exceptProxyEnabled)});
    NetworkInfo info;
    // "-2" marks cached mode with nothing stored; live mode with no network passes null on and
    // gets "-1". The snapshot applies here only through queryNetworkInfo's info, not its
    // networkType.
    if(exceptProxyEnabled)
    {
        info = getCachedNetworkInfo();
        if(info == null)
            return "-2";
    } else
    {
        info = getCurrentNetworkInfo();
    }
    return mapSubtypeToGeneration(info);
}
public static boolean isWifi(boolean exceptProxyEnabled)
{
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange, "32125"))
return(Boolean)ipChange.ipc$dispatch("32125", new Object[]{new Boolean(exceptProxyEnabled)});
    if(cachedStatus != null)
    {
        synchronized(NetworkStatus.class)
        {
            if(cachedStatus != null)
                return cachedStatus.wifi;
        }
    }
    // Without a snapshot this is true only for a "wifi" type, which includes non-mobile types;
    // "nocache" and "no_network" give false.
    return "wifi".equals(getNetworkType(exceptProxyEnabled));
}
public static String getCurrentNetworkType()
{
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange, "32140"))
return(String)ipChange.ipc$dispatch("32140", new Object[0]);
    return getNetworkType(false);
}
public static NetworkInfo getCurrentNetworkInfo()
{
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange, "32156"))
return(NetworkInfo)ipChange.ipc$dispatch("32156", new Object[0]);
    return queryNetworkInfo(false);
}
public static NetworkInfo getCachedNetworkInfo()
{
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange, "32166"))
return(NetworkInfo)ipChange.ipc$dispatch("32166", new Object[0]);
    return queryNetworkInfo(true);
}
public static String getCarrierName()
{
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange, "32171"))
return(String)ipChange.ipc$dispatch("32171", new Object[0]);
    // Three sources are tried in order, moving on only while the mapped label is blank; if none
    // maps, the empty string from mapCarrierName comes back.
    String result = mapCarrierName(DeviceInfo2.getSimOperator2());
    if(StringUtils5.isBlank(result))
        result = mapCarrierName(DeviceInfo2.readSubscriberId());
    if(StringUtils5.isBlank(result))
        result = mapCarrierName(DeviceInfo2.getDeviceId());
    return result;
}
public static String mapCarrierName(@Nullable String s)
{
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange, "32186"))
return(String)ipChange.ipc$dispatch("32186", new Object[]{s});
    String carrier = "";
    // Matches by prefix in three groups of codes, each with its own fixed label, e.g. "460011234"
    // starts with "46001" and takes the second label; blank or unmatched input returns "".
    if(!StringUtils5.isBlank(s))
    {
        if(s.startsWith("46000") || s.startsWith("46002") || s.startsWith("46007"))
            carrier = "\u79FB\u52A8";
        else
        if(s.startsWith("46001") || s.startsWith("46006") || s.startsWith("46020"))
            carrier = "\u8054\u901A";
        else
        if(s.startsWith("46003") || s.startsWith("46005") || s.startsWith("46011"))
            carrier = "\u7535\u4FE1";
    }
    return carrier;
}
public static String getWifiSsid(Activity mContext)
{
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange, "32194"))
return(String)ipChange.ipc$dispatch("32194", new Object[]{mContext});
    if(mContext == null)
        return "";
    String ssid = "";
    WifiManager manager = (WifiManager)mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    if(manager != null)
    {
        WifiInfo wi = manager.getConnectionInfo();
        if(wi != null)
        {
            ssid = wi.getSSID();
            // fall back to the configured networks when the SSID is hidden
            if(Build.VERSION.SDK_INT >= 28 || TextUtils.isEmpty(ssid) || ssid.contains("<unknown ssid>"))
            {
                // Matched against WifiConfiguration.networkId; without a match the SSID read from
                // WifiInfo is kept.
                int mNetId = wi.getNetworkId();

                try
                {
                    List<WifiConfiguration> wf = manager.getConfiguredNetworks();
                    if(!CollectionUtils3.isCollectionEmpty(wf))
                    {
                        Iterator iterator = wf.iterator();
                        while(iterator.hasNext())
                        {
                            WifiConfiguration conf = (WifiConfiguration)iterator.next();
                            if(conf.networkId == mNetId)
                            {
                                ssid = conf.SSID;
                                break;
                            }
                        }
                    }
                }
                catch(Exception e)
                {
                    // Any exception during the lookup is passed to AssertUtil.reportFatal and the
                    // SSID from WifiInfo is kept.
                    AssertUtil.reportFatal(e);
                }
            }
        }
    }
    // An empty or exactly "<unknown ssid>" result becomes ""; anything else, including a value
    // taken from conf.SSID, is returned as read.
    if(TextUtils.isEmpty(ssid) || ssid.equals("<unknown ssid>"))
        return "";
    else
        return ssid;
}
public static int getNetworkClass()
{
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange, "32229"))
return((Integer)ipChange.ipc$dispatch("32229", new Object[0])).intValue();
    // A snapshot supplies networkClass directly, skipping the mapping below.
    if(cachedStatus != null)
    {
        synchronized(NetworkStatus.class)
        {
            if(cachedStatus != null)
                return cachedStatus.networkClass;
        }
    }
    // 99 for type "-1", "0" or "no_network", 2 for Wi-Fi, 0 when any proxy host is set, otherwise 1.
    String networkType = getCurrentNetworkType();
    if("-1".equals(networkType) || "0".equals(networkType) || "no_network".equals(networkType))
        return 99;
    if("wifi".equalsIgnoreCase(networkType))
        return 2;
    // Only a null proxy host counts as no proxy, so an empty host string still gives 0.
    return !isProxyConfigured() ? 1 : 0;
}
public static NetworkSnapshot getCachedStatus()
{
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange, "32294"))
return(NetworkSnapshot)ipChange.ipc$dispatch("32294", new Object[0]);
    // Returns the field without taking the class lock.
    return cachedStatus;
}
public static String getCurrentGeneration()
{
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange, "32301"))
return(String)ipChange.ipc$dispatch("32301", new Object[0]);
    return getNetworkGeneration(false);
}
@NonNull
public static String mapSubtypeToGeneration(@Nullable NetworkInfo info)
{
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange, "32306"))
return(String)ipChange.ipc$dispatch("32306", new Object[]{info});
    // "-1" means no info at all, while any subtype not listed below falls to default and gives
    // "0".
    if(info == null) {
        return "-1";
    }

    // For example NETWORK_TYPE_HSPAP gives "3G" and NETWORK_TYPE_LTE gives "4G"; IDEN and CDMA map
    // to "2G", GPRS to "2.5G", EDGE and 1xRTT to "2.75G".
    switch(info.getSubtype()) {
        case TelephonyManager.NETWORK_TYPE_GPRS:
            return "2.5G";
        case TelephonyManager.NETWORK_TYPE_EDGE:
        case TelephonyManager.NETWORK_TYPE_1xRTT: {
            return "2.75G";
        }
        case TelephonyManager.NETWORK_TYPE_UMTS:
        case TelephonyManager.NETWORK_TYPE_HSDPA:
        case TelephonyManager.NETWORK_TYPE_HSUPA:
        case TelephonyManager.NETWORK_TYPE_HSPA:
        case TelephonyManager.NETWORK_TYPE_EVDO_A:
        case TelephonyManager.NETWORK_TYPE_EVDO_0:
        case TelephonyManager.NETWORK_TYPE_EVDO_B:
        case TelephonyManager.NETWORK_TYPE_EHRPD:
        case TelephonyManager.NETWORK_TYPE_HSPAP:
            return  "3G";
        case TelephonyManager.NETWORK_TYPE_IDEN:
        case TelephonyManager.NETWORK_TYPE_CDMA: {
            return "2G";
        }
        case TelephonyManager.NETWORK_TYPE_LTE:
            return "4G";
        case TelephonyManager.NETWORK_TYPE_NR: {
            return "5G";
        }
        default:
            return "0";
    }
}
public static int getNetworkCategory()
{
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange, "32335"))
        return((Integer)ipChange.ipc$dispatch("32335", new Object[0])).intValue();
    // Order matters: Wi-Fi gives 3, the 2G family 1, 3G or better 2, and the rest 0, which covers
    // no info ("-1") and unknown subtypes ("0"); the Wi-Fi check may come from a snapshot, the
    // generation checks are live.
    if(isWifiFast())
        return 3;
    if(is2GNetwork())
        return 1;
    return !is3GOrBetter() ? 0 : 2;
}
public static String getProxyHost()
{
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange, "32345"))
return(String)ipChange.ipc$dispatch("32345", new Object[0]);
    String host = null;
    // From API 11 only the JVM property http.proxyHost is read, which is null when unset;
    // Proxy.getHost is used on older releases.
    if(Build.VERSION.SDK_INT >= 11)
    {
        host = System.getProperty("http.proxyHost");
    } else
    {
        Application mContext = AppContextHolder3.getAppContext();
        if(mContext == null)
            return null;
        host = Proxy.getHost(mContext);
        // On Wi-Fi a host containing "10.0.0" is reported as "" rather than null, which
        // isProxyConfigured still counts as configured.
        if(isWifiFast() && host != null && host.indexOf("10.0.0") != -1)
            return "";
    }
    return host;
}
public static boolean isProxyConfigured()
{
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange, "32372"))
return(Boolean)ipChange.ipc$dispatch("32372", new Object[0]);
    // No application context means false, and so does an exception from getProxyHost.
    if(AppContextHolder3.getAppContext() == null)
        return false;
    boolean proxyConfigured = false;
    try
    {
        if(getProxyHost() != null)
            proxyConfigured = true;
    }
    catch(Exception exception) { }
    return proxyConfigured;
}
public static boolean is2GNetwork()
{
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange, "32382"))
return(Boolean)ipChange.ipc$dispatch("32382", new Object[0]);
    // Live generation lookup without consulting a snapshot; is2GGeneration tests the same three
    // values on a string passed in.
    String generation = getCurrentGeneration();
    return "2G".equals(generation) || "2.5G".equals(generation) || "2.75G".equals(generation);
}
public static boolean is2GGeneration(@Nullable String generation)
{
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange, "32398"))
return ((Boolean)ipChange.ipc$dispatch("32398", new Object[]{generation})).booleanValue();
    return "2G".equals(generation) || "2.5G".equals(generation) || "2.75G".equals(generation);
}
public static boolean is3GOrBetter()
{
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange, "32409"))
return(Boolean)ipChange.ipc$dispatch("32409", new Object[0]);
    String generation = getCurrentGeneration();
    // True for everything except no info, unknown subtype and the 2G family, i.e. "3G", "4G" and
    // "5G".
    return !"-1".equals(generation) && !"0".equals(generation) && !"2G".equals(generation) && !"2.5G".equals(generation) && !"2.75G".equals(generation);
}
public static boolean is3G(@Nullable String generation)
{
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange, "32426"))
return((Boolean)ipChange.ipc$dispatch("32426", new Object[]{generation})).booleanValue();
    return "3G".equals(generation);
}
public static boolean is4GOrBetter()
{
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange, "32432"))
      return((Boolean)ipChange.ipc$dispatch("32432", new Object[0])).booleanValue();
    String generation = getCurrentGeneration();
    // Same test as is3GOrBetter with "3G" also excluded, leaving "4G" and "5G".
    return !"-1".equals(generation) && !"0".equals(generation) && !"2G".equals(generation) && !"2.5G".equals(generation) && !"2.75G".equals(generation) && !"3G".equals(generation);
}
public static boolean is4G(@Nullable String generation)
{
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange, "32442"))
      return((Boolean)ipChange.ipc$dispatch("32442", new Object[]{generation})).booleanValue();
    return "4G".equals(generation);
}
public static boolean isNonWifiNetwork()
{
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange, "32447"))
      return(Boolean)ipChange.ipc$dispatch("32447", new Object[0]);
    if(cachedStatus != null)
    {
        synchronized(NetworkStatus.class)
        {
            if(cachedStatus != null)
                return cachedStatus.mobile;
        }
    }
    String type = getCurrentNetworkType();
    // Carrier or access-point types count as non-Wi-Fi, e.g. "ctnet" gives true, whereas a mobile
    // network with null extra info gives "unknown" and false.
    return !"wifi".equals(type) && !"unknown".equals(type) && !"no_network".equals(type);
}
public static boolean isNetworkConnected()
{
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange, "32461"))
return(Boolean)ipChange.ipc$dispatch("32461", new Object[0]);
    if(cachedStatus != null)
    {
        synchronized(NetworkStatus.class)
        {
            if(cachedStatus != null)
                return cachedStatus.connected;
        }
    }
    // The live lookup may return a disconnected active network, hence the isConnected check.
    NetworkInfo networkinfo = getCurrentNetworkInfo();
    return networkinfo != null && networkinfo.isConnected();
}
// Precomputed answers installed through setCachedStatus, each field replacing one live lookup.
public static class NetworkSnapshot
{
    /**
     * Returned by isWifi and so by isWifiFast.
     */
    public boolean wifi;
    /**
     * Returned by isNonWifiNetwork.
     */
    public boolean mobile;
    /**
     * Returned by isNetworkConnected.
     */
    public boolean connected;
    /**
     * Returned by queryNetworkInfo and copied into cachedInfo by setCachedStatus.
     */
    public NetworkInfo info;
    /**
     * Returned by getNetworkType.
     */
    public String networkType;
    /**
     * Returned by getNetworkClass.
     */
    public int networkClass;
    public String extraInfo;
    public NetworkSnapshot()
    {
    }
}
}
