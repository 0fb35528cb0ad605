/*
 * Wraps a single FeedInfo and defines equality, hashing and a text form over it, so two configs
 * match when their FeedInfo objects match. Each method first lets the static changeQuickRedirect
 * hook answer through PatchProxy; otherwise it runs the plain logic below.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Objects;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class UnsubscribeConfig {

  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * 待取消订阅的用户信息
   */
  public FeedInfo feedInfo;

  public UnsubscribeConfig() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0");
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
  }

  @Override
  public boolean equals(Object o) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(o, this, redirect, "1", Object.class, boolean.class);
      if (result.isSupported) {
        return (Boolean) result.result;
      }
    }
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    UnsubscribeConfig config = (UnsubscribeConfig) o;
    // Objects.equals is null-safe: two null feeds are equal, and otherwise the comparison is
    // delegated to FeedInfo.equals.
    return Objects.equals(feedInfo, config.feedInfo);
  }

  @Override
  public int hashCode() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", int.class);
      if (result.isSupported) {
        return (Integer) result.result;
      }
    }
    // Objects.hash wraps the single field in an array, so the value differs from
    // feedInfo.hashCode() but stays consistent with equals.
    return Objects.hash(feedInfo);
  }

  @Override
  public String toString() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", String.class);
      if (result.isSupported) {
        return (String) result.result;
      }
    }
    // A null feed prints as feedInfo='null'; otherwise FeedInfo's own toString appears between the
    // quotes.
    return "UnsubscribeConfig{"
        + "feedInfo='"
        + feedInfo
        + '\''
        + '}';
  }
}
