// Stand-in for the AIR runtime's Java API (com.adobe.fre), which no registry serves: what the runtime
// creates for each extension, initializes, and asks for contexts.
package com.adobe.fre;

public interface FREExtension {
	void initialize();

	FREContext createContext(String contextType);

	void dispose();
}
