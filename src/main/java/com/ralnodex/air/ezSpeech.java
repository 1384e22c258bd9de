package com.ralnodex.air;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.adobe.fre.FREContext;

/**
 * Static state shared by the text-to-speech functions, as ezSTT holds it for speech recognition. The
 * init function sets extensionContext and appContext and creates tts.
 */
public class ezSpeech {

	public static final String TAG 							= "ezSpeech";
	
	public static FREContext extensionContext 				= null;
	public static Context appContext 						= null;
	
	public static TextToSpeech tts 							= null;
	public static String ttsLanguage 						= "en";
	public static boolean debug 							= false;
	
	/**
	 * Precondition: the init function must have set extensionContext.
	 */
	public static void DISPATCH_STATUS_EVENT(String code, String message)
	{
		ezSpeech.extensionContext.dispatchStatusEventAsync(code, message);
	}

}
