/*
 * Callback that the adapter calls on load-more, with the current list size and the fragment's
 * mode.
 */
package com.dratavia.happykids.discovery;

public abstract interface DiscoveryListener {
  public abstract void onCountChanged(int i, int i2);
}
