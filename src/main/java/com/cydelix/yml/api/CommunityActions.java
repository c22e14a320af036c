/*
 * Static helpers that send community actions (follow, praise, collect, delete, comment, reply)
 * through ApiClient.request. The CheckBox variants disable the box before sending and pass a
 * listener that re-enables it. On failure that listener sets the box to unchecked for follow,
 * praise and collect, and to checked for their undo forms. Each do/undo pair shares one method and
 * differs only in cancel being 0 or 1. follow and praise and their undo forms do nothing when
 * logged out, while collect and uncollect call requireLogin(true) and invert the box.
 */
package com.cydelix.yml.api;

import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cydelix.library.net.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class CommunityActions {

    /**
     * This overload passes no extra listener; FollowListener checks for null before forwarding.
     */
    public static void follow(final CheckBox checkBox, String uid) {
        follow(checkBox, uid, null);
    }

    public static void follow(final CheckBox checkBox, String uid, ResponseCallback listener) {
        // When logged out, no request is sent and the box is left as it is and enabled.
        if (UserSession.getInstance().isLoggedIn()) {
            // The box stays disabled until FollowListener runs, so a second tap cannot send a
            // second request in the meantime.
            checkBox.setEnabled(false);
            Map<String, String> params = new HashMap<>();
            // An empty or null uid leaves to_uid out instead of sending it.
            if (!TextUtils.isEmpty(uid)) {
                params.put("to_uid", "" + uid);
            }
            // cancel=0 follows, and cancel=1 in unfollow undoes it, on the same community.concern
            // method.
            params.put("cancel", "0");
            ApiClient.getInstance().request("/client/?method=community.concern", params, new FollowListener(checkBox, listener));
        }
    }

    public static void unfollow(final CheckBox checkBox, String uid) {
        unfollow(checkBox, uid, null);
    }

    public static void unfollow(final CheckBox checkBox, String uid, ResponseCallback listener) {
        if (UserSession.getInstance().isLoggedIn()) {
            checkBox.setEnabled(false);
            Map<String, String> params = new HashMap<>();
            if (!TextUtils.isEmpty(uid)) {
                params.put("to_uid", "" + uid);
            }
            params.put("cancel", "1");
            ApiClient.getInstance().request("/client/?method=community.concern", params, new UnfollowListener(checkBox, listener));
        }
    }

    public static void praise(final CheckBox checkBox, String tiesId, String type) {
        if (UserSession.getInstance().isLoggedIn()) {
            checkBox.setEnabled(false);
            Map<String, String> params = new HashMap<>();
            if (!TextUtils.isEmpty(tiesId)) {
                params.put("target_id", tiesId);
            }
            params.put("type", type);
            params.put("cancel", "0");
            ApiClient.getInstance().request("/client/?method=community.praise", params, new PraiseListener(checkBox));
        }
    }

    public static void unpraise(final CheckBox checkBox, String tiesId, String type) {
        if (UserSession.getInstance().isLoggedIn()) {
            checkBox.setEnabled(false);
            Map<String, String> params = new HashMap<>();
            if (!TextUtils.isEmpty(tiesId)) {
                params.put("target_id", "" + tiesId);
            }
            params.put("type", type);
            params.put("cancel", "1");
            ApiClient.getInstance().request("/client/?method=community.praise", params, new UnpraiseListener(checkBox));
        }
    }

    public static void collect(final CheckBox checkBox, String target_id, String type) {
        // requireLogin(true) opens the login page and shows a toast when no token is stored.
        if (!UserSession.getInstance().requireLogin(true)) {
            // When logged out, the checked state is inverted and the method returns without a
            // request; the box stays enabled.
            if (checkBox.isChecked()) {
                checkBox.setChecked(false);
            } else {
                checkBox.setChecked(true);
            }

            return;
        }

        // From here the box stays disabled until CollectListener re-enables it on success or
        // failure.
        checkBox.setEnabled(false);
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(target_id)) {
            params.put("target_id", target_id);
        }
        params.put("type", type);
        params.put("cancel", "0");
        ApiClient.getInstance().request("/client/?method=community.collect", params, new CollectListener(checkBox));
    }

    public static void uncollect(final CheckBox checkBox, String target_id, String type) {
        if (!UserSession.getInstance().requireLogin(true)) {
            if (checkBox.isChecked()) {
                checkBox.setChecked(false);
            } else {
                checkBox.setChecked(true);
            }

            return;
        }

        checkBox.setEnabled(false);
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(target_id)) {
            params.put("target_id", "" + target_id);
        }
        params.put("type", type);
        params.put("cancel", "1");
        // UncollectListener sets the box back to checked on failure, the reverse of
        // CollectListener.
        ApiClient.getInstance().request("/client/?method=community.collect", params, new UncollectListener(checkBox));
    }

    /**
     * Removes a collection with no CheckBox and no login check; listener gets handleResponse's
     * result directly.
     */
    public static void cancelCollect(String target_id, String type, ResponseCallback listener) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(target_id)) {
            params.put("target_id", "" + target_id);
        }
        params.put("type", type);
        params.put("cancel", "1");
        ApiClient.getInstance().request("/client/?method=community.collect", params, listener);
    }

    /**
     * No UI is touched here; listener receives handleResponse's result directly.
     */
    public static void deleteTie(String id, ResponseCallback listener) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        ApiClient.getInstance().request("/client/?method=community.delTies", params, listener);
    }

    public static void addComment(EditText etComment, String tieID, String type, String content, ResponseCallback listener) {
        Map<String, String> params = new HashMap<>();
        // target_id, type and content are sent as given, with no login check before the request.
        params.put("target_id", tieID);
        params.put("type", type);
        params.put("content", content);
        ApiClient.getInstance().request("/client/?method=community.tiesComment", params, listener);
    }

    public static void addReply(EditText etComment, String commentId, String content, String toUid, ResponseCallback listener) {
        Map<String, String> params = new HashMap<>();
        params.put("comment_id", commentId);
        params.put("content", content);
        // to_uid is put even when empty, unlike in follow, where an empty uid is left out.
        params.put("to_uid", toUid);
        ApiClient.getInstance().request("/client/?method=community.tiesReply", params, listener);
    }
}
