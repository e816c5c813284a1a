/*
 * Keeps up to 32 devices this app has recently seen or used, each tagged with a network key. The
 * key is "ssid|bssid" on Wi-Fi or "local_ap" for a local access point. The list is loaded from
 * preferences as JSON at construction. It is updated when the device tracker reports an added
 * device or a projection reaches STAT_OR_PROG, and written back after five seconds of quiet.
 * Lookups and searchRecentDesUrls only consider entries whose key matches the current network, so
 * with no key nothing is found.
 */
package com.yunos.tvhelper.youku.dlna.biz.devs;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.renretra.tv.lib.ali_tvsharelib.all.connex.ConnExDef;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ConnectivityMgr;
import com.youku.multiscreen.Client;
import com.yunos.tvhelper.youku.dlna.api.DlnaApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import unnamed.CommonUtils2;
import unnamed.DebugAsserts;
import unnamed.JsonParser2;
import unnamed.NetworkAvailabilityMonitor;
import unnamed.PrefStorage;
import unnamed.ThreadUtils;
import unnamed.TraceLog2;
import unnamed.WifiInfoUtils;

public class DlnaRecentDevs implements DlnaPublic.IDlnaRecentDevs{

	/**
	 * Runs the debounced save on the thread whose Looper it is bound to; SAVE is its only message
	 * type.
	 */
	public static class MyHandler extends Handler {

		public static enum MethodType {
			SAVE,
		}
		
		private DlnaRecentDevs owner;
		
		public MyHandler(DlnaRecentDevs owner) {
			this.owner = owner;
		}
		
		public void cancel(MethodType methodType) {
			this.removeMessages(methodType.ordinal());
		}
		
		public void enqueueDelayed(MethodType methodType, int delay, Object... objs) {
			Message msg = this.obtainMessage(methodType.ordinal(), objs);
			this.sendMessageDelayed(msg, delay);
		}
		
		public void cancelAll() {
			for (MethodType mt : MethodType.values()) {
				this.removeMessages(mt.ordinal());
			}
		}
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			MethodType mt = MethodType.values()[msg.what];
			TraceLog2.info(owner.getTag(), "method: " + mt);
			if (MethodType.SAVE == mt) {
				owner.saveIfNeeded();
			}
		}
		
	}

	private static DlnaRecentDevs instance;
	
	private LinkedList<DlnaRecentDev> recentDevs = new LinkedList<>();
	/**
	 * Stores the whole list as one JSON string under the key "dlna_recent_devs".
	 */
	private PrefStorage storage = new PrefStorage("multiscreen_dlna_recent_devs", 1);
	private DlnaRecentDevs.MyHandler handler = new DlnaRecentDevs.MyHandler(this);
	/**
	 * Empty while no usable network is known, which makes devs, findRecent and updateRecentDev do
	 * nothing.
	 */
	private String wifiKey;
	
	public static void init() {
		DebugAsserts.assertTrue(null == instance);
		instance = new DlnaRecentDevs();
	}
	
	public static void destroy() {
		if (null != instance) {
			DlnaRecentDevs inst = instance;
			instance = null;
			inst.release();
		}
	}
	
	public static DlnaRecentDevs getInstance() {
		DebugAsserts.assertTrue(null != instance);
		return instance;
	}
	
	private DlnaRecentDevs() {
		TraceLog2.info(this.getTag(), "hit");
		this.load();
		NetworkAvailabilityMonitor.getInstance().addListener(this.connExListener);
		// Registering with the device and projection APIs needs them to be ready before init runs.
		DlnaApiBu.api().devs().registerListener(this.devListener);
		DlnaApiBu.api().proj().registerListener(this.projListener);
	}
	
	@Override
	public void clear() {
		TraceLog2.info(this.getTag(), "hit");
		// Deletes the stored list with commit, then ends the current process; the in-memory list
		// is not cleared first.
		this.storage.edit().remove("dlna_recent_devs").commit();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	@Override
	public List<Client> devs() {
		List<Client> devs = new LinkedList<>();
		// Returns a new list on each call, holding only devices recorded on the current network.
		if (CommonUtils2.isNotEmpty(this.wifiKey)) {
			for (DlnaRecentDev rd : this.recentDevs) {
				if (this.wifiKey.equalsIgnoreCase(rd.wifi)) {
					devs.add(rd.dev);
				}
			}
		}
		return Collections.unmodifiableList(devs);
	}
	
	private void release() {
		TraceLog2.info(this.getTag(), "hit");
		// Cancels the pending save first, because saveIfNeeded at the end writes immediately.
		this.handler.cancelAll();
		DlnaApiBu.api().proj().unregisterListenerIf(this.projListener);
		DlnaApiBu.api().devs().unregisterListenerIf(this.devListener);
		NetworkAvailabilityMonitor.getInstance().removeListener(this.connExListener);
		this.connExListener.onConnExUnavailable();
		this.saveIfNeeded();
	}
	
	private void scheduleSave() {
		// Cancelling before queueing restarts the 5000 ms timer, so updates at 0 s and 3 s lead to
		// one save at 8 s.
		this.handler.cancel(DlnaRecentDevs.MyHandler.MethodType.SAVE);
		this.handler.enqueueDelayed(DlnaRecentDevs.MyHandler.MethodType.SAVE, 1000 * 5);
	}
	
	@Nullable
	@Override
	public DlnaPublic.DlnaDevUsage getRecentDevUsageIf(Client dev) {
		DebugAsserts.assertTrue(null != dev);
		DlnaRecentDev rd = this.findRecent(dev);
		return null != rd
				? rd.toUsage()
				: null;
	}

	@Override
	public boolean isRecentDev(Client dev) {
		DebugAsserts.assertTrue(null != dev);
		return null != this.findRecent(dev);
	}
	
	@Nullable
	private DlnaRecentDev findRecent(Client dev) {
		// A match needs both the same network key, compared case-insensitively, and Client.equals
		// on the device.
		if (CommonUtils2.isNotEmpty(this.wifiKey)) {
			for (DlnaRecentDev recentDev : this.recentDevs) {
				if (recentDev.wifi.equalsIgnoreCase(this.wifiKey)
						&& recentDev.dev.equals(dev)) {
					return recentDev;
				}
			}
		}
		return null;
	}
	
	private void load() {
		String str = this.storage.getString("dlna_recent_devs", "");
		// A missing value or one that fails to parse leaves the list empty.
		List<DlnaRecentDev> recentDevs = JsonParser2.parseList(str, DlnaRecentDev.class);
		if (null != recentDevs) {
			this.recentDevs.addAll(recentDevs);
		}
		this.logRecentDevs();
	}
	
	private void logRecentDevs() {
		TraceLog2.debug(this.getTag(), "recent dev cnt: " + this.recentDevs.size());
		for (DlnaRecentDev recentDev : this.recentDevs) {
			TraceLog2.debug(this.getTag(), "recent dev: " + JSON.toJSONString(recentDev));
		}
		TraceLog2.debug(this.getTag(), "recent dev end");
	}
	
	private void saveIfNeeded() {
		// An empty list writes nothing, so the value stored earlier is left as it is.
		if (!this.recentDevs.isEmpty()) {
			this.logRecentDevs();
			this.storage.edit().putString("dlna_recent_devs", JSON.toJSONString(this.recentDevs)).apply();
		}
	}
	
	public void searchRecentDesUrls() {
		DebugAsserts.assertTrue(ThreadUtils.isMainThread());
		TraceLog2.info(this.getTag(), "hit");
		List<String> desUrls = new LinkedList<>();
		if (!CommonUtils2.isNotEmpty(this.wifiKey)) {
			TraceLog2.warn(this.getTag(), "no wifi key");
		} else {
			TraceLog2.info(this.getTag(), "wifi key: " + this.wifiKey);
			for (DlnaRecentDev recentDev : this.recentDevs) {
				// Skips devices the tracker already lists as online, so only offline recent
				// devices are searched for by description URL.
				if (this.wifiKey.equalsIgnoreCase(recentDev.wifi)
						&& !DlnaApiBu.api().devs().devs().contains(recentDev.dev)) {
					desUrls.add(recentDev.dev.getDevDesUrl());
				}
			}
			// Called even when no URL qualifies, in which case an empty list is passed.
			DlnaApiBu.api().devs().searchDevDesUrl(DlnaPublic.DlnaDiscoverSource.RECENT, desUrls);
		}
	}
	
	private String getTag() {
		return TraceLog2.identityHex(this);
	}
	
	private void updateRecentDev(Client dev, boolean isInUsing) {
		DebugAsserts.assertTrue(null != dev);
		TraceLog2.info(this.getTag(), "dev: " + dev.toString() + ", in use: " + isInUsing);
		if (CommonUtils2.isNotEmpty(this.wifiKey)) {
			long tick = System.currentTimeMillis();
			// Only proceeds when the wall-clock time is positive.
			if (tick > 0) {
				DlnaRecentDev recentDev = this.findRecent(dev);
				if (null == recentDev) {
					recentDev = new DlnaRecentDev();
					recentDev.dev = dev;
					recentDev.wifi = this.wifiKey;
					recentDev.firstDiscoverTick = tick;
					recentDev.lastDiscoverTick = tick;
					if (isInUsing) {
						recentDev.lastUseTick = tick;
						recentDev.usedCnt = 1;
					}
					this.recentDevs.add(recentDev);
				} else {
					// Replaces the stored Client with the latest one while keeping the
					// first-discovery time and the counters.
					recentDev.dev = dev;
					DebugAsserts.assertTrue(recentDev.wifi.equalsIgnoreCase(this.wifiKey));
					DebugAsserts.assertTrue(recentDev.firstDiscoverTick > 0);
					DebugAsserts.assertTrue(recentDev.lastDiscoverTick > 0);
					if (isInUsing) {
						recentDev.lastUseTick = tick;
						recentDev.usedCnt += 1;
					} else {
						// Use and discovery are tracked apart: a use updates lastUseTick and
						// usedCnt but not lastDiscoverTick.
						recentDev.lastDiscoverTick = tick;
					}
				}
				// Sorted by DlnaRecentDev's own ordering, then cut from the tail: with 35 entries
				// the loop removes three, leaving 32.
				Collections.sort(this.recentDevs);
				for (int i = this.recentDevs.size(); i > 32; --i) {
					this.recentDevs.removeLast();
				}
				this.scheduleSave();
			}
		}
	}
	
	@Nullable
	@Override
	public Client recentDev2OnlineDev(Client dev) {
		DebugAsserts.assertTrue(null != dev);
		DebugAsserts.assertTrue(this.isRecentDev(dev));
		Client foundDev = null;
		// Returns the tracker's online instance that equals the recent device, or null when that
		// device is offline.
		for (Client online : DlnaApiBu.api().devs().devs()) {
			if (online.equals(dev)) {
				foundDev = online;
				break;
			}
		}
		return foundDev;
	}

	private DlnaPublic.IDlnaDevsListener devListener = new DlnaPublic.IDlnaDevsListenerEx() {
		
		@Override
		public void onSimulatedDevSearchStop() {}
		@Override
		public void onDevSearchStart() {}
		@Override
		public void onDevRemoved(Client dev) {}
		@Override
		public void onDevsChanged() {}
		@Override
		public void onDevAdded(Client dev) {
			// Only additions matter here; a device seen on the network counts as discovered, not
			// used.
			DlnaRecentDevs.this.updateRecentDev(dev, false);
		}
		
	};

	private DlnaPublic.IDlnaProjListener projListener = new DlnaPublic.IDlnaProjListener() {
		
		@Override
		public void onProjSucc(DlnaPublic.DlnaProjSuccReason reason, DlnaPublic.DlnaProjSuccMode mode) {
			// Only STAT_OR_PROG success counts as a use; the projection request's device is
			// recorded and the online list is refreshed.
			if (DlnaPublic.DlnaProjSuccMode.STAT_OR_PROG == mode) {
				DlnaRecentDevs.this.updateRecentDev(DlnaApiBu.api().proj().req().mDev, true);
				DlnaDevs.getInstance().refreshDevs();
			}
		}
		
		@Override
		public void onProjReqStart() {}
		@Override
		public void onProjReqResult(int ercode) {}
		@Override
		public void onProjExit(DlnaPublic.DlnaProjExitReason error) {}
		@Override
		public void onUpdatePlayerAttr(DlnaPublic.DlnaPlayerAttr attr) {}
		
	};
	
	private ConnExDef.IConnExListener connExListener = new ConnExDef.IConnExListener() {
		
		@Override
		public void onConnExUnavailable() {
			DlnaRecentDevs.this.wifiKey = "";
		}
		
		@Override
		public void onConnExAvailable(ConnectivityMgr.ConnectivityType connectivityType, boolean proxySetting3rd) {
			// On Wi-Fi the key is set only when both SSID and BSSID are known; otherwise the
			// previous key stays.
			if (ConnectivityMgr.ConnectivityType.WIFI == connectivityType) {
				String ssid = WifiInfoUtils.getSsid();
				if (!ssid.equalsIgnoreCase("NO_WIFI_SSID")) {
					String bssid = WifiInfoUtils.getBssid();
					if (!bssid.equalsIgnoreCase("NO_WIFI_BSSID")) {
						DlnaRecentDevs.this.wifiKey = ssid + "|" + bssid;
					}
				}
			} else { // local ap
				// For other connection types the key is set only when the third-party proxy flag
				// is true; otherwise it is left unchanged.
				if (proxySetting3rd) {
					DlnaRecentDevs.this.wifiKey = "local_ap";
				}
			}
		}
		
	};

}
