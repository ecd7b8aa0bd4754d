/*
 * Pages through a list of image paths in a ViewPager and, while auto-sliding is on, moves one page
 * forward every slideMs on the main thread. setSlideData copies the paths and settings and
 * installs a new SlideAdapter that builds one ImageView per page. startAutoSlide and stopAutoSlide
 * post and remove the advance runnable on the handler, and the page listener keeps currentIndex in
 * step for getCurrentImagePath.
 */
package maa.standby_ios.widgets.lock_screen.ui.views.slideshow;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A slideshow: one page per image path (the entry "null" shows the placeholder alone), loaded
 * with Glide at most decodeSize pixels wide, advancing every slide period and wrapping to the
 * first page after the last.
 */
public class SliderView extends FrameLayout {
    public final ViewPager viewPager;
    /** The page shown; kept in step with the pager. */
    public int currentIndex;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> paths = new ArrayList<>();
    private int decodeSize;
    private int placeholder;
    /**
     * This period applies until setSlideData sets one.
     */
    private long slideMs = 5000;
    /**
     * Records that sliding was requested, so setSlideData can restart the loop with the new
     * period.
     */
    private boolean autoSliding;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            int count = paths.size();
            if (count > 1) {
                // The next page wraps around: with 3 pages, page 2 goes to (2 + 1) % 3 = 0, with
                // animation.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            }
            // The runnable posts itself again even with one page or none, so the loop keeps
            // running until it is removed.
            handler.postDelayed(this, slideMs);
        }
    };

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
            }
        });
    }

    /** Shows these images from the first; a running slideshow goes on from there. */
    public void setSlideData(List<String> imagePaths, int decodeSizePx, int placeholderRes, long slideMs) {
        // The list is copied, so later changes to imagePaths do not reach the adapter.
        paths.clear();
        paths.addAll(imagePaths);
        decodeSize = decodeSizePx;
        placeholder = placeholderRes;
        this.slideMs = slideMs;
        currentIndex = 0;
        // A new adapter makes the pager build every page again, which also picks up the new decode
        // size and placeholder.
        viewPager.setAdapter(new SlideAdapter());
        if (autoSliding) {
            startAutoSlide();
        }
    }

    public void startAutoSlide() {
        autoSliding = true;
        // Any pending advance is removed first, so repeated starts never run two loops; the first
        // step comes a full period later.
        handler.removeCallbacks(advance);
        handler.postDelayed(advance, slideMs);
    }

    public void stopAutoSlide() {
        autoSliding = false;
        handler.removeCallbacks(advance);
    }

    /** The path of the image shown, or null for the placeholder. */
    public String getCurrentImagePath() {
        // Also covers an empty list, where currentIndex is still 0.
        if (currentIndex < 0 || currentIndex >= paths.size()) {
            return null;
        }
        String path = paths.get(currentIndex);
        return "null".equals(path) ? null : path;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Leaving the window stops the loop. autoSliding keeps its value, so a later
        // startAutoSlide or setSlideData starts it again.
        handler.removeCallbacks(advance);
        super.onDetachedFromWindow();
    }

    private final class SlideAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so each page is its
            // own view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String path = paths.get(position);
            // The "null" entry skips Glide and shows the placeholder resource directly.
            if ("null".equals(path)) {
                image.setImageResource(placeholder);
            } else {
                // override(decodeSize) limits both width and height to decodeSize, and the
                // placeholder also stands in when the file fails to load.
                Glide.with(image).load(new File(path)).override(decodeSize).placeholder(placeholder)
                        .error(placeholder).centerCrop().into(image);
            }
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages that leave the pager's kept range are removed, and they are built again when
            // they come back.
            container.removeView((View) object);
        }
    }
}
