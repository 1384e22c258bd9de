/*
 * Speaks text with a chosen voice, speed, pitch and language through the shared TextToSpeech
 * engine. call reads five arguments in order (text, voice identifier, speed, pitch, language tag)
 * into fields. speakOut then builds a Voice, applies it together with the rate and pitch, and
 * queues the text. The voice, rate and pitch stay set on the shared engine, so later plain say
 * calls use them too.
 */
package com.ralnodex.air.functions;

import android.app.Activity;
import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.widget.Toast;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.ralnodex.air.ezSpeech;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class ezSpeechSayWithVoiceParamsFunction implements FREFunction {

    public static final String TAG 				= "SayWithVoiceParamsFunction";
    
    private String toSay;
	private String identifier;
	private Float speed;
	private Float pitch;
	private String language;
	
	public static Activity activity  			= null;
	public static Context appContext  			= null;
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject returnObject = null;
		
		// INIT CONTEXT AND APPLICATION
		ezSpeechSayWithVoiceParamsFunction.activity	= context.getActivity();
		ezSpeechSayWithVoiceParamsFunction.appContext 	= ezSpeechSayWithVoiceParamsFunction.activity.getApplicationContext();
		
		try {	
			toSay 		= args[0].getAsString();
			identifier 	= args[1].getAsString();
			// AIR numbers arrive as doubles and are narrowed to float; for example, a speed of 1.5
			// speaks half again faster than the normal rate of 1.0.
			speed		= (float) args[2].getAsDouble();
			pitch		= (float) args[3].getAsDouble();
			language 	= args[4].getAsString();

			// A caught exception from any of the five reads skips the rest of the try, so nothing
			// is spoken and the engine settings stay as they were.
			if(ezSpeech.tts != null) {
				speakOut(identifier,speed,pitch,language);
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
	
	@SuppressWarnings("deprecation")
	private void speakOut(String identifier, Float speed, Float pitch, String language) {
		HashMap<String, String> params = new HashMap<String, String>();

		params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "UTTERANCE");

		if(ezSpeech.debug)
			Toast.makeText(activity,"EZSPEECH DEMO",Toast.LENGTH_SHORT).show();

        Set<String> features = new HashSet<>();
        // The identifier becomes the voice name, so names from the get-all-voices result fit here,
        // since that list's identifier is the voice name. Quality, latency and the network flag
        // are fixed, and the feature set is empty.
        Voice newVoice =  new Voice(identifier,new Locale(language),Voice.QUALITY_HIGH,Voice.LATENCY_LOW,true,features);
        ezSpeech.tts.setVoice(newVoice);
        ezSpeech.tts.setSpeechRate(speed);
        ezSpeech.tts.setPitch(pitch);

        // The same fixed utterance id and QUEUE_ADD as the plain say function apply here.
        ezSpeech.tts.speak(toSay, TextToSpeech.QUEUE_ADD, params);
	}
}
