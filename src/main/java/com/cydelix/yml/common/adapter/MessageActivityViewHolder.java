/*
 * Row holder for MessageActivityAdapter. It caches the title, date and cover views, and sizes the
 * cover from the screen width when the holder is created.
 */
package com.cydelix.yml.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydelix.library.app.ScreenUtils;
import com.cydelix.yml.R;

public class MessageActivityViewHolder extends RecyclerView.ViewHolder {

    final MessageActivityAdapter adapter;

    TextView titleText;
    TextView dateText;
    ImageView coverImage;

    public MessageActivityViewHolder(MessageActivityAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        titleText = (TextView)itemView.findViewById(R.id.activity_title_text);
        dateText = (TextView)itemView.findViewById(R.id.activity_date_text);
        coverImage = (ImageView)itemView.findViewById(R.id.cover_image);

        // The cover is half of the screen width minus 40dp. On a 1080px screen where dp(40) is
        // 120px, the height is (1080 - 120) / 2 = 480px. This needs the cover's parent to be a
        // LinearLayout, or the cast fails.
        int width = (ScreenUtils.screenWidth - ScreenUtils.dp(40)) / 2;
        ((LinearLayout.LayoutParams)coverImage.getLayoutParams()).height = width;
    }
}
