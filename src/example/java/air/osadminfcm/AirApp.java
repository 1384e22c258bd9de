/*
 * Drives an AIR native extension inside a Robolectric device and prints to standard output each
 * result, status event, spoken phrase, toast and activity it causes. run creates the extension and
 * passes each call to call, which turns the text arguments into AIR values with argument and then
 * lets playDevice catch up; hear and launch also end in playDevice. playDevice and launch call
 * each other, so an activity started by a call is built, has its permission request answered, and
 * then has whatever it starts handled in turn. The fields app, engine, toastsSeen and spokenSeen
 * are shared by these methods so that speech and toasts already printed are not printed again.
 */
package air.osadminfcm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognitionListener;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.adobe.fre.FREBitmapData;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.ralnodex.air.ezSTT;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: plays the AIR app air.osadminfcm and the device under it, and prints what happens.
 * It creates the FREExtension named by -Dextension, makes the calls of -Dcalls ("key|arg|arg;key"),
 * then lets the recognizer hear -Dheard and starts -Dactivity. The device has a speech recognition
 * service, speaks the locales of -Dvoices (default en_US,fr_FR) and answers a permission request with
 * -Dgrant. The commands are in README.md.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLoadingWebView.class)
public class AirApp {

	/**
	 * The host activity; its package manager and application hold the device setup and granted
	 * permissions, and playDevice drains the intents it starts.
	 */
	private Activity app;
	/**
	 * The text-to-speech instance whose init listener was last called; it is compared by identity
	 * so that each new engine is initialised once.
	 */
	private TextToSpeech engine;
	/**
	 * The toast count at the last check; playDevice prints only when ShadowToast's count rises
	 * above it.
	 */
	private int toastsSeen;
	/**
	 * Index of the next phrase to print in the current engine's spoken-text list; it is reset to 0
	 * when a new engine appears, since each instance keeps its own list.
	 */
	private int spokenSeen;

	@Test
	public void run() throws Exception {
		// setup drives the activity through create, start and resume, so the extension receives a
		// live activity.
		app = Robolectric.buildActivity(Activity.class).setup().get();
		// The device is prepared before the extension exists, so availability checks made during
		// initialize or the first call already see the recognizer and the voices.
		setUpDevice();
		FREExtension extension = null;
		// Without -Dextension no calls are made and nothing is heard; only -Dactivity, if set, is
		// launched.
		if (!System.getProperty("extension", "").isEmpty()) {
			extension = (FREExtension) Class.forName(System.getProperty("extension")).getDeclaredConstructor().newInstance();
			extension.initialize();
			FREContext context = extension.createContext("");
			context.setActivity(app);
			context.setStatusEventListener((code, level) -> System.out.println("event " + code + " " + level));
			Map<String, FREFunction> functions = context.getFunctions();
			// Empty entries, such as the one after a trailing ';', are skipped.
			for (String call : System.getProperty("calls", "").split(";")) {
				if (!call.isEmpty()) {
					// The -1 limit keeps trailing empty fields, so "say|hi|" calls say with two
					// arguments, "hi" and "".
					call(context, functions, call.split("\\|", -1));
				}
			}
			// Words are heard only after every call, so an earlier call must have created the
			// recognizer.
			hear(System.getProperty("heard", ""));
		}
		if (!System.getProperty("activity", "").isEmpty()) {
			// The activity is launched while the extension's context is still alive; dispose waits
			// until afterwards.
			launch(new Intent(app, Class.forName(System.getProperty("activity"))));
		}
		if (extension != null) {
			extension.dispose();
		}
	}

	/**
	 * call[0] is the function key and the remaining elements are its arguments, in order.
	 */
	private void call(FREContext context, Map<String, FREFunction> functions, String[] call) throws Exception {
		FREFunction function = functions.get(call[0]);
		if (function == null) {
			// An unknown key ends the whole run, unlike an exception thrown by the function
			// itself.
			throw new IllegalArgumentException("the context has no function " + call[0]);
		}
		// A key with no '|' gives an empty argument array.
		FREObject[] args = new FREObject[call.length - 1];
		for (int i = 1; i < call.length; i++) {
			args[i - 1] = argument(call[i]);
		}
		// Only RuntimeExceptions are printed and swallowed, so later calls still run; checked
		// exceptions leave run.
		try {
			System.out.println(call[0] + " -> " + function.call(context, args));
		} catch (RuntimeException e) {
			System.out.println(call[0] + " threw " + e);
		}
		// Lets the device react to this call before the next one.
		playDevice();
	}

	/** true/false: Boolean; whole number: int; number with a point: Number; *.png: BitmapData; else String. */
	private static FREObject argument(String text) throws Exception {
		// The checks run in this order, so "1" becomes an int and not a String, and "1." (no digit
		// after the point) falls through to String. A whole number outside the int range still
		// matches the pattern but makes parseInt throw NumberFormatException.
		if (text.equals("true") || text.equals("false")) {
			return FREObject.newObject(Boolean.parseBoolean(text));
		}
		if (text.matches("-?\\d+")) {
			return FREObject.newObject(Integer.parseInt(text));
		}
		if (text.matches("-?\\d*\\.\\d+")) {
			return FREObject.newObject(Double.parseDouble(text));
		}
		if (!text.endsWith(".png")) {
			return FREObject.newObject(text);
		}
		// The path is resolved against the working directory.
		BufferedImage image = ImageIO.read(new File(text));
		int width = image.getWidth();
		int height = image.getHeight();
		FREBitmapData bitmap = FREBitmapData.newBitmapData(width, height, true, new Byte[] {0, 0, 0, 0});
		// The bits may be read or written only between acquire and release.
		bitmap.acquire();
		IntBuffer pixels = bitmap.getBits().asIntBuffer();
		// getRGB packs each pixel into one ARGB int, row after row with a stride of width, so a
		// 2x2 image fills four ints.
		pixels.put(image.getRGB(0, 0, width, height, null, 0, width));
		bitmap.release();
		return bitmap;
	}

	private void setUpDevice() throws Exception {
		// Registering a service under RecognitionService.SERVICE_INTERFACE makes SpeechRecognizer
		// report that a recognizer is available.
		ComponentName service = new ComponentName("device.speech", "device.speech.RecognitionService");
		shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
		shadowOf(app.getPackageManager()).addIntentFilterForService(service, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
		// Also lets a query for ACTION_RECOGNIZE_SPEECH resolve to an activity, for code that
		// checks availability that way.
		ResolveInfo recognizeActivity = new ResolveInfo();
		recognizeActivity.activityInfo = new ActivityInfo();
		recognizeActivity.activityInfo.packageName = "device.speech";
		recognizeActivity.activityInfo.name = "device.speech.RecognizeActivity";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recognizeActivity);

		// Each tag is split on '_' to make its locale: "en_US" gives Locale("en", "US") and "fr"
		// gives Locale("fr"). The tag itself becomes the voice name printed later.
		for (String tag : System.getProperty("voices", "en_US,fr_FR").split(",")) {
			String[] parts = tag.split("_");
			Locale locale = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
			ShadowTextToSpeech.addLanguageAvailability(locale);
			ShadowTextToSpeech.addVoice(new Voice(tag, locale, Voice.QUALITY_NORMAL, Voice.LATENCY_NORMAL, false, Collections.<String>emptySet()));
		}
	}

	/** The device's part after a call: the engine's init, speech, posted work, started activities, toasts. */
	private void playDevice() throws Exception {
		TextToSpeech latest = ShadowTextToSpeech.getLastTextToSpeechInstance();
		// A new instance since the last check means the extension created an engine; its init
		// listener is then called here with SUCCESS, once per instance.
		if (latest != null && latest != engine) {
			engine = latest;
			spokenSeen = 0;
			shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		}
		if (engine != null) {
			List<String> spoken = shadowOf(engine).getSpokenTextList();
			Voice voice = shadowOf(engine).getCurrentVoice();
			// Prints only the phrases added since the last check, each with the voice that is
			// current now, not the one current when it was spoken.
			for (; spokenSeen < spoken.size(); spokenSeen++) {
				System.out.println("speaks \"" + spoken.get(spokenSeen) + "\"" + (voice == null ? "" : " in voice " + voice.getName()));
			}
		}
		// Runs work posted to the main thread, such as a page load that ends in a toast.
		shadowOf(Looper.getMainLooper()).idle();
		// Drains every intent started so far. Intents with no component, such as implicit ones,
		// are skipped because launch needs a class name; launch ends in playDevice, so activities
		// started by a launched activity are handled in that nested call.
		for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
			if (started.getComponent() != null) {
				launch(started);
			}
		}
		// If several toasts were shown since the last check, only the latest is printed, though
		// the stored count covers them all.
		if (ShadowToast.shownToastCount() > toastsSeen) {
			toastsSeen = ShadowToast.shownToastCount();
			printToast(ShadowToast.getLatestToast());
		}
	}

	private void launch(Intent intent) throws Exception {
		// The component's class must be an Activity on the classpath; anything else throws.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		System.out.println("activity " + type.getName() + (activity.isFinishing() ? " finished" : " shown"));
		// Only the last permission request made during setup is answered.
		PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
		if (asked != null) {
			// -Dgrant is read as a boolean, so leaving it unset means deny.
			boolean grant = Boolean.getBoolean("grant");
			int[] results = new int[asked.requestedPermissions.length];
			// 0 and -1 are PackageManager.PERMISSION_GRANTED and PERMISSION_DENIED.
			Arrays.fill(results, grant ? 0 : -1);
			if (grant) {
				// Granting on the application too means later permission checks agree with the
				// answer.
				shadowOf(app.getApplication()).grantPermissions(asked.requestedPermissions);
			}
			System.out.println("user " + (grant ? "grants " : "denies ") + String.join(", ", asked.requestedPermissions));
			// The answer goes straight to the activity's callback, with the request's own code and
			// permissions.
			activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
			System.out.println("activity " + type.getName() + (activity.isFinishing() ? " finished" : " still shown"));
		}
		playDevice();
	}

	/** The recognizer that the calls left behind hears the words. */
	private void hear(String words) throws Exception {
		// Nothing happens without words, or if no call left a recognizer in ezSTT.stt.
		if (words.isEmpty() || ezSTT.stt == null) {
			return;
		}
		// The listener the extension registered is read by reflection from the shadow's internal
		// state, using the method and field names given here.
		RecognitionListener listener = ReflectionHelpers.getField(
				ReflectionHelpers.callInstanceMethod(Shadow.extract(ezSTT.stt), "getState"), "recognitionListener");
		System.out.println("the recognizer hears \"" + words + "\"");
		listener.onReadyForSpeech(new Bundle());
		listener.onBeginningOfSpeech();
		// A fixed loudness level, so that volume events show up in the output.
		listener.onRmsChanged(6.5f);
		ArrayList<String> heard = new ArrayList<String>();
		// Words are split on single spaces and the partial results grow one word at a time: "open
		// the door" gives the partials "open", "open the" and "open the door", then a final result
		// of the whole phrase.
		for (String word : words.split(" ")) {
			heard.add(word);
			Bundle partial = new Bundle();
			partial.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<String>(Collections.singletonList(String.join(" ", heard))));
			listener.onPartialResults(partial);
		}
		listener.onEndOfSpeech();
		Bundle results = new Bundle();
		results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<String>(Collections.singletonList(words)));
		listener.onResults(results);
		playDevice();
	}

	private static void printToast(Toast toast) {
		StringBuilder shown = new StringBuilder("toast " + (toast.getDuration() == Toast.LENGTH_LONG ? "long" : "short")
				+ ", gravity " + toast.getGravity());
		// A toast with no custom view is reported by ShadowToast's latest text.
		if (toast.getView() == null) {
			shown.append(", text \"").append(ShadowToast.getTextOfLatestToast()).append('"');
		} else {
			describe(toast.getView(), shown);
		}
		System.out.println(shown);
	}

	private static void describe(View view, StringBuilder shown) {
		// Each view's rounded background is printed before its content, so nested layouts print
		// outer backgrounds first.
		if (view.getBackground() instanceof GradientDrawable) {
			GradientDrawable background = (GradientDrawable) view.getBackground();
			shown.append(String.format(", background #%08X alpha %d radius %.0f", background.getColor().getDefaultColor(),
					background.getAlpha(), background.getCornerRadius()));
		}
		// The order of checks matters: a WebView is itself a ViewGroup, so it is matched before
		// the generic ViewGroup case and its children are not walked.
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			shown.append(String.format(", text \"%s\" #%08X %.0fpx", text.getText(), text.getCurrentTextColor(), text.getTextSize()));
		} else if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
			ViewGroup.LayoutParams size = view.getLayoutParams();
			shown.append(", image " + size.width + "x" + size.height + " px");
		} else if (view instanceof WebView) {
			shown.append(", html \"" + shadowOf((WebView) view).getLastLoadData().data + "\"");
		} else if (view instanceof ViewGroup) {
			// Children are described depth first, in child order; views of other kinds add
			// nothing.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				describe(((ViewGroup) view).getChildAt(i), shown);
			}
		}
	}
}
