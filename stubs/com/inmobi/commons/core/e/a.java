// Stand-in for the InMobi SDK's error event (com.inmobi.commons.core.e.a): wraps an exception for the reporter.
package com.inmobi.commons.core.e;

public class a {
    public final Exception exception;

    public a(Exception exception) {
        this.exception = exception;
    }
}
