/*
 * Serves a call from the AIR ActionScript side: the first parameter names a command, and getOsData
 * returns the device's Android SDK level as a string.
 */
package com.zalvolio.inspector;

import android.os.Build;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import com.dravevel.toast.Conversions;

public class AirCommand implements FREFunction
{
	private enum commands {getOsData}
	
	@Override
	public FREObject call(FREContext $context, FREObject[] $params) {
		
		String command = Conversions.AS3toJavaString($params[0]);
		FREObject result = null;
		
		// valueOf throws IllegalArgumentException for any name outside the enum.
		switch (commands.valueOf(command))
		{
			case getOsData:
						 {
							 // For example, SDK_INT 30 becomes the string "30".
							 result = Conversions.JavatoAS3String(Build.VERSION.SDK_INT + "");
						 }
						 
		}
		
		return result;
		
	}

}
