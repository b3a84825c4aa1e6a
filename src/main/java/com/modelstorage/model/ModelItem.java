/*
 * Value for one site entry, set once in the constructor. CategoryFragment.sites holds these, and
 * the category grid reads each one's name, url and icon id.
 */
package com.modelstorage.model;

/**
 * One site of a category: its name, its address and its icon's drawable id.
 */
public class ModelItem {
    private final String name;
    private final String url;
    private final int imageResId;

    public ModelItem(String name, String url, int imageResId) {
        this.name = name;
        this.url = url;
        this.imageResId = imageResId;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public int getImageResId() {
        return imageResId;
    }
}
