/*
 * Declares an empty class with no fields or methods.
 */
package com.dratavia.happykids.mocks.json;

public class MockTopic {

}
