/*
 * Defines MyRemind as a class with no fields or methods.
 */
package com.dratavia.happykids.pojo;

public class MyRemind {
}
