package com.dratavia.happykids.kidstry;

/**
 * A banner of the ranking page, as the rank API delivers it.
 */
public class Banner extends com.dratavia.happykids.pojo.Banner {
}
