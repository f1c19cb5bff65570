package com.dratavia.happykids.ptapi;

/**
 * Receives the reply's "data" parsed as T; the same as TypedCallback.
 */
public abstract class ApiCallback2<T> extends TypedCallback<T> {
}
