/*
 * Checks that MainActivity sets up without failing, puts a view into its content frame, and
 * returns true when asked to create its options menu.
 */
package com.dravevel.packagemanager;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void opensWithItsLayoutAndOptionsMenu() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// android.R.id.content is the frame that holds the setContentView layout, so a first child
		// means a layout was set.
		assertNotNull(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
		assertTrue(activity.onCreateOptionsMenu(new RoboMenu(activity)));
	}
}
