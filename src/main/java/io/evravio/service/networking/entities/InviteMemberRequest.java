package io.evravio.service.networking.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * Request body holding a list of invitation entries. Each entry starts with a fixed type string
 * and an empty Attributes object whose four contact fields the caller fills in.
 */
public final class InviteMemberRequest {
    public List<Data> data = new ArrayList<>();

    public static class Data {
        public String type = "TG.MODEL.DataObject.SendMemberInvitationRq";
        public Attributes attributes = new Attributes();
        public static class Attributes {
            public String ContactApp;
            public String ContactID;
            public String PhoneNumber;
            public String ContactName;
        }
    }
}
