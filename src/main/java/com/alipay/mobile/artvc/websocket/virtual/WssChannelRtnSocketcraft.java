package com.alipay.mobile.artvc.websocket.virtual;

import android.support.annotation.NonNull;

import com.alipay.android.phone.mobilesdk.socketcraft.api.RtnWebSocketCallback;
import com.alipay.android.phone.mobilesdk.socketcraft.api.RtnWebSocketClient;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * 基于QUIC的信令通道类
 */
@MpaasClassInfo(ExportJarName = "unknown", BundleName = "mobile-artvcs-arm", Product = ":mobile-artvcs-arm", Level = "product")
public class WssChannelRtnSocketcraft extends WssChannelSocketcraft
{

    private String TAG = "WssChannelRtnSocketcraft";

    RtnWebSocketCallback rtnWebSocketCallback;


    public WssChannelRtnSocketcraft(@NonNull WssLogcatInterface wssLogcatInterface, @NonNull WssCallbackInterface wssCallbackInterface, @NonNull String innerServerAddr) {
        super(wssLogcatInterface,wssCallbackInterface ,innerServerAddr);

        // Runs after the parent constructor, so the QUIC flag overrides whatever value the parent
        // left.
        enableQuic = true;
    }

    /**
     * Forwards open, text and binary messages, errors and coded closes to the given interface,
     * while the no-argument close is only logged.
     */
    private RtnWebSocketCallback getRtnCallbackImpl(final WssCallbackInterface wssCallbackInterface){
          return new RtnWebSocketCallback() {
              @Override
              public void onSocketOpen() {
                  wssCallbackInterface.onSocketConnected();
              }

              @Override
              public void onSocketMessage(String message) {
                  wssCallbackInterface.onSocketMessage(message);
              }

              @Override
              public void onSocketMessage(ByteBuffer message) {
                  wssCallbackInterface.onSocketMessage(message);
              }

              @Override
              public void onSocketClose() {
                  Log.W("debug", "quic关闭:");
              }

              @Override
              public void onSocketError(String errorMsg) {
                  wssCallbackInterface.onSocketError(errorMsg);
                  Log.W("debug", "quic断开:" + errorMsg);
              }

              @Override
              public void onSocketClose(int code, String msg)
              {
                  // Every coded close is reported as NORMAL, with the details folded into the
                  // text, so code 1000 and msg "bye" give "code=1000,msg=bye".
                  wssCallbackInterface.onSocketClose(WssCloseReasonType.NORMAL,"code="+code+",msg="+msg);
              }
          };
    }
    /**
     * 创建基于QUIC的信令通道
     *
     * @param serverAddr 服务器地址信息
     * @return 仅在创建时抛出Exception时返回false
     */
    @Override
    protected boolean createSocketcraft(URI serverAddr)
    {
            try {
                // The header map is empty, and the callback wraps the channel's current
                // wssCallbackInterface.
                alipayWebSocketChannel = new RtnWebSocketClient(serverAddr, new HashMap<String, String>(1), getRtnCallbackImpl(wssCallbackInterface), null);
                return true;
            }catch (Exception e) {
                // An Exception is reported as retryable error -1004 and leads to the false return
                // below.
                wssCallbackInterface.onError(-1004, "enable quic error：" + e.getMessage(), WssCallbackInterface.WssCondition.ERROR_CAN_RETRY);
                Log.E(TAG, ToolSet.getStackTraceString(e));
            }catch (Throwable e) {
                // A Throwable that is not an Exception, such as an Error, is reported as a socket
                // error, yet the method still returns true.
                wssCallbackInterface.onSocketError("enable quic fatal：" + e.getMessage());
                Log.E(TAG, ToolSet.getStackTraceString(e));
                return true;
            }
        return false;
    }

    @Override
    public void connect() {
        if(mServerAddr.startsWith("ws://")){
            //自动把ws转成wss
            wssCallbackInterface.onError(-1005, "eanbleQuic is true, trun ws to wss Automatically！", WssCallbackInterface.WssCondition.ERROR_CAN_RETRY);
            mServerAddr = "wss"+mServerAddr.substring(2);
        }
        super.connect();
    }
}
