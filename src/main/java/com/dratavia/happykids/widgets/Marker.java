/*
 * Declares no members, so it can only serve as a type tag.
 */
package com.dratavia.happykids.widgets;

public interface Marker {}
