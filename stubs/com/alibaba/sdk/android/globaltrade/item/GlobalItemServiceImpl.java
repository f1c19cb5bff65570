/* Stand-in for the Alibaba trade SDK's global item service implementation (nothing calls it). */
package com.alibaba.sdk.android.globaltrade.item;

import com.alibaba.sdk.android.globaltrade.GlobalItemService;

public class GlobalItemServiceImpl implements GlobalItemService {
}
