/*
 * Extension entry point that builds a MyContext and keeps it in a static field.
 */
package com.dravevel.toast;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class MyExtension implements FREExtension {
	
	public static FREContext AS3_CONTEXT;
	
	@Override
	public FREContext createContext(String contextType) {
		// Every call replaces the stored context, whatever the contextType.
		AS3_CONTEXT = new MyContext();

		return AS3_CONTEXT;
	}
	
	@Override
	public void dispose() {
		AS3_CONTEXT.dispose();
		AS3_CONTEXT = null;
		
	}
	
	@Override
	public void initialize() {
	}
}
