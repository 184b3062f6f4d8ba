// Stand-in for Firebase's FirebaseApp. There is no Firebase project here (no Google Play services or
// Google servers), so initializeApp only logs under the tag "FirebaseApp".
package com.google.firebase;

import android.content.Context;
import android.util.Log;

public class FirebaseApp {
    /**
     * Void here; Firebase's initializeApp returns a FirebaseApp.
     */
    public static void initializeApp(Context context) {
        Log.d("FirebaseApp", "initializeApp " + context.getPackageName() + ": no Firebase project here");
    }
}
