// Stand-in for the host app's hot-patch framework: the redirect a patch would install. Nothing here sets one.
package com.alipay.instantrun;

public interface ChangeQuickRedirect {
}
