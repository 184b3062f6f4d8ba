// Stand-in for the Audience Network SDK's Ad: any of its ads, as handed to the listeners.
package com.facebook.ads;

public interface Ad {
}
