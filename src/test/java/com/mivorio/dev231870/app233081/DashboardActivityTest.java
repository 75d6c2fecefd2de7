package com.mivorio.dev231870.app233081;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {
    @Test
    public void listsSectionsWithIcons() throws Exception {
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.sections);
        assertEquals(2, list.getChildCount());
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("RSS", ((TextView) list.getChildAt(0).findViewById(R.id.section_name)).getText().toString());
        assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.section_icon)).getDrawable());
    }
}
