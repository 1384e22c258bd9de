/*
 * Shows the same three-part alert layout as the typed alert toast, but with bitmaps and box sizes
 * supplied by the caller instead of packaged drawables. The single static method inflates the
 * layout and sets optional text and color. It then applies the given widths and heights to the
 * three image views, attaches the bitmaps, and shows a Toast with the chosen gravity and duration.
 */
package com.dravevel.toast.ShowToasts;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dravevel.toast.MyExtension;
import com.dravevel.toast.ShowToasts.Utils.GravityStrings;

public class ShowCutomAlertToast 
{
	/**
	 * The six size arguments become raw layout-param values in pixels with no density conversion,
	 * so callers must scale them for the screen. A negative value is read by the layout system as
	 * a constant: -1 is MATCH_PARENT and -2 is WRAP_CONTENT.
	 */
	@SuppressWarnings("deprecation")
	public static void showCustomText(	Activity active, 
										String textColor, 
										String message, String Gravity, 
										boolean beLong,
										
										Bitmap leftCornerBit,
										Bitmap centerBit,
										Bitmap rightCornerBit,
										
										int leftWidth,
										int leftHeight,
										int centerWidth,
										int centerHeight,
										int rightWidth,
										int rightHeight) 
	{
		
		LayoutInflater inflater = active.getLayoutInflater();
		
		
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
		
		// textColor must be non-null. An empty string keeps the layout's color, and any other
		// value must parse with Color.parseColor.
		if (!textColor.equals(""))
		{
			text.setTextColor(Color.parseColor(textColor));
		}
		
		
		
		
		
		
		
		// sizes are given by the caller as they are
		
		
		
		
		
		
	    leftCorner.getLayoutParams().width = leftWidth;
	    leftCorner.getLayoutParams().height = leftHeight;
		
		
	    center.getLayoutParams().width = centerWidth;
	    center.getLayoutParams().height = centerHeight;
		
		
		
	    rightCorner.getLayoutParams().width = rightWidth;
	    rightCorner.getLayoutParams().height = rightHeight;
		
		
	    
	    
	    

		// Each bitmap goes to the view whose box was sized just above.
		leftCorner.setImageBitmap(leftCornerBit);
		center.setImageBitmap(centerBit);
		rightCorner.setImageBitmap(rightCornerBit);
		
		
		
		
		
		
		
		
		Toast toast = new Toast(active.getApplicationContext());
		
		
		// A code of -1 leaves the toast at its default position; any other code places it with
		// zero offsets.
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
