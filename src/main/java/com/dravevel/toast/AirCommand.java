/*
 * Dispatches ActionScript calls to the toast helpers in ShowToasts. The runtime calls call with a
 * parameter array whose first slot names the command. Each block for a known name reads the rest
 * of the slots by fixed position through Conversions and passes them, with the context's activity,
 * to one show method. The returned string is the same whatever the command was, so the
 * ActionScript side must not use it to learn whether a toast was shown.
 */
package com.dravevel.toast;

import android.graphics.Bitmap;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.dravevel.toast.ShowToasts.ShowAlertToast;
import com.dravevel.toast.ShowToasts.ShowCutomAlertToast;
import com.dravevel.toast.ShowToasts.ShowHeaderToast;
import com.dravevel.toast.ShowToasts.ShowHtmlToast;
import com.dravevel.toast.ShowToasts.ShowImageToast;
import com.dravevel.toast.ShowToasts.ShowProfileSketchToast;
import com.dravevel.toast.ShowToasts.ShowProfileToast;
import com.dravevel.toast.ShowToasts.ShowTextToast;

public class AirCommand implements FREFunction {
	
	/**
	 * The blocks are separate ifs rather than else-ifs, but the command names are all distinct, so
	 * at most one block runs per call. A name that matches none of them does nothing and still
	 * returns the echo string.
	 */
	@Override
	public FREObject call(FREContext context, FREObject[] params) {
		// general call method
		
		String command = Conversions.AS3toJavaString(params[0]);
        // Built before any dispatch, so "ShowHtmlToast" always yields "Commandis: ShowHtmlToast",
        // whether or not the toast succeeded.
        FREObject result = Conversions.JavatoAS3String("Commandis: " + command);
        
		// Expects fourteen slots: the command, then the text, font asset path and size, the
		// duration flag, gravity, text and background colours, alpha, corner radius, stroke width
		// and colour, and the dash width and gap.
		if (command.equals("ShowCustomText")) {
			
			
			
			String message = Conversions.AS3toJavaString(params[1]);
			String assestsPath = Conversions.AS3toJavaString(params[2]);
			int size = Conversions.AS3toJavaInteger(params[3]);
			boolean beLong = Conversions.AS3toJavaBoolean(params[4]);
			String Gravity = Conversions.AS3toJavaString(params[5]);
			String textColor = Conversions.AS3toJavaString(params[6]);
			String backgroundColor = Conversions.AS3toJavaString(params[7]);
			int alpha = Conversions.AS3toJavaInteger(params[8]);
			// Radius is read as an integer, widened to double and narrowed to float at the call.
			// ActionScript 7.5 is therefore read through getAsInt, and a value of 12 arrives as
			// 12.0f.
			double radius = Conversions.AS3toJavaInteger(params[9]);
			int strokeWith = Conversions.AS3toJavaInteger(params[10]);
			String strokeColor = Conversions.AS3toJavaString(params[11]);
			int dashWidth = Conversions.AS3toJavaInteger(params[12]);
			int dashGap = Conversions.AS3toJavaInteger(params[13]);
			
			ShowTextToast.showCustomText( context.getActivity() , message , assestsPath , size , beLong , Gravity , textColor , backgroundColor , alpha , (float) radius , strokeWith , strokeColor , dashWidth , dashGap );

		}
		
		// Needs only the text and the duration flag in slots 1 and 2.
		if (command.equals("ShowDefaultText")) {
			
			String message = Conversions.AS3toJavaString(params[1]);
			boolean beLong = Conversions.AS3toJavaBoolean(params[2]);
				
			ShowTextToast.showDefaultToast( context.getActivity() , message , beLong );

		}
		
		// Slot 1 must hold BitmapData, which is copied into an Android Bitmap. Slots 3 and 4 give
		// the width and height passed to the helper, and slots 5 to 12 follow the same frame
		// layout as the custom text toast, from background colour to dash gap.
		if (command.equals("ShowImageToast")) {
			
			Bitmap imageBitmap = Conversions.AS3toJavaBitmap(params[1]);
			boolean beLong = Conversions.AS3toJavaBoolean(params[2]);
			int width = Conversions.AS3toJavaInteger(params[3]);
			int height = Conversions.AS3toJavaInteger(params[4]);
			
			String backgroundColor = Conversions.AS3toJavaString(params[5]);
			String Gravity = Conversions.AS3toJavaString(params[6]);
			int alpha = Conversions.AS3toJavaInteger(params[7]);
			double radius = Conversions.AS3toJavaInteger(params[8]);
			int strokeWith = Conversions.AS3toJavaInteger(params[9]);
			String strokeColor = Conversions.AS3toJavaString(params[10]);
			int dashWidth = Conversions.AS3toJavaInteger(params[11]);
			int dashGap = Conversions.AS3toJavaInteger(params[12]);
			
			ShowImageToast.showCustomImage( context.getActivity(), imageBitmap, beLong, width, height, backgroundColor , Gravity , alpha , (float) radius , strokeWith , strokeColor , dashWidth , dashGap );

		}
		
		// Seventeen slots: the text block (message, font path, size, colour) comes first, then the
		// bitmap, duration and size, then the eight frame values, from background to dash gap.
		if (command.equals("ShowProfileToast")) {
			
			
			String message = Conversions.AS3toJavaString(params[1]);
			String assestsPath = Conversions.AS3toJavaString(params[2]);
			int size = Conversions.AS3toJavaInteger(params[3]);
			String textColor = Conversions.AS3toJavaString(params[4]);
			
			Bitmap imageBitmap = Conversions.AS3toJavaBitmap(params[5]);
			boolean beLong = Conversions.AS3toJavaBoolean(params[6]);
			int width = Conversions.AS3toJavaInteger(params[7]);
			int height = Conversions.AS3toJavaInteger(params[8]);
			
			String backgroundColor = Conversions.AS3toJavaString(params[9]);
			String Gravity = Conversions.AS3toJavaString(params[10]);
			int alpha = Conversions.AS3toJavaInteger(params[11]);
			double radius = Conversions.AS3toJavaInteger(params[12]);
			int strokeWith = Conversions.AS3toJavaInteger(params[13]);
			String strokeColor = Conversions.AS3toJavaString(params[14]);
			int dashWidth = Conversions.AS3toJavaInteger(params[15]);
			int dashGap = Conversions.AS3toJavaInteger(params[16]);
		
			ShowProfileToast.showCustomImage(context.getActivity(), message, assestsPath, size, textColor, imageBitmap, beLong, width, height, backgroundColor, Gravity, alpha, (float) radius, strokeWith, strokeColor, dashWidth, dashGap);

		}
		
		// Uses the same first eleven slots as ShowProfileToast. It reads no alpha, radius, stroke
		// or dash values, so any extra slots are ignored.
		if (command.equals("ShowProfileSketchToast")) {
			
			
			String message = Conversions.AS3toJavaString(params[1]);
			String assestsPath = Conversions.AS3toJavaString(params[2]);
			int size = Conversions.AS3toJavaInteger(params[3]);
			String textColor = Conversions.AS3toJavaString(params[4]);
			
			Bitmap imageBitmap = Conversions.AS3toJavaBitmap(params[5]);
			boolean beLong = Conversions.AS3toJavaBoolean(params[6]);
			int width = Conversions.AS3toJavaInteger(params[7]);
			int height = Conversions.AS3toJavaInteger(params[8]);
			
			String backgroundColor = Conversions.AS3toJavaString(params[9]);
			String Gravity = Conversions.AS3toJavaString(params[10]);
		
			ShowProfileSketchToast.showCustomImage(context.getActivity(), message, assestsPath, size, textColor, imageBitmap, beLong, width, height, backgroundColor, Gravity );

		}
		
		// The slot layout is identical to ShowProfileToast; only the helper class that draws it
		// differs.
		if (command.equals("ShowHeaderToast")) {
			
			
			String message = Conversions.AS3toJavaString(params[1]);
			String assestsPath = Conversions.AS3toJavaString(params[2]);
			int size = Conversions.AS3toJavaInteger(params[3]);
			String textColor = Conversions.AS3toJavaString(params[4]);
			
			Bitmap imageBitmap = Conversions.AS3toJavaBitmap(params[5]);
			boolean beLong = Conversions.AS3toJavaBoolean(params[6]);
			int width = Conversions.AS3toJavaInteger(params[7]);
			int height = Conversions.AS3toJavaInteger(params[8]);
			
			String backgroundColor = Conversions.AS3toJavaString(params[9]);
			String Gravity = Conversions.AS3toJavaString(params[10]);
			int alpha = Conversions.AS3toJavaInteger(params[11]);
			double radius = Conversions.AS3toJavaInteger(params[12]);
			int strokeWith = Conversions.AS3toJavaInteger(params[13]);
			String strokeColor = Conversions.AS3toJavaString(params[14]);
			int dashWidth = Conversions.AS3toJavaInteger(params[15]);
			int dashGap = Conversions.AS3toJavaInteger(params[16]);
		
			ShowHeaderToast.showCustomImage(context.getActivity(), message, assestsPath, size, textColor, imageBitmap, beLong, width, height, backgroundColor, Gravity, alpha, (float) radius, strokeWith, strokeColor, dashWidth, dashGap);

		}
		
		// Slot 2 is a type string passed through unchanged. How it selects the look is decided
		// inside ShowAlertToast.
		if (command.equals("ShowAlertToast")) {
			
			String textColor = Conversions.AS3toJavaString(params[1]);
			String type = Conversions.AS3toJavaString(params[2]);
			String message = Conversions.AS3toJavaString(params[3]);
			String Gravity = Conversions.AS3toJavaString(params[4]);
			boolean beLong = Conversions.AS3toJavaBoolean(params[5]);
			
			ShowAlertToast.showCustomText( context.getActivity(), textColor, type, message, Gravity, beLong);

		}
		
		// Three bitmaps form the left corner, centre and right corner. Their sizes follow in
		// pairs: w1/h1 for the left, w2/h2 for the centre and w3/h3 for the right, in slots 8 to
		// 13.
		if (command.equals("ShowCustomAlertToast")) {
			
			String textColor = Conversions.AS3toJavaString(params[1]);
			String message = Conversions.AS3toJavaString(params[2]);
			String Gravity = Conversions.AS3toJavaString(params[3]);
			boolean beLong = Conversions.AS3toJavaBoolean(params[4]);
			
			Bitmap leftCornerBit = Conversions.AS3toJavaBitmap(params[5]);
			Bitmap centerBit = Conversions.AS3toJavaBitmap(params[6]);
			Bitmap rightCornerBit = Conversions.AS3toJavaBitmap(params[7]);
			
			int w1 = Conversions.AS3toJavaInteger(params[8]);
			int h1 = Conversions.AS3toJavaInteger(params[9]);
			int w2 = Conversions.AS3toJavaInteger(params[10]);
			int h2 = Conversions.AS3toJavaInteger(params[11]);
			int w3 = Conversions.AS3toJavaInteger(params[12]);
			int h3 = Conversions.AS3toJavaInteger(params[13]);
			
			ShowCutomAlertToast.showCustomText( context.getActivity(), textColor, message, Gravity, beLong, leftCornerBit, centerBit, rightCornerBit, w1, h1, w2, h2, w3, h3 );

		}
		
		// The encoding comes before the HTML in the parameter slots, but the call passes the HTML
		// first and the encoding last. Keep both orders in step when changing either side.
		if (command.equals("ShowHtmlToast")) {
			
			String encoding = Conversions.AS3toJavaString(params[1]);
			String html = Conversions.AS3toJavaString(params[2]);
			String Gravity = Conversions.AS3toJavaString(params[3]);
			boolean beLong = Conversions.AS3toJavaBoolean(params[4]);
			
			ShowHtmlToast.showCustomText( context.getActivity(), html, beLong, Gravity, encoding);

		}
		
		return result;
	}
	
}
