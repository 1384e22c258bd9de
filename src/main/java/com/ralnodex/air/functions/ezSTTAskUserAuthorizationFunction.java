package com.ralnodex.air.functions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.ralnodex.air.ezSTT;
import com.ralnodex.air.ezstt.VoiceRecorder;

/**
 * Records the AIR context and application context for the other functions, then starts
 * VoiceRecorder, which asks the user for RECORD_AUDIO. It returns false every time, or null if
 * creating the FREObject throws.
 */
public class ezSTTAskUserAuthorizationFunction implements FREFunction {
	
	public static final String TAG 				= "InitFunction";
	public static Activity activity  			= null;
	public static Context appContext  			= null;

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		// INIT CONTEXT AND APPLICATION
		ezSTT.extensionContext 	= context;
		ezSTTAskUserAuthorizationFunction.activity	= ezSTT.extensionContext.getActivity();
		ezSTTAskUserAuthorizationFunction.appContext 	= ezSTTAskUserAuthorizationFunction.activity.getApplicationContext();
		ezSTT.appContext 	= ezSTTAskUserAuthorizationFunction.appContext;
		
		ezSTT.startActivityIntent = new Intent(ezSTTAskUserAuthorizationFunction.activity, VoiceRecorder.class);
		ezSTTAskUserAuthorizationFunction.activity.startActivity(ezSTT.startActivityIntent);
		
		try {	
			
			return FREObject.newObject(false);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}

}
