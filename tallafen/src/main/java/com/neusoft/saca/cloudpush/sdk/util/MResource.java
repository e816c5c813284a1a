package com.neusoft.saca.cloudpush.sdk.util;

import android.content.Context;

/**
 * 按名字取宿主应用的资源 id（SDK 不带自己的 R）
 */
public class MResource {

	/** className 为资源类型（layout、id、string …），找不到时为 0 */
	public static int getIdByName(Context context, String className, String name) {
		return context.getResources().getIdentifier(name, className, context.getPackageName());
	}
}
