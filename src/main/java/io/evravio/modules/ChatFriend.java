package io.evravio.modules;

/**
 * Chat user with its chat room id
 */
public class ChatFriend extends ChatUser{
    /**
     * id and idRoom start null; the implicit constructor runs ChatUser's, so status is set.
     */
    public String id;
    public String idRoom;

}
