// Stand-in for the host app's hot-patch framework: what a patched method answers.
package com.alipay.instantrun;

public class PatchProxyResult {
    public boolean isSupported;
    public Object result;
}
