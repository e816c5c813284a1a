package cn.tallafen.work;

import java.util.HashMap;
import java.util.Map;

import cn.tallafen.entity.State;

/**
 * 每个接口地址的加载状态，以及数据是否已过刷新间隔
 */
public class RefreshStrategy {

	/** 默认刷新间隔：20 分钟 */
	public static final long DEFAULT_INTERVAL = 20 * 60 * 1000L;

	private static final Map<String, State> STATES = new HashMap<String, State>();

	public static synchronized void put(String url, State state) {
		STATES.put(url, state);
	}

	public static synchronized State get(String url) {
		return STATES.get(url);
	}

	public static synchronized boolean containsKey(String url) {
		return STATES.containsKey(url);
	}

	public static synchronized void clear(String url) {
		STATES.remove(url);
	}

	public static boolean isTimeout(String url) {
		return isTimeout(url, DEFAULT_INTERVAL);
	}

	/** 从未成功加载过，或距上次成功加载已超过 interval 毫秒 */
	public static synchronized boolean isTimeout(String url, long interval) {
		State state = STATES.get(url);
		return state == null || System.currentTimeMillis() - state.getLastUpdateMills() > interval;
	}
}
