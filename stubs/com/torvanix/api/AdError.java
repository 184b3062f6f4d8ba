// Stand-in for the TorvaNix ad SDK's AdError: the SDK's error code with the ad network's own code and
// message; printStackTrace() gives all three as one line for the log.
package com.torvanix.api;

public class AdError {
    private final String code;
    private final String platformCode;
    private final String platformMsg;

    AdError(String code, String platformCode, String platformMsg) {
        this.code = code;
        this.platformCode = platformCode;
        this.platformMsg = platformMsg;
    }

    public String printStackTrace() {
        return "code:[" + code + "] platformCode:[" + platformCode + "] platformMSG:[" + platformMsg + "]";
    }
}
