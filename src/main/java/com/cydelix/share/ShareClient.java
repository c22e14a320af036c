/*
 * Front end that modules call to share one piece of content. setContent stores the title, link,
 * summary and image URL. Each shareTo method packs these into a fresh ShareContent and hands it to
 * the ShareManager singleton for QQ, Qzone, WeChat or Weibo. The constructor initialises the
 * ShareManager configuration, which the QQ path reads through getConfig, so a ShareClient must
 * exist before any share. Calling a share method before setContent passes null fields.
 */
package com.cydelix.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.cydelix.share.model.ShareContent;

/**
 * 分享客户端， 暴露方法给模块调用
 */
public class ShareClient {

	private boolean initialized = false;

	private Activity activity;

	// 分享标题
	private String title;

	// 分享链接
	private String targetUrl;

	// 分享摘要描述
	private String summary;

	// 图片链接
	private String imageUrl;

	/**
	 * Never assigned in this class, so every ShareContent built below gets 0 here.
	 */
	private int shareType;

	public ShareClient(Activity activity) {
		this.activity = activity;
		// 初始化分享 config
		ShareManager.getInstance().init(this.activity);
	}

	// 设置分享的内容
	public void setContent(String title, String description, String url, String imageUrl) {
		this.title = title;
		this.targetUrl = url;
		this.summary = description;
		this.imageUrl = imageUrl;
	}

	public void shareToQq() {
		ShareContent realContent = new ShareContent(title, targetUrl, summary, imageUrl, shareType);
		// false sends to QQ itself; shareToQqZone passes true to reach Qzone.
		ShareManager.getInstance().shareToQq(activity, realContent, false);
	}

	public void shareToQqZone() {
		ShareContent realContent = new ShareContent(title, targetUrl, summary, imageUrl, shareType);
		ShareManager.getInstance().shareToQq(activity, realContent, true);
	}

	public void shareToWechatWeb() {
		ShareContent shareContent = new ShareContent(title, targetUrl, summary, imageUrl, shareType);
		// The WeChat and Weibo methods set this string share type; the two QQ methods don't.
		shareContent.setShareType("share_type_way_web");
		// The last argument picks the WeChat target: 1 here and 0 in shareToWechatTimeline.
		ShareManager.getInstance().shareToWechat(activity, shareContent, 1);
	}

	public void shareToWeibo() {
		ShareContent shareContent = new ShareContent(title, targetUrl, summary, imageUrl, shareType);
		shareContent.setShareType("share_type_way_web");
		ShareManager.getInstance().shareToWeibo(activity, shareContent);
	}

	public void shareToWechatTimeline() {
		ShareContent shareContent = new ShareContent(title, targetUrl, summary, imageUrl, shareType);
		shareContent.setShareType("share_type_way_web");
		ShareManager.getInstance().shareToWechat(activity, shareContent, 0);
	}

	/**
	 * Only the link goes to the clipboard, under the label "text"; title and summary are left out.
	 */
	public void copyToClipboard() {
		ClipboardManager cm = (ClipboardManager) activity.getSystemService(
			Context.CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText("text", targetUrl);
		cm.setPrimaryClip(clip);
	}
}
