/*
 * Reads device, telephony, kernel and Wi-Fi details as display strings, falling back to the
 * UNKNOWN text when a source gives nothing, and derives a hashed device identifier. Each getter is
 * a separate static call that queries a system service, a Build field or a /proc file.
 * createUniqueDeviceId joins the IMEI, the MAC from getWifiStatus, a system serial property and
 * the CPU serial from /proc/cpuinfo, then MD5-hashes the joined string. getWifiStatus can switch
 * Wi-Fi on and sleep between retries, so it and createUniqueDeviceId may block the calling thread
 * for several seconds.
 */
package com.neusoft.saca.cloudpush.sdk.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.neusoft.saca.cloudpush.sdk.log.CPLog;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneStatusInfo {

    private static final String TAG = "PhoneStatusInfo";

    /**
     * Upper bound for the loop counter used when scanning /proc/cpuinfo; the counter runs from 1
     * to 99, so at most 99 lines are read.
     */
    private static final int MAX_SERVICES = 100;

    /**
     * Number of 3-second polls getWifiStatus makes for a MAC address after enabling Wi-Fi, so that
     * wait lasts at most about 9 seconds.
     */
    private static final int MAX_RETRY = 3;

    /**
     * Fallback text returned by most getters when their source is empty; createUniqueDeviceId
     * compares the Wi-Fi result against this exact literal.
     */
    public static final String UNKNOWN = "Unknown";

    private static final String UNAVAILABLE = "Unavailable";

    public static String getAndroidVersion() {
        String androidVersion = UNKNOWN;
        if (!TextUtils.isEmpty(Build.VERSION.RELEASE)) {
            androidVersion = Build.VERSION.RELEASE;
        }
        return androidVersion;

    }

    public static String getBuildVersion() {
        String buildVersion = UNKNOWN;

        if (!TextUtils.isEmpty(Build.DISPLAY)) {
            buildVersion = Build.DISPLAY;
        }
        return buildVersion;

    }

    public static String getFormattedKernelVersion() {
        String procVersionStr;

        try {
            BufferedReader reader = new BufferedReader(new FileReader(
                    "/proc/version"), 256);
            // Closing in finally releases the file even if readLine throws; that IOException still
            // reaches the outer catch.
            try {
                procVersionStr = reader.readLine();
            } finally {
                reader.close();
            }

            // The third parenthesised part allows one nested pair of parentheses, as in '(gcc
            // version 4.8 (GCC) )', and is matched but not captured.
            final String PROC_VERSION_REGEX = "\\w+\\s+\\w+\\s+([^\\s]+)\\s+" + /* group 1: version */
                    "\\(([^\\s@]+(?:@[^\\s.]+)?)[^)]*\\)\\s+" + /* group 2: (user@host) */
                    "\\((?:[^(]*\\([^)]*\\))?[^)]*\\)\\s+" + /* ignore: (gcc version) */
                    "([^\\s]+)\\s+" + /* group 3: #26 */
                    "(?:PREEMPT\\s+)?" + /* ignore: PREEMPT (optional) */
                    "(.+)"; /* group 4: date */

            Pattern p = Pattern.compile(PROC_VERSION_REGEX);
            Matcher m = p.matcher(procVersionStr);

            if (!m.matches()) {
                CPLog.e("PhoneStatusInfo",
                        "Regex did not match on /proc/version: " + procVersionStr);

                return UNKNOWN;
            } else if (m.groupCount() < 4) {
                CPLog.e("PhoneStatusInfo",
                        "Regex match on /proc/version only returned "
                                + m.groupCount() + " groups");
                return UNKNOWN;
            } else {
                return (new StringBuilder(m.group(1)).append("\n")
                        .append(m.group(2)).append(" ").append(m.group(3))
                        .append("\n").append(m.group(4))).toString();
            }
        } catch (IOException e) {
            CPLog.e("PhoneStatusInfo",
                    "IO Exception when getting kernel version for Device Info screen",
                    e);

            return UNKNOWN;
        }
    }



    public static String getNetworkOperatorName(Context context) {
        TelephonyManager telmgr = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String operatorName = telmgr.getNetworkOperatorName();
        if (!TextUtils.isEmpty(operatorName)) {
            return operatorName;

        }
        return UNKNOWN;

    }

    /**
     * Only CDMA and GSM are named; any other phone type from TelephonyManager, such as none or
     * SIP, leaves the result as UNKNOWN.
     */
    public static String getPhoneType(Context context) {
        TelephonyManager telmgr = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String phoneType = UNKNOWN;
        int pt = telmgr.getPhoneType();
        switch (pt) {
            case TelephonyManager.PHONE_TYPE_CDMA:
                phoneType = "CDMA";
                break;
            case TelephonyManager.PHONE_TYPE_GSM:
                phoneType = "GSM";
                break;
        }

        return phoneType;
    }

    public static String getNetworkTypeName(Context context) {
        TelephonyManager telmgr = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        int networkType = telmgr.getNetworkType();
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return "CDMA - 1xRTT";
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return "CDMA";
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return "EDGE";
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return "CDMA - EvDo rev. 0";
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return "CDMA - EvDo rev. A";
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return "GPRS";
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return "HSDPA";
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return "HSPA";
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return "HSUPA";
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return "UMTS";
        }

        // Unlisted network types, LTE among them, return the upper-case literal 'UNKNOWN', which
        // is not equal to the UNKNOWN constant 'Unknown'.
        return "UNKNOWN";
    }

    public static String getDeviceSoftwareVersion(Context context) {
        TelephonyManager telmgr = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String softwareVersion = telmgr.getDeviceSoftwareVersion();
        if (!TextUtils.isEmpty(softwareVersion)) {
            return softwareVersion;
        }
        return UNKNOWN;

    }

    public static String getSubscriberId(Context context) {
        TelephonyManager telmgr = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String subscriberId = telmgr.getSubscriberId();
        if (!TextUtils.isEmpty(subscriberId)) {
            return subscriberId;
        }

        return UNKNOWN;

    }

    /**
     * Returns the Wi-Fi MAC address as the status string. When CommonUtil.isWifiStatus reports
     * false it returns UNKNOWN at once without touching Wi-Fi; otherwise an empty MAC makes it
     * enable Wi-Fi and poll again.
     */
    public static String getWifiStatus(Context context) {
        String wifiStatus = UNKNOWN;
        if (!CommonUtil.isWifiStatus(context)) {
            return wifiStatus;

        }
        WifiManager wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        wifiManager.getConnectionInfo();
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String macAddress = wifiInfo == null ? null : wifiInfo.getMacAddress();
        if (!TextUtils.isEmpty(macAddress)) {
            wifiStatus = macAddress;
            return wifiStatus;
        }
        // Enabling Wi-Fi changes device state as a side effect; the loop then sleeps 3 s before
        // each read and stops at the first non-empty MAC or after MAX_RETRY reads.
        wifiManager.setWifiEnabled(true);
        for (int i = 0; i < MAX_RETRY; i++) {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                CPLog.e(TAG, "getWifiStatus", e);
                // Restores the interrupt flag for the caller and stops polling; the last MAC read,
                // possibly empty, then decides the result.
                Thread.currentThread().interrupt();
                break;
            }
            wifiInfo = wifiManager.getConnectionInfo();
            macAddress = wifiInfo == null ? null : wifiInfo.getMacAddress();
            if (!TextUtils.isEmpty(macAddress)) {
                break;
            }
        }
        if (!TextUtils.isEmpty(macAddress)) {
            wifiStatus = macAddress;
            return wifiStatus;
        }
        return wifiStatus;
    }

    /**
     * Unlike the other getters this has no UNKNOWN fallback and returns whatever getLine1Number
     * gives, which may be null or empty.
     */
    public static String getPhoneNumber(Context context) {
        TelephonyManager telmgr = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        return telmgr.getLine1Number();
    }

    /**
     * Builds 'imei_mac_serial_cpuid' from whichever parts are present, with an underscore after
     * each of the first three, and returns the 32-character lower-case hex MD5 of it. For instance
     * IMEI '123', MAC 'aa:bb', serial 'S1' and no CPU serial give the input '123_aabb_S1_'. If MD5
     * is unavailable the result is an empty string.
     */
    public static String createUniqueDeviceId(Context context) {
        CPLog.i(TAG, "createUniqueDeviceId_BEGIN");
        StringBuffer buf = new StringBuffer();
        String imei = "";
        String wifimac = "";
        String serial = "";
        String cpuid = "";
        TelephonyManager telmgr = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        imei = telmgr.getDeviceId();// IMEI

        wifimac = PhoneStatusInfo.getWifiStatus(context);
        // Replacing the UNKNOWN fallback with a fixed token keeps the MAC part non-empty, so it
        // always contributes to the key.
        if ("Unknown".equals(wifimac)) {
            wifimac = "unkown-mac";
        }

        try {
            // SystemProperties is reached by reflection; get is static, so the receiver argument
            // is ignored. Any failure leaves serial empty and that part is skipped.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method getMethod = clazz.getMethod("get", String.class);
            serial = (String) getMethod.invoke(clazz, "ro.serialno");// SN
        } catch (Exception e) {
            CPLog.e(TAG, "can't get serial id", e);
        }

        Process process = null;
        InputStreamReader reader = null;
        LineNumberReader input = null;

        try {
            process = Runtime.getRuntime().exec("cat /proc/cpuinfo");
            reader = new InputStreamReader(process.getInputStream());
            input = new LineNumberReader(reader);

            for (int cosnt = 1; cosnt < MAX_SERVICES; cosnt++) {
                String line = input.readLine();

                if (line == null) {
                    break;
                }

                // The first line containing 'Serial' wins; the value is the text after the first
                // colon, trimmed, and a line without a colon is taken whole.
                if (line.indexOf("Serial") > -1) {
                    String strCPU = line.substring(line.indexOf(":") + 1,
                            line.length());
                    cpuid = strCPU.trim();
                    break;
                }
            }
        } catch (IOException ex) {
            CPLog.e(TAG, "can't get cpu id", ex);
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    CPLog.e(TAG, "can't close cpuinfo reader", e);
                }
            }
            if (process != null) {
                // Destroying the process after closing the reader ends the cat child whether or
                // not the scan found a serial.
                process.destroy();
            }
        }

        StringBuilder uniqueId = new StringBuilder();

        if (!TextUtils.isEmpty(imei)) {
            uniqueId.append(imei);
            uniqueId.append("_");
            String oldDevice = "";
            if (!"".equals(oldDevice) && !imei.equals(oldDevice)) {
                CPLog.i(TAG, "deviceID has changed, old : " + oldDevice + "; new : " + imei);
            }
        }
        if (!TextUtils.isEmpty(wifimac)) {
            wifimac = wifimac.replace(":", "");
            uniqueId.append(wifimac);
            uniqueId.append("_");
            String oldWifimac = "";
            if (!"".equals(oldWifimac) && !wifimac.equals(oldWifimac)) {
                CPLog.i(TAG, "wifimac has changed, old : " + oldWifimac + "; new : " + wifimac);
            }
        }
        if (!TextUtils.isEmpty(serial)) {
            uniqueId.append(serial);
            uniqueId.append("_");
            String oldSerial = "";
            if (!"".equals(oldSerial) && !serial.equals(oldSerial)) {
                CPLog.i(TAG, "serialNO has changed, old : " + oldSerial + "; new : " + serial);
            }
        }
        // The CPU part is appended without a trailing underscore and is left out when empty or
        // sixteen zeros.
        if (!TextUtils.isEmpty(cpuid) && !cpuid.equals("0000000000000000")) {
            uniqueId.append(cpuid);
            String oldCpuid = "";
            if (!"".equals(oldCpuid) && !cpuid.equals(oldCpuid)) {
                CPLog.i(TAG, "cpuID has changed, old : " + oldCpuid + "; new : " + cpuid);
            }
        }

        CPLog.d(TAG, "getUniqueDeviceId = " + uniqueId.toString());
        MessageDigest md = null;

        try {
            md = MessageDigest.getInstance("MD5");
            md.update(uniqueId.toString().getBytes());
            byte[] hashCode = md.digest();

            for (byte temp : hashCode) {
                // Masking with 0xff turns each signed byte into 0 to 255 so %02x yields exactly
                // two hex digits; byte -1 becomes 'ff'.
                buf.append(String.format("%02x", temp & 0xff));
            }
        } catch (NoSuchAlgorithmException e) {
            CPLog.e(TAG, "DeviceId changer error.", e);
        }
        CPLog.i(TAG, "createUniqueDeviceId_END:" + buf.toString());
        return buf.toString();
    }

}
