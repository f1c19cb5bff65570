/*
 * Adds and reads a plain-text expiry header on cached data: wrap prefixes a zero-padded 13-digit
 * millisecond timestamp, a hyphen, a lifetime in seconds and a space. hasHeader recognises that
 * layout, splitHeader cuts out the two numbers, isExpired compares them with the clock, and unwrap
 * strips the header again.
 */
package com.dratavia.happykids.cache;

/**
 * 用于处理带有过期时间的应用数据
 *
 */
class ExpiringData {

    /**
     * Returns the index of the first byte equal to the character, or -1; it locates the space that
     * ends the header.
     */
    private static int indexOf(byte[] bs, char c) {
        for (int i = 0; i < bs.length; i++) {
            if (bs[i] == c) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 在正常的二进制数据的头部添加13个字节的毫秒时间，一个连字符，一个秒为单位的整型和一个空格
     * <p/>
     * 1404534614188-1405084258 originalData
     *
     * @param seconds
     *         有效时长（秒）
     *
     * @return 头部字符串
     */
    private static String timestampPrefix(int seconds) {
        String now = System.currentTimeMillis() + "";
        while (now.length() < 13) {// now 达到 13 个字符
            now = "0" + now;
        }
        return now + "-" + seconds + " ";
    }

    static boolean isExpired(String data) {
        return isExpired(data.getBytes());
    }

    private static boolean isExpired(byte[] data) {
        String[] timeAndDur = splitHeader(data);
        // Data without a recognised header never counts as expired.
        if (timeAndDur != null && timeAndDur.length == 2) {
            String lastUpdateTime = timeAndDur[0];
            String durStr = timeAndDur[1];
            while (lastUpdateTime.startsWith("0")) {
                lastUpdateTime = lastUpdateTime.substring(1, lastUpdateTime.length());
            }
            long updateTime = Long.valueOf(lastUpdateTime);
            long dur = Long.valueOf(durStr);
            // Example: a stamp of 1000000000000 with a lifetime of 60 expires once the clock
            // passes 1000000060000 ms.
            if (System.currentTimeMillis() > updateTime + dur * 1000) {
                return true;
            }
        }
        return false;
    }

    private static byte[] copyRange(byte[] data, int start, int end) {
        int len = end - start;
        if (len < 0) {
            throw new IllegalArgumentException(start + " > " + end);
        }
        byte[] bs = new byte[len];
        // Copies at most the bytes available after start; when end runs past the data the
        // remaining bytes stay zero.
        System.arraycopy(data, start, bs, 0, Math.min(data.length - start, len));
        return bs;
    }

    private static boolean hasHeader(byte[] data) {
        // Requires the hyphen at index 13 and the first space after index 14, so at least one
        // lifetime digit sits between them.
        return data != null && data.length > 15 && data[13] == '-' && indexOf(data, ' ') > 14;
    }

    static byte[] wrap(int seconds, byte[] data) {
        byte[] head = timestampPrefix(seconds).getBytes();
        byte[] result = new byte[head.length + data.length];
        // 把 head 拷贝 到指定位置
        System.arraycopy(head, 0, result, 0, head.length);
        System.arraycopy(data, 0, result, head.length, data.length);
        return result;
    }

    private static String[] splitHeader(byte[] data) {
        if (hasHeader(data)) {
            return new String[]{new String(copyRange(data, 0, 13)), new String(copyRange(data, 14, indexOf(data, ' ')))};
        }
        return null;
    }

    static String unwrap(String s) {
        byte[] data = null;
        if (s != null) {
            data = s.getBytes();
            if (hasHeader(data)) {
                // Returns everything after the first space, the header's terminator.
                return s.substring(s.indexOf(32) + 1, s.length());
            }
        }
        return s;
    }
}
