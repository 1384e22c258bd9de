/*
 * Test activity that shows a sample HTML toast as soon as it is created.
 */
package com.dravevel.toast;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

import com.dravevel.toast.ShowToasts.ShowHtmlToast;

public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		String customHtml = "<html><Body bgcolor=\"yellow\"><H1>Hello HTML</H1><font color=\"red\">WebView Example by Android Devloper</font></Body></html>";
		
		// Passes a long duration, an empty gravity string and UTF-8 encoding.
		ShowHtmlToast.showCustomText( this, customHtml, true, "", "UTF-8");
		
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
}
