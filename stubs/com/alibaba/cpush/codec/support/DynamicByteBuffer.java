/* Stand-in for the push codec's growing byte buffer: puts append, gets read from the position. */
package com.alibaba.cpush.codec.support;

import java.util.Arrays;

public class DynamicByteBuffer {
	private byte[] data;
	private int size;
	private int position;

	private DynamicByteBuffer(int capacity) {
		data = new byte[Math.max(capacity, 8)];
	}

	public static DynamicByteBuffer allocate(int capacity) {
		return new DynamicByteBuffer(capacity);
	}

	public static DynamicByteBuffer wrap(byte[] bytes) {
		DynamicByteBuffer buffer = new DynamicByteBuffer(bytes.length);
		buffer.put(bytes);
		return buffer;
	}

	public DynamicByteBuffer put(byte b) {
		if (size == data.length) {
			data = Arrays.copyOf(data, data.length * 2);
		}
		data[size++] = b;
		return this;
	}

	public DynamicByteBuffer put(byte[] bytes) {
		for (byte b : bytes) {
			put(b);
		}
		return this;
	}

	public byte get() {
		return data[position++];
	}

	public int getInt() {
		return ((get() & 0xff) << 24) | ((get() & 0xff) << 16) | ((get() & 0xff) << 8) | (get() & 0xff);
	}

	public DynamicByteBuffer get(byte[] into) {
		for (int i = 0; i < into.length; i++) {
			into[i] = get();
		}
		return this;
	}

	public boolean hasRemaining() {
		return position < size;
	}

	public DynamicByteBuffer rewind() {
		position = 0;
		return this;
	}

	/** The bytes put so far. */
	public byte[] array() {
		return Arrays.copyOf(data, size);
	}
}
