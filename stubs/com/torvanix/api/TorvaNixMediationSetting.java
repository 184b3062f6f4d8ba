// Stand-in for the TorvaNix ad SDK's TorvaNixMediationSetting: an ad network's settings for an
// adapter, tagged with the network's id.
package com.torvanix.api;

public interface TorvaNixMediationSetting {
    int getNetworkType();
}
