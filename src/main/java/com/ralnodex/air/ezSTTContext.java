/*
 * Maps each speech function key to a newly created function object: five for recognition, with
 * keys starting ezSTT, and eight for text-to-speech, with keys starting ezSpeech.
 */
package com.ralnodex.air;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.ralnodex.air.functions.*;

import java.util.HashMap;
import java.util.Map;

/**
 * The speech extension's context: each function class under its name less "Function".
 */
public class ezSTTContext extends FREContext {

	@Override
	public Map<String, FREFunction> getFunctions() {
		// A new map and new function objects are made on every call, and TestHost fetches the map
		// for each call, so state kept in a function object would not last from one call to the
		// next; shared state sits in static fields such as ezSpeech's.
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();

		functionMap.put("ezSTTInit", new ezSTTInitFunction());
		functionMap.put("ezSTTIsSupported", new ezSTTIsSupportedFunction());
		functionMap.put("ezSTTAskUserAuthorization", new ezSTTAskUserAuthorizationFunction());
		functionMap.put("ezSTTStart", new ezSTTStartFunction());
		functionMap.put("ezSTTStop", new ezSTTStopFunction());

		functionMap.put("ezSpeechInit", new ezSpeechInitFunction());
		functionMap.put("ezSpeechIsEnabled", new ezSpeechIsEnabledFunction());
		functionMap.put("ezSpeechSay", new ezSpeechSayFunction());
		functionMap.put("ezSpeechSayWithVoiceParams", new ezSpeechSayWithVoiceParamsFunction());
		functionMap.put("ezSpeechSetLanguage", new ezSpeechSetLanguageFunction());
		functionMap.put("ezSpeechForceLanguage", new ezSpeechForceLanguageFunction());
		functionMap.put("ezSpeechGetAllVoices", new ezSpeechGetAllVoicesFunction());
		functionMap.put("ezSpeechStop", new ezSpeechStopFunction());

		return functionMap;
	}
}
