/*
 * Opens the app's screens through static helpers. Each helper builds an explicit Intent for one
 * screen class, copies its arguments into extras under fixed string keys, and starts it from the
 * caller's context. No state is kept between calls, so the methods can be called in any order.
 * dispatchByType turns a numeric content type into a call to one of three other helpers. Two
 * helpers use startActivityForResult, so their reply comes back to the calling Activity's
 * onActivityResult. The login and register helpers add FLAG_ACTIVITY_NEW_TASK, so they also work
 * from a Context that is not an Activity.
 */
package com.cydelix.yml.common.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cydelix.yml.base.BaseWebViewActivity;
import com.cydelix.yml.category.CategoryProjectListActivity;
import com.cydelix.yml.category.ChooseShopOrBeauticianctivity;
import com.cydelix.yml.category.ProjectDetailActivity;
import com.cydelix.yml.category.ShopHomepagectivity;
import com.cydelix.yml.common.models.AddressItem;
import com.cydelix.yml.common.models.OrderItem;
import com.cydelix.yml.common.models.PayItem;
import com.cydelix.yml.common.models.PublishItem;
import com.cydelix.yml.common.models.RefundItem;
import com.cydelix.yml.community.DiaryDetailActivity;
import com.cydelix.yml.community.ForumOrPopularDetailActivity;
import com.cydelix.yml.community.RelateDiaryActivity;
import com.cydelix.yml.community.UserHomepageActivity;
import com.cydelix.yml.community.publish.ChooseRelationOrderActivity;
import com.cydelix.yml.community.publish.ChooseTagActivity;
import com.cydelix.yml.community.publish.PublishDiaryAfterActivity;
import com.cydelix.yml.community.publish.PublishDiaryBeforeActivity;
import com.cydelix.yml.community.publish.PublishForumActivity;
import com.cydelix.yml.index.CityListActivity;
import com.cydelix.yml.index.SearchActivity;
import com.cydelix.yml.order.OrderActivity;
import com.cydelix.yml.order.OrderDetailActivity;
import com.cydelix.yml.order.ProviewOrderActivity;
import com.cydelix.yml.order.QRCodeDetailActivity;
import com.cydelix.yml.order.afterservice.AfterServiceActivity;
import com.cydelix.yml.order.afterservice.AfterServiceRecordActivity;
import com.cydelix.yml.order.payment.PayActivity;
import com.cydelix.yml.order.payment.PayResultActivity;
import com.cydelix.yml.order.refund.ChooseRefundOrderActivity;
import com.cydelix.yml.order.refund.RefundNotServiceActivity;
import com.cydelix.yml.order.refund.RefundNotServiceResultActivity;
import com.cydelix.yml.order.refund.RefundServiceCompleteActivity;
import com.cydelix.yml.order.refund.RefundServiceCompleteDetailActivity;
import com.cydelix.yml.order.refund.RefundServiceDetailActivity;
import com.cydelix.yml.user.AboutActivity;
import com.cydelix.yml.user.FeedBackActivity;
import com.cydelix.yml.user.CustomerServiceActivity;
import com.cydelix.yml.user.MyCardActivity;
import com.cydelix.yml.user.MyCollectActivity;
import com.cydelix.yml.user.MyCouponActivity;
import com.cydelix.yml.user.MyFollowOrFansActivity;
import com.cydelix.yml.user.MyMessageActivity;
import com.cydelix.yml.user.MyPublishActivity;
import com.cydelix.yml.user.SettingActivity;
import com.cydelix.yml.user.address.AddressManageActivity;
import com.cydelix.yml.user.address.EditAddressActivity;
import com.cydelix.yml.user.info.BindPhoneActivity;
import com.cydelix.yml.user.info.EditPhoneActivity;
import com.cydelix.yml.user.info.EditPwdActivity;
import com.cydelix.yml.user.info.LoginOrRegisterActivity;
import com.cydelix.yml.user.info.UserDescActivity;
import com.cydelix.yml.user.info.UserDetailActivity;
import com.cydelix.yml.user.wallet.BalanceDetailActivity;
import com.cydelix.yml.user.wallet.RechargeActivity;
import com.cydelix.yml.user.wallet.RechargeSuccessActivity;
import com.cydelix.yml.user.wallet.WalletActivity;

import java.util.HashMap;

/**
 * Holds no instance state, and every member is static. The extra keys used below (such as "data",
 * "type", "user_id" and "money") are the only link to the screens that read them, so a key renamed
 * here must also be renamed where the target screen reads it.
 */
public class ActivityNavigator {
    /**
     * 按照类型跳转
     */
    public static void dispatchByType(Activity context,int type,String content_id,String url){
        // Maps a content type to a screen; content_id means a different thing in each case. For
        // example, type 3 with content_id "42" opens the shop page with shop_id "42" and an empty
        // shop name. Type 4 and any value other than 1, 2, 3 or 5 fall through the switch, so the
        // tap does nothing.
        switch (type){
            case 1:
                // Type 1 treats content_id as a project id and goes to shop/beautician selection
                // for that project.
                openChooseShopOrBeautician(context,content_id);
                break;
            case 2:
                // Type 2 treats content_id as a category id. No category name comes with the
                // dispatch, so a fixed label is passed as the list's name.
                openCategoryProjectList(context,content_id,"分类");
                break;
            case 3:
                // Type 3 treats content_id as a shop id. The shop name is left empty because the
                // caller only has the id.
                openShopHomepage(context,content_id,"");
                break;
            case 5:
                // Type 5 is the only case that uses url, and it ignores content_id. The web page
                // opens with an empty title.
                openWebView(context,url,"");
                break;
        }
    }
    /**
     * 帮助文档
     */
    public static void openUserDesc(Context context){
        // This helper and the others that take a plain Context do not add FLAG_ACTIVITY_NEW_TASK,
        // so they should be called with an Activity context.
        Intent intent = new Intent(context, UserDescActivity.class);
        context.startActivity(intent);
    }
    /**
     * 城市列表
     */
    public static void openCityList(Context context){
        Intent intent = new Intent(context, CityListActivity.class);
        context.startActivity(intent);
    }
    /**
     * 选择门店美容师
     */
    public static void openChooseShopOrBeautician(Context context,String project_id){
        Intent intent = new Intent(context, ChooseShopOrBeauticianctivity.class);
        // The target screen reads the project id under the key "project_id". A null id is stored
        // as-is and is not checked here.
        intent.putExtra("project_id", project_id);
        context.startActivity(intent);
    }

    /**
     * 项目详情页
     */
    public static void openProjectDetail(Context context,String sale_id,String type){
        Intent intent = new Intent(context, ProjectDetailActivity.class);
        // The type is passed through unchanged as a String, unlike the int "type" extras used by
        // the community and login helpers.
        intent.putExtra("sale_id",sale_id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * 搜索页面
     */
    public static void openSearch(Context context){
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * 查看订单
     */
    public static void openProviewOrder(Context context, String saleId, String attrId){
        Intent intent = new Intent(context, ProviewOrderActivity.class);
        // The keys here are camelCase ("saleId", "attrId"), while openProjectDetail uses
        // "sale_id". Each screen reads its own spelling, so the two cannot be swapped.
        intent.putExtra("saleId", saleId);
        intent.putExtra("attrId", attrId);
        context.startActivity(intent);
    }

    /**
     * 打开订单详情
     */
    public static  void openOrderDetail(Context context, String orderId){
        Intent intent=new Intent(context, OrderDetailActivity.class);
        // Putting the arguments into a Bundle and then calling putExtras has the same effect as
        // calling intent.putExtra directly, because putExtras copies the bundle's entries into the
        // intent's extras.
        Bundle bundle=new Bundle();
        bundle.putString("orderId",orderId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 打开订单列表
     */
    public static  void openOrderList(Context context, String type, String title){
        Intent intent=new Intent(context,OrderActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("type", type);
        bundle.putString("title", title);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 打开未服务退款界面
     */
    public static void openRefundNotService(Context context, RefundItem refundItem){
        Intent intent=new Intent(context,RefundNotServiceActivity.class);
        Bundle bundle=new Bundle();
        // The refund item is serialized into the extras under "data". The screen that is started
        // receives a deserialized copy, so edits made there never reach the caller's object.
        bundle.putSerializable("data",refundItem);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 打开完成服务退款页面
     */
    public static void openRefundServiceComplete(Context context, RefundItem refundItem){
        Intent intent=new Intent(context,RefundServiceCompleteActivity.class);
        Bundle bundle=new Bundle();
        // This uses the same "data" key and RefundItem as openRefundNotService. Only the target
        // class decides which refund flow is shown.
        bundle.putSerializable("data",refundItem);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 打开完服服务退款详情页面
     */
    public static void openRefundServiceCompleteDetail(Context context, String orderId, String price){
        Intent intent=new Intent(context,RefundServiceCompleteDetailActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("orderId", orderId);
        // The price parameter is stored under the key "money", not "price". The result helper and
        // the service-detail helper use the same key.
        bundle.putString("money", price);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 打开服务记录页面
     */
    public static void openAfterServiceRecord(Context context){
        Intent intent = new Intent(context, AfterServiceRecordActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开未服务退款结果查看详情页面
     */
    public static void openRefundNotServiceResult(Context context, String price){
        Intent intent = new Intent(context, RefundNotServiceResultActivity.class);
        Bundle bundle = new Bundle();
        // Only the amount is passed, as a String, with no order id, so the result screen can only
        // show the figure it is given.
        bundle.putString("money", price);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 打开服务退款详情页
     */
    public static void openRefundServiceDetail(Context context, String orderId, String price){
        Intent intent = new Intent(context,RefundServiceDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putString("money", price);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 打开售后服务界面
     */
    public static void openAfterService(Context context, boolean showLeftBtn){
        Intent intent=new Intent(context, AfterServiceActivity.class);
        Bundle bundle=new Bundle();
        // The showLeftBtn flag is stored under the key "state", which the target screen reads to
        // decide whether to show its left button.
        bundle.putBoolean("state",showLeftBtn);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 打开二维码展示
     */
    public static void openQRCodeDetail(Context context, String number, String surplusTimes){
        Intent intent=new Intent(context, QRCodeDetailActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("number",number);
        // Both values stay as Strings, so a remaining-uses count such as "3" reaches the QR screen
        // as text, not as a number.
        bundle.putString("surplusTimes",surplusTimes);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 打开支付页面
     */
    public static void openPay(Context context, PayItem item){
        Intent intent = new Intent(context, PayActivity.class);
        Bundle bundle = new Bundle();
        // PayItem travels under "data" as a serialized copy. openPayResult reuses the same key, so
        // one PayItem can be passed from the pay screen to the result screen.
        bundle.putSerializable("data",item);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 打开支付结果页面
     */
    public static void openPayResult(Context context, PayItem item){
        Intent intent = new Intent(context, PayResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data",item);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 打开WebView界面
     */
    public static void openWebView(Context context,String url,String title){
        Intent intent = new Intent(context, BaseWebViewActivity.class);
        Bundle bundle = new Bundle();
        // The title and the URL use the "intent_" prefixed keys. dispatchByType passes an empty
        // title here.
        bundle.putString("intent_title", title);
        bundle.putString("intent_url", url);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 绑定手机
     */
    public static void openBindPhone(Context context, HashMap<String,String> openInfo){
        Intent intent = new Intent(context, BindPhoneActivity.class);
        Bundle bundle = new Bundle();
        // The whole map is stored as one serializable extra under "open_info", so the bind screen
        // gets a copy of every entry in it.
        bundle.putSerializable("open_info",openInfo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    /**
     * 登录
     */
    public static void openLogin(Context context){
        Intent intent2=new Intent(context,LoginOrRegisterActivity.class);
        Bundle bundle2=new Bundle();
        // "type" 0 selects login mode in the shared LoginOrRegisterActivity, and openRegister
        // passes 1 for register mode.
        bundle2.putInt("type", 0);
        intent2.putExtras(bundle2);
        // NEW_TASK lets this be started from a non-Activity context, such as the application
        // context. Android requires that flag when startActivity is called outside an Activity.
        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent2);
    }
    /**
     * 注册
     */
    public static void openRegister(Context context){
        Intent intent=new Intent(context,LoginOrRegisterActivity.class);
        Bundle bundle=new Bundle();
        bundle.putInt("type", 1);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    /**
     * 注册
     */
    public static void openRegisterWithOpenId(Context context, String openId){
        Intent intent=new Intent(context,LoginOrRegisterActivity.class);
        Bundle bundle=new Bundle();
        bundle.putInt("type", 1);
        // The open id is stored under "open_id" next to register mode 1. openLoginWithOpenId uses
        // the same key with mode 0.
        bundle.putString("open_id", openId);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 登录-有openId
     */
    public static void openLoginWithOpenId(Context mContext, String openID) {
        Intent intent2=new Intent(mContext,LoginOrRegisterActivity.class);
        Bundle bundle2=new Bundle();
        bundle2.putInt("type",0);
        // Login mode 0 plus an open id. The screen gets both extras in one bundle, so it can tell
        // this case apart from plain openLogin by whether "open_id" is present.
        bundle2.putString("open_id",openID);
        intent2.putExtras(bundle2);
        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent2);
    }

    /**
     * 个人资料
     */
    public static void openUserDetail(Context context){
        Intent intent = new Intent(context, UserDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * 地址管理
     */
    public static void openAddressManage(Context context){
        Intent intent = new Intent(context, AddressManageActivity.class);
        context.startActivity(intent);
    }

    /**
     * 用户主页
     */

    public static void openUserHomepage(Activity context, String uid){
        Intent intent = new Intent(context, UserHomepageActivity.class);
        Bundle bundle = new Bundle();
        // The uid is stored under "user_id", the same key the diary and forum helpers use for the
        // author id.
        bundle.putString("user_id", uid);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 门店主页
     */

    public static void openShopHomepage(Activity context, String shopId,String shopName){
        Intent intent = new Intent(context, ShopHomepagectivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("shop_id", shopId);
        // The shop name may be empty, as when the shop page is reached through dispatchByType with
        // only an id.
        bundle.putString("shop_name", shopName);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 打开分类-项目列表
     */
    public static void openCategoryProjectList(Activity context, String categoryId, String categoryName){
        Intent intent = new Intent(context, CategoryProjectListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("category_id", categoryId);
        // The category name travels with the id, so the list screen can show a title without
        // looking it up. dispatchByType passes a fixed label here.
        bundle.putString("category_name", categoryName);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * 选择关联订单
     */
    public static void openChooseRelationOrder(Activity context){
        // This and the next two chooser helpers start their screen without a result request, so
        // any choice made there reaches the caller some other way.
        Intent intent = new Intent(context, ChooseRelationOrderActivity.class);
        context.startActivity(intent);
    }

    /**
     * 选择退款订单
     */
    public static void openChooseRefundOrder(Activity context){
        Intent intent = new Intent(context, ChooseRefundOrderActivity.class);
        context.startActivity(intent);
    }

    /**
     * 选择话题
     */
    public static void openChooseTag(Activity context){
        Intent intent = new Intent(context, ChooseTagActivity.class);
        context.startActivity(intent);
    }
    /**
     * 发布帖子
     */
    public static void openPublishForum(Activity context, String cateId, String cateName){
        Intent intent=new Intent(context,PublishForumActivity.class);
        Bundle bundle = new Bundle();
        // The forum category id and name are passed as the pair "cate_id" and "cate_name".
        bundle.putString("cate_id", cateId);
        bundle.putString("cate_name",cateName);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 日记详情
     */
    public static void openDiaryDetail(Activity context, String uid, String targetId){
        Intent intent=new Intent(context,DiaryDetailActivity.class);
        Bundle bundle = new Bundle();
        // "type" 1 marks a diary. The forum and popular helpers pass 2 and 3 to
        // ForumOrPopularDetailActivity, which uses that value to tell its two modes apart.
        bundle.putInt("type",1);
        bundle.putString("user_id",uid);
        bundle.putString("target_id", targetId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 论坛详情
     */
    public static void openForumDetail(Activity context, String uid, String targetId){
        Intent intent=new Intent(context,ForumOrPopularDetailActivity.class);
        Bundle bundle = new Bundle();
        // Forum and popular details share one activity and the same "user_id" and "target_id"
        // keys. Only this type, 2 here and 3 in openPopularDetail, separates them.
        bundle.putInt("type",2);
        bundle.putString("user_id",uid);
        bundle.putString("target_id", targetId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 热点详情
     */
    public static void openPopularDetail(Activity context, String uid, String targetId){
        Intent intent=new Intent(context,ForumOrPopularDetailActivity.class);
        Bundle bundle = new Bundle();
        // Type 3 selects the popular (hot topic) mode of the shared detail activity.
        bundle.putInt("type",3);
        bundle.putString("user_id",uid);
        bundle.putString("target_id", targetId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 更多日记
     */
    public static void openRelateDiary(Activity context, String userId, String diaryId){
        Intent intent=new Intent(context,RelateDiaryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("user_id",userId);
        // The diary is named under "diary_id", not the "target_id" key the detail helpers use.
        bundle.putString("diary_id",diaryId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 发布日记之前
     */
    public static void openPublishDiaryBefore(Activity context, OrderItem item){

        Intent intent = new Intent(context, PublishDiaryBeforeActivity.class);
        Bundle bundle = new Bundle();
        // The whole OrderItem is passed as a serialized copy under "data", so the screen that is
        // started gets a copy of the order it is based on.
        bundle.putSerializable("data",item);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 发布日记动态页
     */
    public static void openPublishDiaryAfter(Activity context,PublishItem item){
        Intent intent = new Intent(context, PublishDiaryAfterActivity.class);
        Bundle bundle = new Bundle();
        // This uses the same "data" key as openPublishDiaryBefore, but with a PublishItem. Each
        // screen must read the type that its own helper sends.
        bundle.putSerializable("data",item);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 选择地址
     */
    public static void openAddressManageForResult(Activity context, String address_id, int requestCode){
        Intent intent = new Intent(context,AddressManageActivity.class);
        Bundle bundle = new Bundle();
        // "from" = "order" tells the address manager it was opened to pick an address, not to
        // manage them. address_id is the address currently selected, so it can be marked.
        bundle.putString("from","order");
        bundle.putString("address_id",address_id);
        intent.putExtras(bundle);
        // The result goes to this Activity's onActivityResult with the same requestCode. The
        // caller matches on that code to tell this reply apart from other results.
        context.startActivityForResult(intent, requestCode);
    }


    /**
     * 编辑地址
     */
    public static void openEditAddress(Context context, AddressItem itemData){
        Intent intetnt = new Intent(context,EditAddressActivity.class);
        Bundle bundle = new Bundle();
        // The address is passed as a serialized copy, so edits made on the edit screen do not
        // change the caller's AddressItem in place.
        bundle.putSerializable("data", itemData);
        intetnt.putExtras(bundle);
        context.startActivity(intetnt);
    }

    /**
     * 消息界面
     */
    public static void openMyMessage(Context context){
        Intent intent = new Intent(context, MyMessageActivity.class);
        context.startActivity(intent);
    }

    /**
     * 收藏界面
     */
    public static void openMyCollect(Context context){
        Intent intent = new Intent(context, MyCollectActivity.class);
        context.startActivity(intent);
    }

    /**
     * 我的发布
     */
    public static void openMyPublish(Context context){
        Intent intent = new Intent(context, MyPublishActivity.class);
        context.startActivity(intent);
    }

    /**
     * 粉丝列表
     */
    public static void openFansList(Context context, String uid){
        Intent intent = new Intent(context, MyFollowOrFansActivity.class);
        Bundle bundle = new Bundle();
        // "type" 2 selects the fans list in the shared follow/fans screen, while openFollowList
        // passes 1. The "uid" key names whose list to show.
        bundle.putInt("type", 2);
        bundle.putString("uid", uid);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 关注列表
     */
    public static void openFollowList(Context context,String uid){
        Intent intent = new Intent(context, MyFollowOrFansActivity.class);
        Bundle bundle = new Bundle();
        // "type" 1 selects the following list for the same uid.
        bundle.putInt("type", 1);
        bundle.putString("uid", uid);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 设置
     */
    public static void openSetting(Context context){
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * 客户服务
     */
    public static void openCustomerService(Context context){
        Intent intent = new Intent(context, CustomerServiceActivity.class);
        context.startActivity(intent);
    }

    /**
     * 关于
     */
    public static void openAbout(Context context){
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    /**
     * 意见反馈
     */
    public static void openFeedBack(Context context){
        Intent intent = new Intent(context, FeedBackActivity.class);
        context.startActivity(intent);
    }
    /**
     * 修改手机号
     */
    public static void openEditPhone(Context context){
        Intent intent = new Intent(context, EditPhoneActivity.class);
        context.startActivity(intent);
    }

    /**
     * 修改密码
     */
    public static void openEditPwd(Context context,String pwd_mode){
        Intent intent = new Intent(context, EditPwdActivity.class);
        Bundle bundle = new Bundle();
        // The password mode string is passed through as-is under "pwd_mode". The edit screen
        // decides which flow it means.
        bundle.putString("pwd_mode", pwd_mode);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 充值
     */
    public static void openRecharge(Context context,int from){
        Intent intent = new Intent(context, RechargeActivity.class);
        Bundle bundle = new Bundle();
        // The "from" int tells the recharge screen where it was opened from. Its values are chosen
        // by the callers.
        bundle.putInt("from",from);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    /**
     * 充值成功
     */
    public static void openRechargeSuccess(Context context){
        Intent intent = new Intent(context, RechargeSuccessActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开钱包界面
     */
    public static void openWallet(Context context){
        Intent intent = new Intent(context, WalletActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开余额详情界面
     */
    public static void openBalanceDetail(Context context){
        Intent intent = new Intent(context, BalanceDetailActivity.class);
        context.startActivity(intent);
    }
    /**
     * 我的会员卡
     */
    public static void openMyCard(Context context){
        Intent intent = new Intent(context, MyCardActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开优惠券界面
     */
    public static void openMyCoupon(Context context){
        Intent intent = new Intent(context, MyCouponActivity.class);
        context.startActivity(intent);
    }
    /**
     * 选择优惠券
     */
    public static void openMyCouponForResult(Activity context, String orderPrice, int requestCode){
        // This opens the same coupon screen as openMyCoupon, but with an order price and a result
        // request, which is how the screen can tell it is being used to pick a coupon.
        Intent intent = new Intent(context, MyCouponActivity.class);
        Bundle bundle = new Bundle();
        // The price String is stored through putSerializable, because String is Serializable,
        // under the key "orderPrice".
        bundle.putSerializable("orderPrice", orderPrice);
        intent.putExtras(bundle);
        // The chosen coupon comes back through the calling Activity's onActivityResult, matched by
        // requestCode.
        context.startActivityForResult(intent, requestCode);
    }

}
