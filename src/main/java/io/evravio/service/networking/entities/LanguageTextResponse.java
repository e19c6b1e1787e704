package io.evravio.service.networking.entities;

import java.util.List;

/**
 * Response holding a list of text items, each with a key, a value and an integer id, plus a meta
 * block with an integer Version.
 */
public class LanguageTextResponse {

    public List<Data> data;
    public Meta meta;

    public static class Data {
        public String ItemKey;
        public String ItemValue;
        public int ItemID;
    }

    public static class Meta {
        public int Version;
    }
}
