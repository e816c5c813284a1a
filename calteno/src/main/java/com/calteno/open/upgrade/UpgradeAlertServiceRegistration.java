package com.calteno.open.upgrade;

import com.google.auto.service.AutoService;
import com.calteno.open.service.module.services.home.IHomeAlertService;

/**
 * Registers the Kotlin UpgradeAlertService as a home alert: its own @AutoService is not processed
 * (the processor runs on the Java sources), and a hand-written services file would be overwritten
 * by the one the processor writes for PermissionReminder.
 */
@AutoService(IHomeAlertService.class)
public class UpgradeAlertServiceRegistration extends UpgradeAlertService {
}
