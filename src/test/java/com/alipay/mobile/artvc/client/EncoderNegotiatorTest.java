/*
 * Checks that EncoderNegotiator sets the order of the video codecs in a real PeerConnection offer.
 * setUp builds a factory whose encoder factory is shared with the negotiator, then makes a
 * connection carrying one video track so offers contain an m=video line. Each test passes a codec
 * list to onCodecParam, sometimes sends a degrade request, and reads the codec names back from a
 * fresh offer in payload order. tearDown disposes the connection before the factory.
 */
package com.alipay.mobile.artvc.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import org.elsavia.DataChannel;
import org.elsavia.DefaultVideoEncoderFactory;
import org.elsavia.IceCandidate;
import org.elsavia.MediaConstraints;
import org.elsavia.MediaStream;
import org.elsavia.PeerConnection;
import org.elsavia.PeerConnectionFactory;
import org.elsavia.SdpObserver;
import org.elsavia.SessionDescription;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The room's codec answer and the peer's AV1 degrade request decide which video codecs the
 * engine offers, and in which order.
 */
@RunWith(RobolectricTestRunner.class)
public class EncoderNegotiatorTest {
    private PeerConnectionFactory factory;
    private EncoderNegotiator negotiator;
    private PeerConnection connection;

    /**
     * A do-nothing observer; createPeerConnection needs one and these tests ignore connection
     * events.
     */
    private static class Observer implements PeerConnection.Observer {
        @Override public void onSignalingChange(PeerConnection.SignalingState newState) { }
        @Override public void onIceConnectionChange(PeerConnection.IceConnectionState newState) { }
        @Override public void onIceConnectionReceivingChange(boolean receiving) { }
        @Override public void onIceGatheringChange(PeerConnection.IceGatheringState newState) { }
        @Override public void onIceCandidate(IceCandidate candidate) { }
        @Override public void onIceCandidatesRemoved(IceCandidate[] candidates) { }
        @Override public void onAddStream(MediaStream stream) { }
        @Override public void onRemoveStream(MediaStream stream) { }
        @Override public void onDataChannel(DataChannel dataChannel) { }
        @Override public void onRenegotiationNeeded() { }
    }

    @Before
    public void setUp() {
        // The native library is initialized before the factory builder is used.
        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions
                .builder(RuntimeEnvironment.getApplication()).createInitializationOptions());
        DefaultVideoEncoderFactory encoderFactory = new DefaultVideoEncoderFactory(null, true, true);
        factory = PeerConnectionFactory.builder().setVideoEncoderFactory(encoderFactory).createPeerConnectionFactory();
        // The negotiator gets a callback that does nothing and the same encoder factory the peer
        // connection uses.
        negotiator = new EncoderNegotiator(encoderFactory, (peerId, codecInfo, isPub) -> { }, null);
        negotiator.SetPeerconnectionFactory(factory);
        connection = factory.createPeerConnection(new PeerConnection.RTCConfiguration(new ArrayList<>()), new Observer());
        // Without a video track the offer would have no m=video line and the codec list would come
        // back empty.
        connection.addTrack(factory.createVideoTrack("video", factory.createVideoSource(false)),
                Collections.singletonList("stream"));
    }

    @After
    public void tearDown() {
        connection.dispose();
        factory.dispose();
    }

    /** The video codec names of a new offer, in m-line order. */
    private List<String> offeredVideoCodecs() throws InterruptedException {
        // createOffer answers asynchronously, so a latch waits up to 5 seconds; a failure leaves
        // the latch open and the assertion fails.
        CountDownLatch created = new CountDownLatch(1);
        AtomicReference<SessionDescription> offer = new AtomicReference<>();
        connection.createOffer(new SdpObserver() {
            @Override public void onCreateSuccess(SessionDescription sdp) {
                offer.set(sdp);
                created.countDown();
            }
            @Override public void onCreateFailure(String error) { }
            @Override public void onSetSuccess() { }
            @Override public void onSetFailure(String error) { }
        }, new MediaConstraints());
        assertTrue(created.await(5, TimeUnit.SECONDS));
        String[] lines = offer.get().description.split("\r\n");
        List<String> names = new ArrayList<>();
        for (String line : lines) {
            if (line.startsWith("m=video ")) {
                String[] parts = line.split(" ");
                // m-line fields from index 3 onward are payload types; each is matched to its
                // a=rtpmap line, and the name is the text between the first space and the first
                // slash, so "a=rtpmap:96 VP8/90000" gives VP8.
                for (int i = 3; i < parts.length; i++) {
                    for (String rtpmap : lines) {
                        if (rtpmap.startsWith("a=rtpmap:" + parts[i] + " ")) {
                            names.add(rtpmap.substring(rtpmap.indexOf(' ') + 1, rtpmap.indexOf('/')));
                        }
                    }
                }
            }
        }
        return names;
    }

    /**
     * Builds entries of the form {"codec":name,"parameters":{}}; names are inserted as-is, so they
     * must not contain quotes.
     */
    private static JSONArray codecs(String... names) {
        JSONArray array = new JSONArray();
        for (String name : names) {
            array.add(JSON.parseObject("{\"codec\":\"" + name + "\",\"parameters\":{}}"));
        }
        return array;
    }

    @Test
    public void theRoomCodecListIsWhatTheEngineOffers() throws Exception {
        // The offer must list exactly the room's codecs, in the room's order.
        negotiator.onCodecParam(codecs("VP8", "H264"), true);

        assertEquals(java.util.Arrays.asList("VP8", "H264"), offeredVideoCodecs());
    }

    @Test
    public void aDegradeRequestWithoutCodecSwitchesToH264() throws Exception {
        negotiator.onCodecParam(codecs("AV1", "H264"), true);

        // A request with null puts H264 ahead of AV1, while AV1 stays in the offer.
        negotiator.onRecvRemoteDegradeAv1Request(null);

        assertEquals(java.util.Arrays.asList("H264", "AV1"), offeredVideoCodecs());
    }
}
