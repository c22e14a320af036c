/*
 * Opens the photo browser on two photos served by the test server, starting at the first, with the
 * delete button shown. It then deletes one photo after another and checks the counter, the result
 * handed back and when the screen closes.
 */
package com.cydelix.library.view.imagezoom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.cydelix.library.R;
import com.cydelix.yml.AppTestBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/** The full-screen photo browser in its delete mode, as the photo pickers of the publish screens open it. */
public class ImageBrowserTest extends AppTestBase {

    @Test
    public void deletingPhotosReturnsTheRestAndTheLastOneClosesTheBrowser() throws Exception {
        String first = server.baseUrl() + "/img/f48fb1/a.png";
        String second = server.baseUrl() + "/img/90caf9/b.png";
        Intent intent = new Intent();
        intent.putExtra("photos", new ArrayList<>(Arrays.asList(first, second)));
        intent.putExtra("position", 0);
        intent.putExtra("intent_show_delete", true);
        ImageBrowserActivity browser = open(ImageBrowserActivity.class, intent);
        TextView count = browser.findViewById(R.id.tv_picture_position_total);
        assertEquals("1/2", count.getText().toString());

        // Deleting the shown first photo leaves the second, so the counter reads 1/1 and the
        // result already holds only that one with RESULT_OK while the browser stays open.
        click(browser.findViewById(R.id.iv_delete_picture));
        assertEquals("1/1", count.getText().toString());
        Intent result = shadowOf(browser).getResultIntent();
        assertEquals(Collections.singletonList(second), result.getStringArrayListExtra("select_result"));
        assertEquals(Activity.RESULT_OK, shadowOf(browser).getResultCode());
        assertFalse(browser.isFinishing());

        // Deleting the last photo finishes the browser and sets an empty list, not null, as the
        // result.
        click(browser.findViewById(R.id.iv_delete_picture));
        assertTrue(browser.isFinishing());
        assertEquals(Collections.emptyList(), shadowOf(browser).getResultIntent().getStringArrayListExtra("select_result"));
    }
}
