package com.cydelix.yml;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceTableTest {

    @Test
    public void generatedIdResolvesInTheTable() {
        assertEquals("美丽人", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
