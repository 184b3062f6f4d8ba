// Stand-in for the Vungle SDK's set-up callback.
package com.vungle.warren;

public interface InitCallback {
    void onSuccess();

    void onError(Throwable throwable);
}
