/*
 * Buffers tracking messages in a process-wide singleton and sends each one by HTTP GET to every
 * destination address from Config, on one new thread per address and message. initialize must run
 * first: it stores the profile IDs and context used later to fetch the cookie ID, and it
 * initializes Config. enqueue adds a message and calls send at once. send dispatches only after
 * Config reports a successful update and this device passes the cookie-based sampling check;
 * otherwise it empties the queue or leaves it for a later send.
 */
package com.alnonia.videotracker.util;

import android.content.Context;

import com.alnonia.videotracker.VideoTracker;
import com.alnonia.videotracker.core.Config;
import com.alnonia.videotracker.debug.TrackerLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Sending queue.
 * 
 * 发送队列(对日志存储,进行发送)
 */
public class SendQueue {
	// log queue (cache)
	private List<String> _messageQueue;
	// sampling base.
	private final static int SAMPLING_BASE = 1000;
	/**
	 * Singleton.
	 */
	private static SendQueue _instance = null;

	/**
	 * Cloud Video Tracker profile ID.
	 */
	private String _vCloudProfileID = null;

	/**
	 * Statsdrill profile ID.
	 */
	private String _statsdProfileID = null;
	/**
	 * Target URL.
	 */
	private String _targertUrl = null;

	/**
	 * Generated cookie ID.
	 */
	private String _cookieId = null;
	/**
	 * Current context.
	 */
	private Context _context;

	/**
	 * Default constructor.
	 */
	private SendQueue() {
		_messageQueue = new ArrayList<String>();
	}

	/**
	 * Get singleton.
	 * 
	 * @return
	 */
	public synchronized static SendQueue getInstance() {
		// Synchronized on the class, so two threads calling at the same moment cannot create two
		// queues.
		if (_instance == null)
			_instance = new SendQueue();
		return _instance;
	}

	/**
	 * Initialize.
	 * 
	 * @param vCloudCoreProfileID
	 * @param statsdrillProfileID
	 * @param context
	 */
	public void initialize(final String vCloudCoreProfileID,
			final String statsdrillProfileID, Context context) {
		_vCloudProfileID = vCloudCoreProfileID;
		_statsdProfileID = statsdrillProfileID;
		_context = context;
		// With a null or empty vCloud profile ID, the IDs and context are stored but Config is
		// left uninitialized.
		if (_vCloudProfileID == null || _vCloudProfileID.equals(""))
			return;
		// The Config profile ID is the vCloud ID without its "GVD-" prefix, normalized through
		// Integer, so "GVD-007" becomes "7"; a non-numeric remainder makes Integer.valueOf throw
		// NumberFormatException.
		String _profileId = _vCloudProfileID.replace("GVD-", "");
		Config.getInstance().initialize(
				Integer.valueOf(_profileId).toString(), context);
	}

	/**
	 * Put the message into the queue and send immediately.
	 * 
	 * @param message
	 */
	public synchronized void enqueue(String message) {
		_messageQueue.add(message);
		send();
	}

	/**
	 * Send all queued messages.
	 */
	public synchronized void send() {
		// Until Config reports a successful update, nothing is sent or dropped, and messages stay
		// queued for the next call.
		if (Config.getInstance().getUpdateSucceed()) {
			try {
				final List<String> _destinationAddresses = Config
						.getInstance().getDestinationAddresses();
				if (_destinationAddresses == null
						|| _destinationAddresses.isEmpty()
						|| _destinationAddresses.size() <= 0
						|| !getIsSelected()) {
					// 无发送地址或未被抽样. 清空消息队列.
					_messageQueue = new ArrayList<String>();
					return;
				}
				boolean isNeededSend = (_messageQueue.size() > 0) ? true : false;
				while (isNeededSend) {
					final String message = _messageQueue.get(0);
					// Each message leaves the queue before it is dispatched, so it is handed to
					// the sender threads only once.
					_messageQueue.remove(0);
					isNeededSend = (_messageQueue.size() > 0) ? true : false;

					TrackerLog.i("发送信息", message);
					for (final String serverUrl : _destinationAddresses) {
						try {
							// Each request runs on its own thread, so send returns without waiting
							// for the network.
							new Thread() {
								@Override
								public void run() {
									HttpHelper.httpGet(serverUrl, message);
								}
							}.start();

						} catch (Exception e) {
							TrackerLog.e(
									"[SendQueue.send]",
									"Exception occurred while sending: "
											+ e.getMessage(), e);
						}
					}
				}
			} catch (Exception ex) {
				TrackerLog.e("[SendQueue.send]",
						"Exception occurred while sending: " + ex.getMessage(), ex);
			}
		}
	}

	/**
	 * Return is selected.
	 * 
	 * @return
	 */
	private boolean getIsSelected() {
		final int nRandomID = UniqueIDGenerator.GetCodeOfID(getCookieId());
		final int nCookieID = nRandomID % SAMPLING_BASE;
		// Selection is stable per cookie: the cookie code's last three digits are compared with
		// the rate scaled to 1000. For example, a rate of 0.25 gives 250, and a code of 1234 gives
		// 234, which is below 250 and so selected.
		final float fSamplingRate = Config.getInstance().getSamplingRate() * SAMPLING_BASE;
		if (nCookieID < fSamplingRate) {
			return true;
		}
		return false;

	}

	/**
	 * Return cookie ID.
	 * 
	 * @return
	 */
	private String getCookieId() {
		// The cookie ID is read from the VideoTracker instance on first use and then cached; it
		// relies on initialize having set the profile IDs and context.
		if (this._cookieId == null) {
			VideoTracker tracker = null;
			tracker = VideoTracker.getInstance(_vCloudProfileID,
					_statsdProfileID, _context);
			this._cookieId = tracker.getCookieID();
		}
		return this._cookieId;
	}
}
