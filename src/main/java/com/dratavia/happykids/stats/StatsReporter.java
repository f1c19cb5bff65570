/*
 * Sends stored action records to a reporting socket server and deletes each record once it is
 * sent. scheduleFlush posts a ReportRunnable, and after one second connectClient configures the
 * SocketClient, installs SessionCallback and sends a signed connect message. When a type 2 message
 * arrives, flushPendingActions sets sending, sets pendingCount to the number of stored records,
 * then sends and deletes them one by one. ReportCountdownListener decrements pendingCount on each
 * send and calls disconnectClient at zero, which resets both fields. Failures also go through
 * disconnectClient.
 */
package com.dratavia.happykids.stats;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.dratavia.happykids.cache.StringUtils;
import com.dratavia.happykids.cache.UserUtils;
import com.dratavia.happykids.ptapi.AppConfig;
import com.dratavia.mtlib.model.ActionInfo;
import com.dratavia.mtlib.model.ConnectInfo;
import com.dratavia.mtlib.net.HashUtils;
import com.dratavia.mtlib.net.MessageSender;
import com.dratavia.mtlib.net.NetworkChecker;
import com.dratavia.mtlib.socket.HeaderRequest;
import com.dratavia.mtlib.socket.SocketClient;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class StatsReporter {

	private static StatsReporter instance;
	private static final String TAG = StatsReporter.class.getSimpleName();
	/**
	 * Used as the account id in the connect message; it stays 0 until a non-blank uid is parsed,
	 * and being static it keeps the last parsed uid.
	 */
	private static int channelId = 0;
	/**
	 * appKey is passed to the socket config as the host and appId as the port.
	 */
	private static final String appKey = AppConfig.behaviorHost;
	private static final int appId = AppConfig.port;
	private SocketClient client;
	/**
	 * Guards against overlapping flushes and gates the countdown in ReportCountdownListener; only
	 * disconnectClient resets it.
	 */
	boolean sending = false;
	int pendingCount;

	private String secretKey = "YOUR_SECRET_KEY";
	private Context context;

	private StatsReporter(Context context) {
		this.context = context;
		NetworkChecker.getInstance().setContext(context);
	}

	/**
	 * Only the context from the first call is kept; later contexts are ignored.
	 */
	public static StatsReporter getInstance(Context context) {
		if (instance == null) {
			instance = new StatsReporter(context);
		}
		return instance;
	}

	/**
	 * Throws RuntimeException when the package or key is missing. Inside sendAction that exception
	 * is caught and ends in a disconnect.
	 */
	private String getMetaData(String name) {
		Object value = null;
		PackageManager packageManager = context.getPackageManager();
		try {
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);

			if (applicationInfo != null && applicationInfo.metaData != null) {
				value = applicationInfo.metaData.get(name);
			}
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException("Could not read the name in the manifest file.", e);
		}
		if (value == null) {
			throw new RuntimeException("The name '" + name + "' is not defined in the manifest file's meta data.");
		}
		return value.toString();
	}

	/**
	 * Converts a stored record to an ActionInfo and sends it as message type 3. Client info is the
	 * channel code, a semicolon and the version name, so a channel mapped to 6017 gives "6017;"
	 * followed by the version. Blank value and type become empty strings, and a null period
	 * becomes an empty string. Any exception disconnects, which nulls client and signals the flush
	 * loop to stop.
	 */
	private void sendAction(ActionRecord actionRecord) {
		try {
			ActionInfo actionInfo = new ActionInfo();
			actionInfo.setActionId(actionRecord.getActionId());
			actionInfo.setActionTime(actionRecord.getActionTimes());

			String channelCode = getMetaData("UMENG_CHANNEL");
			int channelNum = 0;
			if (ChannelCodes.CHANNEL_CODES.containsKey(channelCode)) {
				channelNum = ChannelCodes.CHANNEL_CODES.get(channelCode);
			}
			actionInfo.setClientInfo(channelNum + ";" + getAppVersion());

			actionInfo.setActionValue(StringUtils.isBlank(actionRecord.getActionValue()) ? "" : actionRecord.getActionValue());
			actionInfo.setActionType(StringUtils.isBlank(actionRecord.getActionType()) ? "" : actionRecord.getActionType());
			actionInfo.setPeriod(actionRecord.getPeriod() != null ? String.valueOf(actionRecord.getPeriod()) : "");
			actionInfo.setExtra("");

			if (client != null) {
				client.send(MessageSender.packMessage(actionInfo, 3));
			}
		} catch (Exception e) {
			Log.d(TAG, "Exception: " + e.getMessage());
			e.printStackTrace();
			disconnectClient();
		}
	}

	/**
	 * Synchronized and guarded by sending, so a second type 2 message during a flush does nothing.
	 * With no stored records it disconnects at once.
	 */
	final synchronized void flushPendingActions() {
		if (!sending) {
			LinkedList<ActionRecord> actions = loadPendingActions();
			if (actions.size() > 0) {
				sending = true;
				pendingCount = actions.size();
				while (actions.size() > 0) {
					// The connection is checked before every record. If it drops, the queue is
					// cleared, but unsent records stay in the database for the next flush.
					if (client != null && client.isConnected()) {
						ActionRecord actionRecord = actions.remove();
						Log.d(TAG, "send: " + actionRecord.getActionId());
						sendAction(actionRecord);
						HashMap<String, String> params = new HashMap<String, String>();
						params.put("id", String.valueOf(actionRecord.getId()));
						// The delete by id runs after sendAction returns, unless sendAction
						// caught an exception. In that case the client is now null, the record
						// stays stored and the loop ends through the else branch.
						if (client != null) {
							// updateAction deletes the row matching this id, so only records whose
							// send did not throw are removed.
							StatsStore.getInstance().updateAction(params);
						}
					} else {
						actions.clear();
						disconnectClient();
					}
				}
			} else {
				disconnectClient();
			}
		}
	}

	/**
	 * Connects with a heartbeat of 180 and sends the connect message as type 1. A uid that is not
	 * an integer throws NumberFormatException, which is caught and disconnects. The send callback
	 * is installed only after the connect message is sent.
	 */
	final void connectClient() {
		try {
			client = SocketClient.getInstance();
			client.setConfig(new HeaderRequest().setHost(appKey).setPort(appId).setHeartbeat(180).build());
			client.init(context);
			client.setMessageHandler(new SessionCallback(this));

			if (!StringUtils.isBlank(UserUtils.getUid())) {
				channelId = Integer.parseInt(UserUtils.getUid());
			}

			String deviceHash = getDeviceHash();
			ConnectInfo connectInfo = new ConnectInfo();
			connectInfo.setMessageId(611);
			connectInfo.setMac(deviceHash);
			connectInfo.setAccountId(channelId);
			// For example, account 42 and device hash H give the source "42611H" followed by the
			// secret key.
			connectInfo.setSignature(hashSignature(channelId, 611, deviceHash, "", secretKey));
			connectInfo.setAccessToken("");
			client.send(MessageSender.packMessage(connectInfo, 1));
			client.setSendCallback(new ReportCountdownListener(this));
		} catch (Exception e) {
			Log.d(TAG, "Exception: " + e.getMessage());
			e.printStackTrace();
			disconnectClient();
		}
	}

	/**
	 * The release exception is only printed, so the client, sending and pendingCount are still
	 * reset afterwards.
	 */
	final void disconnectClient() {
		try {
			SocketClient.release();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (client != null) {
			client = null;
		}
		sending = false;
		pendingCount = 0;
	}

	/**
	 * Copies whatever the DAO query returns into a queue that the flush loop consumes from the
	 * front; a null result gives an empty queue.
	 */
	private LinkedList<ActionRecord> loadPendingActions() {
		LinkedList<ActionRecord> queue = new LinkedList<ActionRecord>();
		List<ActionRecord> actionRecords = StatsStore.getInstance().getDao().query(ActionRecord.class, null);
		if (actionRecords != null) {
			for (int i = 0; i < actionRecords.size(); i++) {
				queue.add(actionRecords.get(i));
			}
		}
		return queue;
	}

	/**
	 * Joins the fields with no separators, hashes the result and uppercases it.
	 */
	String hashSignature(int maccountId, int message_id, String mac, String maccess_token, String mkey) {
		String sig_source = "" + maccountId + message_id + mac + maccess_token + mkey;
		return HashUtils.hash(sig_source).toUpperCase();
	}

	/**
	 * Runs only when the network is up and no flush is active. new Handler() binds to the calling
	 * thread's Looper, so the caller's thread needs one.
	 */
	public void scheduleFlush() {
		if (isConnected() && !sending) {
			Handler handler = new Handler();
			handler.postDelayed(new ReportRunnable(this), 1000);
		}
	}

	String getDeviceHash() {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Prefixing with "" turns a null identifier into the text "null" instead of throwing, so
		// the hash is still computed.
		String imei = "" + telephonyManager.getDeviceId();
		String imsi = "" + telephonyManager.getSimSerialNumber();
		String androidId = "" + android.provider.Settings.Secure.getString(context.getContentResolver(),
				android.provider.Settings.Secure.ANDROID_ID);

		String mac_sig = imei + imsi + androidId;
		return HashUtils.hash(mac_sig).replace("-", "");
	}

	/**
	 * Returns an empty string when the package info cannot be read.
	 */
	public String getAppVersion() {
		String versionName = "";
		try {
			versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * Reports network availability, not whether the socket is connected.
	 */
	public boolean isConnected() {
		return NetworkChecker.getInstance().isNetworkConnected();
	}
}
