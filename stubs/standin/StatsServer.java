package standin;

import org.msgpack.core.MessagePack;
import org.msgpack.core.MessageUnpacker;
import org.msgpack.value.Value;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the behaviour-stats socket server (AppConfig.behaviorHost:port), which can't be had here: a TCP
 * server on 127.0.0.1 with a free port, started by {@link BackendServer#start()}. Frames as
 * com.dratavia.mtlib.protocol.MessageEncoder makes them (body length and type as 4-byte little-endian ints, then
 * a msgpack array): a connect (type 1) is answered with type 2 ("go on"), each action (type 3) is decoded and
 * kept in {@link #actions}, heartbeats (type 0) are read and dropped.
 */
public class StatsServer {

	/** The connect messages received: [uid, appid, sign, deviceid, token]. */
	public final List<List<Object>> connects = new CopyOnWriteArrayList<>();
	/** The actions received: [actionid, time, info1 "channel;version", value, type, period, extra]. */
	public final List<List<Object>> actions = new CopyOnWriteArrayList<>();

	private final ServerSocket socket;

	StatsServer() throws IOException {
		socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		Thread accept = new Thread(this::acceptLoop, "StatsServer");
		accept.setDaemon(true);
		accept.start();
	}

	public int port() {
		return socket.getLocalPort();
	}

	void reset() {
		connects.clear();
		actions.clear();
	}

	private void acceptLoop() {
		while (true) {
			try {
				Socket client = socket.accept();
				Thread t = new Thread(() -> serve(client), "StatsServer-client");
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				return;
			}
		}
	}

	private void serve(Socket client) {
		try (Socket s = client) {
			DataInputStream in = new DataInputStream(s.getInputStream());
			OutputStream out = s.getOutputStream();
			byte[] header = new byte[8];
			while (true) {
				in.readFully(header);
				int length = littleEndian(header, 0);
				int type = littleEndian(header, 4);
				byte[] body = new byte[length];
				in.readFully(body);
				if (type == 1) {
					connects.add(decode(body));
					out.write(new byte[] {0, 0, 0, 0, 2, 0, 0, 0});
					out.flush();
				} else if (type == 3) {
					actions.add(decode(body));
				}
			}
		} catch (IOException e) {
			// the client hung up
		}
	}

	private static int littleEndian(byte[] b, int at) {
		return (b[at] & 0xff) | (b[at + 1] & 0xff) << 8 | (b[at + 2] & 0xff) << 16 | (b[at + 3] & 0xff) << 24;
	}

	/** The msgpack array as Java values: integers as Long, strings as String, nil as null. */
	static List<Object> decode(byte[] body) throws IOException {
		List<Object> fields = new ArrayList<>();
		try (MessageUnpacker unpacker = MessagePack.newDefaultUnpacker(body)) {
			for (Value v : unpacker.unpackValue().asArrayValue()) {
				fields.add(v.isNilValue() ? null : v.isIntegerValue() ? (Object) v.asIntegerValue().toLong() : v.toString());
			}
		}
		return fields;
	}
}
