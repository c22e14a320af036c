package com.cydelix.yml.community;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.cydelix.yml.AppTestBase;

import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** What the community tests share: the intent a navigator call builds and the text of the app's toast. */
public abstract class CommunityTestBase extends AppTestBase {

    /** The intent the given ActivityNavigator call starts from a screen. */
    protected static Intent navigate(Consumer<Activity> nav) {
        Activity from = Robolectric.buildActivity(Activity.class).create().get();
        nav.accept(from);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Toaster shows its text in its own view, which ShadowToast's text does not see. */
    protected static String toastText() {
        Toast latest = ShadowToast.getLatestToast();
        return latest == null ? null : ((TextView) latest.getView().findViewById(android.R.id.message)).getText().toString();
    }
}
