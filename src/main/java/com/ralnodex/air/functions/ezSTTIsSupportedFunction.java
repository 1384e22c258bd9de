/*
 * Tells the AIR side whether a speech recognition service is available, by wrapping
 * SpeechRecognizer.isRecognitionAvailable in a boolean FREObject. Unlike the other STT functions,
 * it does not store the FREContext in ezSTT. It returns null when creating the FREObject throws
 * FREWrongThreadException.
 */
package com.ralnodex.air.functions;

import android.app.Activity;
import android.content.Context;
import android.speech.SpeechRecognizer;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class ezSTTIsSupportedFunction implements FREFunction {

	public static final String TAG 				= "IsSupportedFunction";
	public static Activity activity  			= null;
	public static Context appContext  			= null;

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		// INIT CONTEXT AND APPLICATION
		ezSTTIsSupportedFunction.activity	= context.getActivity();
		ezSTTIsSupportedFunction.appContext 	= ezSTTIsSupportedFunction.activity.getApplicationContext();
		FREObject isSupported = null;
		
		try {	

			isSupported = FREObject.newObject(SpeechRecognizer.isRecognitionAvailable(activity));
			
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		
		return isSupported;
	}
}
