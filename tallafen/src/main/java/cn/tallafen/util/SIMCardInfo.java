package cn.tallafen.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * SIM 卡信息：按卡的运营商代码（MCC+MNC）给出运营商名称
 */
public class SIMCardInfo {

	private final TelephonyManager telephonyManager;

	public SIMCardInfo(Context context) {
		telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/** "中国移动"、"中国联通"、"中国电信"，无卡或其他运营商时为 "" */
	public String getProvidersName() {
		String operator = telephonyManager == null ? null : telephonyManager.getSimOperator();
		if (operator == null) {
			return "";
		}
		if (operator.startsWith("46000") || operator.startsWith("46002") || operator.startsWith("46004")
				|| operator.startsWith("46007") || operator.startsWith("46008")) {
			return "中国移动";
		} else if (operator.startsWith("46001") || operator.startsWith("46006") || operator.startsWith("46009")) {
			return "中国联通";
		} else if (operator.startsWith("46003") || operator.startsWith("46005") || operator.startsWith("46011")) {
			return "中国电信";
		}
		return "";
	}
}
