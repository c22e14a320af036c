package com.cydelix.yml.common.models;

/**
 * One image of the picker grid: a local file path, a remote url, or the "add" tile.
 */
public class BaseImageBean {

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
