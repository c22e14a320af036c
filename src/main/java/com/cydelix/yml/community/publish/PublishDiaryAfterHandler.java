package com.cydelix.yml.community.publish;

import android.os.Handler;
import android.os.Message;

/**
 * Handles upload-finished messages. It dismisses the progress dialog on every message, whatever
 * its what value.
 */
class PublishDiaryAfterHandler extends Handler {
  final PublishDiaryAfterActivity activity;

  PublishDiaryAfterHandler(PublishDiaryAfterActivity publishdiaryafteractivity) {
    activity = publishdiaryafteractivity;
  }

  @Override
  public void handleMessage(Message message) {
    activity.hideWaitDialog();
    // submit once all pending uploads have finished
    if (message.what == 1 && activity.uploadCount == 0) {
      activity.submitComment();
    }
  }
}
