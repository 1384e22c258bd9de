/*
 * Drives the ezSTT extension through TestHost calls, the way ActionScript would, and checks the
 * Robolectric TextToSpeech shadow and the status events that host.events records. The static
 * engine in ezSpeech.tts is shared across tests, so it is cleared before each one. The engine
 * helper stands in for the engine's startup: it calls init, then fires the listener with a chosen
 * status. Calls such as say, voice selection, language and voice listing are then checked against
 * the shadow's recorded state.
 */
package com.ralnodex.air;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;

import air.osadminfcm.TestHost;

import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class TextToSpeechTest {

	private final TestHost host = new TestHost(new ezSTT());

	@Before
	public void noEngineYet() {
		// ezSpeech.tts is static and outlives each test, so a leftover engine would stop init from
		// creating a fresh one.
		ezSpeech.tts = null;
	}

	/** Inits through the extension, and the engine answers with status. */
	private TextToSpeech engine(int status) throws Exception {
		// Init only builds the engine; the shadow keeps the instance and its listener, so onInit
		// is fired here with the given status.
		host.call("ezSpeechInit");
		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		shadowOf(tts).getOnInitListener().onInit(status);
		return tts;
	}

	@Test
	public void initCreatesTheEngineOnceAndReportsItsUtterances() throws Exception {
		TextToSpeech tts = engine(TextToSpeech.SUCCESS);
		host.call("ezSpeechInit");
		assertSame(tts, ShadowTextToSpeech.getLastTextToSpeechInstance());
		host.call("ezSpeechSay", "Hi");
		// Idling the main looper lets any work posted there run before the events are compared.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("TTS INITIALIZED", "TTS_UTTERANCE START", "TTS_UTTERANCE DONE"), host.events);
	}

	@Test
	public void aFailedInitReportsNotInitialized() throws Exception {
		engine(TextToSpeech.ERROR);
		assertEquals(Arrays.asList("TTS NOT_INITIALIZED"), host.events);
	}

	@Test
	public void isEnabledAnswersTrue() throws Exception {
		assertTrue(host.call("ezSpeechIsEnabled").getAsBool());
	}

	@Test
	public void sayQueuesTheTextOnceTheEngineExists() throws Exception {
		host.call("ezSpeechSay", "Too early");
		// A say before init is dropped and does not create an engine.
		assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance());
		TextToSpeech tts = engine(TextToSpeech.SUCCESS);
		host.call("ezSpeechSay", "One");
		host.call("ezSpeechSay", "Two");
		assertEquals(Arrays.asList("One", "Two"), shadowOf(tts).getSpokenTextList());
		// QUEUE_ADD is why the second text does not flush the first.
		assertEquals(TextToSpeech.QUEUE_ADD, shadowOf(tts).getQueueMode());
	}

	@Test
	public void sayWithVoiceParamsSpeaksInTheNamedVoice() throws Exception {
		TextToSpeech tts = engine(TextToSpeech.SUCCESS);
		// The name and language arguments become the name and locale of the voice the engine
		// speaks with.
		host.call("ezSpeechSayWithVoiceParams", "Hello", "en_US", 1.5, 0.8, "en");
		Voice voice = shadowOf(tts).getCurrentVoice();
		assertEquals("en_US", voice.getName());
		assertEquals(new Locale("en"), voice.getLocale());
		assertEquals("Hello", shadowOf(tts).getLastSpokenText());
	}

	@Test
	public void setLanguageSwitchesToASupportedLocaleAndIsSilentOnAnother() throws Exception {
		ShadowTextToSpeech.addLanguageAvailability(new Locale("fr"));
		TextToSpeech tts = engine(TextToSpeech.SUCCESS);
		host.call("ezSpeechSetLanguage", "fr");
		assertEquals(new Locale("fr"), shadowOf(tts).getCurrentLanguage());
		// Asking for an unavailable language still stores it in ezSpeech.ttsLanguage but
		// dispatches no event.
		host.call("ezSpeechSetLanguage", "xx");
		assertEquals("xx", ezSpeech.ttsLanguage);
		assertEquals(Arrays.asList("TTS INITIALIZED"), host.events);
	}

	@Test
	public void forceLanguageReportsAMissingLanguage() throws Exception {
		ShadowTextToSpeech.addLanguageAvailability(new Locale("fr"));
		engine(TextToSpeech.SUCCESS);
		host.call("ezSpeechForceLanguage", "fr");
		// Unlike set, force reports LANG_MISSING for the unavailable locale and nothing for the
		// available one.
		host.call("ezSpeechForceLanguage", "xx");
		assertEquals(Arrays.asList("TTS INITIALIZED", "TTS LANG_MISSING"), host.events);
	}

	@Test
	public void getAllVoicesAnswersAndDispatchesThemAsJson() throws Exception {
		ShadowTextToSpeech.addVoice(new Voice("v1", Locale.US, 400, 200, false, Collections.<String>emptySet()));
		engine(TextToSpeech.SUCCESS);
		// Clearing drops TTS INITIALIZED so that only the listing's events remain.
		host.events.clear();
		// The language field is the locale's toString, so Locale.US gives en_US.
		String json = "[{\"language\":\"en_US\",\"name\":\"v1\",\"identifier\":\"v1\"}]";
		assertEquals(json, host.call("ezSpeechGetAllVoices").getAsString());
		assertEquals(Arrays.asList("TTS NOMBRE DE VOIX : 1", "TTS " + json), host.events);
	}

	@Test
	public void getAllVoicesAnswersNoneWhileTheEngineIsStillStarting() throws Exception {
		host.call("ezSpeechInit");
		// This engine has a null listener and returns null from getVoices, so the listing must
		// give a count of 0 and "[]".
		ezSpeech.tts = new TextToSpeech(host.activity, null) {
			@Override
			public Set<Voice> getVoices() {
				return null;
			}
		};
		assertEquals("[]", host.call("ezSpeechGetAllVoices").getAsString());
		assertEquals(Arrays.asList("TTS NOMBRE DE VOIX : 0", "TTS []"), host.events);
	}

	@Test
	public void stopStopsTheEngine() throws Exception {
		TextToSpeech tts = engine(TextToSpeech.SUCCESS);
		host.call("ezSpeechStop");
		assertTrue(shadowOf(tts).isStopped());
	}
}
