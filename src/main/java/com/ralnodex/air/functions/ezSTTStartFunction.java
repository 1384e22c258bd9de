/*
 * Runs one listening session. call stores the contexts, builds a recognizer on the first listed
 * recognition service, attaches an anonymous listener that turns callbacks into status events, and
 * starts free-form listening in ezSTT.sttLanguage. call itself sends STT / START ENGINE; the
 * listener's events arrive later, after call has returned. These are STT_START, STT_LISTENING,
 * STT_VOL for each level change and STT_PARTIAL. On results it sends STT_FINAL then STT_STOP, and
 * on an error STT_ERROR then STT_ERROR_MSG.
 */
package com.ralnodex.air.functions;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.widget.Toast;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.ralnodex.air.ezSTT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Recreates the recognizer on every call, destroying and replacing the recognizer and listener set up
 * by the init function or an earlier call, then starts listening. The event codes below are what the
 * AIR side receives.
 */
public class ezSTTStartFunction extends Activity implements FREFunction {
	
	public static final String TAG 				= "InitFunction";
	public static Activity activity  			= null;
	public static Context appContext  			= null;

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		// INIT CONTEXT AND APPLICATION
		ezSTT.extensionContext 	= context;
		// The listener reads ezSTT.extensionContext when each callback fires, so its events go to
		// whatever context is stored there at that moment.
		ezSTTStartFunction.activity	= ezSTT.extensionContext.getActivity();
		ezSTTStartFunction.appContext 	= ezSTTStartFunction.activity.getApplicationContext();
		ezSTT.appContext 	= ezSTTStartFunction.appContext;
		
		try {	
			
			// This toast shows on every start call, before the recognizer is rebuilt.
			Toast.makeText(activity,"EZSTT DEMO",Toast.LENGTH_SHORT).show();
            // The recognizer made by the init function, with its SRL listener, is destroyed here
            // too. ezSTT.speechlistener keeps its old value.
            if (ezSTT.stt != null) ezSTT.stt.destroy();
            // Built from the application context, while the init function uses the activity. A
            // null component from getServiceComponent falls back to the default recognition
            // service.
            ezSTT.stt = SpeechRecognizer.createSpeechRecognizer(appContext, getServiceComponent());
			ezSTT.stt.setRecognitionListener(new RecognitionListener() {
				
	            @Override
	            public void onReadyForSpeech(Bundle params) {
                    ezSTT.DISPATCH_STATUS_EVENT("STT_START", "ENGINE READY TO LISTEN");
                }

	            @Override
	            public void onBeginningOfSpeech() {
                    ezSTT.DISPATCH_STATUS_EVENT("STT_LISTENING", "GOOGLE IS ON THE LINE");
                }

	            @Override
	            public void onRmsChanged(float rmsdB) {
                    // Sent on each level change while audio is captured, with the level in dB as
                    // text; for example, 4.5f becomes "4.5".
                    ezSTT.DISPATCH_STATUS_EVENT("STT_VOL", String.valueOf(rmsdB));
                }

	            // This method lacks @Override but has the interface signature, so it still
	            // implements the interface method. The raw audio buffer is ignored.
	            public void onBufferReceived(byte[] buffer) {
                }

	            @Override
	            public void onEndOfSpeech() {
                }

	            @Override
	            public void onError(int error) {

                    // The numeric code goes out first, so AIR still gets the exact value when the
                    // switch falls to the default message.
                    ezSTT.DISPATCH_STATUS_EVENT("STT_ERROR", String.valueOf(error));
		            String errorMessage;
		            switch (error) {
			            case SpeechRecognizer.ERROR_AUDIO:
				            errorMessage = "Audio recording error";
				            break;
			            case SpeechRecognizer.ERROR_CLIENT:
				            errorMessage = "Client side error";
				            break;
			            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
				            errorMessage = "Insufficient permissions";
				            break;
			            case SpeechRecognizer.ERROR_NETWORK:
				            errorMessage = "Network error";
				            break;
			            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
				            errorMessage = "Network timeout";
				            break;
			            case SpeechRecognizer.ERROR_NO_MATCH:
				            errorMessage = "No match";
				            break;
			            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
				            errorMessage = "RecognitionService busy";
				            break;
			            case SpeechRecognizer.ERROR_SERVER:
				            errorMessage = "error from server";
				            break;
			            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
				            errorMessage = "No speech input";
				            break;
			            // Covers any code not listed above.
			            default:
				            errorMessage = "Didn't understand, please try again.";
				            break;
		            }

                    ezSTT.DISPATCH_STATUS_EVENT("STT_ERROR_MSG", errorMessage);
	            }

	            @Override
	            public void onResults(Bundle results) {
		            //getting all the matches
		            ArrayList<String> matches = results
				            .getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);

		            //displaying the first match
		            if (matches == null || matches.isEmpty()){
                        // A missing or empty list still ends with STT_STOP, so AIR sees the same
                        // two-event ending in both branches.
                        ezSTT.DISPATCH_STATUS_EVENT("STT_FINAL", "NO VOICE RESULT");
                        ezSTT.DISPATCH_STATUS_EVENT("STT_STOP", "STOP LISTENING");
                    } else {
                        // Only the first of up to three matches is sent; for example, matches
                        // "hello there" and "hello their" send "hello there".
                        ezSTT.DISPATCH_STATUS_EVENT("STT_FINAL", matches.get(0));
                        ezSTT.DISPATCH_STATUS_EVENT("STT_STOP", "STOP LISTENING");
                    }
	            }

	            public void onPartialResults(Bundle partialResults) {

                    // Every extra is copied to its string form, but only the presence of
                    // RESULTS_RECOGNITION is tested. The text sent is the list's toString, so a
                    // list holding "hello there" is sent as "[hello there]".
                    HashMap<String, String> m_results = new HashMap<String, String>();
                    for (String key : partialResults.keySet() ) {
                        m_results.put(key,partialResults.get(key).toString());
                    }

                    if(m_results.containsKey(SpeechRecognizer.RESULTS_RECOGNITION))
                        ezSTT.DISPATCH_STATUS_EVENT("STT_PARTIAL", partialResults.get(SpeechRecognizer.RESULTS_RECOGNITION).toString());
	            }

	            @Override
	            public void onEvent(int eventType, Bundle params) {
	            }
	        });

			Intent sttIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
			sttIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            sttIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE,activity.getPackageName());
            // The same tag, "en" unless changed, fills both language extras; for example, "fr"
            // asks for French recognition.
            sttIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, ezSTT.sttLanguage);
            sttIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, ezSTT.sttLanguage);
            // onPartialResults is only called when partial results are requested here.
            sttIntent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS,true);
            sttIntent.putExtra("android.speech.extra.EXTRA_ADDITIONAL_LANGUAGES", new String[]{});
	    	sttIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 3); //Fixe le nombre de résultats à 3

			// startListening returns at once; results come back through the listener set above.
			ezSTT.stt.startListening(sttIntent);
	    	ezSTT.DISPATCH_STATUS_EVENT("STT", "START ENGINE");
		} catch (Exception e) {
			// Only failures during setup land here, since the listener's callbacks run after call
			// has returned.
			ezSTT.DISPATCH_STATUS_EVENT("STT_ERROR", "AN ERROR OCCURED DURING INITIALIZATION");
		}

		// Returns null whether or not listening started, so AIR learns the outcome only through
		// events.
		return null;
	}

    /**
     * Returns the first service the package manager lists for
     * RecognitionService.SERVICE_INTERFACE, or null when none is listed. With two engines
     * installed, the first one listed is used.
     */
    private ComponentName getServiceComponent() {

        PackageManager pm = activity.getPackageManager();
        List<ResolveInfo> activities = pm.queryIntentServices(
                new Intent(
                        RecognitionService.SERVICE_INTERFACE), 0);

        if (activities.isEmpty()) {

            return null;
        }

        ResolveInfo ri = activities.iterator().next();

        String pkg = ri.serviceInfo.packageName;
        String cls = ri.serviceInfo.name;

        return new ComponentName(pkg, cls);
    }
}
