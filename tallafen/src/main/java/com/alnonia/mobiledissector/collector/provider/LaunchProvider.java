/*
 * Puts together the launch command from the AppProvider, HardwareProvider and OSProvider outputs,
 * and builds the final record of a session from cached commands. generalLaunchCommand copies
 * fields in order, and an exception stops the remaining copies, is reported, and the partial
 * command is returned. The sub-providers catch many of their own errors, so they often hand back
 * partly filled entities rather than throwing. generalLastRecord returns null when nothing is
 * cached, and otherwise marks its header as the end of the session.
 */
package com.alnonia.mobiledissector.collector.provider;

import android.content.Context;

import com.alnonia.mobiledissector.entity.AppInfo;
import com.alnonia.mobiledissector.entity.HardwareInfo;
import com.alnonia.mobiledissector.entity.OSInfo;
import com.alnonia.mobiledissector.json.CommandInfo;
import com.alnonia.mobiledissector.json.Header;
import com.alnonia.mobiledissector.json.LaunchCommand;
import com.alnonia.mobiledissector.json.Record;
import com.alnonia.mobiledissector.sender.localstorage.WrapCache;
import com.alnonia.mobiledissector.sender.sendmethod.ExceptionSender;
import com.alnonia.mobiledissector.util.ConfigManager;
import com.alnonia.mobiledissector.util.TrackerLog;

import java.util.Date;

import org.json.JSONException;

/**
 * The type Launch provider.
 *
 */
public class LaunchProvider {

	/**
	 * Generate the LaunchCommand
	 * @param activity The context of the current screen
	 * @return The LaunchCommand
	 */
	public static LaunchCommand generalLaunchCommand(Context activity){
		LaunchCommand command = new LaunchCommand();

		try {
			AppInfo appInfo = AppProvider.GetAppInfo(activity);
			command.setAppVersion(appInfo.getAppVersion());
			command.setChannel(appInfo.getChannel());

			HardwareInfo hardwareInfo = HardwareProvider.getHardwareInfo(activity);
			command.setDeviceId(hardwareInfo.getDeviceId());
			command.setDeviceName(hardwareInfo.getDeviceName());
			command.setManufacturer(hardwareInfo.getManufacturer());
			command.setResolution(hardwareInfo.getResolution());
			command.setAccelerometer(hardwareInfo.getHasAccelerometer());
			command.setGPS(hardwareInfo.getHasGPS());
			command.setCompass(hardwareInfo.getHasCompass());
			command.setGyroscope(hardwareInfo.getHasGyroscope());
			command.setCamera(hardwareInfo.getCameraType());
			// isFirstStart writes its marker on the first call, so only the first launch command
			// on a device gets "1"; calling it anywhere else first would use up that "1".
			command.setIF(AppProvider.isFirstStart(activity)?"1":"0");
			command.setIMEI(hardwareInfo.getIMEI());
			command.setAndroid(hardwareInfo.getAndroid());
			command.setMac(hardwareInfo.getMac());
			command.setIDFA(hardwareInfo.getIDFA());

			OSInfo osInfo = OSProvider.getOSInfo(activity);
			command.setOSName(osInfo.getOSName());
			command.setModName(osInfo.getModName());
			command.setAccess(osInfo.getAccessType());
			command.setTimezone(osInfo.getTimezone());
			command.setLanguage(osInfo.getLanguage());
			command.setCarrier(osInfo.getCarrier());
			command.setIsRoot(osInfo.getIsRoot());

			// Generate Launch Event Occur time
			command.setOccurDate(new Date());

			//Set custom properties
			command.setCustomParameter(ConfigManager.getPropertyList());
		} catch (Exception ex){
			ExceptionSender exSender = new ExceptionSender(activity);
			exSender.handleError("Exception in generalLaunchCommand" + ex.getLocalizedMessage()
					, "ERROR", ex, activity);
		}

		return command;
	}

	/**
	 * Generate last record.
	 *
	 *
	 * @param activity The activity
	 * @return The last Record
	 */
	public static Record generalLastRecord(Context activity){
		WrapCache cache = new WrapCache(activity);
		CommandInfo commands = cache.readCommandInfo();

		// Callers must handle null, which means no commands are cached to send.
		if (commands == null) {
			return null;
		}

		Record record = new Record();
		try {
			Header header = HeaderProvider.getHeader(activity);

			// This overrides the 0 that getHeader always sets, marking this record as the
			// session's last.
			header.setIsEnd(1);
			record.setHeader(header);

			record.setCommands(commands);
		}  catch (JSONException e) {
			TrackerLog.e("GSTracker", e.getLocalizedMessage());
		}
		return record;
	}
}
