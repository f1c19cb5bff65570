/* Stand-in for the Alibaba trade SDK's global (cross-border) item service (nothing calls it). */
package com.alibaba.sdk.android.globaltrade;

public interface GlobalItemService {
}
