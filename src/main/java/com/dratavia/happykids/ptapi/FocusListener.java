/*
 * Receives a page of followed users with its offset and success flag.
 */
package com.dratavia.happykids.ptapi;

import com.dratavia.happykids.pojo.Person;

public interface FocusListener {
    void onFocusLoaded(int offset, boolean res, Person[] persons);
}
