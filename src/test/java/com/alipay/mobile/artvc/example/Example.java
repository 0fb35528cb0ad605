/*
 * Runs the app side against a local room server: the engine is built on the server's address, and
 * a reflective proxy stands in for the listener, printing each callback. The callbacks drive the
 * flow: room info triggers a camera publish, and a successful publish event releases the latch the
 * test thread waits on. Teardown then leaves the room, destroys the engine and stops the server.
 */
package com.alipay.mobile.artvc.example;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import com.alipay.mobile.artvc.constants.PublishEventCode;
import com.alipay.mobile.artvc.engine.AlipayRtcEngine;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineEventListener;
import com.alipay.mobile.artvc.params.AlipayRtcOptions;
import com.alipay.mobile.artvc.params.CreateRoomParams;
import com.alipay.mobile.artvc.params.PublishConfig;
import com.alipay.mobile.artvc.roomserver.RoomServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowCamera;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * An app's part, in short: start the room server stand-in on 127.0.0.1, point the SDK at it, get the
 * engine, set a listener and its handler, create a room and publish the camera, printing each event
 * the listener gets. Run with: mvn -q test -Dtest=Example -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST) // the main thread runs on its own, as in an app
public class Example {
    @Test
    public void createRoomAndPublishTheCamera() throws Exception {
        // The device: one front camera.
        Camera.CameraInfo camera = new Camera.CameraInfo();
        camera.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Registers camera id 0 as a front camera, so the SDK finds a camera when it looks for
        // one.
        ShadowCamera.addCameraInfo(0, camera);

        RoomServer server = new RoomServer();
        server.start();
        System.out.println("room server on " + server.getAddress());

        AlipayRtcOptions options = new AlipayRtcOptions();
        options.serverAddr = server.getAddress();
        AlipayRtcEngine engine = AlipayRtcEngine.getInstance(RuntimeEnvironment.getApplication(), options);

        CountDownLatch published = new CountDownLatch(1);
        InvocationHandler printer = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
                // toString, hashCode and equals on the proxy also reach this handler; sending them
                // to the handler object avoids returning null, which would fail when hashCode's
                // int is unboxed.
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                System.out.println(method.getName() + (args == null ? "" : " " + Arrays.toString(args)));
                if (method.getName().equals("onRoomInfo")) {
                    // Publishing only after room info arrives means the room exists before the
                    // camera is sent.
                    engine.publish(new PublishConfig());
                } else if (method.getName().equals("onPublishEvent") && args[1] == PublishEventCode.PUBLISH_SUCCESS) {
                    published.countDown();
                }
                return null;
            }
        };
        // The handler is on the main looper, which runs by itself in this looper mode, so
        // callbacks can arrive while the test thread blocks on the latch.
        engine.setRtcListenerAndHandler((AlipayRtcEngineEventListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AlipayRtcEngineEventListener.class}, printer), new Handler(Looper.getMainLooper()));

        CreateRoomParams room = new CreateRoomParams();
        room.uid = "alice";
        room.bizName = "demo";
        room.subBiz = "call";
        room.signature = "demo-signature";
        engine.createRoom(room);

        // The outcome is only printed, so the test passes even if publishing takes longer than 10
        // seconds.
        System.out.println(published.await(10, TimeUnit.SECONDS) ? "camera published" : "camera not published");
        engine.leaveRoom();
        engine.destroy();
        server.stop();
    }
}
