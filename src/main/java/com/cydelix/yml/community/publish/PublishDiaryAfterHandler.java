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
    // submit once all pending uploads have finished; counted here, message by message, since both
    // uploads may have answered before the first message is handled, and only the last may submit
    if (message.what == 1 && --activity.uploadCount == 0) {
      activity.submitComment();
    }
  }
}
