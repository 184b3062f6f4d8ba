// Stand-in for the InMobi SDK's config loader (com.inmobi.commons.core.configs.b): a plain holder whose g
// value a(config, listener) copies into the config it is given.
package com.inmobi.commons.core.configs;

public class b {
    /** Callback type of a(h, Listener); the tree's callers pass null. */
    public interface Listener {
    }

    private static final b instance = new b();

    /** The value every loaded config gets for g (false unless set). */
    public volatile boolean g;

    public static b a() {
        return instance;
    }

    public void a(h config, Listener listener) {
        config.g = g;
    }
}
