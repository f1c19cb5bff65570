package com.dratavia.happykids.discovery;

/**
 * Declares no methods, so implementing it adds no callback.
 */
public interface VideoClickListener {
}
