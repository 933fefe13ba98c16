package zaldezo.makeupcamera.selfiecamera;

/** Holds the photo viewer's PagerHelper. */
public class PagerController {
    public final PagerHelper pagerHelper;

    public PagerController(PagerHelper pagerHelper) {
        this.pagerHelper = pagerHelper;
    }
}
