/*
 * Parses a JSON object into a description and a map from priority to play URL, kept in descending
 * priority order.
 */
package com.bokecc.sdk.mobile.play;

import java.util.Collections;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PlayCopies {
	private String description;
	private TreeMap<Integer, String> copiesByPriority;

	/**
	 * Leaves both fields null.
	 */
	public PlayCopies() {}

	public PlayCopies(JSONObject json) throws JSONException {
		description = json.getString("desp");
		// Reverse order puts the highest priority first: priorities 1 and 3 iterate as 3, then 1.
		// A repeated priority keeps the later entry's URL.
		TreeMap<Integer, String> copies = new TreeMap<Integer, String>(
				Collections.reverseOrder());
		JSONArray array = json.getJSONArray("copies");
		for (int i = 0; i < array.length(); i++) {
			JSONObject copie = array.getJSONObject(i);
			copies.put(copie.getInt("priority"), copie.getString("playurl"));
		}
		this.copiesByPriority = copies;
	}

	public String getDescription() {
		return description;
	}

	public TreeMap<Integer, String> getCopiesByPriority() {
		return copiesByPriority;
	}
}
