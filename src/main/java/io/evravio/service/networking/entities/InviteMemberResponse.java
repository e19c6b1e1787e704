package io.evravio.service.networking.entities;

/**
 * Response whose meta object carries a code and a detail string.
 */
public class InviteMemberResponse {
    public Data meta;

    public static class Data {
        public String code;
        public String detail;

    }
}
