/*
 * Receives an unpaged list of people with a success flag.
 */
package com.dratavia.happykids.ptapi;

import com.dratavia.happykids.pojo.Person;

public interface PeopleListener {
    void onPeopleLoaded(boolean res, Person[] persons);
}
