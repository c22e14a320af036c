// Stand-in for the Sina Weibo SDK's web page share object (com.sina.weibo.sdk.api.WebpageObject), which
// no registry serves.
package com.sina.weibo.sdk.api;

public class WebpageObject {

    public String title;
    public String description;
    public String actionUrl;
    public byte[] thumbData;

    /**
     * Sets the thumbnail data (obfuscated name).
     */
    public void a(byte[] thumbData) {
        this.thumbData = thumbData;
    }
}
