/*
 * Drives the toast extension's AirCommand through TestHost and checks the toast it shows:
 * duration, gravity, text, colors, images and the rounded background. The first argument names the
 * kind of toast, and the rest follow in the order that kind reads them. Views are found through
 * the extension's own resource ids, and ShadowToast's count confirms that each call shows exactly
 * one toast.
 */
package com.dravevel.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import air.osadminfcm.ShadowLoadingWebView;
import air.osadminfcm.TestHost;

import com.adobe.fre.FREContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLoadingWebView.class)
public class AirCommandTest {

	/**
	 * A fresh host for each test; Robolectric resets ShadowToast between tests, so the counts
	 * start at zero.
	 */
	private final TestHost host = new TestHost(new MyExtension());

	private static Toast shown() {
		// Exactly one toast must have been shown, which catches a call that shows two.
		assertEquals(1, ShadowToast.shownToastCount());
		return ShadowToast.getLatestToast();
	}

	private <T extends View> T view(Toast toast, String id) {
		// Ids are looked up through the context's getResourceId with an "id." prefix.
		return toast.getView().findViewById(host.context.getResourceId("id." + id));
	}

	private static Bitmap bitmap(int width, int height, int color) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		return bitmap;
	}

	private static void assertImage(ImageView image, int width, int height, int color) {
		assertEquals(width, image.getLayoutParams().width);
		assertEquals(height, image.getLayoutParams().height);
		// Only the top-left pixel is checked, since the test bitmaps are a single color.
		assertEquals(color, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0));
	}

	private static void assertBackground(Toast toast, int color, int alpha, float radius) {
		GradientDrawable background = (GradientDrawable) toast.getView().getBackground();
		assertEquals(color, background.getColor().getDefaultColor());
		assertEquals(alpha, background.getAlpha());
		assertEquals(radius, background.getCornerRadius(), 0);
	}

	@Test
	public void customTextShowsTheStyledText() throws Exception {
		// The call returns "Commandis: " followed by the command. Of the arguments, 18 becomes the
		// text size in pixels, true a long duration, "TOP" the gravity, "#FF0000" the text color,
		// "#00FF00" the background color, 200 its alpha and 12 its corner radius.
		assertEquals("Commandis: ShowCustomText", host.call("AirCommand", "ShowCustomText", "Hi", "", 18, true, "TOP",
				"#FF0000", "#00FF00", 200, 12, 2, "#0000FF", 4, 2).getAsString());
		Toast toast = shown();
		assertEquals(Toast.LENGTH_LONG, toast.getDuration());
		assertEquals(Gravity.TOP, toast.getGravity());
		TextView text = view(toast, "textView1");
		assertEquals("Hi", text.getText().toString());
		assertEquals(Color.RED, text.getCurrentTextColor());
		assertEquals(18f, text.getTextSize(), 0);
		assertBackground(toast, Color.GREEN, 200, 12f);
	}

	@Test
	public void emptyValuesKeepTheLayoutsAndAnUnknownGravityKeepsTheDefault() throws Exception {
		// The default gravity is read from a plain Toast, not hard-coded.
		int defaultGravity = new Toast(host.activity).getGravity();
		// Gravity names are matched by case: "top" is not "TOP", so the default gravity stays. An
		// empty text color keeps the layout's white, and false gives a short toast.
		host.call("AirCommand", "ShowCustomText", "Hi", "", 0, false, "top", "", "#00FF00", 255, 0, 0, "#0000FF", 0, 0);
		Toast toast = shown();
		assertEquals(Toast.LENGTH_SHORT, toast.getDuration());
		assertEquals(defaultGravity, toast.getGravity());
		assertEquals(Color.WHITE, this.<TextView>view(toast, "textView1").getCurrentTextColor());
	}

	@Test
	public void defaultTextShowsThePlatformToast() throws Exception {
		host.call("AirCommand", "ShowDefaultText", "Plain", true);
		assertEquals(Toast.LENGTH_LONG, shown().getDuration());
		assertEquals("Plain", ShadowToast.getTextOfLatestToast());
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void imageToastScalesTheImageFromDp() throws Exception {
		// At hdpi the density is 1.5, so 25x10 dp becomes 37.5, rounded to 38, by 15 pixels;
		// "#123456" gets an opaque alpha, giving 0xFF123456.
		host.call("AirCommand", "ShowImageToast", bitmap(4, 4, Color.BLUE), false, 25, 10, "#123456", "CENTER", 128, 5, 1,
				"#000000", 0, 0);
		Toast toast = shown();
		assertEquals(Gravity.CENTER, toast.getGravity());
		assertImage(view(toast, "image"), 38, 15, Color.BLUE);
		assertBackground(toast, 0xFF123456, 128, 5f);
	}

	@Test
	public void profileToastShowsImageAndTextOnItsBackground() throws Exception {
		host.call("AirCommand", "ShowProfileToast", "Ann", "", 20, "#FFFF00", bitmap(4, 4, Color.RED), true, 30, 20,
				"#222222", "LEFT", 100, 6, 2, "#FFFFFF", 3, 1);
		Toast toast = shown();
		assertEquals(Gravity.LEFT, toast.getGravity());
		assertEquals("Ann", this.<TextView>view(toast, "textView1").getText().toString());
		assertEquals(Color.YELLOW, this.<TextView>view(toast, "textView1").getCurrentTextColor());
		assertImage(view(toast, "imageView1"), 30, 20, Color.RED);
		assertBackground(toast, 0xFF222222, 100, 6f);
	}

	@Test
	public void profileSketchToastShowsImageAndTextAlone() throws Exception {
		host.call("AirCommand", "ShowProfileSketchToast", "Bob", "", 0, "#00FFFF", bitmap(4, 4, Color.GREEN), false, 20, 20,
				"#000000", "RIGHT");
		Toast toast = shown();
		assertEquals(Gravity.RIGHT, toast.getGravity());
		assertEquals(Color.CYAN, this.<TextView>view(toast, "textView1").getCurrentTextColor());
		assertImage(view(toast, "imageView1"), 20, 20, Color.GREEN);
		// The sketch kind shows no background at all.
		assertNull(toast.getView().getBackground());
	}

	@Test
	public void headerToastShowsImageAndTextOnItsBackground() throws Exception {
		host.call("AirCommand", "ShowHeaderToast", "Title", "", 16, "", bitmap(4, 4, Color.RED), false, 40, 30,
				"#884400", "BOTTOM", 255, 8, 1, "#000000", 0, 0);
		Toast toast = shown();
		assertEquals(Gravity.BOTTOM, toast.getGravity());
		assertEquals("Title", this.<TextView>view(toast, "textView1").getText().toString());
		assertImage(view(toast, "imageView1"), 40, 30, Color.RED);
		assertBackground(toast, 0xFF884400, 255, 8f);
	}

	@Test
	public void alertToastShowsTheBundledImagesOfItsTypeScaledFrom240Dpi() throws Exception {
		// Each type is paired, index for index, with the color its bundled images are expected to
		// have.
		String[] types = {"SUCCESS", "FAIL", "INFO"};
		int[] colors = {0xFF2E7D32, 0xFFC62828, 0xFF1565C0};
		for (int i = 0; i < types.length; i++) {
			// Reset on each pass so that shown() still finds a single toast for each type.
			ShadowToast.reset();
			host.call("AirCommand", "ShowAlertToast", "#000000", types[i], "Saved", "TOP", true);
			Toast toast = shown();
			assertEquals(Toast.LENGTH_LONG, toast.getDuration());
			assertEquals(Color.BLACK, this.<TextView>view(toast, "textView6").getCurrentTextColor());
			assertImage(view(toast, "imageView6"), 16, 32, colors[i]);
			assertImage(view(toast, "imageView7"), 128, 32, colors[i]);
			assertImage(view(toast, "imageView5"), 16, 32, colors[i]);
		}
	}

	@Test
	public void customAlertToastShowsTheGivenImagesAtTheirRawSizes() throws Exception {
		// The three bitmaps and the six numbers pair up in order: 7x9 for the first image, 60x9
		// for the second and 8x9 for the third, each checked against its own view.
		host.call("AirCommand", "ShowCustomAlertToast", "", "Custom", "CENTER", true, bitmap(10, 20, Color.RED),
				bitmap(50, 20, Color.GREEN), bitmap(10, 20, Color.BLUE), 7, 9, 60, 9, 8, 9);
		Toast toast = shown();
		assertEquals(Toast.LENGTH_LONG, toast.getDuration());
		assertEquals("Custom", this.<TextView>view(toast, "textView6").getText().toString());
		assertImage(view(toast, "imageView6"), 7, 9, Color.RED);
		assertImage(view(toast, "imageView7"), 60, 9, Color.GREEN);
		assertImage(view(toast, "imageView5"), 8, 9, Color.BLUE);
	}

	@Test
	public void htmlToastShowsOnceThePageHasLoaded() throws Exception {
		// The data is passed through as given, together with its encoding name; the toast appears
		// only after the main looper runs and the page has loaded.
		host.call("AirCommand", "ShowHtmlToast", "base64", "PGI+aGk8L2I+", "CENTER", true);
		assertEquals(0, ShadowToast.shownToastCount());
		shadowOf(Looper.getMainLooper()).idle();
		Toast toast = shown();
		assertEquals(Gravity.CENTER, toast.getGravity());
		ShadowWebView.LoadData page = shadowOf((WebView) view(toast, "webView1")).getLastLoadData();
		assertEquals("PGI+aGk8L2I+", page.data);
		assertEquals("base64", page.encoding);
	}

	@Test
	public void anUnknownCommandShowsNothingAndEchoesIt() throws Exception {
		// An unknown command is not an error: it shows nothing and still echoes its name.
		assertEquals("Commandis: Nothing", host.call("AirCommand", "Nothing").getAsString());
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void mainActivityShowsTheSampleHtmlToast() {
		// Creating the sample activity is enough to show its toast once the looper runs.
		Robolectric.buildActivity(MainActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		Toast toast = shown();
		assertEquals(Toast.LENGTH_LONG, toast.getDuration());
		WebView page = view(toast, "webView1");
		assertEquals("UTF-8", shadowOf(page).getLastLoadData().encoding);
	}

	@Test
	public void disposeDisposesTheLastContext() {
		MyExtension extension = new MyExtension();
		FREContext first = extension.createContext("");
		first.setActivity(host.activity);
		FREContext last = extension.createContext("");
		last.setActivity(host.activity);
		// dispose clears the static AS3_CONTEXT and only the context created last; the first
		// context keeps its activity and still answers getFunctions.
		extension.dispose();
		assertNull(MyExtension.AS3_CONTEXT);
		assertNull(last.getActivity());
		assertSame(host.activity, first.getActivity());
		assertNotNull(first.getFunctions().get("AirCommand"));
	}
}
