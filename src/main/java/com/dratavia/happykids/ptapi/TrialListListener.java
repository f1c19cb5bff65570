/*
 * Receives a trial page: the success flag first, then the offset and items.
 */
package com.dratavia.happykids.ptapi;

import com.dratavia.happykids.pojo.TryListItem;

public interface TrialListListener {
    void onTrialsLoaded(boolean success, int offset, TryListItem[] result);
}
