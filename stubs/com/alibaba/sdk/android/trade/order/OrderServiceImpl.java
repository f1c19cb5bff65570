/* Stand-in for the Alibaba trade SDK's order service (nothing calls it). */
package com.alibaba.sdk.android.trade.order;

import com.alibaba.sdk.android.trade.OrderService;

public class OrderServiceImpl implements OrderService {
}
