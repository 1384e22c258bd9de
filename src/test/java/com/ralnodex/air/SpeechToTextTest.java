/*
 * Checks the speech recognition functions through TestHost: which status events init, start and
 * stop dispatch, what isSupported answers with and without a recognizer on the device, and how the
 * activity VoiceRecorder asks for the microphone. Recognizer callbacks are fired through
 * ShadowSpeechRecognizer, and each test compares the full ordered list of "code level" strings it
 * received.
 */
package com.ralnodex.air;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import air.osadminfcm.TestHost;

import com.ralnodex.air.ezstt.VoiceRecorder;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SpeechToTextTest {

	private static final String[] MICROPHONE = {Manifest.permission.RECORD_AUDIO};

	private final TestHost host = new TestHost(new ezSTT());

	@Before
	public void noRecognizerYet() {
		// ezSTT.stt is static and outlives a test, so it is cleared before each test to keep one
		// test's recognizer out of the next.
		ezSTT.stt = null;
	}

	/**
	 * Registers a recognition service and an activity for ACTION_RECOGNIZE_SPEECH; without them
	 * the device reports no recognizer.
	 */
	private void installRecognizer() throws Exception {
		ShadowPackageManager packages = shadowOf(host.activity.getPackageManager());
		ComponentName service = new ComponentName("device.speech", "device.speech.Service");
		packages.addServiceIfNotPresent(service);
		packages.addIntentFilterForService(service, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
		ResolveInfo activity = new ResolveInfo();
		activity.activityInfo = new ActivityInfo();
		activity.activityInfo.packageName = "device.speech";
		activity.activityInfo.name = "device.speech.Recognize";
		packages.addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), activity);
	}

	private static Bundle heard(String... words) {
		Bundle results = new Bundle();
		results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<String>(Arrays.asList(words)));
		return results;
	}

	@Test
	public void initReportsAvailableAndInitializedOnce() throws Exception {
		installRecognizer();
		host.call("ezSTTInit");
		host.call("ezSTTInit");
		// The second init adds no events, so only the two from the first call remain.
		assertEquals(Arrays.asList("STT AVAILABLE", "STT INITIALIZED"), host.events);
	}

	@Test
	public void initWithoutARecognizerReportsNotAvailable() throws Exception {
		host.call("ezSTTInit");
		// Without a recognizer, a single init reports NOT AVAILABLE twice.
		assertEquals(Arrays.asList("STT NOT AVAILABLE", "STT NOT AVAILABLE"), host.events);
	}

	@Test
	public void isSupportedAnswersWhetherTheDeviceHasARecognizer() throws Exception {
		assertFalse(host.call("ezSTTIsSupported").getAsBool());
		installRecognizer();
		assertTrue(host.call("ezSTTIsSupported").getAsBool());
	}

	@Test
	public void askUserAuthorizationStartsVoiceRecorder() throws Exception {
		// The call returns false at once, having only started VoiceRecorder; the answer arrives
		// later as a toast.
		assertFalse(host.call("ezSTTAskUserAuthorization").getAsBool());
		Intent started = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(VoiceRecorder.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void voiceRecorderAsksForTheMicrophoneAndToastsTheAnswer() {
		VoiceRecorder recorder = Robolectric.buildActivity(VoiceRecorder.class).setup().get();
		PermissionsRequest asked = shadowOf(recorder).getLastRequestedPermission();
		// Request code 1 and exactly RECORD_AUDIO, which the callbacks below reuse.
		assertEquals(1, asked.requestCode);
		assertArrayEquals(MICROPHONE, asked.requestedPermissions);
		recorder.onRequestPermissionsResult(1, MICROPHONE, new int[] {PackageManager.PERMISSION_GRANTED});
		assertEquals("Permission GRANTED", ShadowToast.getTextOfLatestToast());
		assertTrue(recorder.isFinishing());
		// Empty permission and result arrays count as denied.
		recorder.onRequestPermissionsResult(1, new String[0], new int[0]);
		assertEquals("Permission DENIED", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void voiceRecorderFinishesAtOnceWhenAlreadyGranted() {
		// When the permission is already held, VoiceRecorder finishes without requesting it.
		shadowOf(host.activity.getApplication()).grantPermissions(MICROPHONE);
		VoiceRecorder recorder = Robolectric.buildActivity(VoiceRecorder.class).setup().get();
		assertTrue(recorder.isFinishing());
		assertNull(shadowOf(recorder).getLastRequestedPermission());
	}

	@Test
	public void startListensAndReportsWhatItHears() throws Exception {
		// Start works without installRecognizer and leaves its recognizer in ezSTT.stt.
		host.call("ezSTTStart");
		ShadowSpeechRecognizer recognizer = shadowOf(ezSTT.stt);
		Intent listening = recognizer.getLastRecognizerIntent();
		assertEquals(ezSTT.sttLanguage, listening.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
		assertTrue(listening.getBooleanExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, false));
		// Runs posted work before the callbacks are fired.
		shadowOf(Looper.getMainLooper()).idle();

		recognizer.triggerOnReadyForSpeech(new Bundle());
		recognizer.triggerOnRmsChanged(4.5f);
		recognizer.triggerOnPartialResults(heard("hello wor"));
		recognizer.triggerOnResults(heard("hello world"));
		// Every final result, even an empty list that reports NO VOICE RESULT, is followed by
		// STT_STOP. Error 7 is ERROR_NO_MATCH with its own message, while an unknown code such as
		// 99 gets the generic retry message.
		recognizer.triggerOnResults(heard());
		recognizer.triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
		recognizer.triggerOnError(99);
		assertEquals(Arrays.asList("STT START ENGINE", "STT_START ENGINE READY TO LISTEN", "STT_VOL 4.5",
				"STT_PARTIAL [hello wor]", "STT_FINAL hello world", "STT_STOP STOP LISTENING",
				"STT_FINAL NO VOICE RESULT", "STT_STOP STOP LISTENING",
				"STT_ERROR 7", "STT_ERROR_MSG No match", "STT_ERROR 99", "STT_ERROR_MSG Didn't understand, please try again."),
				host.events);
	}

	@Test
	public void theListenerOfInitReportsTheRecognizersEvents() throws Exception {
		installRecognizer();
		host.call("ezSTTInit");
		shadowOf(Looper.getMainLooper()).idle();
		// Events from init itself are dropped, so only the callbacks' events are compared.
		host.events.clear();
		ShadowSpeechRecognizer recognizer = shadowOf(ezSTT.stt);
		recognizer.triggerOnReadyForSpeech(new Bundle());
		recognizer.triggerOnPartialResults(heard("hi"));
		recognizer.triggerOnEndOfSpeech();
		// A result bundle without the results key and one with an empty list both report NO VOICE
		// RESULT.
		recognizer.triggerOnResults(new Bundle());
		recognizer.triggerOnResults(heard());
		// ERROR_NETWORK has the value 2, as the expected events show.
		recognizer.triggerOnError(SpeechRecognizer.ERROR_NETWORK);
		assertEquals(Arrays.asList("STT READY", "STT_PARTIAL [hi]", "STT END", "STT_FINAL NO VOICE RESULT", "STT_FINAL NO VOICE RESULT",
				"STT_ERROR_INT 2", "STT_ERROR Network error"), host.events);
	}

	@Test
	public void stopStopsTheRecognizerOrSaysThereIsNone() throws Exception {
		host.call("ezSTTStop");
		// Stop before any start finds no recognizer, since @Before cleared it.
		assertEquals(Arrays.asList("STT STT IS NULL"), host.events);
		host.call("ezSTTStart");
		host.events.clear();
		host.call("ezSTTStop");
		assertEquals(Arrays.asList("STT STOP LISTENING"), host.events);
	}

	@Test
	public void disposeClearsTheSharedContext() throws Exception {
		// A function call runs first; dispose on a new ezSTT instance then clears the static
		// extensionContext and appContext.
		host.call("ezSTTStop");
		new ezSTT().dispose();
		assertNull(ezSTT.extensionContext);
		assertNull(ezSTT.appContext);
	}
}
