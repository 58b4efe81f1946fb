/*
 * Counts started activities to detect a return from the background. Subclasses supply only
 * enterForeground; the other lifecycle methods are empty because only starts and stops matter.
 */
package com.quarovik.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Calls enterForeground when an activity starts after all of the app's activities had stopped.
 * It is registered while the game's Activity is already started, so the count begins at one.
 */
public abstract class ForegroundCallback implements Application.ActivityLifecycleCallbacks {

	private int startedActivities = 1;

	public abstract void enterForeground();

	@Override
	public void onActivityStarted(Activity activity) {
		// Android starts a new activity before stopping the one it replaces, so moving between the
		// app's own activities goes from 1 to 2 and back to 1, and never reaches 1 from 0.
		if (++startedActivities == 1) {
			enterForeground();
		}
	}

	@Override
	public void onActivityStopped(Activity activity) {
		startedActivities--;
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}
}
