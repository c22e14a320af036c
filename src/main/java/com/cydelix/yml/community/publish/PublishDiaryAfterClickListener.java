/*
 * Click listener bound to one slot index; a click asks the owning activity to pick an image for
 * that slot.
 */
package com.cydelix.yml.community.publish;

import android.view.View;

class PublishDiaryAfterClickListener implements android.view.View.OnClickListener {
  final PublishDiaryAfterActivity activity;
  final int index;

  PublishDiaryAfterClickListener(PublishDiaryAfterActivity publishdiaryafteractivity, int i) {
    activity = publishdiaryafteractivity;
    index = i;
  }

  @Override
  public void onClick(View view) {
    activity.pickImage(index);
  }
}
