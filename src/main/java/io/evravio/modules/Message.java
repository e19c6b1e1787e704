/*
 * Chat message linking sender and receiver ids to its text and timestamp.
 */
package io.evravio.modules;

public class Message {
    public String idSender;
    public String idReceiver;
    public String text;
    public long timestamp;
}
