/*
 * Pairs an AppMessage with one of three ReplyAction values.
 */
package io.evravio.domain.models;

import io.evravio.modules.AppMessage;

public class ReplyModule {
    public enum ReplyAction {
        CALL,
        REPLY_ACTION,
        OPEN_APP
    }

    public AppMessage appMessage;
    public ReplyAction replyAction;
}
