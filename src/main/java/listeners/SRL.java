/*
 * Forwards Android speech recognition callbacks to ActionScript as status events through
 * ezSTT.DISPATCH_STATUS_EVENT, with the event code telling the kind of callback apart: "STT" for
 * lifecycle steps, "STT_VOL" for input level, "STT_ERROR_INT" and "STT_ERROR" for failures, and
 * "STT_PARTIAL" and "STT_FINAL" for recognized text. Each callback builds its events from its own
 * arguments and keeps no state between calls.
 */
package listeners;

import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;

import com.ralnodex.air.ezSTT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SRL implements RecognitionListener {

    @Override
    public void onReadyForSpeech(Bundle params) {
        ezSTT.DISPATCH_STATUS_EVENT("STT", "READY");
    }

    @Override
    public void onBeginningOfSpeech() {
        ezSTT.DISPATCH_STATUS_EVENT("STT", "BEGINNING");
    }

    @Override
    public void onRmsChanged(float rmsdB) {
        // The level goes out as a decimal string, so -2.0 becomes "-2.0".
        ezSTT.DISPATCH_STATUS_EVENT("STT_VOL", String.valueOf(rmsdB));
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
        // The buffer bytes are not passed on; only the fixed level "BUFFER" is sent.
        ezSTT.DISPATCH_STATUS_EVENT("STT_BUFFER", "BUFFER");
    }

    @Override
    public void onEndOfSpeech() {
        ezSTT.DISPATCH_STATUS_EVENT("STT", "END");
    }

    @Override
    public void onError(int error) {
        // The raw error code is sent first, and the readable message follows, so each error
        // produces two events.
        ezSTT.DISPATCH_STATUS_EVENT("STT_ERROR_INT", String.valueOf(error));

        String errorStatus;

        switch (error) {
            case SpeechRecognizer.ERROR_AUDIO:
                errorStatus = "Audio recording error";
                break;
            case SpeechRecognizer.ERROR_CLIENT:
                errorStatus = "Client side error";
                break;
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                errorStatus = "Insufficient permissions";
                break;
            case SpeechRecognizer.ERROR_NETWORK:
                errorStatus = "Network error";
                break;
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                errorStatus = "Network timeout";
                break;
            case SpeechRecognizer.ERROR_NO_MATCH:
                errorStatus = "No match";
                break;
            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                errorStatus = "RecognitionService busy";
                break;
            case SpeechRecognizer.ERROR_SERVER:
                errorStatus = "error from server";
                break;
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                errorStatus = "No speech input";		
                break;
            default:
                // Codes not listed above get this generic retry message.
                errorStatus = "Didn't understand, please try again.";
                break;
        }

        ezSTT.DISPATCH_STATUS_EVENT("STT_ERROR", errorStatus);
    }

    @Override
    public void onResults(Bundle results) {
        ArrayList<String> matches = results
                .getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        String text = "NO VOICE RESULT";

        // Without a result, the placeholder text is sent so a final event still fires.
        if (matches == null || matches.isEmpty()) {
            ezSTT.DISPATCH_STATUS_EVENT("STT_FINAL", text);
            return;
        }

        // Only the first candidate is sent, and any other alternatives are dropped.
        text = matches.get(0);

        ezSTT.DISPATCH_STATUS_EVENT("STT_FINAL", text);
    }

    @Override
    public void onPartialResults(Bundle plist) {

        // The map only serves to check for the recognition key below, and every bundle value is
        // turned into its string form.
        Map<String, String> pmap = new HashMap<String, String>();

        for (String key : plist.keySet()) {
            pmap.put(key, plist.get(key).toString());
        }
        if (pmap.containsKey(SpeechRecognizer.RESULTS_RECOGNITION)) {
            // The whole list is sent in its string form, e.g. "[hello world]".
            String recognized = plist.get(SpeechRecognizer.RESULTS_RECOGNITION).toString();

            ezSTT.DISPATCH_STATUS_EVENT("STT_PARTIAL", recognized);
        }
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
        // The same fixed "PPP" level is sent whatever eventType and params hold.
        ezSTT.DISPATCH_STATUS_EVENT("STT_EVENT", "PPP");
    }
};
