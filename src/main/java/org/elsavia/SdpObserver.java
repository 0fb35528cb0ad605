/*
 * Callback contract invoked from native code. Creating a description reports a SessionDescription
 * or an error string; setting one reports bare success or an error string.
 */
package org.elsavia;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm")
public abstract interface SdpObserver
{
  @CalledByNative
  public abstract void onCreateFailure(String error);
  
  @CalledByNative
  public abstract void onCreateSuccess(SessionDescription sessionDescription);
  
  @CalledByNative
  public abstract void onSetFailure(String error);
  
  @CalledByNative
  public abstract void onSetSuccess();
}
