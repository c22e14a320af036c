/*
 * Turns an API path or address into a full request URL.
 */
package com.cydelix.yml.app;

import android.text.TextUtils;

public class AppConfig {
    public AppConfig() {
    }

    public static String buildUrl(String urlPattern) {
        if (!TextUtils.isEmpty(urlPattern)) {
            if(urlPattern.startsWith("http://")||urlPattern.startsWith("https://")){
                String parameters=urlPattern.substring(urlPattern.lastIndexOf("/")+1);
                if(parameters!=null&&!parameters.startsWith("?")) {
                    urlPattern= urlPattern.replace("?","/?");
                }
            }
            else {
                // A relative path is appended to the api.base system property, or to the built-in
                // default when that property is unset.
                urlPattern = (new StringBuilder()).append(System.getProperty("api.base", "https://api.example/v2")).append(urlPattern).toString();
            }
        } else {
            urlPattern = null;
        }
        return urlPattern;
    }
}
