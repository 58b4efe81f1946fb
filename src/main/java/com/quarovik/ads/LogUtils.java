/*
 * Writes verbose logs through android.util.Log and makes installation ids. Each getIdThread call
 * returns a different value, so the caller must store it.
 */
package com.quarovik.ads;

import android.app.Activity;
import android.util.Log;

import java.util.UUID;

class LogUtils {

	static void log_v(String tag, String msg) {
		Log.v(tag, msg);
	}

	/**
	 * A new random id for this installation.
	 */
	static String getIdThread(Activity activity) {
		return UUID.randomUUID().toString();
	}
}
