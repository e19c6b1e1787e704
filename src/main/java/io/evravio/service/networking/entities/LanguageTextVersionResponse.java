package io.evravio.service.networking.entities;

/**
 * Response whose data carries its attributes as one plain string.
 */
public class LanguageTextVersionResponse extends BaseTipsGoResponse<LanguageTextVersionResponse.Data>{
    public static class Data {
        public String attributes;
    }
}
