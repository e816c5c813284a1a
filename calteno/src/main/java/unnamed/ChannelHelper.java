/*
 * Finds the running APK's channel string by parsing the APK file. It reads the string from the V2
 * signing block, or from the ZIP end-of-central-directory comment when only a V1 signature is
 * found. getChannelFromContext passes the app's sourceDir to getChannelFromApk, which caches the
 * result in the static channel field so later calls skip parsing. setDefaultChannel only matters
 * if it is called before the first lookup stores a value.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * 渠道号获取工具
 *
 */

public class ChannelHelper {
	private static transient IpChange $ipChange;

	/**
	 * Used when neither block yields text. Even an empty value here is stored in channel, which is
	 * then non-null, so the empty result is cached as well.
	 */
	public static String defaultChannel = "";

	@Nullable
	public static String channel;

	/**
	 * 根据渠道包的APK来获取渠道号
	 */
	@Nullable
	public static String getChannelFromContext(@NonNull Context context) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "6038")) {
			return (String) change.ipc$dispatch("6038", new Object[]{context});
		}
		if (context.getApplicationInfo() == null) {
			return null;
		}
		return getChannelFromApk(context.getApplicationInfo().sourceDir);
	}

	/**
	 * 根据渠道包的APK路径，获取渠道号
	 */
	@Nullable
	public static String getChannelFromApk(@Nullable String apkPath) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "6125")) {
			return (String) change.ipc$dispatch("6125", new Object[]{apkPath});
		}
		// 从apk包中获取

		// Step1 若apkPath为空,直接返回null
		if (TextUtils.isEmpty(apkPath)) {
			return null;
		}

		// Step2 若channel不为null，直接返回channel
		if (channel != null) {
			return channel;
		}

		// Step3 解析apk，获取v1,v2签名信息
		try {
			ApkInfo apkInfo = ApkParser.parse(apkPath);
			// V2签名信息
			if (apkInfo.hasV2Signature()) {
				channel = readChannelFromExtra(apkInfo);
			}
			// V1签名信息
			else if (apkInfo.hasV1Signature()) {
				channel = readChannelFromComment(apkInfo);
			}
		} catch (Exception ignore) {
			// no log
		}

		//没有获取到，直接用默认值
		if (TextUtils.isEmpty(channel)) {
			channel = defaultChannel;
		}

		Logger4.debug("ChannelHelper", "渠道号为 " + channel);
		return channel;
	}

	/**
	 * 设置默认渠道号。 当渠道号字段未获取到时，使用该默认值
	 */
	public static void setDefaultChannel(@NonNull String defaultChannel) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "6346")) {
			change.ipc$dispatch("6346", new Object[]{defaultChannel});
			return;
		}
		ChannelHelper.defaultChannel = defaultChannel;
	}

	/**
	 * 从V1包EOCD的注释中读取渠道号
	 */
	@Nullable
	public static String readChannelFromComment(@NonNull ApkInfo apkInfo) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "6387")) {
			return (String) change.ipc$dispatch("6387", new Object[]{apkInfo});
		}
		ByteBuffer eocd = apkInfo.getEocd().getBuffer();
		// In the ZIP EOCD record, the comment length is the 2-byte field at offset 20 and the
		// comment bytes start at offset 22; getShort reads using the buffer's own byte order.
		short commentLen = eocd.getShort(20);
		if (commentLen == 0) {
			return null;
		}
		byte[] arr = new byte[commentLen];
		((Buffer) eocd).position(22);
		//读取byteBuffer
		eocd.get(arr);
		// Decoded with the platform default charset.
		return new String(arr);
	}

	/**
	 * 从V2签名块中读取渠道号
	 */
	@Nullable
	public static String readChannelFromExtra(@NonNull ApkInfo apkInfo) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "6414")) {
			return (String) change.ipc$dispatch("6414", new Object[]{apkInfo});
		}
		if (apkInfo.getApkSigningBlock() == null) {
			return null;
		}
		//获取byteBuffer
		ByteBuffer parcelBuffer = apkInfo.getApkSigningBlock().getBuffers().get(0x7109871f);
		// If the block has no entry under that id, null is returned and getChannelFromApk falls
		// back to the default.
		if (parcelBuffer == null) {
			return null;
		}
		// array() returns the buffer's entire backing array, which is decoded with the platform
		// default charset.
		return new String(parcelBuffer.array());
	}

}
