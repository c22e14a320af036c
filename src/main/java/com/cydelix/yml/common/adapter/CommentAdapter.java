/*
 * Binds comment rows: avatar, nickname, date, gender, city, age and content, plus one generated
 * TextView per reply. It also holds the target of the next send. The content view and each reply
 * view get listeners that write replyToUid and replyToCommentId and prepare the shared input
 * field, and setReplyTarget resets the target. setInput must be called before any of those views
 * is clicked, because both listeners use input directly.
 */
package com.cydelix.yml.common.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydelix.library.app.ScreenUtils;
import com.cydelix.library.common.adapter.HeaderFooterAdapter;
import com.cydelix.library.image.ImageLoader;
import com.cydelix.yml.R;
import com.cydelix.yml.common.models.CommentItem;
import com.cydelix.yml.common.models.CommentReplyItem;

public class CommentAdapter extends HeaderFooterAdapter {

    private Activity activity;
    EditText input;
    /**
     * Uid of the user the next message replies to; it is set by the click listeners or by
     * setReplyTarget.
     */
    String replyToUid;
    /**
     * Comment thread the next reply belongs to; a reply to a reply still carries the top comment's
     * id.
     */
    String replyToCommentId;

    public CommentAdapter(Activity context) {
        super(context);
        this.activity = context;
    }

    public String getReplyToUid() {
        return this.replyToUid;
    }

    public void setReplyToUid(String replyToUid) {
        this.replyToUid = replyToUid;
    }

    public String getReplyToCommentId() {
        return this.replyToCommentId;
    }

    /**
     * Sets who the next send replies to; "" turns it back into a plain comment. The thread id is
     * cleared either way, since the click listeners set it together with the uid.
     */
    public void setReplyTarget(String replyToUid) {
        this.replyToUid = replyToUid;
        this.replyToCommentId = "";
    }

    public void setInput(EditText input) {
        this.input = input;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new CommentViewHolder(this, this.activity.getLayoutInflater().inflate(R.layout.item_comment, parent, false));
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommentViewHolder commentHolder = (CommentViewHolder) holder;
        CommentItem item = (CommentItem) this.items.get(position);
        ImageLoader.getInstance().displayImage(item.user_img, commentHolder.avatar, R.drawable.user_head_default);
        commentHolder.nickname.setText(item.nickname);
        commentHolder.dateText.setText(item.date);
        String sex;
        Drawable genderDefault;
        // "1".equals(...) also copes with a null sex, which falls to the last branch and shows
        // "未知" with the male icon.
        if ("1".equals(item.sex)) {
            sex = "男";
            genderDefault = this.activity.getResources().getDrawable(R.drawable.male_icon);
        } else if ("2".equals(item.sex)) {
            sex = "女";
            genderDefault = this.activity.getResources().getDrawable(R.drawable.female_icon);
        } else {
            sex = "未知";
            genderDefault = this.activity.getResources().getDrawable(R.drawable.male_icon);
        }

        // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
        // minimum size first; with empty bounds the icon would not appear.
        genderDefault.setBounds(0, 0, genderDefault.getMinimumWidth(), genderDefault.getMinimumHeight());
        commentHolder.genderText.setCompoundDrawables(genderDefault, null, null, null);
        commentHolder.genderText.setText(sex);
        commentHolder.cityText.setText(item.city);
        // Age gets the "岁" suffix, so 25 becomes "25岁".
        commentHolder.ageText.setText(item.age + "岁");
        commentHolder.contentText.setText(item.content);
        commentHolder.contentText.setOnClickListener(new CommentReplyTopClickListener(this, item));
        // The holder may be recycled, so old reply views are removed before the current replies
        // are added, also when there are none.
        commentHolder.replyContainer.removeAllViews();
        if (item.replyItems != null) {
            // A single params object is shared by every reply view in this row.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            int margin = ScreenUtils.dp(10);
            // Left and right get the full dp(10) margin, while top and bottom get 5 pixels less;
            // if dp(10) were 30, that gives 30, 25, 30, 25.
            params.setMargins(margin, margin - 5, margin, margin - 5);

            for (int i = 0; i < item.replyItems.size(); i++) {
                CommentReplyItem reply = item.replyItems.get(i);
                TextView replyView = new TextView(this.activity);
                replyView.setTextSize(13.0f);
                replyView.setTextColor(ColorStateList.valueOf(this.activity.getResources().getColor(R.color
                        .color_largetext)));
                // Reply text is laid out as nickname, "回复", target nickname, "：", then the
                // content.
                String content = reply.nickname + "回复" + reply.to_nickname + "：" + reply.content;
                SpannableString span = new SpannableString(content);
                // highlight both nicknames; the second one starts after the two characters of "回复"
                span.setSpan(new ForegroundColorSpan(this.activity.getResources().getColor(R.color.color_link))
                        , 0, reply.nickname.length(), 33);
                // With nickname "Ann", to_nickname "Bo" and content "hi", the text is
                // "Ann回复Bo：hi": the first span covers 0 to 3 and this one covers 5 to 7.
                span.setSpan(new ForegroundColorSpan(this.activity.getResources().getColor(R.color.color_link))
                        , reply.nickname.length() + 2, reply.nickname.length() + 2 + reply.to_nickname.length(), 33);
                replyView.setText(span);
                // Each reply view gets both the reply and its parent comment, so the listener can
                // target the replier inside the parent's thread.
                replyView.setOnClickListener(new CommentReplyItemClickListener(this, reply, item));
                commentHolder.replyContainer.addView(replyView, params);
            }
        }
    }
}
