package com.ralnodex.air.ezstt;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Permission activity: it asks for RECORD_AUDIO when that is not yet granted and finishes once the
 * user answers, and finishes at once when it already is.
 */
public class VoiceRecorder extends Activity {

    public static int UNIQUE_REQUEST_CODE = 444444;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The request code 1 passed below must match case 1 in onRequestPermissionsResult, or the
        // answer falls into the default branch.
        if(checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {

            /* ask the user for permission to record audio, with request code 1. */
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1);
        }
        else
        {
            finish();
        }

    }

    /**
     * Callback for the result from requesting permissions. This method
     * is invoked for every call on {@link #requestPermissions(String[], int)}.
     * <p>
     * <strong>Note:</strong> It is possible that the permissions request interaction
     * with the user is interrupted. In this case you will receive empty permissions
     * and results arrays which should be treated as a cancellation.
     * </p>
     *
     * @param requestCode  The request code passed in {@link #requestPermissions(String[], int)}.
     * @param permissions  The requested permissions. Never null.
     * @param grantResults The grant results for the corresponding permissions
     *                     which is either {@link PackageManager#PERMISSION_GRANTED}
     *                     or {@link PackageManager#PERMISSION_DENIED}. Never null.
     * @see #requestPermissions(String[], int)
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An interrupted request yields empty arrays, so the length is checked before
                // reading index 0, and an empty result counts as denied.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this,"Permission GRANTED",Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this,"Permission DENIED",Toast.LENGTH_SHORT).show();
                }
                finish();
                break;

            // Any other request code closes the activity without a toast.
            default:
                finish();
                break;
        }
    }

}
