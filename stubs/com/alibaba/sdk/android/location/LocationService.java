/* Stand-in for the Alibaba SDK kernel's location service (no member is called). */
package com.alibaba.sdk.android.location;

public interface LocationService {
}
