/*
 * Callback that receives a PTListView's scroll deltas together with its absolute scroll offsets.
 */
package com.dratavia.widgets;

public interface PTListScrollListener {
	void onScrolled(PTListView listView, int changeX,int changeY,int scrollX,int scrollY);
}
