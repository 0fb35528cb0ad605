// Stand-in for the host app's hot-patch framework. No patch is ever installed here: every guarded
// method is only reached with a redirect of null, and a redirect that is not a patch answers
// "not supported", so each body runs as written.
package com.alipay.instantrun;

public final class PatchProxy {
    private PatchProxy() {
    }

    public static PatchProxyResult proxy(Object self, ChangeQuickRedirect redirect, String id, Class<?> returnType) {
        return new PatchProxyResult();
    }

    public static PatchProxyResult proxy(Object arg, Object self, ChangeQuickRedirect redirect, String id,
                                         Class<?> argType, Class<?> returnType) {
        return new PatchProxyResult();
    }

    public static PatchProxyResult proxy(Object[] argsThenTypes, Object self, ChangeQuickRedirect redirect, String id) {
        return new PatchProxyResult();
    }

    public static ConstructorCode proxy(ChangeQuickRedirect redirect, String id, Object[] args) {
        return null;
    }

    public static ConstructorCode proxy(ChangeQuickRedirect redirect, String id) {
        return null;
    }
}
