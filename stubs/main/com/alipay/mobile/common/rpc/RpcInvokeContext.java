// Stand-in for the host app's RPC layer: what one RPC proxy's last call left behind (the response
// headers of the gateway).
package com.alipay.mobile.common.rpc;

import java.util.Map;

public class RpcInvokeContext {
    private volatile Map<String, String> responseHeaders;

    public Map<String, String> getResponseHeaders() {
        return responseHeaders;
    }

    public void setResponseHeaders(Map<String, String> responseHeaders) {
        this.responseHeaders = responseHeaders;
    }
}
