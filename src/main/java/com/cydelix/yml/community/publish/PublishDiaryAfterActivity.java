package com.cydelix.yml.community.publish;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cydelix.library.image.ImageLoader;
import com.cydelix.library.app.ScreenUtils;
import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.utils.StringUtils;
import com.cydelix.library.utils.annotation.InjectView;
import com.cydelix.library.view.CustomTitleBar;
import com.cydelix.library.view.Toaster;
import com.cydelix.library.view.imagechoose.MultiImageSelectorActivity;
import com.cydelix.yml.R;
import com.cydelix.yml.api.ApiClient;
import com.cydelix.yml.base.BaseActivity;
import com.cydelix.yml.common.models.PublishItem;
import com.cydelix.yml.view.ImageSelectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Second diary step. It reads a PublishItem from the "data" extra and collects a title, content,
 * one picture per child of photoContainer and up to 2 extra images. The pictures are uploaded
 * before the comment is posted.
 */
public class PublishDiaryAfterActivity extends BaseActivity implements CustomTitleBar.OnCustomTitlebarClickListener {


    @InjectView(id = R.id.id_publish_after_titlebar)
    private CustomTitleBar titleBar;
    @InjectView(id = R.id.id_publish_after_pic_selector)
    private ImageSelectView imageSelectView;
    @InjectView(id = R.id.photoContainer)
    private LinearLayout photoContainer;
    @InjectView(id = R.id.id_publish_after_name)
    private TextView nameView;
    @InjectView(id = R.id.id_publish_after_tag)
    private TextView tagView;
    @InjectView(id = R.id.id_publish_after_date)
    private TextView dateView;
    @InjectView(id = R.id.id_publish_after_score)
    private RatingBar ratingBar;
    @InjectView(id = R.id.titleEdit)
    private EditText titleEdit;
    @InjectView(id = R.id.contentEdit)
    private EditText contentEdit;


    /**
     * One entry per photo slot, "" until a path is picked. List index, slot index and request code
     * are the same number.
     */
    private ArrayList<String> imagePaths;
    private PublishItem publishItem;
    /**
     * Upload requests started by submitDiary. Each upload method adds 1, but only when it actually
     * sends a request.
     */
    int uploadCount;
    String startPic;
    String endPic;

    Handler handler = new PublishDiaryAfterHandler(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_diary_after;
    }

    @Override
    public void initViews() {
        initTitleBar();

        // Each slot is a third of the screen width minus 24dp, and its height adds 10dp. For
        // example, 1080px at density 3 gives (1080 - 72) / 3 = 336 wide and 336 + 30 = 366 high.
        int wMeasure = (ScreenUtils.screenWidth - ScreenUtils.dp(24f)) / 3;
        int hMeasure = wMeasure + ScreenUtils.dp(10f);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) photoContainer.getLayoutParams();
        params.height = hMeasure;
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            publishItem = (PublishItem) bundle.getSerializable("data");
            if (publishItem != null) {
                nameView.setText(publishItem.name);
                tagView.setText(publishItem.tag);
                // date is in seconds; multiplying by 1000L gives milliseconds as a long before
                // formatting.
                dateView.setText(StringUtils.formatTime("yyyy年MM月dd日", publishItem.date * 1000L));
                ratingBar.setRating(publishItem.score);
            }
        }
        imageSelectView.setMaxImageCount(2);
        imagePaths = new ArrayList<>();
        for (int i = 0; i < photoContainer.getChildCount(); i++) {
            imagePaths.add("");
            // The slot index passed here becomes pickImage's request code, so the result lands
            // back in the same slot.
            photoContainer.getChildAt(i).setOnClickListener(new PublishDiaryAfterClickListener(this, i));
        }
    }


    private void submitDiary() {
        String diaryTitle = titleEdit.getText().toString();
        String diaryContent = contentEdit.getText().toString();
        if (TextUtils.isEmpty(diaryTitle)) {
            Toaster.toast("请输入标题");
            return;
        }
        if (TextUtils.isEmpty(diaryContent)) {
            Toaster.toast("请输入日记内容");
            return;
        } // 验证localPath数据是否已经生成
        for (int i = 0; i < imagePaths.size(); i++) {
            if (TextUtils.isEmpty(imagePaths.get(i))) {
                Toaster.toast("请先选择效果图");
                return;
            }
        }
        // The start pictures go first, then the effect pictures. uploadStartPic sends nothing if
        // the item has no pics or the device is offline.
        if (isNetworkAvailable()) {
            showDefaultWaitDialog();
        }
        uploadStartPic();
        uploadEffectPics();
    }

    private void uploadStartPic() {
        if (isNetworkAvailable()) {
            // publishItem is non-null here because onTitlebarRightClick only calls submitDiary
            // when it is set.
            if (publishItem.pics == null || publishItem.pics.size() == 0) return;
            uploadCount++;
            ApiClient.getInstance().uploadImages("/client/?method=other.imgUrl", null, "photo[]"
                    , publishItem.pics, new PublishDiaryImageUploadCallback(this)
            );
        }
    }

    private void uploadEffectPics() {
        if (isNetworkAvailable()) {
            uploadCount++;
            // The selector's images are appended after the slot paths, so the upload list is slots
            // first, then up to 2 extra images.
            ArrayList<String> uploadPaths = new ArrayList<>(imagePaths);
            uploadPaths.addAll(imageSelectView.getLocalImagePathList());
            ApiClient.getInstance().uploadImages("/client/?method=other.imgUrl", null, "photo[]"
                    , uploadPaths, new PublishDiaryCoverUploadCallback(this));
        }
    }

    /**
     * Type 2 posts to commentAdd without start_pic and score; any other type posts to comment with
     * them. Missing start or end pictures are sent as "". Offline, nothing is sent.
     */
    final void submitComment() {
        String diaryTitle = titleEdit.getText().toString();
        String diaryContent = contentEdit.getText().toString();
        if (isNetworkAvailable()) {
            Map<String, String> params = new HashMap<>();
            String url;
            if (publishItem.type == 2) {
                url = "/client/?method=project.commentAdd";
            } else {
                url = "/client/?method=project.comment";
                params.put("start_pic", TextUtils.isEmpty(startPic) ? "" : startPic);
                params.put("score", publishItem.score + "");
            }
            params.put("order_id", publishItem.orderId);
            params.put("end_pic", TextUtils.isEmpty(endPic) ? "" : endPic);
            params.put("title", diaryTitle);
            params.put("content", diaryContent);
            ApiClient.getInstance().request(url, params, createCallback());
        }
    }

    private ResponseCallback createCallback() {
        return new PublishDiaryResultCallback(this);
    }

    /**
     * Single-image pick with camera allowed. requestId is the slot index, 0 to 3.
     */
    final void pickImage(int requestId) {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("show_text", false);
        intent.putExtra("max_select_count", 1);
        intent.putExtra("select_count_mode", 1);
        startActivityForResult(intent, requestId);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // request codes up to 3 are the indices of the photo slots, the rest belong to the image selector
            if (requestCode > 3) {
                imageSelectView.onActivityResult(requestCode, resultCode, data);
            } else {
                // Only the first selected path is used. A null or empty result leaves the slot as
                // it was.
                ArrayList<String> resultList = data.getStringArrayListExtra("select_result");
                if (resultList != null && resultList.size() > 0) {
                    String path = resultList.get(0);
                    ImageView imageView = (ImageView) photoContainer.getChildAt(requestCode);
                    ImageLoader.getInstance().displayImage("file://" + path, imageView, 0);
                    imagePaths.set(requestCode, path);
                }
            }
        }
    }

    private void initTitleBar() {
        titleBar.setTitle("填写内容");
        titleBar.setClickRightText("提交");
        titleBar.setOnCustomClickListener(this);
    }

    @Override
    public void onTitlebarLeftClick() {
        finish();
    }

    @Override
    public void onTitlebarRightClick() {
        if (publishItem != null) {
            submitDiary();
        }
    }

}
