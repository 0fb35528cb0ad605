/*
 * Checks that two OrderedDc instances, with the sender's data interface feeding the receiver's
 * input directly, carry messages from one to the other. Each message arrives whole and in sending
 * order, and a message too long to send is refused without reaching the receiver.
 */
package com.alipay.mobile.artvc.client.dc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.alipay.mobile.artvc.params.ResultType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Messages sent through one ordered channel arrive whole, and in order, at the other. */
@RunWith(RobolectricTestRunner.class)
public class OrderedDcTest {

    @Test
    public void messagesArriveWholeAndOneTooLongForTheHeaderIsRefused() {
        List<byte[]> received = new ArrayList<>();
        OrderedDc receiver = new OrderedDc();
        receiver.setOnMessageListener(received::add);
        OrderedDc sender = new OrderedDc();
        // The transport hands each outgoing chunk straight to the receiver on the same thread, so
        // every send has been delivered by the time it returns and the asserts need no waiting.
        sender.setDcInterface(data -> {
            receiver.input(data);
            return new ResultType(0, "ok");
        });
        byte[] first = new byte[255];
        Arrays.fill(first, (byte) 1);
        // A 255-byte message is accepted, while this 300-byte one is expected to fail with a
        // non-zero code.
        byte[] tooLong = new byte[300];
        Arrays.fill(tooLong, (byte) 2);

        assertEquals(0, sender.send(first).code);
        assertEquals(0, sender.send("second").code);
        assertNotEquals(0, sender.send(tooLong).code);

        // The refused message never reached the receiver, so only the first two are counted, and
        // their order matches the sends.
        assertEquals(2, received.size());
        assertArrayEquals(first, received.get(0));
        assertArrayEquals("second".getBytes(), received.get(1));
    }
}
