/*
 * Profile screen that shows the values held in UserSession and lets the user change each one. Sex,
 * birth and city are chosen in dialogs whose listeners receive this activity; updateSex,
 * updateBirth and updateCity each post a single key to the user-info endpoint. Nickname and phone
 * open other screens and register a ResultNotifier listener to receive the new value. The avatar
 * flow chains activity results: the gallery (request 2) or the camera (request 1) feeds the crop
 * screen, and its result (request 0) uploads the cropped file. Several rows are package-private so
 * that the helper classes in this package can update them.
 */
package com.cydelix.yml.user.info;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.cydelix.library.utils.FileUtils;
import com.cydelix.library.utils.ImageUtils;
import com.cydelix.library.utils.ResultNotifier;
import com.cydelix.library.utils.StringUtils;
import com.cydelix.library.view.CustomLinearItemView;
import com.cydelix.library.view.CustomTitleBar;
import com.cydelix.library.view.Toaster;
import com.cydelix.library.view.datapicker.DatePicker;
import com.cydelix.library.view.dialog.DialogHelper;
import com.cydelix.yml.R;
import com.cydelix.yml.api.ApiClient;
import com.cydelix.yml.api.UserSession;
import com.cydelix.yml.base.BaseActivity;
import com.cydelix.yml.common.model.ActivityNavigator;
import com.cydelix.yml.view.ChooseSexDialog;
import com.cydelix.yml.view.CitySelectDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserDetailActivity extends BaseActivity {
    /**
     * Fixed folder for cropped avatars on external storage. createCropOutputUri creates the folder
     * when it does not exist.
     */
    private static final String portraitDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DaMai/Portrait/";
    private CustomTitleBar titleBar;
    //用户头像
    private CustomLinearItemView avatarItem;
    //昵称
    CustomLinearItemView nicknameItem;
    //性别
    CustomLinearItemView sexItem;
    //生日
    CustomLinearItemView birthItem;
    //城市
    CustomLinearItemView cityItem;
    private CustomLinearItemView briefItem;
    //手机
    CustomLinearItemView phoneItem;
    //密码
    private CustomLinearItemView passwordItem;
    /**
     * Row whose tap opens address management through ActivityNavigator. refreshItemValues gives it
     * no value.
     */
    private CustomLinearItemView accountItem;

    /**
     * These are the crop output file and path, set by createCropOutputUri and checked by
     * uploadCroppedAvatar. Unlike captureUri, they are not written to the saved instance state.
     */
    private File tempPhotoFile;
    private String cropPath;
    /**
     * captureUri is where the camera writes its photo and survives recreation through the saved
     * state. cropUri is the crop target derived from cropPath.
     */
    private Uri captureUri, cropUri;

    /**
     * Package-private so that classes in this package can reach it.
     */
    Handler handler = new UserDetailHandler(this);


    @Override
    public int getLayoutId() {
        return R.layout.activity_user_detail;
    }

    @Override
    public void initViews() {
        this.titleBar = (CustomTitleBar) this.findViewById(R.id.title_bar);
        this.titleBar.setTitle("个人信息");
        this.avatarItem = (CustomLinearItemView) this.findViewById(R.id.user_info_avatar);
        this.nicknameItem = (CustomLinearItemView) this.findViewById(R.id.user_info_nickname);
        this.sexItem = (CustomLinearItemView) this.findViewById(R.id.user_info_sex);
        this.birthItem = (CustomLinearItemView) this.findViewById(R.id.user_info_birth);
        this.cityItem = (CustomLinearItemView) this.findViewById(R.id.user_info_city);
        this.briefItem = (CustomLinearItemView) this.findViewById(R.id.user_info_brief);
        this.phoneItem = (CustomLinearItemView) this.findViewById(R.id.user_info_phone);
        this.passwordItem = (CustomLinearItemView) this.findViewById(R.id.user_info_password);
        this.accountItem = (CustomLinearItemView) this.findViewById(R.id.user_info_account);

        // Every row reports to this activity's onClick, which switches on the view id.
        this.avatarItem.setOnClickListener(this);
        this.nicknameItem.setOnClickListener(this);
        this.sexItem.setOnClickListener(this);
        this.birthItem.setOnClickListener(this);
        this.cityItem.setOnClickListener(this);
        this.briefItem.setOnClickListener(this);
        this.phoneItem.setOnClickListener(this);
        this.passwordItem.setOnClickListener(this);
        this.accountItem.setOnClickListener(this);
    }

    @Override
    public void initData() {
        this.refreshItemValues();
    }

    @Override
    public void onClick(View v) {
        // Only the nickname case fills intent. The other cases open their own dialog or screen, so
        // the startActivity at the end runs for the nickname alone.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.user_info_avatar:
                showAvatarOptions();
                break;
            case R.id.user_info_nickname:
                intent = new Intent(this, ModifyNicknameActivity.class);
                intent.putExtra("nickname", UserSession.getInstance().getNickname());
                // The listener is registered before the editor starts, so a value later delivered
                // through ResultNotifier reaches this screen.
                ResultNotifier.getInstance().setListener(new UserDetailNameCallback(this));
                break;
            case R.id.user_info_sex:
                ChooseSexDialog dialog = new ChooseSexDialog(this);
                dialog.setOnSexChangeListener(new UserDetailSexListener(this));
                dialog.show();
                break;
            case R.id.user_info_birth:
                // The picker is seeded from the text shown in the row, not from UserSession. For
                // "1990-05-20" the split gives three parts, and the picker opens on 1990, 5, 20.
                String birth = birthItem.getRightAreaText();
                DatePicker picker;
                // split never returns null. A three-part value with a non-numeric part makes
                // Integer.parseInt throw NumberFormatException.
                String[] times = birth.split("-");
                if (times != null && times.length == 3) {
                    int year = Integer.parseInt(times[0]);
                    int month = Integer.parseInt(times[1]);
                    int day = Integer.parseInt(times[2]);
                    picker = new DatePicker(this, year, month, day);
                } else {
                    // Any value without exactly three dash-separated parts, such as an empty row,
                    // opens the picker on its default date.
                    picker = new DatePicker(this);
                }
                picker.setOnDateChangeListener(new UserDetailBirthdayListener(this));
                picker.show();
                break;
            case R.id.user_info_city:
                CitySelectDialog citySelectDialog = new CitySelectDialog(this, false);
                citySelectDialog.setOnCityChangeListener(new UserDetailCityListener(this));
                citySelectDialog.show();
                break;
            case R.id.user_info_brief:
                ActivityNavigator.openUserDesc(this);
                break;
            case R.id.user_info_phone:
                ActivityNavigator.openEditPhone(this);
                // ChangePhoneCallback later notifies this listener with the new number, and
                // PhoneUpdateListener writes it into phoneItem.
                ResultNotifier.getInstance().setListener(new PhoneUpdateListener(this));
                break;
            case R.id.user_info_password:
                // Changing the password requires a bound phone. With no phone stored in
                // UserSession, only a non-cancelable notice is shown.
                if (TextUtils.isEmpty(UserSession.getInstance().getPhone())) {
                    DialogHelper.getDialog(this)
                        .setMessage("您还未绑定手机，请先绑定手机")
                        .setPositiveButton("确定", new DismissDialogListener(this))
                        .setCancelable(false).create()
                        .show();
                } else {
                    ActivityNavigator.openEditPwd(this,"user_edit_pwd");
                }
                break;
            case R.id.user_info_account:
                ActivityNavigator.openAddressManage(this);
        }

        if (null != intent) {
            startActivity(intent);
        }

    }

    /**
     * Copies the session values into the rows. Sex is stored as a code: "1" shows 男, "2" shows 女,
     * and anything else, including null, shows 未知.
     */
    private void refreshItemValues() {
        this.nicknameItem.setRightAreaText(UserSession.getInstance().getNickname());
        this.phoneItem.setRightAreaText(UserSession.getInstance().getPhone());
        // The avatar row loads the stored image address, with image_placeholder passed as the
        // fallback drawable.
        this.avatarItem.setRightAreaImage(UserSession.getInstance().getUserImg(), R.drawable.image_placeholder);
        this.birthItem.setRightAreaText(UserSession.getInstance().getBirth());
        this.cityItem.setRightAreaText(UserSession.getInstance().getCity());
        if ("1".equals(UserSession.getInstance().getSex())) {
            this.sexItem.setRightAreaText("男");
        } else if ("2".equals(UserSession.getInstance().getSex())) {
            this.sexItem.setRightAreaText("女");
        } else {
            this.sexItem.setRightAreaText("未知");
        }
    }

    /**
     * Posts only the sex code. UserSession changes only in SexUpdateCallback.onSuccess, so the
     * session keeps the old code until the server accepts the new one.
     */
    void updateSex(String sex) {
        if (!isNetworkAvailable()) return;
        Map<String, String> params = new HashMap<>();
        params.put("sex", sex);
        ApiClient.getInstance().request("/client/?method=user.modifyUserInfo", params, new SexUpdateCallback(this, sex));
    }

    /**
     * Uses the same single-field pattern as updateSex. The request is skipped when
     * isNetworkAvailable returns false, and the session changes only in
     * BirthUpdateCallback.onSuccess.
     */
    final void updateBirth(String birth) {
        if (!isNetworkAvailable()) return;
        Map<String, String> params = new HashMap<>();
        params.put("birth", birth);
        ApiClient.getInstance().request("/client/?method=user.modifyUserInfo", params, new BirthUpdateCallback(this, birth));
    }

    /**
     * The new city is handed to UserDetailFieldCallback along with the request.
     */
    final void updateCity(String city) {
        if (!isNetworkAvailable()) return;
        Map<String, String> params = new HashMap<>();
        params.put("city", city);
        ApiClient.getInstance().request("/client/?method=user.modifyUserInfo", params, new UserDetailFieldCallback(this, city));
    }


    /**
     * Saves the avatar address under "user_img" and passes the same path to
     * UserDetailUpdateCallback.
     */
    final void updateAvatar(String path) {
        if (!isNetworkAvailable()) return;
        Map<String, String> p = new HashMap<>();
        p.put("user_img", path);
        ApiClient.getInstance().request("/client/?method=user.modifyUserInfo", p, new UserDetailUpdateCallback(this, path));
    }

    /**
     * 头像选择操作
     */
    private void showAvatarOptions() {
        // dispatchImageSource maps index 0 to the gallery and 1 to the camera, so the order of the
        // avatar_source array must match.
        String[] items = getResources().getStringArray(R.array.avatar_source);
        DialogHelper.getSelectDialog(this, "选择操作", items, new UserDetailDialogClickListener(this)).show();
    }

    /**
     * 选择图片来源
     */
    void dispatchImageSource(int which) {
        // Any index other than 0 or 1 does nothing.
        switch (which) {
            case 0:
                pickImageFromGallery();
                break;
            case 1:
                captureImage();
                break;
        }
    }

    private void pickImageFromGallery() {
        // Below API 19 a generic GET_CONTENT chooser is used; from API 19 on, ACTION_PICK on the
        // external image store is used. Both use request code 2, which onActivityResult routes to
        // cropping the returned data URI.
        if (Build.VERSION.SDK_INT < 19) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
        }
    }

    private void captureImage() {
        // path stays empty when external storage is not mounted, and the emptiness check below
        // relies on this.
        String path = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DaMai/Camera/";
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
        }

        if (StringUtils.isEmpty(path)) {
            Toaster.toast("无法保存照片，请检查SD卡是否挂载");
            return;
        }

        // Names are made to the second, so two captures within the same second share a file name.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        String filename = "damai_" + df.format(new Date()) + ".jpg";

        //拍照图片保存路径
        this.captureUri = Uri.fromFile(new File(path, filename));

        // The camera writes into captureUri instead of returning data, so request 1 crops
        // captureUri rather than the intent's data.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // captureUri must survive if the activity is recreated while the camera is open, because
        // request 1 crops it on return.
        outState.putParcelable("captureUri", captureUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        this.captureUri = savedInstanceState.getParcelable("captureUri");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored at every step of the chain, so a cancelled crop
        // leaves the avatar unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        // The request codes form the avatar chain. 2 (gallery) and 1 (camera) both go to
        // cropImage, which asks for request 0, and request 0 uploads the crop.
        switch (requestCode) {
            case 0: // 裁切后图片上传
                uploadCroppedAvatar();
                break;
            case 1: // 拍照图片
                this.cropImage(captureUri);
                break;
            case 2: // 相册
                this.cropImage(data.getData());
                break;
        }
    }

    private void uploadCroppedAvatar() {
        if (!isNetworkAvailable()) return;

        // The empty-path test comes first, so tempPhotoFile, which is unset until a crop target
        // has been created, is not read when cropPath is empty.
        if (StringUtils.isEmpty(cropPath) || !tempPhotoFile.exists()) {
            Toaster.toast("图像不存在，上传失败");
            return;
        }

        // The crop is shown in the avatar row before the upload, decoded at 200 by 200 to match
        // the requested crop size.
        Bitmap bitmap = ImageUtils.decodeBitmap(cropPath,200,200);
        this.avatarItem.setRightAreaBitmap(bitmap);

        List<String> paths = new ArrayList<>();
        paths.add(this.cropPath);
        // The file is uploaded as the only entry of the "photo[]" field with no extra parameters,
        // and UserDetailImageUploadCallback handles the reply.
        ApiClient.getInstance().uploadImages("/client/?method=other.imgUrl", null, "photo[]", paths, new UserDetailImageUploadCallback(this));
    }

    private void cropImage(Uri url) {

        // The output goes to the file from createCropOutputUri, which returns null when storage is
        // not mounted.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(url, "image/*");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, createCropOutputUri(url));
        intent.putExtra("crop", "true");
        // A 1:1 aspect and a 200 by 200 output give a square avatar. scale and scaleUpIfNeeded ask
        // the cropper to enlarge smaller images.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        startActivityForResult(intent, 0);
    }

    /**
     * 创建裁剪后图像指向Uri
     *
     * @param uri 当前数据正在裁剪图像Uri
     * @return 裁剪输出Uri，存储不可用时为 null
     */
    private Uri createCropOutputUri(Uri uri) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file = new File(UserDetailActivity.portraitDir);
            if (!file.exists()) {
                file.mkdirs();
            }

            SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
            String now = df.format(new Date());

            // The source path only supplies the file extension; the crop itself is written under
            // portraitDir.
            String path = ImageUtils.getPath(uri);

            //无法直接取得路径时通过 Context 解析
            if (StringUtils.isEmpty(path)) {
                path = ImageUtils.resolvePath(UserDetailActivity.this, uri);
            }

            // When no extension is found, jpg is used, giving a name of the form
            // damai_crop_<time>.jpg.
            String extent = FileUtils.getExtension(path);
            String filename = "damai_crop_" + now + "." + (StringUtils.isEmpty(extent) ? "jpg" : extent);

            //创建裁切图片保存路径
            this.cropPath = UserDetailActivity.portraitDir + filename;
            // These fields are overwritten on every crop, so only the most recent crop is
            // uploaded.
            this.tempPhotoFile = new File(cropPath);
            this.cropUri = Uri.fromFile(tempPhotoFile);
            return this.cropUri;
        } else {
            Toaster.toast("无法保存上传的头像，请检查SD卡是否挂载");
            return null;
        }
    }
}
