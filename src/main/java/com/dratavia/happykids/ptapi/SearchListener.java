/*
 * Receives the users found by a name search and a success flag.
 */
package com.dratavia.happykids.ptapi;

import com.dratavia.happykids.pojo.Person;

public interface SearchListener {
    void onSearchResult(boolean res,Person[] persons);
}
