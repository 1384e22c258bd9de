/*
 * Sets the text-to-speech language from the first argument, stores the tag in ezSpeech.ttsLanguage
 * and applies it to the shared engine. A result of missing data or an unsupported language is
 * dropped without any event, unlike in the force-language function.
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

public class ezSpeechSetLanguageFunction implements FREFunction {

	public static final String TAG 				= "SetLanguageFunction";
	public static Activity activity  			= null;
	public static Context appContext  			= null;
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject returnObject = null;
		
		// INIT CONTEXT AND APPLICATION
		ezSpeechSetLanguageFunction.activity   = context.getActivity();
		ezSpeechSetLanguageFunction.appContext = ezSpeechSetLanguageFunction.activity.getApplicationContext();
		
		try {	
			ezSpeech.ttsLanguage = args[0].getAsString();
			
			// ezSpeech.tts must first be set by the speech init function. For example, the tag
			// "de" gives new Locale("de"), and only a usable result leads to the second
			// setLanguage call with the same locale.
			int result = ezSpeech.tts.setLanguage(new Locale(ezSpeech.ttsLanguage));
			if (result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED) {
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

		// Returns null in every path, so AIR gets no report of whether the language was applied.
		return returnObject;
	}
}
