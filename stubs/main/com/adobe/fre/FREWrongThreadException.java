// Stand-in for the AIR runtime's Java API (com.adobe.fre), which no registry serves: thrown when the call was made off the runtime's thread.
package com.adobe.fre;

public class FREWrongThreadException extends Exception {
	public FREWrongThreadException(String message) {
		super(message);
	}
}
