/*
 * Keeps one ViewPager in a public final field; PagerController in turn keeps one PagerHelper.
 */
package zaldezo.makeupcamera.selfiecamera;

import androidx.viewpager.widget.ViewPager;

/** Holds the photo viewer's pager. */
public class PagerHelper {
    public final ViewPager viewPager;

    public PagerHelper(ViewPager viewPager) {
        this.viewPager = viewPager;
    }
}
