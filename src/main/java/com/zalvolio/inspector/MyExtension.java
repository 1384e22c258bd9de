/*
 * Each createContext call builds a new MyContext and stores it in a static field, so the most
 * recent context is the one dispose releases.
 */
package com.zalvolio.inspector;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class MyExtension implements FREExtension {

	public static FREContext AS3_CONTEXT = null;
	 
	@Override
	public void initialize(){}
	 
	@Override
	public FREContext createContext(String $contextType) {
		AS3_CONTEXT = new MyContext();  
		return AS3_CONTEXT;
	}
 
	@Override
	public void dispose() {
		// Needs createContext to have run first, or AS3_CONTEXT is null and this throws.
		AS3_CONTEXT.dispose();
		AS3_CONTEXT = null;
	}

}
