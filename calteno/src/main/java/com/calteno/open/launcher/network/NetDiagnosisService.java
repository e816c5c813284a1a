/*
 * Exposes network diagnosis as an INetDiagnosisService: enable() reads the "enable" flag in
 * AguaEntry's "net_diagnosis" dictionary, with false as the default, and navigate() routes to the
 * Flutter diagnosis page's path.
 */
package com.calteno.open.launcher.network;

import com.alibaba.android.agua.export.AguaEntry;
import com.google.auto.service.AutoService;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.service.module.services.network.INetDiagnosisService;

@AutoService(INetDiagnosisService.class)
public class NetDiagnosisService implements INetDiagnosisService {

	@Override
	public boolean enable() {
		return AguaEntry.getInstance().getDictValue("net_diagnosis",
				"enable", Boolean.FALSE).booleanValue();
	}

	@Override
	public void navigate() {
		CRouter.postcardForPath("/page/flutter_net_diagnosis")
				.navigation();
	}
}
