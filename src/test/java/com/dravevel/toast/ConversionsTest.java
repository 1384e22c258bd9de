/*
 * Checks the static conversions between Java values and AIR FREObjects: round trips for strings,
 * numbers, booleans, arrays and bitmaps, and what each reader returns for a value of another type.
 * Readers return null, or false for booleans, when the value does not fit; the one case asserted
 * to throw is reading a String as a double.
 */
package com.dravevel.toast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREObject;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConversionsTest {

	@Test
	public void valuesRoundTrip() {
		// A non-ASCII character checks that the text survives the round trip intact.
		assertEquals("héllo", Conversions.AS3toJavaString(Conversions.JavatoAS3String("héllo")));
		assertEquals(Integer.valueOf(-7), Conversions.AS3toJavaInteger(Conversions.JavatoAS3Integer(-7)));
		// An AIR int can also be read as a double, so -7 gives -7.0.
		assertEquals(-7.0, Conversions.AS3toJavaDouble(Conversions.JavatoAS3Integer(-7)), 0);
		assertEquals(2.5, Conversions.AS3toJavaDouble(Conversions.JavatoAS3Double(2.5)), 0);
		assertTrue(Conversions.AS3toJavaBoolean(Conversions.JavatoAS3Boolean(true)));
	}

	@Test
	public void aValueOfTheWrongTypeGivesNullOrFalse() throws Exception {
		FREObject text = FREObject.newObject("12");
		assertNull(Conversions.AS3toJavaString(FREObject.newObject(12)));
		assertNull(Conversions.AS3toJavaInteger(text));
		// 1.5 is not a whole number, so reading it as an Integer gives null rather than a
		// truncated 1.
		assertNull(Conversions.AS3toJavaInteger(FREObject.newObject(1.5)));
		assertFalse(Conversions.AS3toJavaBoolean(text));
		assertNull(Conversions.AS3toJavaBitmap(text));
		// Unlike the other readers, the double reader throws on a String instead of returning
		// null.
		assertThrows(NullPointerException.class, () -> Conversions.AS3toJavaDouble(text));
	}

	@Test
	public void arraysRoundTripAndKeepNullsForWrongElements() throws Exception {
		FREArray strings = Conversions.JavatoAS3Array_type_String(new java.util.ArrayList<String>(Arrays.asList("a", "b")));
		assertEquals(Arrays.asList("a", "b"), Conversions.AS3toJavaArray_type_String(strings));

		FREArray mixed = FREArray.newArray(2);
		mixed.setObjectAt(0, FREObject.newObject(4));
		mixed.setObjectAt(1, FREObject.newObject("x"));
		// Conversion works per element: an element of the wrong type becomes null, and the list
		// keeps its length and order.
		assertEquals(Arrays.asList(4, null), Conversions.AS3toJavaArray_type_Integer(mixed));
		assertEquals(Arrays.asList(null, "x"), Conversions.AS3toJavaArray_type_String(mixed));
	}

	@Test
	public void bitmapsRoundTrip() {
		Bitmap bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
		// Six pixels fill a 3x2 bitmap row by row with a stride of 3; the last one is half
		// transparent, so the alpha channel is checked too.
		int[] pixels = {Color.RED, Color.GREEN, Color.BLUE, Color.WHITE, Color.BLACK, 0x80112233};
		bitmap.setPixels(pixels, 0, 3, 0, 0, 3, 2);

		Bitmap back = Conversions.AS3toJavaBitmap(Conversions.javaToAs3Bitmap(bitmap));

		int[] backPixels = new int[6];
		back.getPixels(backPixels, 0, 3, 0, 0, 3, 2);
		assertEquals(3, back.getWidth());
		assertArrayEquals(pixels, backPixels);
	}
}
