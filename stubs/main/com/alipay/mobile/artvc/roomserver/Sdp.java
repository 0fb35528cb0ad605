// Stand-in for the room server's media server (part of RoomServer): it holds the offer/answer
// exchange of each stream. The SDP it gives is derived line by line from the SDP the client sent;
// no media flows.
package com.alipay.mobile.artvc.roomserver;

final class Sdp {
    private Sdp() {
    }

    /** The media server's answer to a publisher's offer: it receives whatever the publisher sends. */
    static String answerForPublisher(String offer, String ufrag, String pwd) {
        return rewrite(offer, ufrag, pwd, true);
    }

    /** The offer made to a subscriber's stream: the publisher's media, now sent by the server. */
    static String offerForSubscriber(String publisherOffer, String ufrag, String pwd) {
        return rewrite(publisherOffer, ufrag, pwd, false);
    }

    private static String rewrite(String sdp, String ufrag, String pwd, boolean answer) {
        StringBuilder out = new StringBuilder();
        for (String line : sdp.split("\r?\n")) {
            if (line.isEmpty()) {
                continue;
            }
            if (line.startsWith("a=candidate") || line.equals("a=end-of-candidates")) {
                continue;
            }
            if (answer && (line.startsWith("a=ssrc") || line.startsWith("a=msid"))) {
                continue;
            }
            if (line.startsWith("o=")) {
                String[] parts = line.split(" ");
                if (parts.length >= 3) {
                    parts[1] = String.valueOf(Math.abs((long) sdp.hashCode()) + (answer ? 1 : 2));
                    parts[2] = "2";
                    line = String.join(" ", parts);
                }
            } else if (line.startsWith("a=ice-ufrag:")) {
                line = "a=ice-ufrag:" + ufrag;
            } else if (line.startsWith("a=ice-pwd:")) {
                line = "a=ice-pwd:" + pwd;
            } else if (line.startsWith("a=setup:")) {
                line = answer ? "a=setup:passive" : "a=setup:actpass";
            } else if (line.equals("a=sendrecv") || line.equals("a=sendonly")) {
                line = answer ? "a=recvonly" : "a=sendonly";
            } else if (line.equals("a=recvonly")) {
                line = "a=inactive";
            }
            out.append(line).append("\r\n");
        }
        return out.toString();
    }
}
