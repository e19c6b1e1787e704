package io.evravio.service.networking.entities;

import java.util.List;

/**
 * Response holding a list of per-package settings entries; each field, including lines and ignore,
 * is kept as a raw string.
 */
public class AppSettingResponse {

    public List<Data> data;

    public static class Data {
        public String packageName;

        public String appname;
        public String groupapp;
        public String lines;

        public String showInAppView;

        public String ignore;
    }
}
