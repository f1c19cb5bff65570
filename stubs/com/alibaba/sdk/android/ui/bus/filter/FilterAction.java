/* Stand-in for the Alibaba SDK kernel's UI bus filter action (constructed with its FilterInfo.ActionInfo). */
package com.alibaba.sdk.android.ui.bus.filter;

public interface FilterAction {
	boolean execute(FilterContext context);
}
