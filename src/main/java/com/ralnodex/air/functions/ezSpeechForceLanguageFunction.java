/*
 * Sets the text-to-speech language from the first argument, a tag such as "fr", stores it in
 * ezSpeech.ttsLanguage and applies it to the shared engine. Unlike the set-language function, it
 * sends TTS / LANG_MISSING when the engine reports missing data or an unsupported language.
 */
package com.ralnodex.air.functions;

import android.app.Activity;
import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.ralnodex.air.ezSpeech;

import java.util.Locale;

public class ezSpeechForceLanguageFunction implements FREFunction {

	public static final String TAG 				= "SetLanguageFunction";
	public static Activity activity  			= null;
	public static Context appContext  			= null;
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject returnObject = null;
		
		// INIT CONTEXT AND APPLICATION
		ezSpeechForceLanguageFunction.activity   = context.getActivity();
		ezSpeechForceLanguageFunction.appContext = ezSpeechForceLanguageFunction.activity.getApplicationContext();
		
		try {	
			// The tag is stored before the engine answers, so ttsLanguage also keeps a tag the
			// engine rejects.
			ezSpeech.ttsLanguage = args[0].getAsString();
			
			// ezSpeech.tts is used without a null test, so it must first be set by the speech init
			// function.
			int result = ezSpeech.tts.setLanguage(new Locale(ezSpeech.ttsLanguage));
			if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
				ezSpeech.DISPATCH_STATUS_EVENT("TTS", "LANG_MISSING");
			}
			else {
				ezSpeech.tts.setLanguage(new Locale(ezSpeech.ttsLanguage));
			}

		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}

		// Returns null in every path; the outcome reaches AIR only through the LANG_MISSING event.
		return returnObject;
	}
}
