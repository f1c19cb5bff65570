/*
 * Receives one page of people with its offset and success flag.
 */
package com.dratavia.happykids.ptapi;

import com.dratavia.happykids.pojo.Person;

public interface PeoplePageListener {
    void onPeopleLoaded(int offset, boolean res,Person[] people);
}
