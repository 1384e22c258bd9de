/*
 * Sets up the shared speech recognizer once and tells the AIR side whether speech recognition can
 * run. call stores the contexts. While ezSTT.stt is null it creates a recognizer on the first
 * listed recognition service, then checks for an activity that handles ACTION_RECOGNIZE_SPEECH and
 * for an available recognition service. When the service is available it attaches a new SRL as the
 * listener. Results reach AIR only as STT status events, and call returns null.
 */
package com.ralnodex.air.functions;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.ralnodex.air.ezSTT;

import java.util.List;

import listeners.SRL;

public class ezSTTInitFunction implements FREFunction {
	
	public static final String TAG 				= "InitFunction";
	public static Activity activity  			= null;
	public static Context appContext  			= null;

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		// INIT CONTEXT AND APPLICATION
		ezSTT.extensionContext 	= context;
		ezSTTInitFunction.activity	= ezSTT.extensionContext.getActivity();
		ezSTTInitFunction.appContext 	= ezSTTInitFunction.activity.getApplicationContext();
		ezSTT.appContext 	= ezSTTInitFunction.appContext;

        // The recognizer is created before the checks, so even a failed check leaves ezSTT.stt set
        // and later calls skip this block. A recognizer already built by the start function has
        // the same effect.
        if(ezSTT.stt == null) {

            ezSTT.stt = SpeechRecognizer.createSpeechRecognizer(activity, getServiceComponent());
            List<ResolveInfo> list = activity.getPackageManager().queryIntentActivities(new Intent(
                    RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);

            // The two checks report separately, so one call can send two events, for example
            // AVAILABLE then INITIALIZED, or NOT AVAILABLE twice.
            if (list.size() == 0) {
                ezSTT.DISPATCH_STATUS_EVENT("STT", "NOT AVAILABLE");
                Log.d(ezSTT.TAG,"Speech Recognition Not Supported");
            }
            else {
                ezSTT.DISPATCH_STATUS_EVENT("STT", "AVAILABLE");
                Log.d(ezSTT.TAG,"Speech Recognition Supported");
            }

            if (!SpeechRecognizer.isRecognitionAvailable(activity)) {
                ezSTT.DISPATCH_STATUS_EVENT("STT", "NOT AVAILABLE");
            } else {
                ezSTT.speechlistener = new SRL();
                ezSTT.stt.setRecognitionListener(ezSTT.speechlistener);
                ezSTT.DISPATCH_STATUS_EVENT("STT", "INITIALIZED");
            }
        }

		return null;
	}

    /**
     * Returns the first service the package manager lists for
     * RecognitionService.SERVICE_INTERFACE, or null when none is listed. A null component makes
     * createSpeechRecognizer use the default service.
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
