/*
 * Shows a toast made of an image and a line of text on a rounded, stroked background whose color,
 * transparency and border come from the caller. The static method inflates the header layout and
 * restyles the root's GradientDrawable background. It applies the optional font, color and size to
 * the text, sizes the image from dp values using the screen density, and shows the view in a
 * Toast.
 */
package com.dravevel.toast.ShowToasts;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dravevel.toast.MyExtension;
import com.dravevel.toast.ShowToasts.Utils.GravityStrings;

public class ShowHeaderToast 
{
	/**
	 * backgroundColor and strokeColor must parse with Color.parseColor. assestsPath and textColor
	 * must be non-null, and an empty string keeps the layout default. A size of zero or below
	 * keeps the layout's text size, and a null imageBitmap keeps the layout's image.
	 */
	public static void showCustomImage(Activity active, 
			                           String message, String assestsPath, int size, String textColor,
			                           Bitmap imageBitmap, boolean beLong,
			                           int width, int height,
			                           String backgroundColor, String Gravity,
			                           int alpha, float radius, int strokeWith, String strokeColor, int dashWidth, int dashGap) 
	{
		
		LayoutInflater inflater = active.getLayoutInflater();
		
		
		
		View layout = inflater.inflate(MyExtension.AS3_CONTEXT.getResourceId("layout.com_dravevel_toast_header"), 
	       (ViewGroup) active.findViewById(MyExtension.AS3_CONTEXT.getResourceId("id.RelativeLayout1")));
		
		
		ImageView image = (ImageView) layout.findViewById(MyExtension.AS3_CONTEXT.getResourceId("id.imageView1"));
    	if (imageBitmap != null)
    	{
    		image.setImageBitmap(imageBitmap);  
    	}
		
		
		// The layout's root background must be a GradientDrawable for this cast to succeed. alpha
		// runs from 0 to 255, and a dashWidth of 0 draws a solid stroke.
		GradientDrawable bgShape = (GradientDrawable)layout.getBackground(); 
		bgShape.setColor(Color.parseColor(backgroundColor));
		bgShape.setAlpha(alpha);
	    bgShape.setCornerRadius(radius);
	    bgShape.setStroke(strokeWith, Color.parseColor(strokeColor), dashWidth, dashGap);
		
		
		TextView text = (TextView) layout.findViewById(MyExtension.AS3_CONTEXT.getResourceId("id.textView1"));
		text.setText(message);
		
		
		if (!assestsPath.equals(""))
		{
			// The path is resolved inside the app's assets, and createFromAsset throws if no font
			// is found there.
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
		
		// scale image to match device dpi
		float scale = active.getResources().getDisplayMetrics().density;
		// width and height are in dp and are rounded to the nearest pixel. At density 1.5 a width
		// of 45 gives 45 * 1.5 + 0.5 = 68.0, which truncates to 68.
		int dipw = (int)((width * scale) + 0.5f); 
		int diph = (int)((height * scale) + 0.5f);
		
	    image.getLayoutParams().width = dipw;
	    image.getLayoutParams().height = diph;
	    
	    if (imageBitmap != null)
    	{ 
    		image.setImageBitmap(imageBitmap);  
    	}
		
		
		Toast toast = new Toast(active);
		
		
		// A code of -1 keeps the default toast position; any other code is applied with zero
		// offsets.
		int gravity = GravityStrings.getGravityCode(Gravity);
		if (gravity != -1)
		{
			toast.setGravity(gravity, 0, 0);
		}
		
		if (beLong == true)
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
