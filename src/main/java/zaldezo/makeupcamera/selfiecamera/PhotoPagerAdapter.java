/*
 * Builds one ImageView page per MediaItem through ImageLoader, adds it to the pager and removes it
 * on destroy; the page view itself is the key object the pager tracks.
 */
package zaldezo.makeupcamera.selfiecamera;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/** A page per picture of the list; pages are built anew after a change, so a removed one goes. */
public class PhotoPagerAdapter extends PagerAdapter {
    private final Context context;
    /**
     * Held by reference, so removing an entry from the caller's list and then calling
     * notifyDataSetChanged shrinks getCount.
     */
    private final List<MediaItem> items;

    public PhotoPagerAdapter(Context context, List<MediaItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        ImageLoader.with(context).load(items.get(position).path).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is reported gone, so after the last of three items is deleted the pager
        // rebuilds just two pages.
        return POSITION_NONE;
    }
}
