package com.dratavia.mtlib.socket;

import android.content.Context;
import android.os.Handler;

import com.dratavia.mtlib.net.IntBytes;
import com.dratavia.mtlib.net.PtLog;
import com.dratavia.mtlib.protocol.MessageEncoder;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The shared TCP connection to the server named by the config. init connects on a thread of its
 * own; frames given to send wait in a queue until the connection is up and are then written in
 * order. Frames from the server (framed as MessageEncoder describes) are read on another thread
 * and handed to the MessageHandler. Handler and SendCallback are called on the main thread. When
 * no frame has been sent for the heartbeat interval, an empty frame of type 0 keeps the line
 * alive. release closes the connection and drops the instance, so the next getInstance starts a
 * new one.
 */
public class SocketClient {

	public static final int TYPE_HEARTBEAT = 0;
	private static final int CONNECT_TIMEOUT = 10000;

	private static SocketClient instance;

	private final LinkedBlockingQueue<byte[]> outgoing = new LinkedBlockingQueue<byte[]>();
	private HeaderRequest config;
	private MessageHandler messageHandler;
	private SendCallback sendCallback;
	private Handler mainHandler;
	private Thread ioThread;
	private volatile Socket socket;
	private volatile boolean connected;
	private volatile boolean closed;

	public static synchronized SocketClient getInstance() {
		if (instance == null) {
			instance = new SocketClient();
		}
		return instance;
	}

	public static synchronized void release() {
		if (instance != null) {
			instance.close();
			instance = null;
		}
	}

	public void setConfig(HeaderRequest config) {
		this.config = config;
	}

	public void setMessageHandler(MessageHandler messageHandler) {
		this.messageHandler = messageHandler;
	}

	public void setSendCallback(SendCallback sendCallback) {
		this.sendCallback = sendCallback;
	}

	/**
	 * Starts connecting, unless a connection is already up or being made.
	 */
	public synchronized void init(Context context) {
		if (mainHandler == null) {
			mainHandler = new Handler(context.getMainLooper());
		}
		if (ioThread != null && ioThread.isAlive()) {
			return;
		}
		closed = false;
		final HeaderRequest request = config;
		ioThread = new Thread(new Runnable() {
			@Override
			public void run() {
				runConnection(request);
			}
		}, "SocketClient");
		ioThread.start();
	}

	/**
	 * Queues one encoded frame. Frames sent after the connection closed are dropped.
	 */
	public void send(byte[] frame) {
		if (!closed && frame != null) {
			outgoing.offer(frame);
		}
	}

	public boolean isConnected() {
		return connected && !closed;
	}

	private void runConnection(HeaderRequest request) {
		try {
			Socket s = new Socket();
			socket = s;
			s.connect(new InetSocketAddress(request.getHost(), request.getPort()), CONNECT_TIMEOUT);
			if (closed) {
				return;
			}
			connected = true;
			PtLog.debug("connected to " + request.getHost() + ":" + request.getPort());
			final DataInputStream in = new DataInputStream(s.getInputStream());
			Thread reader = new Thread(new Runnable() {
				@Override
				public void run() {
					readFrames(in);
				}
			}, "SocketClient-reader");
			reader.start();

			OutputStream out = s.getOutputStream();
			long heartbeat = request.getHeartbeat();
			while (!closed) {
				byte[] frame = heartbeat > 0 ? outgoing.poll(heartbeat, TimeUnit.SECONDS) : outgoing.take();
				boolean isHeartbeat = frame == null;
				if (isHeartbeat) {
					frame = MessageEncoder.encode(TYPE_HEARTBEAT, null);
				}
				out.write(frame);
				out.flush();
				if (!isHeartbeat) {
					notifySent(frame.length);
				}
			}
		} catch (InterruptedException e) {
			// closed while waiting for a frame
		} catch (IOException e) {
			if (!closed) {
				PtLog.error("socket error: " + e.getMessage());
			}
		} finally {
			close();
		}
	}

	private void readFrames(DataInputStream in) {
		byte[] header = new byte[MessageEncoder.HEADER_LENGTH];
		byte[] field = new byte[4];
		try {
			while (!closed) {
				in.readFully(header);
				System.arraycopy(header, 0, field, 0, 4);
				int length = IntBytes.bytesToInt(field);
				System.arraycopy(header, 4, field, 0, 4);
				int type = IntBytes.bytesToInt(field);
				byte[] body = new byte[length];
				in.readFully(body);
				PtLog.debug("received type " + type + ", " + length + " bytes");
				notifyMessage(new SocketMessage(type, body));
			}
		} catch (IOException e) {
			if (!closed) {
				PtLog.debug("socket closed by the server: " + e.getMessage());
			}
		} finally {
			close();
		}
	}

	private void notifySent(final int length) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (!closed && sendCallback != null) {
					sendCallback.onSent(length);
				}
			}
		});
	}

	private void notifyMessage(final SocketMessage message) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (!closed && messageHandler != null) {
					messageHandler.onMessage(message);
				}
			}
		});
	}

	private synchronized void close() {
		closed = true;
		connected = false;
		outgoing.clear();
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
				// already closed
			}
			socket = null;
		}
		if (ioThread != null && ioThread != Thread.currentThread()) {
			ioThread.interrupt();
		}
	}
}
