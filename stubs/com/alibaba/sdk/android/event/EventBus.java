/* Stand-in for the Alibaba SDK kernel's event bus (named events to registered listeners). */
package com.alibaba.sdk.android.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventBus {
	private static final EventBus DEFAULT = new EventBus();
	private final Map<String, List<EventListener>> listeners = new HashMap<String, List<EventListener>>();

	public static EventBus getDefault() {
		return DEFAULT;
	}

	public synchronized void registerEventListener(String[] names, EventListener listener) {
		for (String name : names) {
			List<EventListener> list = listeners.get(name);
			if (list == null) {
				listeners.put(name, list = new ArrayList<EventListener>());
			}
			list.add(listener);
		}
	}

	public synchronized void reset() {
		listeners.clear();
	}

	public void postEvent(String name, Map<String, Object> params) {
		Event event = new Event();
		event.name = name;
		event.params = params;
		List<EventListener> list;
		synchronized (this) {
			list = listeners.containsKey(name) ? new ArrayList<EventListener>(listeners.get(name)) : new ArrayList<EventListener>();
		}
		for (EventListener listener : list) {
			listener.onEvent(event);
		}
	}
}
