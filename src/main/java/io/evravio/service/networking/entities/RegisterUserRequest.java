package io.evravio.service.networking.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * Nested registration request body: data holds a fixed type string and attributes with a request
 * id, device info and a user profile. Attributes and UserProfile are created up front with an
 * empty contact list, so callers can add contacts straight away. DeviceInfo stays null until it is
 * assigned.
 */
public final class RegisterUserRequest {
    public Data data = new Data();

    public static class Data {
        public String type = "TG.MODEL.DataObject.UserRegisterRq";
        public Attributes attributes = new Attributes();

        public static class Attributes {
            public String RequestId;
            public DeviceInfo DeviceInfo;
            public UserProfile UserProfile = new UserProfile();
        }

        public static class UserProfile {
            public String FirstName;
            public String LastName;
            public String PushNotificationId;
            public List<Contact> Contacts = new ArrayList<>();
        }

        public static class Contact {
            public String ContactTypeCode;
            public String ContactDetail;
            public String IssuanceCountry;
        }

        public static class DeviceInfo {
            public String Id;
            public String Os;
            public String DeviceModel;
        }
    }
}
