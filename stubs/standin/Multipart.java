/*
 * Splits a multipart/form-data body at its boundary; parts with a filename go to files as bytes,
 * others to fields as UTF-8 text.
 */
package standin;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

/** Part of the backend stand-in: reads a multipart/form-data body into its text fields and its files. */
class Multipart {

	static void parse(byte[] body, String contentType, Map<String, String> fields, Map<String, byte[]> files) {
		String boundary = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
		byte[] delimiter = ("\r\n" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int start = indexOf(body, boundary.getBytes(StandardCharsets.ISO_8859_1), 0);
		while (start >= 0) {
			int headersStart = start + boundary.length() + 2;
			int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
			if (headersEnd < 0) {
				return;
			}
			int next = indexOf(body, delimiter, headersEnd + 4);
			if (next < 0) {
				return;
			}
			String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
			String name = headers.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
			byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next);
			if (headers.contains("filename=")) {
				files.put(name, content);
			} else {
				fields.put(name, new String(content, StandardCharsets.UTF_8));
			}
			start = next + 2;
		}
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
