/* Stand-in for the cloud channel's ServiceResponse (not in the checkout). Wire form of an answer from
 * the RPC gateway: one byte channel status (0 ok, 10 invalid sid), then the payload (through the
 * security box): two bytes service status code (big-endian, 200 ok), then the service's raw result. */
package com.alibaba.cchannel.rpc;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.cchannel.registry.metainfo.Resource;
import com.alibaba.cchannel.security.encryption.SecurityBoxHolder;

import java.util.Arrays;

public class ServiceResponse implements Parcelable {
	public static final Parcelable.Creator<ServiceResponse> CREATOR = new ServiceResponseCreator();

	public int channelStatusCode;
	public byte[] payload;
	private int serviceStatusCode;
	private byte[] serviceRawResult;
	private Resource resourceMeta;

	public ServiceResponse(byte[] raw) {
		channelStatusCode = raw.length > 0 ? raw[0] : -1;
		payload = raw.length > 0 ? Arrays.copyOfRange(raw, 1, raw.length) : new byte[0];
	}

	public ServiceResponse(Parcel source) {
		channelStatusCode = source.readInt();
		payload = source.createByteArray();
		serviceStatusCode = source.readInt();
		serviceRawResult = source.createByteArray();
	}

	/** Decrypts the payload and splits it into status code and result. */
	public void restore(boolean needParseError, String seedKey) {
		byte[] plain = seedKey != null ? SecurityBoxHolder.getSecurityBox().decryptPayload(payload, seedKey)
				: SecurityBoxHolder.getSecurityBox().decryptPayload(payload);
		serviceStatusCode = plain.length >= 2 ? ((plain[0] & 0xff) << 8) | (plain[1] & 0xff) : 0;
		serviceRawResult = plain.length >= 2 ? Arrays.copyOfRange(plain, 2, plain.length) : new byte[0];
	}

	public int getServiceStatusCode() {
		return serviceStatusCode;
	}

	public byte[] getServiceRawResult() {
		return serviceRawResult;
	}

	public Resource getResourceMeta() {
		return resourceMeta;
	}

	public void setResourceMeta(Resource resourceMeta) {
		this.resourceMeta = resourceMeta;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(channelStatusCode);
		dest.writeByteArray(payload);
		dest.writeInt(serviceStatusCode);
		dest.writeByteArray(serviceRawResult);
	}

	@Override
	public String toString() {
		return "[channelStatus:" + channelStatusCode + ",serviceStatus:" + serviceStatusCode + "]";
	}
}
