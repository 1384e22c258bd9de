/*
 * Ends a recognition session. With a recognizer present it sends STT / STOP LISTENING, then stops
 * and cancels it. Otherwise it sends STT / STT IS NULL. In both cases it returns null.
 */
package com.ralnodex.air.functions;

import android.app.Activity;
import android.content.Context;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.ralnodex.air.ezSTT;

public class ezSTTStopFunction implements FREFunction {
	
	public static final String TAG 				= "InitFunction";
	public static Activity activity  			= null;
	public static Context appContext  			= null;

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		// INIT CONTEXT AND APPLICATION
		ezSTT.extensionContext 	= context;
		ezSTTStopFunction.activity	= ezSTT.extensionContext.getActivity();
		ezSTTStopFunction.appContext 	= ezSTTStopFunction.activity.getApplicationContext();
		ezSTT.appContext 	= ezSTTStopFunction.appContext;
		
		// The recognizer stays null until the init or start function has created one.
		if(ezSTT.stt != null) {
            ezSTT.DISPATCH_STATUS_EVENT("STT", "STOP LISTENING");
            ezSTT.stt.stopListening();
            ezSTT.stt.cancel();
		}
		else {
            ezSTT.DISPATCH_STATUS_EVENT("STT", "STT IS NULL");
		}
		return null;
	}
}
