/*
 * Stand-in for the stats packer's native library libputaomt, which com.dratavia.mtlib.jni.MsgpackJNI loads and
 * which is not in the checkout. Built by the build (build/android.sh) for the host. It does the packing for
 * real: each message body is one msgpack array of the call's fields in order (ints as integers, strings as
 * strings, null as nil); unpacking gives such an array's values as JSON text.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <stdio.h>

typedef struct { unsigned char *data; size_t len, cap; } buf;

static void put(buf *b, const void *src, size_t n) {
	if (b->len + n > b->cap) {
		b->cap = (b->len + n) * 2 + 64;
		b->data = realloc(b->data, b->cap);
	}
	memcpy(b->data + b->len, src, n);
	b->len += n;
}

static void put_be(buf *b, unsigned long long v, int bytes) {
	for (int i = bytes - 1; i >= 0; i--) {
		unsigned char c = (unsigned char) (v >> (8 * i));
		put(b, &c, 1);
	}
}

static void pack_int(buf *b, jint v) {
	unsigned char tag;
	if (v >= 0 && v < 128) { tag = (unsigned char) v; put(b, &tag, 1); }
	else if (v < 0 && v >= -32) { tag = (unsigned char) (0xe0 | (v + 32)); put(b, &tag, 1); }
	else { tag = 0xd2; put(b, &tag, 1); put_be(b, (unsigned int) v, 4); }
}

static void pack_string(JNIEnv *env, buf *b, jstring s) {
	unsigned char tag;
	if (s == NULL) { tag = 0xc0; put(b, &tag, 1); return; }
	const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
	size_t n = strlen(chars);
	if (n < 32) { tag = (unsigned char) (0xa0 | n); put(b, &tag, 1); }
	else if (n < 256) { tag = 0xd9; put(b, &tag, 1); put_be(b, n, 1); }
	else if (n < 65536) { tag = 0xda; put(b, &tag, 1); put_be(b, n, 2); }
	else { tag = 0xdb; put(b, &tag, 1); put_be(b, n, 4); }
	put(b, chars, n);
	(*env)->ReleaseStringUTFChars(env, s, chars);
}

static jbyteArray to_java(JNIEnv *env, buf *b) {
	jbyteArray out = (*env)->NewByteArray(env, (jsize) b->len);
	(*env)->SetByteArrayRegion(env, out, 0, (jsize) b->len, (const jbyte *) b->data);
	free(b->data);
	return out;
}

JNIEXPORT jbyteArray JNICALL Java_com_dratavia_mtlib_jni_MsgpackJNI_PackLoggerConnectMsg(JNIEnv *env, jclass cls,
		jint uid, jint appid, jstring sign, jstring deviceid, jstring extra) {
	buf b = {0};
	unsigned char tag = 0x95;
	put(&b, &tag, 1);
	pack_int(&b, uid);
	pack_int(&b, appid);
	pack_string(env, &b, sign);
	pack_string(env, &b, deviceid);
	pack_string(env, &b, extra);
	return to_java(env, &b);
}

JNIEXPORT jbyteArray JNICALL Java_com_dratavia_mtlib_jni_MsgpackJNI_PackLoggerActionMsg(JNIEnv *env, jclass cls,
		jint uid, jint appid, jstring sign, jstring deviceid, jstring token, jstring value, jstring ext) {
	buf b = {0};
	unsigned char tag = 0x97;
	put(&b, &tag, 1);
	pack_int(&b, uid);
	pack_int(&b, appid);
	pack_string(env, &b, sign);
	pack_string(env, &b, deviceid);
	pack_string(env, &b, token);
	pack_string(env, &b, value);
	pack_string(env, &b, ext);
	return to_java(env, &b);
}

static unsigned long long get_be(const unsigned char *p, int bytes) {
	unsigned long long v = 0;
	for (int i = 0; i < bytes; i++) v = (v << 8) | p[i];
	return v;
}

/* Appends one value at *p as JSON to out; returns 0 when the input ends early or holds another type. */
static int unpack_value(const unsigned char **p, const unsigned char *end, buf *out) {
	if (*p >= end) return 0;
	unsigned char t = *(*p)++;
	char num[32];
	long long v;
	size_t n;
	if (t <= 0x7f || t >= 0xe0) { v = t <= 0x7f ? t : (long long) (signed char) t; goto number; }
	if (t == 0xc0) { put(out, "null", 4); return 1; }
	if (t >= 0xcc && t <= 0xd3) {
		int bytes = 1 << ((t - 0xcc) & 3);
		if (*p + bytes > end) return 0;
		unsigned long long u = get_be(*p, bytes);
		*p += bytes;
		v = t >= 0xd0 ? (bytes == 1 ? (signed char) u : bytes == 2 ? (short) u : bytes == 4 ? (int) u : (long long) u)
				: (long long) u;
		goto number;
	}
	if ((t & 0xe0) == 0xa0 || t == 0xd9 || t == 0xda || t == 0xdb) {
		int bytes = (t & 0xe0) == 0xa0 ? 0 : t == 0xd9 ? 1 : t == 0xda ? 2 : 4;
		if (*p + bytes > end) return 0;
		n = bytes ? get_be(*p, bytes) : (t & 0x1f);
		*p += bytes;
		if (*p + n > end) return 0;
		put(out, "\"", 1);
		for (size_t i = 0; i < n; i++) {
			unsigned char c = (*p)[i];
			if (c == '"' || c == '\\') put(out, "\\", 1);
			put(out, &c, 1);
		}
		put(out, "\"", 1);
		*p += n;
		return 1;
	}
	if ((t & 0xf0) == 0x90 || t == 0xdc || t == 0xdd) {
		int bytes = (t & 0xf0) == 0x90 ? 0 : t == 0xdc ? 2 : 4;
		if (*p + bytes > end) return 0;
		n = bytes ? get_be(*p, bytes) : (t & 0x0f);
		*p += bytes;
		put(out, "[", 1);
		for (size_t i = 0; i < n; i++) {
			if (i) put(out, ",", 1);
			if (!unpack_value(p, end, out)) return 0;
		}
		put(out, "]", 1);
		return 1;
	}
	return 0;
number:
	snprintf(num, sizeof num, "%lld", v);
	put(out, num, strlen(num));
	return 1;
}

JNIEXPORT jstring JNICALL Java_com_dratavia_mtlib_jni_MsgpackJNI_UnPackMessage(JNIEnv *env, jclass cls,
		jbyteArray in, jint length) {
	jbyte *bytes = (*env)->GetByteArrayElements(env, in, NULL);
	const unsigned char *p = (const unsigned char *) bytes;
	buf out = {0};
	int ok = unpack_value(&p, p + length, &out);
	put(&out, "", 1);
	(*env)->ReleaseByteArrayElements(env, in, bytes, JNI_ABORT);
	jstring result = ok ? (*env)->NewStringUTF(env, (const char *) out.data) : NULL;
	free(out.data);
	return result;
}

JNIEXPORT jstring JNICALL Java_com_dratavia_mtlib_jni_MsgpackJNI_UnpackMessageData(JNIEnv *env, jclass cls,
		jbyteArray in, jint length) {
	return Java_com_dratavia_mtlib_jni_MsgpackJNI_UnPackMessage(env, cls, in, length);
}
