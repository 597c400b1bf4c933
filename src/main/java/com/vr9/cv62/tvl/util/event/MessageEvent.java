/*
 * An immutable pair of a message code and its payload. It offers a getter only for the code.
 */
package com.vr9.cv62.tvl.util.event;

/**
 * An event on the bus: message is the code the receivers switch on, extra what it carries.
 */
public class MessageEvent {
    public final int message;
    public final Object extra;

    public MessageEvent(int message, Object extra) {
        this.message = message;
        this.extra = extra;
    }

    public int getMessage() {
        return message;
    }
}
