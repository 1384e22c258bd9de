/*
 * Creates the shared TextToSpeech engine on the first call and reports through status events once
 * it has initialized. The instance is its own init listener: call creates the engine and stores it
 * in ezSpeech.tts. onInit then attaches an utterance listener that forwards start, error and done
 * as TTS_UTTERANCE events.
 */
package com.ralnodex.air.functions;

import android.app.Activity;
import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.ralnodex.air.ezSpeech;

public class ezSpeechInitFunction implements FREFunction, TextToSpeech.OnInitListener {

	private TextToSpeech tts;

	public static final String TAG 				= "InitFunction";
	public static Activity activity  			= null;
	public static Context appContext  			= null;
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject returnObject = null;
		
		// INIT CONTEXT AND APPLICATION
		ezSpeech.extensionContext 	= context;
		ezSpeechInitFunction.activity	= ezSpeech.extensionContext.getActivity();
		ezSpeechInitFunction.appContext 	= ezSpeechInitFunction.activity.getApplicationContext();
		ezSpeech.appContext 	= ezSpeechInitFunction.appContext;
		
		// Later calls only refresh the stored contexts, so one engine serves all calls while
		// ezSpeech.tts stays set.
		if (ezSpeech.tts == null){
			// onInit arrives asynchronously after call has returned, so the engine may not be
			// ready when the first say call comes.
			tts = new TextToSpeech(activity, this);
			ezSpeech.tts = tts;
		}

		return returnObject;
	}

	@Override
	public void onInit(int status) {
    	// Any status other than ERROR counts as success. The utterance listener is attached only
    	// then, so an engine that fails to start sends no TTS_UTTERANCE events.
    	if (status != TextToSpeech.ERROR) {
    		ezSpeech.DISPATCH_STATUS_EVENT("TTS", "INITIALIZED");
    		ezSpeech.tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
				@Override
				public void onStart(String utteranceId) {
		    		ezSpeech.DISPATCH_STATUS_EVENT("TTS_UTTERANCE", "START");
				}
				
				@Override
				public void onError(String utteranceId) {
		    		ezSpeech.DISPATCH_STATUS_EVENT("TTS_UTTERANCE", "ERROR");
				}
				
				@Override
				public void onDone(String utteranceId) {
		    		ezSpeech.DISPATCH_STATUS_EVENT("TTS_UTTERANCE", "DONE");
				}
			});
    	}
    	else {
            ezSpeech.DISPATCH_STATUS_EVENT("TTS", "NOT_INITIALIZED");
    	}
	}
}
