/*
 * Holds the speech-to-text state that the function classes share: static context, recognizer,
 * listener and language fields, plus a helper that sends status events to the AIR side.
 * createContext gives AIR a new ezSTTContext for each context it asks for.
 */
package com.ralnodex.air;

import android.content.Context;
import android.content.Intent;
import android.speech.SpeechRecognizer;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

import listeners.SRL;

public class ezSTT implements FREExtension {

	public static final String TAG 							= "ezSTT";
	
	public static FREContext extensionContext 				= null;
	public static Context appContext 						= null;
	public static Intent startActivityIntent 				= null;
	
	public static SpeechRecognizer stt 						= null;
	public static SRL speechlistener 						= null;
	public static String sttLanguage 						= "en";
	
	@Override
	public FREContext createContext(String extId) {
    	return new ezSTTContext();
	}

	@Override
	public void dispose() {
		Log.d(TAG, "Extension disposed.");
		appContext 			= null;
		extensionContext 	= null;
	}

	@Override
	public void initialize() {
		Log.d(TAG, "Extension initialized.");
	}
	
	public static void DISPATCH_STATUS_EVENT(String code, String message)
	{
		// The init, start and stop functions set extensionContext before they send events. After
		// dispose clears it, this call throws NullPointerException.
		ezSTT.extensionContext.dispatchStatusEventAsync(code, message);
	}

}
