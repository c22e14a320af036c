/*
 * Checks the collect box on project 3001's detail screen. For a logged-in user, each toggle must
 * be kept by the server, so the state is read again from a freshly opened screen after each
 * launcher.close(). When logged out, the box springs back, the login screen opens and a prompt
 * toast is shown.
 */
package com.cydelix.yml.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import com.cydelix.yml.R;
import com.cydelix.yml.common.model.ActivityNavigator;
import com.cydelix.yml.user.info.LoginOrRegisterActivity;

import org.junit.Test;

/** Collecting a project from its detail screen. */
public class ProjectCollectTest extends CatalogueTestBase {

    private CheckBox openCollectBox() throws Exception {
        ProjectDetailActivity detail = open(ProjectDetailActivity.class,
                navigate(host -> ActivityNavigator.openProjectDetail(host, "3001", "")));
        return detail.findViewById(R.id.shop_ck_collection);
    }

    @Test
    public void collectingIsKeptByTheServerAndUncollectingDropsIt() throws Exception {
        login("13800000001");
        CheckBox box = openCollectBox();
        assertFalse(box.isChecked());
        click(box);
        assertTrue(box.isChecked());
        assertTrue(box.isEnabled());
        // Closing the launcher discards the screen, so the next open reads the collect state from
        // the server and not from the old view.
        launcher.close();

        box = openCollectBox();
        assertTrue(box.isChecked());
        click(box);
        assertFalse(box.isChecked());
        launcher.close();

        // After uncollecting, a third fresh open must come back unchecked, showing the server
        // dropped the record.
        assertFalse(openCollectBox().isChecked());
    }

    @Test
    public void loggedOutTheBoxFlipsBackAndLoginOpens() throws Exception {
        CheckBox box = openCollectBox();
        // click returns the activity now on top, which here is the login screen rather than the
        // detail.
        Activity top = click(box);
        assertFalse(box.isChecked());
        assertTrue(top instanceof LoginOrRegisterActivity);
        assertEquals("请先登录", toast());
    }
}
