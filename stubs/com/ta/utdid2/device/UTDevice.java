/* Stand-in for the UT device-id SDK (utdid): one random id per installation, kept in shared preferences. */
package com.ta.utdid2.device;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UTDevice {
	public static synchronized String getUtdid(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("utdid", Context.MODE_PRIVATE);
		String id = prefs.getString("utdid", null);
		if (id == null) {
			id = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
			prefs.edit().putString("utdid", id).apply();
		}
		return id;
	}
}
