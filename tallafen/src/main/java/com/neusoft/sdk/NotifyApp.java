/*
 * Runs a background watcher that checks once a second whether the app has gone to the background;
 * when it has, it records exit, uploads data, and sleeps until woken. Both threads are inner
 * classes created on the singleton, so they share its one-element flag array as lock and state:
 * "false" means polling, "true" means parked. initWait must start the watcher first; sendNotify
 * only wakes it when the state is "true".
 */
package com.neusoft.sdk;

public class NotifyApp {

	/**
	 * Mutable state and monitor in one object; it starts at "false", so a freshly started waiter
	 * polls immediately.
	 */
	private String[] flag = { "false" };
	static NotifyApp instance;

	public static NotifyApp getInstance() {
		synchronized (NotifyApp.class) {
			if (instance == null) {
				instance = new NotifyApp();
			}
		}
		return instance;
	}

	public void initWait() {
		NotifyApp.getInstance().new WaitThread("waiter").start();
	}

	public void sendNotify() {

		NotifyApp.getInstance().new NotifyThread("notify").start();
	}

	class WaitThread extends Thread {
		public WaitThread(String name) {
			super(name);

		}

		@Override
		public void run() {
			synchronized (flag) {
				while (true) {
					try {
						while (flag[0].equals("true")) {
							flag.wait();
						}
						// 每秒检查一次应用是否进入后台，进入后台后上报数据并等待唤醒
						while (flag[0].equals("false")) {
							flag.wait(1000);
							Boolean ra = NeuCall.isBackground(NeuSdkApplication
									.neuSdkContext());
							// Sets "true" before uploading so that a NotifyThread arriving later
							// sees the parked state and can wake the watcher back into polling.
							if (ra) {
								flag[0] = "true";
								NeuService.onExit();
								NeuDispatcher.getInstance().onUpload(
										NeuSdkApplication.neuSdkContext(), false);
								flag.wait();
							}
						}

					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	class NotifyThread extends Thread {
		public NotifyThread(String name) {
			super(name);
		}

		@Override
		public void run() {
			synchronized (flag) {
				if (flag[0].equals("false")) {
					return;
				}
				if (flag[0].equals("true")) {
					flag[0] = "false";
					flag.notifyAll();
				}
			}
		}
	}
}
