/*
 * Shows a toast holding only an image on a rounded, stroked background styled by the caller. The
 * static method inflates the image layout and restyles its GradientDrawable background. It sizes
 * the image view from dp values using the screen density, sets the bitmap if one is given, and
 * shows the view in a Toast with the requested gravity and duration.
 */
package com.dravevel.toast.ShowToasts;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.dravevel.toast.MyExtension;
import com.dravevel.toast.ShowToasts.Utils.GravityStrings;

public class ShowImageToast 
{
	public static void showCustomImage(Activity active, 
			                           Bitmap imageBitmap, boolean beLong,
			                           int width, int height,
			                           String backgroundColor, String Gravity,
			                           int alpha, float radius, int strokeWith, String strokeColor, int dashWidth, int dashGap) 
	{
		
		LayoutInflater inflater = active.getLayoutInflater();
		
		
		
		View layout = inflater.inflate(MyExtension.AS3_CONTEXT.getResourceId("layout.com_dravevel_toast_image"), 
	       (ViewGroup) active.findViewById(MyExtension.AS3_CONTEXT.getResourceId("id.toast_layout_root")));
		
		ImageView image = (ImageView) layout.findViewById(MyExtension.AS3_CONTEXT.getResourceId("id.image"));
    	
		
		// The root background must be a GradientDrawable. backgroundColor and strokeColor must
		// parse with Color.parseColor, alpha runs from 0 to 255, and a dashWidth of 0 gives a
		// solid border.
		GradientDrawable bgShape = (GradientDrawable)layout.getBackground(); 
		bgShape.setColor(Color.parseColor(backgroundColor));
		bgShape.setAlpha(alpha);
	    bgShape.setCornerRadius(radius);
	    bgShape.setStroke(strokeWith, Color.parseColor(strokeColor), dashWidth, dashGap);
		
		// scale image to match device dpi
		float scale = active.getResources().getDisplayMetrics().density;
		// This converts dp to pixels, rounded to nearest by adding 0.5 before truncation. At
		// density 2.0, 33 dp gives 33 * 2.0 + 0.5 = 66.5, which truncates to 66.
		int dipw = (int)((width * scale) + 0.5f);
		int diph = (int)((height * scale) + 0.5f);
		
	    image.getLayoutParams().width = dipw;
	    image.getLayoutParams().height = diph;
	    
	    // A null bitmap leaves whatever image the layout defines.
	    if (imageBitmap != null)
    	{
    		image.setImageBitmap(imageBitmap);  
    	}
		
		
		Toast toast = new Toast(active);
		
		
		// A code of -1 keeps the default position; any other code is applied with zero offsets.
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
