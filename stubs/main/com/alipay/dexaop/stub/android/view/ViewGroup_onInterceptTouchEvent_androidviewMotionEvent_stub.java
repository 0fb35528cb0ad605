// Stand-in for the host app's DexAOP framework: the interface a hooked class implements so that
// DexAOPEntry can re-enter its original body.
package com.alipay.dexaop.stub.android.view;

import android.view.MotionEvent;

public interface ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub {
    boolean __onInterceptTouchEvent_stub(MotionEvent event);
}
