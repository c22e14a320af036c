/*
 * Opens the detail of sale 3003, opens the share dialog, and checks that the copy-link button puts
 * the server's share-page URL for that sale on the clipboard, shows a toast and closes the dialog.
 */
package com.cydelix.yml.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;

import com.cydelix.yml.AppTestBase;
import com.cydelix.yml.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Sharing a project from its detail page (no QQ, WeChat or Weibo app is on the device). */
public class ShareTest extends AppTestBase {

    @Test
    public void theShareDialogCopiesTheSharePageLinkToTheClipboard() throws Exception {
        // The intent is built by hand with the sale id and an empty type, the same extras the
        // navigator's detail call is given elsewhere.
        Intent intent = new Intent();
        intent.putExtra("sale_id", "3003");
        intent.putExtra("type", "");
        ProjectDetailActivity detail = open(ProjectDetailActivity.class, intent);
        click(detail.findViewById(R.id.ibtn_share));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());

        click(share.findViewById(R.id.btn_copy_link));
        assertEquals("已复制链接至剪切板", toast());
        ClipboardManager clipboard = context().getSystemService(ClipboardManager.class);
        // The link is built from the server's base URL plus the share path with id 3003, so it
        // follows whatever port the stub took.
        assertEquals(server.baseUrl() + "/client/?ct=page&ac=share&id=3003",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying the link also dismisses the dialog.
        assertFalse(share.isShowing());
    }
}
