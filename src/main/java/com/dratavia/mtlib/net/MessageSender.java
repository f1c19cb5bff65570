/*
 * Builds an outgoing frame from a model object. Type 1 with a ConnectInfo goes to the native
 * connect packer, and type 3 with an ActionInfo goes to the native action packer. The resulting
 * body and the type are then passed to MessageEncoder. The final bytes are logged before being
 * returned.
 */
package com.dratavia.mtlib.net;

import com.dratavia.mtlib.model.ActionInfo;
import com.dratavia.mtlib.model.ConnectInfo;
import com.dratavia.mtlib.protocol.MessageEncoder;
import com.dratavia.mtlib.jni.MsgpackJNI;

public class MessageSender {

	/**
	 * 打包数据
	 */
	public static byte[] packMessage(Object data, int type) {

		byte[] content = null;

		switch (type) {
		case 1:
			if (data instanceof ConnectInfo) {
				ConnectInfo info = (ConnectInfo) data;
				
				PtLog.debug("device id::"+info.getDeviceId());
				PtLog.debug("app id::"+info.getAppId());
				PtLog.debug("uid::"+info.getUid());
				
				// The token is passed as the native method's extra argument.
				content = MsgpackJNI.PackLoggerConnectMsg(info.getUid(),info.getAppId(),info.getSign(),info.getDeviceId(),info.getToken());
			}
			break;
		case 3:
			if (data instanceof ActionInfo) {
				ActionInfo info = (ActionInfo) data;
				content = MsgpackJNI.PackLoggerActionMsg(
						info.getUid(),info.getAppId(),info.getSign(),info.getDeviceId(),info.getToken(),info.getValue(),info.getExt());
			}
			break;

		default:
			break;
		}

		// This line is also reached with content still null when the type is neither 1 nor 3, or
		// when data is not of the class that type expects.
		byte[] packByte = MessageEncoder.encode(type, content);

		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < packByte.length; i++) {
			// Masking prints each byte as a value from 0 to 255, so byte -1 is logged as 255.
			sb.append(packByte[i] & 0xff);
			if (i < packByte.length - 1) {
				sb.append(",");
			}
		}
		PtLog.debug("send data::"+sb.toString());

		return packByte;
	}

}
