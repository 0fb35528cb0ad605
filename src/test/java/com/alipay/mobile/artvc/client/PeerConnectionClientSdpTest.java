/*
 * Checks two static SDP rewrites of PeerConnectionClient against one fixed description with a
 * bundled audio and video section. preferCodec reorders the payload types of a chosen codec in its
 * m= line, and setStartBitrate adds a bitrate parameter for a codec.
 */
package com.alipay.mobile.artvc.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The SDP rewrites applied to offers and remote descriptions: codec preference and start bitrate.
 */
@RunWith(RobolectricTestRunner.class)
public class PeerConnectionClientSdpTest {
    /**
     * Fixed description in CRLF form with a trailing CRLF, so each m= and a= line can be matched
     * whole between line breaks. Audio carries opus, ISAC, G722 and PCMU; video carries VP8, VP9
     * and H264, each followed by an rtx type.
     */
    private static final String SDP = String.join("\r\n",
            "v=0",
            "o=- 4611731400430051336 2 IN IP4 127.0.0.1",
            "s=-",
            "t=0 0",
            "a=group:BUNDLE 0 1",
            "m=audio 9 UDP/TLS/RTP/SAVPF 111 103 9 0",
            "c=IN IP4 0.0.0.0",
            "a=mid:0",
            "a=sendrecv",
            "a=rtpmap:111 opus/48000/2",
            "a=fmtp:111 minptime=10;useinbandfec=1",
            "a=rtpmap:103 ISAC/16000",
            "a=rtpmap:9 G722/8000",
            "a=rtpmap:0 PCMU/8000",
            "m=video 9 UDP/TLS/RTP/SAVPF 96 97 98 99 100 101",
            "c=IN IP4 0.0.0.0",
            "a=mid:1",
            "a=sendrecv",
            "a=rtpmap:96 VP8/90000",
            "a=rtpmap:97 rtx/90000",
            "a=fmtp:97 apt=96",
            "a=rtpmap:98 VP9/90000",
            "a=fmtp:98 profile-id=0",
            "a=rtpmap:99 rtx/90000",
            "a=fmtp:99 apt=98",
            "a=rtpmap:100 H264/90000",
            "a=fmtp:100 level-asymmetry-allowed=1;packetization-mode=1;profile-level-id=42e01f",
            "a=rtpmap:101 rtx/90000",
            "a=fmtp:101 apt=100") + "\r\n";

    @Test
    public void preferCodecMovesThePayloadTypesOfTheCodecFirstInItsMediaLine() {
        // The false flag picks the video line. H264 is payload 100, so "96 97 98 99 100 101"
        // becomes "100 96 97 98 99 101"; its rtx type 101 stays in place and the audio line is
        // untouched.
        String video = PeerConnectionClient.preferCodec(SDP, "H264", false);
        assertTrue(video.contains("\r\nm=video 9 UDP/TLS/RTP/SAVPF 100 96 97 98 99 101\r\n"));
        assertTrue(video.contains("\r\nm=audio 9 UDP/TLS/RTP/SAVPF 111 103 9 0\r\n"));

        // With true the audio line is rewritten instead: ISAC is 103, which moves ahead of 111.
        String audio = PeerConnectionClient.preferCodec(SDP, "ISAC", true);
        assertTrue(audio.contains("\r\nm=audio 9 UDP/TLS/RTP/SAVPF 103 111 9 0\r\n"));
        assertTrue(audio.contains("\r\nm=video 9 UDP/TLS/RTP/SAVPF 96 97 98 99 100 101\r\n"));

        // A codec the description does not carry, or a missing media line, leaves it as it was.
        assertEquals(SDP, PeerConnectionClient.preferCodec(SDP, "AV1", false));
        // Cut just before "m=video", this keeps the audio section with its final CRLF but has no
        // video line to reorder.
        String audioOnly = SDP.substring(0, SDP.indexOf("m=video"));
        assertEquals(audioOnly, PeerConnectionClient.preferCodec(audioOnly, "VP8", false));
    }

    @Test
    public void startBitrateExtendsTheFmtpLineOrAddsOne() {
        // opus has an fmtp line: the audio bitrate is appended in bps.
        String audio = PeerConnectionClient.setStartBitrate("opus", false, SDP, 32);
        // 32 kbps becomes 32000 bps, appended after "; " at the end of the existing opus
        // parameters.
        assertTrue(audio.contains("\r\na=fmtp:111 minptime=10;useinbandfec=1; maxaveragebitrate=32000\r\n"));

        // VP8 has none: a new line follows its rtpmap, in kbps.
        String video = PeerConnectionClient.setStartBitrate("VP8", true, SDP, 800);
        // x-google-start-bitrate keeps the value as given, 800, on a new fmtp line for payload 96
        // placed right after its rtpmap line.
        assertTrue(video.contains("\r\na=rtpmap:96 VP8/90000\r\na=fmtp:96 x-google-start-bitrate=800\r\na=rtpmap:97 rtx/90000\r\n"));
        assertFalse(video.contains("maxaveragebitrate"));

        // With no rtpmap for the codec, the description comes back equal.
        assertEquals(SDP, PeerConnectionClient.setStartBitrate("AV1", true, SDP, 800));
    }
}
