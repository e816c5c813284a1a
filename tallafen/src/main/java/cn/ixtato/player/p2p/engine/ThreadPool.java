package cn.ixtato.player.p2p.engine;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务线程池
 */
public class ThreadPool {

	private static ThreadPool instance;
	private final ExecutorService executor = Executors.newFixedThreadPool(4);

	public static synchronized ThreadPool getInstance() {
		if (instance == null) {
			instance = new ThreadPool();
		}
		return instance;
	}

	public void execute(Runnable task) {
		executor.execute(task);
	}
}
