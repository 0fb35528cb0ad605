// Stand-in for the protobuf runtime the host ships (an older Wire 1.x line whose Message has a copy
// constructor): the base of the generated message classes, with the members they call.
package com.squareup.wire;

public abstract class Message {
    // Cached hash of a generated message; 0 means not computed yet.
    protected transient int hashCode;

    protected Message() {
    }

    // The generated copy constructors copy their own fields; nothing of the base is to copy.
    protected Message(Message other) {
    }

    protected boolean equals(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public enum Datatype {
        STRING
    }
}
