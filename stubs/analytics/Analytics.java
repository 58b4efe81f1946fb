/*
 * Stand-in for the analytics services: it records each level event it is given, in order, and
 * logs it.
 */
package analytics;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Analytics {

	/** Each event as "name:param,param", in the order given. */
	public static final List<String> EVENTS = new CopyOnWriteArrayList<>();

	private Analytics() {
	}

	public static void onEvent(String name, String... params) {
		String event = name + ":" + String.join(",", params);
		EVENTS.add(event);
		Log.i("Analytics", event);
	}
}
