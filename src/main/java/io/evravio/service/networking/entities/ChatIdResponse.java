package io.evravio.service.networking.entities;

/**
 * Response that nests one OneAppId string under data.attributes, read as data.attributes.OneAppId.
 */
public class ChatIdResponse extends BaseTipsGoResponse<ChatIdResponse.Data> {
    public static class Data {
        public Attributes attributes;

        public static class Attributes {
            public String OneAppId;
        }
    }
}
