/*
 * Chat participant record whose constructor always creates a Status, so status is non-null and
 * offline with timestamp 0 after construction.
 */
package io.evravio.modules;

public class ChatUser{

    public String name;
    public String mobileNumber;
    public Status status;
    public String image;
    public Boolean isOneAppUser;
    public String fcmToken;

    public ChatUser(){
        status = new Status();
        status.isOnline = false;
        status.timestamp = 0;
    }
}
