/*
 * Receives one user, or null when the load failed.
 */
package com.dratavia.happykids.ptapi;

import com.dratavia.happykids.pojo.Person;

public interface PersonListener {
    void onPersonLoaded(Person person);
}
