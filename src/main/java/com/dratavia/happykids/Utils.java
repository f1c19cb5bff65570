/*
 * An empty final utility class with no members.
 */
package com.dratavia.happykids;

public final class Utils {
}
