// Stand-in for the AIR runtime's Java API (com.adobe.fre), which no registry serves: thrown when an ActionScript error was thrown by the call.
package com.adobe.fre;

public class FREASErrorException extends Exception {
	public FREASErrorException(String message) {
		super(message);
	}
}
