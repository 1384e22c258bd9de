package com.dravevel.toast;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

/**
 * The toast extension's context: every command goes through the one function AirCommand.
 */
public class MyContext extends FREContext {

	@Override
	public Map<String, FREFunction> getFunctions() {
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		functionMap.put("AirCommand", new AirCommand());
		return functionMap;
	}
}
