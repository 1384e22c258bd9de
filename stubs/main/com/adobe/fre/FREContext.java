// Stand-in for the AIR runtime's Java API (com.adobe.fre), which no registry serves: the runtime's side
// of one extension context. Whoever plays the AIR app hands the app's activity in with setActivity and
// takes the status events with setStatusEventListener; no project class calls those two.
package com.adobe.fre;

import android.app.Activity;

import java.util.Map;

public abstract class FREContext {

	/** Receives each status event, as the AIR app's StatusEvent listener would. */
	public interface StatusEventListener {
		void onStatusEvent(String code, String level);
	}

	private Activity activity;
	private StatusEventListener statusEventListener;

	/** The functions that ActionScript may call, by key. */
	public abstract Map<String, FREFunction> getFunctions();

	/** The runtime lets go of the context: it has no activity any more, and its events go nowhere. */
	public void dispose() {
		activity = null;
		statusEventListener = null;
	}

	public Activity getActivity() {
		return activity;
	}

	/** "type.name", e.g. "layout.com_dravevel_toast_text", looked up in the app's resources; 0 when unknown. */
	public int getResourceId(String resourceName) {
		int dot = resourceName.indexOf('.');
		return activity.getResources().getIdentifier(resourceName.substring(dot + 1),
				resourceName.substring(0, dot), activity.getPackageName());
	}

	/** Delivered at once and in order to the listener, if the app has one. */
	public void dispatchStatusEventAsync(String code, String level) {
		if (statusEventListener != null) {
			statusEventListener.onStatusEvent(code, level);
		}
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void setStatusEventListener(StatusEventListener statusEventListener) {
		this.statusEventListener = statusEventListener;
	}
}
