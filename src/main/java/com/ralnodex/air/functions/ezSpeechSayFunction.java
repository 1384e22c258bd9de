/*
 * Speaks the first argument's text through the shared TextToSpeech engine, queued after anything
 * already playing. The text goes into the toSay field, which speakOut reads, so call sets it
 * before speakOut runs. When ezSpeech.tts is null, nothing is spoken and no event is sent.
 */
package com.ralnodex.air.functions;

import android.app.Activity;
import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.ralnodex.air.ezSpeech;

import java.util.HashMap;

public class ezSpeechSayFunction implements FREFunction {

    public static final String TAG 				= "SayFunction";
    
    private String toSay;
    
    public static Activity activity  			= null;
	public static Context appContext  			= null;
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject returnObject = null;
		
		// INIT CONTEXT AND APPLICATION
		ezSpeechSayFunction.activity	= context.getActivity();
		ezSpeechSayFunction.appContext 	= ezSpeechSayFunction.activity.getApplicationContext();
		
		try {	
			// If reading the argument throws one of the caught FRE exceptions, speakOut is
			// skipped, so nothing is spoken.
			toSay = args[0].getAsString();
			if(ezSpeech.tts != null) {
				speakOut();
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

		return returnObject;
	}
	
	private void speakOut() {
		HashMap<String, String> params = new HashMap<String, String>();

		// Every utterance gets the same id, so the TTS_UTTERANCE events cannot tell queued
		// utterances apart.
		params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "UTTERANCE");

		if(ezSpeech.debug)
			Toast.makeText(activity,"EZSPEECH DEMO",Toast.LENGTH_SHORT).show();

        // With QUEUE_ADD, two quick calls play one after the other instead of the second cutting
        // off the first.
        ezSpeech.tts.speak(toSay, TextToSpeech.QUEUE_ADD, params);
	}
}
