/*
 * Reads bytes, shorts and ints from a ByteBuffer as unsigned values by widening each into a larger
 * type with a mask. The put methods write values back, keeping only the low bits. Overloads that
 * take an index use absolute access and leave the buffer position unchanged, while the others
 * advance it.
 */
package com.alibaba.cpush.codec.support;

import java.nio.ByteBuffer;

/**
 * 无符号数处理工具类
 */
public class UnsignedUtils {


    public static short getUnsignedByte(byte b) {
        // Byte -1 becomes 255 instead of -1.
        return (short) (b & (short) 0xff);
    }

    public static short getUnsignedByte(ByteBuffer buf) {
        return getUnsignedByte(buf.get());
    }

    public static short getUnsignedByte(ByteBuffer buf, int index) {
        return getUnsignedByte(buf.get(index));
    }

    /**
     * Widens a signed short to int, so -1 becomes 65535.
     */
    public static int getUnsignedInt(short i) {
        return i & 0xffff;
    }

    public static long getUnsignedInt(ByteBuffer buf) {
        return buf.getInt() & 0xffffffffL;
    }

    public static long getUnsignedInt(ByteBuffer buf, int index) {
        return buf.getInt(index) & 0xffffffffL;
    }

    public static int getUnsignedShort(ByteBuffer buf) {
        return getUnsignedInt(buf.getShort());
    }

    public static int getUnsignedShort(ByteBuffer buf, int index) {
        return getUnsignedInt(buf.getShort(index));
    }

    public static void putUnsignedByte(ByteBuffer buf, int b) {
        // Only the low byte is kept, so 256 is written as 0.
        buf.put((byte) (b & 0xff));
    }

    public static void putUnsignedByte(ByteBuffer buf, int index, int b) {
        buf.put(index, (byte) (b & 0xff));
    }

    public static void putUnsignedInt(ByteBuffer buf, int i) {
        buf.putInt((int) (i & 0xffffffffL));
    }

    public static void putUnsignedInt(ByteBuffer buf, int index, int i) {
        buf.putInt(index, (int) (i & 0xffffffffL));
    }

    public static void putUnsignedShort(ByteBuffer buf, int s) {
        buf.putShort((short) (s & 0xffff));
    }

    public static void putUnsignedShort(ByteBuffer buf, int index, int s) {
        buf.putShort(index, (short) (s & 0xffff));
    }
}
