/*
 * Stand-in for com.android.volley.toolbox.MultipartRequest, a multipart/form-data upload request
 * that the app uses but Volley 1.0.19 (com.mcxiaoke.volley) does not ship. Only the constructor
 * the app calls is provided.
 */
package com.android.volley.toolbox;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.util.Collections;
import java.util.Map;

/**
 * POSTs the params as form fields and each file (a File or a path) as a file part named by its
 * key. The reply body is delivered as a String.
 */
public class MultipartRequest extends Request<String> {

	private static final String BOUNDARY = "----VolleyMultipartBoundary7d4a6d158c9";

	private final Map<String, ?> files;
	private final Map<String, String> params;
	private final Map<String, String> headers;
	private final boolean isVideo;
	private final Response.Listener<String> listener;

	/**
	 * @param files   part name to File or file path; may be empty
	 * @param params  form fields; may be null
	 * @param headers extra request headers; may be null
	 * @param isVideo file parts without a known type are sent as video/mp4 instead of image/jpeg
	 * @param tag     request tag; may be null
	 */
	public MultipartRequest(String url, Map<String, ?> files, Map<String, String> params, Map<String, String> headers,
	                        boolean isVideo, Response.ErrorListener errorListener, Response.Listener<String> listener,
	                        Object tag) {
		super(Method.POST, url, errorListener);
		this.files = files;
		this.params = params;
		this.headers = headers;
		this.isVideo = isVideo;
		this.listener = listener;
		if (tag != null) {
			setTag(tag);
		}
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		return headers != null ? headers : Collections.<String, String>emptyMap();
	}

	@Override
	public String getBodyContentType() {
		return "multipart/form-data; boundary=" + BOUNDARY;
	}

	@Override
	public byte[] getBody() throws AuthFailureError {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			if (params != null) {
				for (Map.Entry<String, String> e : params.entrySet()) {
					if (e.getValue() == null) continue;
					write(out, "--" + BOUNDARY + "\r\n");
					write(out, "Content-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n");
					write(out, e.getValue() + "\r\n");
				}
			}
			if (files != null) {
				for (Map.Entry<String, ?> e : files.entrySet()) {
					Object v = e.getValue();
					if (v == null) continue;
					File file = v instanceof File ? (File) v : new File(v.toString());
					String type = URLConnection.guessContentTypeFromName(file.getName());
					if (type == null) type = isVideo ? "video/mp4" : "image/jpeg";
					write(out, "--" + BOUNDARY + "\r\n");
					write(out, "Content-Disposition: form-data; name=\"" + e.getKey() + "\"; filename=\"" + file.getName() + "\"\r\n");
					write(out, "Content-Type: " + type + "\r\n\r\n");
					InputStream in = new FileInputStream(file);
					try {
						byte[] buf = new byte[8192];
						int n;
						while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
					} finally {
						in.close();
					}
					write(out, "\r\n");
				}
			}
			write(out, "--" + BOUNDARY + "--\r\n");
		} catch (IOException e) {
			throw new AuthFailureError("cannot read upload file", e);
		}
		return out.toByteArray();
	}

	private static void write(ByteArrayOutputStream out, String s) throws IOException {
		out.write(s.getBytes("UTF-8"));
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		String parsed;
		try {
			parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
		} catch (UnsupportedEncodingException e) {
			parsed = new String(response.data);
		}
		return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	protected void deliverResponse(String response) {
		if (listener != null) {
			listener.onResponse(response);
		}
	}
}
