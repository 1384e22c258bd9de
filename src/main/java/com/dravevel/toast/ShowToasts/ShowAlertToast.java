/*
 * Builds and shows a three-part alert toast whose left corner, body and right corner images are
 * picked from packaged drawables by alert type, then resized for screen density. The single static
 * method inflates the alert layout and fills in its text. It then decodes three bitmaps for the
 * chosen type, sets each image view's layout size from its bitmap's pixel size, and shows a Toast
 * carrying that view. Layout, view and drawable ids are all looked up by name through
 * MyExtension.AS3_CONTEXT, so resources with those names must be packaged.
 */
package com.dravevel.toast.ShowToasts;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dravevel.toast.MyExtension;
import com.dravevel.toast.ShowToasts.Utils.AlertTypes;
import com.dravevel.toast.ShowToasts.Utils.GravityStrings;

public class ShowAlertToast 
{
	/**
	 * The type argument must equal AlertTypes.success, fail or info, because the sizing steps
	 * below read all three bitmaps. A null message keeps the layout's own text. textColor must be
	 * non-null; an empty string keeps the layout's color.
	 */
	@SuppressWarnings("deprecation")
	public static void showCustomText(Activity active, String textColor, String type, String message, String Gravity, boolean beLong) {
		
		LayoutInflater inflater = active.getLayoutInflater();
		
		
		// When the parent lookup in the activity gives null, inflate returns the newly built
		// layout itself, and the view lookups below search that layout.
		View layout = inflater.inflate(	MyExtension.AS3_CONTEXT.getResourceId("layout.com_dravevel_toast_alert"), 
										(ViewGroup) active.findViewById(MyExtension.AS3_CONTEXT.getResourceId("id.RelativeLayout1")));
		
		ImageView leftCorner = (ImageView) layout.findViewById(MyExtension.AS3_CONTEXT.getResourceId("id.imageView6"));
		ImageView center = (ImageView) layout.findViewById(MyExtension.AS3_CONTEXT.getResourceId("id.imageView7"));
		ImageView rightCorner = (ImageView) layout.findViewById(MyExtension.AS3_CONTEXT.getResourceId("id.imageView5"));
		
		TextView text = (TextView) layout.findViewById(MyExtension.AS3_CONTEXT.getResourceId("id.textView6"));

		if (message != null)
		{
			text.setText(message);
		}
		
		if (!textColor.equals(""))
		{
			// Color.parseColor takes forms such as #RRGGBB or #AARRGGBB and throws
			// IllegalArgumentException for a string it cannot parse.
			text.setTextColor(Color.parseColor(textColor));
		}

		
		
		// scale image to match device dpi
		
		Bitmap leftIconBitmap = null;
		Bitmap centerIconBitmap = null;
		Bitmap rightIconBitmap = null;
		
		// Each type maps to its own trio of left corner, body and right corner drawables. The
		// match is an exact, case-sensitive equals against the AlertTypes constants.
		if (type.equals(AlertTypes.success))
		{
			leftIconBitmap = BitmapFactory.decodeResource(MyExtension.AS3_CONTEXT.getActivity().getResources(), MyExtension.AS3_CONTEXT.getResourceId("drawable.com_dravevel_toast_success_left_corner"));
			centerIconBitmap = BitmapFactory.decodeResource(MyExtension.AS3_CONTEXT.getActivity().getResources(), MyExtension.AS3_CONTEXT.getResourceId("drawable.com_dravevel_toast_success_body"));
			rightIconBitmap = BitmapFactory.decodeResource(MyExtension.AS3_CONTEXT.getActivity().getResources(), MyExtension.AS3_CONTEXT.getResourceId("drawable.com_dravevel_toast_success_right_corner"));
		}
		
		if (type.equals(AlertTypes.fail))
		{
			leftIconBitmap = BitmapFactory.decodeResource(MyExtension.AS3_CONTEXT.getActivity().getResources(), MyExtension.AS3_CONTEXT.getResourceId("drawable.com_dravevel_toast_error_left_corner"));
			centerIconBitmap = BitmapFactory.decodeResource(MyExtension.AS3_CONTEXT.getActivity().getResources(), MyExtension.AS3_CONTEXT.getResourceId("drawable.com_dravevel_toast_error_body"));
			rightIconBitmap = BitmapFactory.decodeResource(MyExtension.AS3_CONTEXT.getActivity().getResources(), MyExtension.AS3_CONTEXT.getResourceId("drawable.com_dravevel_toast_error_right_corner"));
		}
		
		if (type.equals(AlertTypes.info))
		{
			leftIconBitmap = BitmapFactory.decodeResource(MyExtension.AS3_CONTEXT.getActivity().getResources(), MyExtension.AS3_CONTEXT.getResourceId("drawable.com_dravevel_toast_info_left_corner"));
			centerIconBitmap = BitmapFactory.decodeResource(MyExtension.AS3_CONTEXT.getActivity().getResources(), MyExtension.AS3_CONTEXT.getResourceId("drawable.com_dravevel_toast_info_body"));
			rightIconBitmap = BitmapFactory.decodeResource(MyExtension.AS3_CONTEXT.getActivity().getResources(), MyExtension.AS3_CONTEXT.getResourceId("drawable.com_dravevel_toast_info_right_corner"));
		}
		
		
		
		int w = leftIconBitmap.getWidth();
		int h = leftIconBitmap.getHeight();
		
		Log.d("", "layout w : " + w + " / " + h);
		
		int densityDpi = MyExtension.AS3_CONTEXT.getActivity().getResources().getDisplayMetrics().densityDpi;
		
		// This scales the bitmap's pixel size by densityDpi relative to DENSITY_HIGH (240). On a
		// 480 dpi screen a 60 px wide corner becomes 480 / 240 * 60 = 120, and the int cast drops
		// any fraction.
		int dipw = (int)((double) densityDpi / DisplayMetrics.DENSITY_HIGH * w);
		int diph = (int)((double) densityDpi / DisplayMetrics.DENSITY_HIGH * h);
		
		
	    // Only the layout params change here; the new size takes effect when the view is laid out
	    // for display.
	    leftCorner.getLayoutParams().width = dipw;
	    leftCorner.getLayoutParams().height = diph;
		
		
		
		
		
		
		
		// The body image goes through the same conversion, reusing w, h, dipw and diph.
		w = centerIconBitmap.getWidth();
		h = centerIconBitmap.getHeight();
		
		Log.d("", "layout w : " + w + " / " + h);
		
		dipw = (int)((double) densityDpi / DisplayMetrics.DENSITY_HIGH * w);
		diph = (int)((double) densityDpi / DisplayMetrics.DENSITY_HIGH * h);
		
	    center.getLayoutParams().width = dipw;
	    center.getLayoutParams().height = diph;
		
		
		
		
		
		w = rightIconBitmap.getWidth();
		h = rightIconBitmap.getHeight();
		
		Log.d("", "layout w : " + w + " / " + h);
		
		dipw = (int)((double) densityDpi / DisplayMetrics.DENSITY_HIGH * w);
		diph = (int)((double) densityDpi / DisplayMetrics.DENSITY_HIGH * h);
		
	    rightCorner.getLayoutParams().width = dipw;
	    rightCorner.getLayoutParams().height = diph;
	    
		
	    
	    
	    
	    

		// Each ImageView gets the bitmap whose size was just used to set its box.
		leftCorner.setImageBitmap(leftIconBitmap);
		center.setImageBitmap(centerIconBitmap);
		rightCorner.setImageBitmap(rightIconBitmap);
		
		
		
		
		
		
		
		
		// The toast is built on the application context, and the custom alert layout set below
		// replaces its default view.
		Toast toast = new Toast(active.getApplicationContext());
		
		
		// A code of -1 is treated as no gravity, so the toast keeps its default position; any
		// other code places it with zero x and y offsets.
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
