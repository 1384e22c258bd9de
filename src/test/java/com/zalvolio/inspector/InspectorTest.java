/*
 * Calls MyExtension's AirCommand function through TestHost. getOsData answers the API level as a
 * string, and any other command throws.
 */
package com.zalvolio.inspector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import air.osadminfcm.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InspectorTest {

	private final TestHost host = new TestHost(new MyExtension());

	@Test
	public void getOsDataAnswersTheApiLevel() throws Exception {
		assertEquals("35", host.call("AirCommand", "getOsData").getAsString());
	}

	@Test
	public void anotherCommandThrows() {
		// getOs is a near miss, so the command has to match exactly.
		assertThrows(IllegalArgumentException.class, () -> host.call("AirCommand", "getOs"));
	}
}
