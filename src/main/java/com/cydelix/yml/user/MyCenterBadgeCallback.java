/*
 * Turns a badge response into the visibility of two fragment views, pointsText and ticketItem. The
 * response must be a JSONObject holding activity_last_id, community and total. A missing key makes
 * getString or getInt throw JSONException before any view changes. When the session is not logged
 * in, only the stored activity id is compared. When it is logged in, the total and community
 * counts decide. A failed request leaves both views as they were.
 */
package com.cydelix.yml.user;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.utils.PreferenceUtils;
import com.cydelix.yml.api.UserSession;

class MyCenterBadgeCallback implements ResponseCallback {
  final MyCenterFragment fragment;

  MyCenterBadgeCallback(MyCenterFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onSuccess(Object object) throws JSONException {
    if (object instanceof JSONObject) {
      JSONObject result = (JSONObject) object;
      String activityLastID = result.getString("activity_last_id");
      int community = result.getInt("community");
      int count = result.getInt("total");
      // Not logged in: ticketItem shows only when the saved id differs from the server's id, and
      // pointsText is always hidden.
      if (!UserSession.getInstance().isLoggedIn()) {
        if (!PreferenceUtils.getString(fragment.getActivity(), "sp_file_common", "sp_usercenter_activity_last_id", "0")
            .equals(activityLastID)) {
          fragment.pointsText.setVisibility(View.GONE);
          fragment.ticketItem.setVisibility(View.VISIBLE);
        } else {
          fragment.pointsText.setVisibility(View.GONE);
          fragment.ticketItem.setVisibility(View.GONE);
        }
      } else {
        // Logged in: total 3 with community 2 shows pointsText with the text "3". Total 3 with
        // community 0 shows ticketItem instead. Total 0 hides both, whatever community is.
        if (count > 0) {
          if (community > 0) {
            fragment.ticketItem.setVisibility(View.GONE);
            fragment.pointsText.setVisibility(View.VISIBLE);
            fragment.pointsText.setText(count + "");
          } else {
            fragment.pointsText.setVisibility(View.GONE);
            fragment.ticketItem.setVisibility(View.VISIBLE);
          }
        } else {
          fragment.pointsText.setVisibility(View.GONE);
          fragment.ticketItem.setVisibility(View.GONE);
        }
      }
    }
  }

  @Override public void onFailed(String error) {
  }
}
