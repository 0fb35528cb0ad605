// Stand-in for the host app's logging framework: the behaviour logger. Each event is written as
// one android.util.Log line under the tag "Behavor", with every field the event carries.
package com.alipay.mobile.common.logging.api;

import android.util.Log;

import com.alipay.mobile.common.logging.api.behavor.Behavor;

public class BehavorLogger {
    public static final String TAG = "Behavor";

    public void event(String type, Behavor behavor) {
        Log.i(TAG, type + " " + behavor);
    }
}
