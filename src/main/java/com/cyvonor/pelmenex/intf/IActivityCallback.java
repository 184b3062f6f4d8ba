package com.cyvonor.pelmenex.intf;

import android.content.Intent;

/**
 * Activity lifecycle as MSDKClient hands it on to its parts (FGAdMobManager is one).
 */
public interface IActivityCallback {

    void onNewIntent(Intent intent);

    void onCreate();

    void onRestart();

    void onStart();

    void onPause();

    void onResume();

    void onStop();

    void onDestroy();

    void onBackPressed();

    /**
     * grantResults lines up with permissions index by index, exactly as the activity received
     * them.
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
