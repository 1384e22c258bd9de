/*
 * Answers the AIR side's enabled query with true, without checking the engine or any device state.
 * Only a FREWrongThreadException from creating the FREObject makes it return null instead. It
 * keeps the activity and application context in its own static fields.
 */
package com.ralnodex.air.functions;

import android.app.Activity;
import android.content.Context;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class ezSpeechIsEnabledFunction implements FREFunction {

	public static final String TAG 				= "IsEnabledFunction";
	public static Activity activity  			= null;
	public static Context appContext  			= null;
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject isEnabled = null;
		
		// INIT CONTEXT AND APPLICATION
		ezSpeechIsEnabledFunction.activity	= context.getActivity();
		ezSpeechIsEnabledFunction.appContext 	= ezSpeechIsEnabledFunction.activity.getApplicationContext();
		
		try {	
			
			isEnabled = FREObject.newObject(true);
			
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		
		return isEnabled;
	}
}
