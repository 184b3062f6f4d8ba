// Stand-in for Firebase's FirebaseInstanceId. A push token needs Google Play services and Google's
// servers, which this host lacks, so there is never a token: getInstanceId() gives a task (the served
// play-services-tasks Task) that has failed with an IOException, and getToken() gives null.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forException(new IOException("no Google Play services: no instance id"));
    }

    public String getToken() {
        return null;
    }
}
