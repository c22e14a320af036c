/*
 * Plain data holder that describes what to share. It holds text fields, a link, and an image given
 * as a URL, a drawable resource id or a bitmap. It also holds a share type string that selects how
 * the content is sent.
 */
package com.cydelix.share.model;

import android.graphics.Bitmap;

public class ShareContent {
    private String title;
    private String description;
    private String url;
    private String imageUrl;
    /**
     * Zero means there is no local resource, and the WeChat webpage share then loads its thumbnail
     * from imageUrl instead.
     */
    private int imageResId;
    private Bitmap bitmap;
    /**
     * Not set by the constructor. WechatShareManager.share switches on this value, so it must be
     * set before sharing.
     */
    private String shareType;

    public ShareContent() {

    }

    /**
     * 支持:网页、图片、文字
     *
     * @param title       标题
     * @param description 副标题
     * @param url         链接
     * @param imageUrl    图片链接
     * @param imageResId  图片resId
     */
    public ShareContent(String title, String description, String url, String imageUrl, int imageResId) {
        this.title = title;
        this.description = description;
        this.url = url;
        this.imageUrl = imageUrl;
        this.imageResId = imageResId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getImageResId() {
        return imageResId;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }
}
