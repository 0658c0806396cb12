// Stand-in for AppsFlyer's optional licence-verification module (not served), which the AppsFlyer SDK names in its code: the check is a Play service, so it always reports failure.
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {

    private AppsFlyerLVL() {
    }

    /** The answer the SDK waits for. */
    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception e);
    }

    /** No licensing service answers here: the check fails, as on a device without Play. */
    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new IllegalStateException("No licensing service"));
    }
}
