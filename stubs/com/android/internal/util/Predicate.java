/*
 * Stand-in for the platform's hidden com.android.internal.util.Predicate, which Fresco 0.9 (the last with the
 * OkHttp 2 backend the app uses) calls and which newer Android versions no longer carry.
 */
package com.android.internal.util;

public interface Predicate<T> {

	boolean apply(T t);
}
