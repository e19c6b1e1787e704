/*
 * Row model for the latest event in a conversation. Its DiffCallback tells list diffing whether
 * two rows are the same item, decided by id, and whether their shown fields changed.
 */
package io.evravio.domain.models;

import app.core.DiffCallback;

import java.util.Arrays;
import java.util.List;

public class GroupEvent {
    public String id;
    public String userName;
    public String lastEventMessage;
    public String lastEventMessageType;
    public String userId;
    /**
     * Defaults to the string "0", not null, so a fresh event still shows a count.
     */
    public String unreadCount = "0";
    public String lastEventApp;
    public String lastEventTimeStamp;


    public static final DiffCallback<GroupEvent> DIFF_CALLBACK = new DiffCallback<GroupEvent>() {
        @Override
        public boolean areItemsTheSame(GroupEvent oldItem, GroupEvent newItem) {
            // Throws NullPointerException if the old item's id is null. Two events with equal ids
            // count as the same row.
            return oldItem.id.equals(newItem.id);
        }

        @Override
        public boolean areContentsTheSame(GroupEvent oldItem, GroupEvent newItem) {
            // Compares the lists element by element with equals, and null fields are allowed. For
            // example, only unreadCount changing from "0" to "2" makes the contents differ.
            return contents(oldItem).equals(contents(newItem));
        }
    };

    /** The fields a row shows, compared by value. */
    private static List<String> contents(GroupEvent event) {
        return Arrays.asList(event.id, event.userName, event.lastEventMessage, event.lastEventMessageType,
                event.userId, event.unreadCount, event.lastEventApp, event.lastEventTimeStamp);
    }

}
