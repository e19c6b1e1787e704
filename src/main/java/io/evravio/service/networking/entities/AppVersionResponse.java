package io.evravio.service.networking.entities;

/**
 * Version response whose data carries its attributes as a single plain string.
 */
public class AppVersionResponse extends BaseTipsGoResponse<AppVersionResponse.Data> {
    public static class Data {
        public String attributes;
    }
}
