package com.cydelix.yml.category;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cydelix.library.net.NetManager;
import com.cydelix.yml.AppTestBase;

import okhttp3.Dispatcher;

/**
 * AppTestBase whose open, click and run also wait (in steps of run(100), at most 10 s of app time) until the
 * app's server calls in flight have come back and been handled, so a slow reply does not fail a test.
 */
abstract class CatalogueTestBase extends AppTestBase {

    private Activity settle(Activity top) throws Exception {
        Dispatcher calls = NetManager.getInstance().getClient().dispatcher();
        for (int i = 0; i < 100; i++) {
            boolean busy = calls.runningCallsCount() + calls.queuedCallsCount() > 0;
            top = super.run(100);
            if (!busy && calls.runningCallsCount() + calls.queuedCallsCount() == 0) {
                break;
            }
        }
        return top;
    }

    @Override
    protected <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        super.open(type, intent);
        @SuppressWarnings("unchecked")
        T top = (T) settle(launcher.visible());
        return top;
    }

    @Override
    protected Activity click(View view) throws Exception {
        return settle(super.click(view));
    }

    @Override
    protected Activity run(long millis) throws Exception {
        return settle(super.run(millis));
    }
}
