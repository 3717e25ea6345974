/*
 * Read-only holder of a feed card's kind, an app item and its texts; with no setters, the fields
 * stay null unless deserialization fills them.
 */
package com.dalbenex.eyecareplus.apiservice;

import java.io.Serializable;

/**
 * One card of the remote feed; data holds the texts shown for it.
 */
public class FeedCard implements Serializable {

    public enum Type {NEW_APP_ITEM, NEW_BLOG_POST, RECIPE, DAILY_TIP, EYE_FACT}

    public static class Data implements Serializable {

        private String title;
        private String description;

        public String getDescription() {
            return description;
        }

        public String getTitle() {
            return title;
        }
    }

    private Type type;
    /**
     * Each field is read on its own; a card may carry appItem, data, both or neither.
     */
    private AppItem appItem;
    private Data data;

    public AppItem getAppItem() {
        return appItem;
    }

    public Data getData() {
        return data;
    }

    public Type getType() {
        return type;
    }
}
