/*
 * Adobe AIR native function that stops speech output through ezSpeech.tts, first storing the
 * calling activity and its application context in static fields, and returns null.
 */
package com.ralnodex.air.functions;

import android.app.Activity;
import android.content.Context;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.ralnodex.air.ezSpeech;

public class ezSpeechStopFunction implements FREFunction {

	public static final String TAG = "StopFunction";
	public static Activity currentActivity = null;
	public static Context appContext;

	@Override
	public FREObject call(FREContext context, FREObject[] args) {

		// Each call overwrites these shared static fields, so they hold whichever context called
		// last.
		currentActivity = context.getActivity();
		appContext = currentActivity.getApplicationContext();

		ezSpeech.tts.stop();
		return null;
	}

}
