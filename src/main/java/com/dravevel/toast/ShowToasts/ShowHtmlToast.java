/*
 * Shows toasts whose content is either plain text or HTML rendered in a WebView. The custom path
 * starts loading the HTML and returns at once. The toast is created and shown only from the
 * WebView client's onPageFinished callback, after the page has loaded.
 */
package com.dravevel.toast.ShowToasts;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.dravevel.toast.MyExtension;
import com.dravevel.toast.ShowToasts.Utils.GravityStrings;

public class ShowHtmlToast 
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
	
	public static void showCustomText(final Activity active, String html, final boolean beLong, final String Gravity, String encoding) 
	{
		LayoutInflater inflater = active.getLayoutInflater();
		
		final View layout = inflater.inflate(MyExtension.AS3_CONTEXT.getResourceId("layout.com_dravevel_toast_html"), 
	       (ViewGroup) active.findViewById(MyExtension.AS3_CONTEXT.getResourceId("id.RelativeLayout1")));
		
		
		WebView text = (WebView) layout.findViewById(MyExtension.AS3_CONTEXT.getResourceId("id.webView1"));
		
		// encoding is passed straight to loadData, which reads the data as URL-encoded unless
		// encoding is "base64".
		text.loadData(html, "text/html", encoding);
		
		text.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		
		
		// Gravity, beLong and layout are final so that this anonymous client can still read them
		// when the load finishes, after showCustomText has returned.
		text.setWebViewClient(new WebViewClient()
		{
			@Override
			public void onPageFinished(WebView view, String url) 
			{
				Toast toast = new Toast(active.getApplicationContext());
				
				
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
		});
	
		
		
    }
}
