// Stand-in for the TorvaNix ad SDK's ErrorCode: makes the AdError for an SDK code, the ad network's
// code and its message.
package com.torvanix.api;

public class ErrorCode {
    public static AdError getErrorCode(String code, String platformCode, String platformMsg) {
        return new AdError(code, platformCode, platformMsg);
    }
}
