/*
 * Encodes string-keyed headers with Integer, Boolean or String values into a compact byte format,
 * and decodes them back. Each entry is a key-length byte, the UTF-8 key, a type byte and the
 * value. Type -5 is followed by a 4-byte big-endian int and type -4 by one boolean byte; any other
 * type byte is read unsigned as the length of a UTF-8 string value. encodeHeaders writes every
 * entry and then one zero byte. decodeHeaders calls decodeHeader repeatedly and stops at the first
 * null, which that zero byte causes by giving a key length of 0.
 */
package com.alibaba.cpush.codec.support;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class HeaderUtils {

    /**
     * <key-len> <key> <val-type(s)> <val>
     * <p>
     * val-type为-5表示int,为-4表示boolean;否则认为val-type就是字符串val的长度
     */

    private static String charset = "UTF-8";

    /**
     * Reads one entry from the buffer's current position and returns it as a single-entry map. It
     * returns null when the buffer is null or empty, when the key length is 0, or when input runs
     * out partway through an entry; bytes already read are not pushed back.
     */
    public static Map<String, Object> decodeHeader(DynamicByteBuffer buffer) {
        Map<String, Object> rtn = null;
        if (buffer != null && buffer.hasRemaining()) {
            rtn = new HashMap<>();
            int len = UnsignedUtils.getUnsignedByte(buffer.get());
            // A zero key length is the terminator that encodeHeaders writes.
            if (len == 0) {//无内容
                rtn = null;
            } else {
                byte[] key = new byte[len];
                for (int i = 0; i < len; i++) {
                    if (!buffer.hasRemaining()) {
                        return null;
                    }
                    key[i] = buffer.get();
                }
                String ks = null;
                try {
                    ks = new String(key, charset);
                } catch (UnsupportedEncodingException e) {
                    return null;
                }
                if (!buffer.hasRemaining()) {
                    return null;
                }
                byte type = buffer.get();
                Object v;
                // Read as signed, type byte 251 is -5 and 252 is -4, so a string of either length
                // would be decoded as an int or a boolean; encodeHeader rejects those two lengths
                // for this reason.
                switch (type) {
                    default://string
                        int vlen = UnsignedUtils.getUnsignedByte(type);
                        byte[] val = new byte[vlen];
                        for (int i = 0; i < vlen; i++) {
                            if (!buffer.hasRemaining()) {
                                return null;
                            }
                            val[i] = buffer.get();
                        }
                        try {
                            v = new String(val, charset);
                        } catch (UnsupportedEncodingException e) {
                            return null;
                        }
                        break;
                    case -5://int
                        int vi = 0;
                        for (int i = 0; i < 4; i++) {
                            if (!buffer.hasRemaining()) {
                                return null;
                            }
                            // Masking with 0xff stops sign extension; bytes 00 00 01 02, most
                            // significant first, build 258.
                            vi = (vi << 8) | (buffer.get() & 0xff);
                        }
                        v = vi;
                        break;
                    case -4://boolean
                        if (!buffer.hasRemaining()) {
                            return null;
                        }
                        v = buffer.get() != 0;
                        break;
                }
                rtn.put(ks, v);
            }
        }
        return rtn;
    }

    /**
     * Merges entries until decodeHeader returns null, and a later duplicate key overwrites an
     * earlier one. The result is never null; it is empty when no entry can be read.
     */
    public static Map<String, Object> decodeHeaders(DynamicByteBuffer buffer) {
        Map<String, Object> rtn = new HashMap<>();
        while (true) {
            Map<String, Object> m = decodeHeader(buffer);
            if (m != null) {
                rtn.putAll(m);
            } else {
                break;
            }
        }
        return rtn;
    }


    /**
     * 编码键值对
     */
    public static byte[] encodeHeader(Map.Entry<String, Object> entry) {
        // Returns null if the key is longer than 255 UTF-8 bytes, or if a string value is 251, 252
        // or more than 255 bytes long. lLen counts every byte put, so the copy below is exactly
        // the entry: key "a" with Boolean true gives 1, 'a', -4, 1, which is four bytes.
        DynamicByteBuffer buffer = DynamicByteBuffer.allocate(8);
        String key = entry.getKey();
        int len;
        try {
            byte[] bytes = key.getBytes(charset);
            if (bytes.length > 255) {
                return null;
            }
            len = bytes.length;
            buffer.put((byte) len);
            buffer.put(bytes);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
        int lLen = 0;
        lLen += len + 1;
        Object v = entry.getValue();
        // Only Integer and Boolean get typed encodings; any other value is cast to String.
        Class<?> clz = v.getClass();
        if (clz.equals(Integer.class)) {
            buffer.put((byte) -5);
            int vi = (int) v;
            // Writes the int big-endian, so 258 becomes 00 00 01 02.
            byte b = (byte) ((vi & 0xff000000) >> 24);
            buffer.put(b);
            b = (byte) ((vi & 0x00ff0000) >> 16);
            buffer.put(b);
            b = (byte) ((vi & 0x0000ff00) >> 8);
            buffer.put(b);
            b = (byte) (vi & 0x000000ff);
            buffer.put(b);
            lLen += 1 + 4;
        } else if (clz.equals(Boolean.class)) {
            buffer.put((byte) -4);
            boolean b = (boolean) v;
            buffer.put((byte) (b ? 1 : 0));
            lLen += 1 + 1;
        } else {
            String vs = (String) v;
            byte[] vsb = null;
            try {
                vsb = vs.getBytes(charset);
                int vsl = vsb.length;
                if (vsl == 251 || vsl == 252 || vsl > 255) {
                    return null;
                }
                buffer.put((byte) vsl);
                buffer.put(vsb);
                lLen += 1;
                lLen += vsl;
            } catch (UnsupportedEncodingException e) {
                return null;
            }
        }
        byte[] r = new byte[lLen];
        buffer.rewind();
        buffer.get(r);
        return r;
    }

    /**
     * Entries that encodeHeader rejects are left out without notice. A null map yields the single
     * byte 0, the same output as an empty map, and both decode to an empty map.
     */
    public static byte[] encodeHeaders(Map<String, Object> params) {
        DynamicByteBuffer buffer = DynamicByteBuffer.allocate(8);
        int len = 0;
        byte[] rtn;
        if (params == null) {
            rtn = new byte[1];
        } else {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                byte[] bytes = encodeHeader(entry);
                if (bytes != null) {
                    buffer.put(bytes);
                    len += bytes.length;
                }
            }
            // Terminator that makes decodeHeader return null and so ends decodeHeaders.
            buffer.put((byte) 0);
            //包含结尾0字节的长度
            len++;
            rtn = new byte[len];
            buffer.rewind();
            buffer.get(rtn);
        }
        return rtn;
    }


}
