/*
 * Supplies images for Html.fromHtml by downloading each source synchronously and sizing it to fit
 * the screen width while keeping its aspect ratio.
 */
package com.cydelix.yml.community;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;

import com.cydelix.library.app.ScreenUtils;
import com.cydelix.yml.app.AppConfig;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Class: HtmlImageGetter
 * 备注：TextView展示数据
 */
class HtmlImageGetter implements Html.ImageGetter {
    final HtmlContentRunnable loader;

    HtmlImageGetter(HtmlContentRunnable loader) {
        this.loader = loader;
    }

    @Override
    public Drawable getDrawable(String url) {
        url = AppConfig.buildUrl(url);
        // 根据url获取网络或本地图片流并生成Drawable对象
        Drawable drawable = null;
        URL _url;
        try {
            _url = new URL(url);
            InputStream is = _url.openStream();
            try {
                Bitmap bm = BitmapFactory.decodeStream(is);
                // An undecodable stream returns null; the finally block still closes the stream on
                // that path.
                if (bm == null) {
                    return null;
                }
                drawable = new BitmapDrawable(bm);
                // Width is the screen width less 20dp, and height keeps the ratio. With a 1080 px
                // screen and dp(20) = 60, w = 1020, and a 500x250 image gets h = 1020 * 250 / 500
                // = 510. Multiplying before dividing keeps integer precision.
                int w = ScreenUtils.screenWidth - ScreenUtils.dp(20.0F);
                int h = (w * bm.getHeight()) / bm.getWidth();
                drawable.setBounds(0, 0, w, h);
            } finally {
                is.close();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Malformed addresses and I/O errors are printed and leave drawable null, so that image
        // gets no drawable.
        return drawable;
    }
}
