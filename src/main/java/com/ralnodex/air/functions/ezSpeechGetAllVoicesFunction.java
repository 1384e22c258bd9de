/*
 * Lists the voices of the shared text-to-speech engine as a JSON array string. The string is both
 * returned to AIR and sent as a TTS status event, after an event that gives the voice count. Each
 * entry has language, name and identifier keys, and identifier repeats the name.
 */
package com.ralnodex.air.functions;

import android.app.Activity;
import android.content.Context;
import android.speech.tts.Voice;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.ralnodex.air.ezSpeech;

import java.util.Collections;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ezSpeechGetAllVoicesFunction implements FREFunction {

	public static final String TAG 				= "GetAllVoicesFunction";
	public static Activity activity  			= null;
	public static Context appContext  			= null;
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject returnObject = null;
		
		// INIT CONTEXT AND APPLICATION
		ezSpeechGetAllVoicesFunction.activity	= context.getActivity();
		ezSpeechGetAllVoicesFunction.appContext 	= ezSpeechGetAllVoicesFunction.activity.getApplicationContext();
		// Requires the engine created by init. getVoices runs outside the try; an engine that has
		// not finished initializing has no voice set yet, which counts as no voices.
		Set<Voice> voices = ezSpeech.tts.getVoices();
		if (voices == null) voices = Collections.emptySet();

		try {	
			
			// With no voices, AIR receives a count of 0 and then the array text "[]".
			ezSpeech.DISPATCH_STATUS_EVENT("TTS", "NOMBRE DE VOIX : "+String.valueOf(voices.size()));
			JSONArray jArray = new JSONArray();
			for(Voice voice: voices) {
				JSONObject jObject = new JSONObject();
				
				try {
					jObject.put("language", voice.getLocale());
					jObject.put("name",voice.getName());
					jObject.put("identifier", voice.getName());
				} catch (JSONException e) {
					// A failed put is only printed; the possibly partial object is still appended
					// to the array.
					e.printStackTrace();
				}
				
				jArray.put(jObject);
			}
			
			ezSpeech.DISPATCH_STATUS_EVENT("TTS", jArray.toString());	
			// If this throws FREWrongThreadException, the exception message is sent as a TTS event
			// and null is returned.
			returnObject = FREObject.newObject(jArray.toString());
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
			ezSpeech.DISPATCH_STATUS_EVENT("TTS", e.getMessage());
		}

		return returnObject;
	}
}
