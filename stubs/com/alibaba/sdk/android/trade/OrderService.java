/* Stand-in for the Alibaba trade SDK's OrderService (no member is called). */
package com.alibaba.sdk.android.trade;

public interface OrderService {
}
