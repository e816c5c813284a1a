/*
 * Sets up the shared support modules when the bundle is created and tears them down when it is
 * destroyed. It keeps network state synced between bundle start and stop, and serves the security
 * guard and new RemoteSo objects through ISupportApi. Create runs initModules before
 * SecurityGuardHolder.create, and destroy undoes them in reverse order.
 */
package com.yunos.tvhelper.support.biz;

import com.renretra.tv.lib.ali_tvsharelib.all.okhttp.EasyOkHttp;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AppStatObserver;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ConnectivityMgr;
import com.renretra.tv.lib.ali_tvsharelib.all.wifiap.WifiApMgr;
import com.yunos.lego.LegoBundle;
import com.yunos.tvhelper.support.api.ISupportApi;
import com.yunos.tvhelper.support.api.RemoteSoPublic;
import com.yunos.tvhelper.support.api.SecguardPublic;
import com.yunos.tvhelper.support.biz.remoteso.RemoteSo;

import unnamed.AppContextHolder;
import unnamed.LegoAppHolder;
import unnamed.NetworkAvailabilityMonitor;
import unnamed.NetworkStateSync;
import unnamed.RuntimeConfig;
import unnamed.SecurityGuardHolder;
import unnamed.ToggleState;
import unnamed.ValidatedName;

public class SupportBizBu extends LegoBundle implements ISupportApi {

	@Override
	public void onBundleCreate() {
		initModules();

		SecurityGuardHolder.create();
	}

	@Override
	public void onBundleDestroy() {
		// The guard is destroyed before the modules are released, the reverse of the order in
		// onBundleCreate.
		SecurityGuardHolder.destroy();

		releaseModules();
	}

	@Override
	public void onBundleStart() {
		super.onBundleStart();

		NetworkStateSync.init();
	}

	@Override
	public void onBundleStop() {
		super.onBundleStop();

		NetworkStateSync.release();
	}

	@Override
	public SecguardPublic.ISecguard secguard() {
		return SecurityGuardHolder.getInstance();
	}

	@Override
	public RemoteSoPublic.IRemoteSo createRemoteSo() {
		return new RemoteSo();
	}

	public final void initModules() {
		// The config is set up only once; it is backed by tvhelper_cfg.json in the app's files
		// directory, and a later call keeps the existing instance.
		if (!RuntimeConfig.isInitialized())
			RuntimeConfig.init(new ValidatedName().setName(AppContextHolder.getContext().getFilesDir() + "/tvhelper_cfg.json"));

		// ToggleState is deactivated only when the asynsock module reports it needs init;
		// releaseModules reactivates it.
		if (LegoAppHolder.getModuleStat("asynsock").mNeedInit)
			ToggleState.deactivate();

		ConnectivityMgr.init();
		WifiApMgr.init();
		NetworkAvailabilityMonitor.init();
		AppStatObserver.init();

		// EasyOkHttp is set up only when the okhttp3 module is available.
		if (LegoAppHolder.getModuleStat("okhttp3").mAvailable)
			EasyOkHttp.init();

		// Runs after both RuntimeConfig and NetworkAvailabilityMonitor are set up, since it reads
		// one and configures the other; a missing flag leaves the monitor disabled.
		NetworkAvailabilityMonitor.getInstance().setEnabled(RuntimeConfig.getInstance().getBoolean("FORCE_DLNA_DISCOVER_ON_LOCAL_AP", false));
	}

	/**
	 * Releases modules roughly in the reverse of initModules, with the config released last.
	 */
	public final void releaseModules() {
		EasyOkHttp.release();
		AppStatObserver.release();
		NetworkAvailabilityMonitor.release();
		WifiApMgr.destroy();
		ConnectivityMgr.release();
		ToggleState.activate();
		RuntimeConfig.release();
	}

}
