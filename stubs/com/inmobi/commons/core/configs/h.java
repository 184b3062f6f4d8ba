// Stand-in for the InMobi SDK's config object the click threads load (com.inmobi.commons.core.configs.h):
// g set means clicks are not pinged.
package com.inmobi.commons.core.configs;

public class h {
    public boolean g;
}
