/*
 * Declares an empty public class with no fields or methods.
 */
package com.dratavia.happykids.mocks;

public class ProductBridge {
}
