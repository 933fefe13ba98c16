/*
 * Builds an a from a record holding Banner, AppLovin and a fixed time, plus the application
 * context. It expects d to read the two names joined by a dash, and e to read Displayed followed
 * by Utils.getPrettyDate of that time. It expects a() to return the disclosure arrow drawable and
 * b() a fixed colour.
 */
package com.applovin.impl.a.a.b.a.a;

import static org.junit.Assert.assertEquals;

import com.applovin.impl.sdk.utils.Utils;
import com.applovin.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DebuggerItemTest {
    @Test
    public void itemShowsTitleDisplayDateArrowAndColour() {
        long shown = 1_700_000_000_000L;
        a item = new a(new com.applovin.impl.a.a.a.a("Banner", "AppLovin", shown), RuntimeEnvironment.getApplication());
        assertEquals("Banner - AppLovin", item.d.toString());
        assertEquals("Displayed " + Utils.getPrettyDate(shown, true), item.e.toString());
        assertEquals(R.drawable.applovin_ic_disclosure_arrow, item.a());
        assertEquals(0xFF9E9E9E, item.b());
    }
}
