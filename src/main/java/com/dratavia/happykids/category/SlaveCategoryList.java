/*
 * A PTListView that holds the categoryType and slaveCategories which its adapter and holders read.
 * On construction it installs a SlaveCategoryAdapter bound to itself.
 */
package com.dratavia.happykids.category;

import android.content.Context;
import android.util.AttributeSet;

import com.dratavia.happykids.pojo.CategorySlave;
import com.dratavia.widgets.PTListView;

public class SlaveCategoryList extends PTListView {
	/**
	 * Chooses the index range CategoryViewHolder.onClick uses; only 0, 1 and 2 are handled there.
	 */
	int categoryType;
	CategorySlave[] slaveCategories;
	
	public SlaveCategoryList(Context context) {
		this(context,null);
	}
	
	public SlaveCategoryList(Context context, AttributeSet attrs) {
		super(context, attrs);
		setAdapter(new SlaveCategoryAdapter(this));
	}

}
