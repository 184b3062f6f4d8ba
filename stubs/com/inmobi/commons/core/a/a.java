// Stand-in for the InMobi SDK's error reporter (com.inmobi.commons.core.a.a): logs each error event it is
// given and keeps it in the list reported, in order.
package com.inmobi.commons.core.a;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class a {
    private static final a instance = new a();

    public final List<com.inmobi.commons.core.e.a> reported =
            Collections.synchronizedList(new ArrayList<com.inmobi.commons.core.e.a>());

    public static a a() {
        return instance;
    }

    public void a(com.inmobi.commons.core.e.a event) {
        Log.w("ErrorReporter", "Reported error", event.exception);
        reported.add(event);
    }
}
