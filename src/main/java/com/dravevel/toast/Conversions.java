/*
 * Converts values between ActionScript objects of the native-extension API and Java types, in both
 * directions. Every method catches the runtime's exceptions and returns a fallback instead of
 * throwing: null for most types, false for Boolean, or a list holding only the elements read
 * before the failure. The bitmap methods must acquire the AIR bitmap before touching its size or
 * pixels, and release it afterwards.
 */
package com.dravevel.toast;

import android.graphics.Bitmap;

import com.adobe.fre.FREASErrorException;
import com.adobe.fre.FREArray;
import com.adobe.fre.FREBitmapData;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class Conversions {
	/**
	 * A thread error leaves value null. The same pattern holds for the Boolean, Integer and Double
	 * variants below.
	 */
	public static FREObject JavatoAS3String(String input) {
		FREObject value = null;
		try {
			value = FREObject.newObject(input);
		} catch (FREWrongThreadException e) {
		}
		return value;
	}
	
	public static FREObject JavatoAS3Boolean(Boolean input) {
		FREObject value = null;
		try {
			value = FREObject.newObject(input.booleanValue());
		} catch (FREWrongThreadException e) {
		}
		return value;
	}
	
	public static FREObject JavatoAS3Integer(int input) {
		FREObject value = null;
		try {
			value = FREObject.newObject(input);
		} catch (FREWrongThreadException e) {
		}
		return value;
	}
	
	public static FREObject JavatoAS3Double(double input) {
		FREObject value = null;
		try {
			value = FREObject.newObject(input);
		} catch (FREWrongThreadException e) {
		}
		return value;
	}
	
	/**
	 * Allocates the AIR array at the final length first, then fills it by index. An element that
	 * fails to store leaves its slot unset but does not stop the loop. A failure while creating an
	 * object returns the array as it stands at that point, or null if the allocation itself
	 * failed.
	 */
	public static FREArray JavatoAS3Array_type_String(ArrayList<String> input) {	
		FREArray arr = null;
		String currStr;
		FREObject cuurAirStr;
		
		int lng = input.size();
		try {
			arr = FREArray.newArray(lng);
			for (int i=0;i < lng;i++) {
				currStr = input.get(i);
				cuurAirStr = FREObject.newObject(currStr);
				try {
					arr.setObjectAt(i,cuurAirStr);
				} catch (FREInvalidObjectException e) {
				} catch (FRETypeMismatchException e) {
				}
			}	
			return arr;
		} catch (IllegalStateException e) {
		} catch (FREASErrorException e) {
		} catch (FREWrongThreadException e) {
		}
		return arr;
	}
	
	/**
	 * Returns null when the object is not a string or cannot be read.
	 */
	public static String AS3toJavaString(FREObject input) {
		
		String msg = null;
		try {
			msg = input.getAsString();
		} catch (IllegalStateException e) {
		} catch (FRETypeMismatchException e) {
		} catch (FREInvalidObjectException e) {
		} catch (FREWrongThreadException e) {
		}
		return msg;
	}
	
	public static Integer AS3toJavaInteger(FREObject input) {
		Integer value = null;
		try {
			value = input.getAsInt();
		} catch (IllegalStateException e) {
		} catch (FRETypeMismatchException e) {
		} catch (FREInvalidObjectException e) {
		} catch (FREWrongThreadException e) {
		}
		return value;
	}
	
	public static double AS3toJavaDouble(FREObject input) {
		Double value = null;
		try {
			value = input.getAsDouble();
		} catch (IllegalStateException e) {
		} catch (FRETypeMismatchException e) {
		} catch (FREInvalidObjectException e) {
		} catch (FREWrongThreadException e) {
		}
		return value;
	}
	
	/**
	 * Starts at false, so any read failure reports false rather than null.
	 */
	public static Boolean AS3toJavaBoolean(FREObject input) {
		Boolean result = false;
		try {
			result = input.getAsBool();
		} catch (IllegalStateException e) {
		} catch (FRETypeMismatchException e) {
		} catch (FREInvalidObjectException e) {
		} catch (FREWrongThreadException e) {
		}
		return result;
	}
	
	/**
	 * Each element goes through AS3toJavaString, so an unreadable element becomes a null entry. An
	 * invalid-object or thread error ends the loop and keeps the entries already added.
	 */
	public static ArrayList<String> AS3toJavaArray_type_String(FREObject input) {
		FREArray array = (FREArray) input;
		ArrayList<String> arr = new ArrayList<String>();
		FREObject obj;
		String str;
		try {
			for (int i=0;i < array.getLength();i++) {
				obj = array.getObjectAt(i);
				str = AS3toJavaString(obj);
				arr.add(str);
			}
		} catch (FREInvalidObjectException e) {
		} catch (FREWrongThreadException e) {
		}
		return arr;
	}
	
	public static ArrayList<Integer> AS3toJavaArray_type_Integer(FREObject input) {
		FREArray array = (FREArray) input;
		ArrayList<Integer> arr = new ArrayList<Integer>();
		FREObject obj;
		Integer value;
		try {
			for (int i=0;i < array.getLength();i++) {
				obj = array.getObjectAt(i);
				value = AS3toJavaInteger(obj);
				arr.add(value);
			}
		} catch (FREInvalidObjectException e) {
		} catch (FREWrongThreadException e) {
		}
		return arr;
	}
	
	/**
	 * Creates a transparent AIR bitmap of the same width and height, then copies the Android
	 * pixels into its buffer while it is acquired. Any exception is swallowed, so the result is
	 * null if the bitmap was never created.
	 */
	public static FREBitmapData javaToAs3Bitmap(Bitmap bitmap) {
		FREBitmapData freBitmapData = null;
		
	    try {
	        ByteArrayOutputStream baos = new ByteArrayOutputStream();
	        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
	        
	        Byte[] data = { 15 , 15 , 15 , 15 };
	        freBitmapData = FREBitmapData.newBitmapData(bitmap.getWidth(), bitmap.getHeight(), true, data);
	    	freBitmapData.acquire();
	    	bitmap.copyPixelsToBuffer(freBitmapData.getBits());
	    	freBitmapData.release();
	        
	    } 
        catch (Exception e) 
        { 
        }
	  
	    
	    return freBitmapData;
	}
	

	public static Bitmap AS3toJavaBitmap(FREObject input) {
		Bitmap result = null;
		
		FREBitmapData inputValue;
		try {
			inputValue = (FREBitmapData) input;
			// The width and height can only be read while the bitmap is acquired.
			inputValue.acquire();
			int srcWidth = inputValue.getWidth();
			int srcHeight = inputValue.getHeight();
	
			inputValue.release();
			// Acquired again because the pixel buffer from getBits is valid only until the next
			// release. The buffer is copied into the new ARGB_8888 bitmap before the final
			// release.
			inputValue.acquire();
			ByteBuffer inPixels = inputValue.getBits();
			
			result = Bitmap.createBitmap( srcWidth , srcHeight , Bitmap.Config.ARGB_8888 );
	        result.copyPixelsFromBuffer(inPixels);
	    	inputValue.release();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		} catch (Exception e) {}
		
        
		
		return result;
	}

}
