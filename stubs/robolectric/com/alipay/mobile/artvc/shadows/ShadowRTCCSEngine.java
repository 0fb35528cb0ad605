// Stand-in for loading the native engine library (artvc_jingle_peerconnection_so) in
// RTCCSEngine.initializeNativeLibrary: the library's natives are the shadows of this package, so its
// load is to succeed. Registering this shadow has Robolectric instrument RTCCSEngine (that class
// alone), and Robolectric passes over System.loadLibrary in an instrumented class; every method of
// RTCCSEngine runs as written.
package com.alipay.mobile.artvc.shadows;

import org.robolectric.annotation.Implements;

@Implements(className = "com.alipay.mobile.artvc.crossplatform.api.RTCCSEngine", isInAndroidSdk = false)
public class ShadowRTCCSEngine {
}
