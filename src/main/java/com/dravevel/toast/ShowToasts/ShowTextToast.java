/*
 * Shows text toasts, either as a plain system toast or in a custom layout whose rounded, stroked
 * background the caller styles. The custom method inflates the text layout, sets the message, and
 * restyles the root's GradientDrawable background. It then applies the optional font, color and
 * size, and shows the view in a Toast with the requested gravity and duration.
 */
package com.dravevel.toast.ShowToasts;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dravevel.toast.MyExtension;
import com.dravevel.toast.ShowToasts.Utils.GravityStrings;

public class ShowTextToast 
{
	/**
	 * This is a plain system toast with no custom layout; longToast chooses LENGTH_LONG over
	 * LENGTH_SHORT.
	 */
	public static void showDefaultToast(Activity active, String message, boolean longToast) 
	{
		if (longToast)
		{
			Toast.makeText(active, message, Toast.LENGTH_LONG).show();
		}else
		{
			Toast.makeText(active, message, Toast.LENGTH_SHORT).show();
		}
		
	}
	  
	/**
	 * backgroundColor and strokeColor must parse with Color.parseColor. assestsPath and textColor
	 * must be non-null, and an empty string keeps the layout default. A size of zero or below
	 * keeps the layout's text size.
	 */
	public static void showCustomText(Activity active, String message, String assestsPath, int size, boolean longToast, String Gravity, 
			                          String textColor, String backgroundColor,
			                          int alpha, float radius, int strokeWith, String strokeColor, int dashWidth, int dashGap) 
	{
		
		LayoutInflater inflater = active.getLayoutInflater();
		View layout = inflater.inflate(MyExtension.AS3_CONTEXT.getResourceId("layout.com_dravevel_toast_text"), 
	       (ViewGroup) active.findViewById(MyExtension.AS3_CONTEXT.getResourceId("id.RelativeLayout1")));
		
		TextView text = (TextView) layout.findViewById(MyExtension.AS3_CONTEXT.getResourceId("id.textView1"));
		text.setText(message);
				
		// The root background must be a GradientDrawable. alpha runs from 0 to 255, and a
		// dashWidth of 0 draws a solid border.
		GradientDrawable bgShape = (GradientDrawable)layout.getBackground(); 
		bgShape.setColor(Color.parseColor(backgroundColor));
		bgShape.setAlpha(alpha);
	    bgShape.setCornerRadius(radius);
	    bgShape.setStroke(strokeWith, Color.parseColor(strokeColor), dashWidth, dashGap);
		
	    
	    
	    
	    
		if (!assestsPath.equals(""))
		{
			// The font path is resolved inside the app's assets, and createFromAsset throws if the
			// file is missing.
			Typeface typeface = Typeface.createFromAsset(active.getAssets(), assestsPath);
			text.setTypeface(typeface);
		}
		
		if (!textColor.equals(""))
		{
			text.setTextColor(Color.parseColor(textColor));
		}
		
		
		if (size > 0)
		{
			// The one-argument setTextSize takes scaled pixels (sp).
			text.setTextSize(size);
		}
		
		
		
		Toast toast = new Toast(active.getApplicationContext());
		
		// A code of -1 keeps the default toast position; any other code is applied with zero
		// offsets.
		int gravity = GravityStrings.getGravityCode(Gravity);
		if (gravity != -1)
		{
			toast.setGravity(gravity, 0, 0);
		}
		
		if (longToast == true)
		{
			toast.setDuration(Toast.LENGTH_LONG);
		}else
		{
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		
		toast.setView(layout);
		toast.show();
    }
}
