/*
 * Converts the activity's HTML content to a Spanned, fetching embedded images through
 * HtmlImageGetter, and hands the result to the activity's handler as message 257.
 */
package com.cydelix.yml.community;

import android.os.Message;
import android.text.Html;
import android.text.Spanned;

/**
 * Class: HtmlContentRunnable
 */
class HtmlContentRunnable implements Runnable {
    final ForumOrPopularDetailActivity activity;
    Message message;

    HtmlContentRunnable(ForumOrPopularDetailActivity activity) {
        this.activity = activity;
        // Obtained once per instance, so each instance should run only once: a Message that has
        // already been sent cannot be sent again.
        this.message = Message.obtain();
    }

    @Override
    public void run() {
        // The getter downloads images synchronously, so run blocks until every image has been
        // fetched.
        HtmlImageGetter htmlImgGetter = new HtmlImageGetter(this);
        Spanned charSequence = Html.fromHtml(activity.content,
                htmlImgGetter, null);
        message.what = 257;
        message.obj = charSequence;
        activity.handler.sendMessage(message);
    }
}
