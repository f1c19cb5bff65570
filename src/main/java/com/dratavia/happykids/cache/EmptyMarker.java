/*
 * Declares a package-private class with no fields or methods.
 */
package com.dratavia.happykids.cache;

class EmptyMarker {
}
