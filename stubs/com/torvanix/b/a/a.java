// Stand-in for the TorvaNix ad SDK's internal constants class: l is the SDK's log tag.
package com.torvanix.b.a;

public final class a {
    public static final String l = "TorvaNix";
}
