/*
 * Wraps a ViewPager with a row of page marker images that follow the current page. initView
 * inflates the layout, reads styled attributes and finds the pager and marker row;
 * setupWithResources or setup then fixes the page count, adds one marker per page and attaches an
 * adapter plus a listener that moves the focused marker. The nested CarouselAdapter inflates one
 * layout per resource id and tags each page so getSliderView can find it, while
 * HeightWrapperViewPager sizes itself to its tallest child and can ignore swipes. pageCount is
 * shared by the marker code and the first and last page checks.
 */
package com.evveza.verba.graphic;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evveza.verba.R;
import com.evveza.verba.manager.AnalyticsLogger;

import java.util.ArrayList;

public class CarouselLayout extends LinearLayout {
    /**
     * Shared by CarouselAdapter, which tags each page root with it, and getSliderView, which looks
     * pages up by the same tag.
     */
    private static final String SLIDER_TAG_PREFIX = "sliderView_";

    private HeightWrapperViewPager pager;
    private LinearLayout pageCountLayout;

    private boolean autoScroll;
    private boolean swipeEnabled;
    private int focusedMarkerRes;
    private int unfocusedMarkerRes;
    /**
     * Zero until setupWithResources or setup runs, so isLastPage compares the current item with -1
     * before then.
     */
    private int pageCount;

    public CarouselLayout(Context context) {
        super(context);
        initView(null, 0);
    }

    /**
     * Each attribute falls back to a default when absent: index 3 the focused marker drawable,
     * index 4 the unfocused one, index 2 the marker row background (0, which sets no background),
     * index 1 autoScroll (false) and index 0 swipeEnabled (true).
     */
    private void initView(AttributeSet attrs, int defStyle) {
        // Inflating first puts the pager and marker row into this view, so the findViewById calls
        // below can find them.
        View.inflate(getContext(), R.layout.layout_carousel, this);
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CarouselLayout, defStyle, 0);

        if(ta.hasValue(3)) {
            this.focusedMarkerRes = ta.getResourceId(3, R.drawable.ic_slider_page_dark_focused);

        } else {
            this.focusedMarkerRes = R.drawable.ic_slider_page_dark_focused;
        }

        if(ta.hasValue(4)) {
            this.unfocusedMarkerRes = ta.getResourceId(4, R.drawable.ic_slider_page_dark_unfocused);

        } else {
            this.unfocusedMarkerRes = R.drawable.ic_slider_page_dark_unfocused;
        }

        int pageMarkerBackgroundRes = 0;
        if (ta.hasValue(2)) {
            pageMarkerBackgroundRes = ta.getResourceId(2, 0);
        }

        if (ta.hasValue(1)) {
            this.autoScroll = ta.getBoolean(1, false);
        } else {
            this.autoScroll = false;
        }

        if (ta.hasValue(0)) {
            this.swipeEnabled = ta.getBoolean(0, true);
        } else {
            this.swipeEnabled = true;
        }

        this.pager = findViewById(R.id.carousel_slider_pager);
        // The true argument draws pages in reverse order for the depth transformer.
        this.pager.setPageTransformer(true, new DepthPageTransformer());
        this.pageCountLayout = findViewById(R.id.carousel_layout_page_count);
        this.pageCountLayout.setBackgroundResource(pageMarkerBackgroundRes);

        ta.recycle();
    }

    /**
     * Returns the page whose root was tagged sliderView_<position> in
     * CarouselAdapter.instantiateItem, or null when no such page is attached. Pages from an
     * adapter passed to setup carry this tag only if that adapter sets it.
     */
    public View getSliderView(int position) {
        return pager.findViewWithTag(SLIDER_TAG_PREFIX + position);
    }

    /**
     * Appends pageCount markers tagged imagePageMarker_0 upward, all unfocused, then focuses
     * marker 0 to match the pager's first page. With a page count of zero no marker exists, so the
     * lookup returns null and the second catch drops the resulting exception.
     */
    private void addPageMarkers() {
        try {
            for (int i = 0; i < this.pageCount; i++) {
                if(this.pageCountLayout != null) {
                    ImageView imagePageMarker = new ImageView(getContext());
                    imagePageMarker.setImageResource(unfocusedMarkerRes);
                    // Padding values are raw pixels, not scaled by screen density.
                    imagePageMarker.setPadding(5, 0, 5, 0);
                    imagePageMarker.setTag("imagePageMarker_"+i);
                    this.pageCountLayout.addView(imagePageMarker);
                }
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
            return;
        }

        try {
            ImageView currPageMarker = this.pageCountLayout.findViewWithTag("imagePageMarker_0");
            currPageMarker.setImageResource(focusedMarkerRes);
        } catch (Exception ignored) {}
    }

    /**
     * Focuses the marker at currPage and unfocuses only its neighbours: with 4 pages, page 2
     * unfocuses 1 and 3, page 0 only 1, and page 3 only 2. Markers further away are left as they
     * are, which keeps the row right when each selection moves one page from the last.
     */
    private void updatePageMarkers(int currPage) {
        try {
            ImageView currPageMarker = this.pageCountLayout.findViewWithTag("imagePageMarker_"+currPage);
            currPageMarker.setImageResource(this.focusedMarkerRes);

            if (currPage == 0) {
                ImageView nextPageMarker = this.pageCountLayout.findViewWithTag("imagePageMarker_"+ (currPage+1));
                nextPageMarker.setImageResource(this.unfocusedMarkerRes);

            } else if (currPage == this.pageCount -1) {
                ImageView prevPageMarker = this.pageCountLayout.findViewWithTag("imagePageMarker_"+ (currPage-1));
                prevPageMarker.setImageResource(this.unfocusedMarkerRes);

            } else {
                ImageView prevPageMarker = this.pageCountLayout.findViewWithTag("imagePageMarker_"+ (currPage-1));
                prevPageMarker.setImageResource(this.unfocusedMarkerRes);

                ImageView nextPageMarker = this.pageCountLayout.findViewWithTag("imagePageMarker_"+ (currPage+1));
                nextPageMarker.setImageResource(this.unfocusedMarkerRes);
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    public boolean isFirstPage() {
        return pager.getCurrentItem() == 0;
    }

    /**
     * Depends on pageCount from setup, not on the adapter's live count.
     */
    public boolean isLastPage() {
        return pager.getCurrentItem() == (pageCount - 1);
    }

    /**
     * No bounds check here; ViewPager clamps the index to the adapter's range, so calling this on
     * the last page keeps it. It works even with swipes disabled, since only touch input is
     * blocked.
     */
    public void nextPage() {
        pager.setCurrentItem(pager.getCurrentItem()+1, true);
    }

    public void previousPage() {
        pager.setCurrentItem(pager.getCurrentItem()-1, true);
    }

    /**
     * An offscreen limit equal to the page count keeps every page attached, so getSliderView can
     * reach any position. Markers are added before the adapter is set. The callback gets only
     * onPageSelected, after the markers update. Any exception, such as a null list, is recorded
     * and leaves setup partly done.
     */
    public void setupWithResources(ArrayList<Integer> layoutResources, ViewPager.OnPageChangeListener onPageChangeCallback) {
        try {
            this.pageCount = layoutResources.size();
            this.pager.setOffscreenPageLimit(this.pageCount);
            addPageMarkers();

            CarouselAdapter adapter = new CarouselAdapter(getContext(), layoutResources);

            this.pager.setAdapter(adapter);
            this.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) { }

                @Override
                public void onPageScrollStateChanged(final int state) { }

                @Override
                public void onPageSelected(final int position) {
                    updatePageMarkers(position);
                    onPageChangeCallback.onPageSelected(position);
                }
            });
            // Disabling swipe only blocks touch; nextPage and previousPage still change pages.
            if (!swipeEnabled){
                this.pager.disableSwipe();
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Same steps as setupWithResources for an adapter built by the caller, without an outside
     * callback; pageCount is taken once from adapter.getCount() here.
     */
    public void setup(PagerAdapter adapter) {
        try {
            this.pageCount = adapter.getCount();
            this.pager.setOffscreenPageLimit(this.pageCount);
            addPageMarkers();

            this.pager.setAdapter(adapter);
            this.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) { }

                @Override
                public void onPageScrollStateChanged(final int state) { }

                @Override
                public void onPageSelected(final int position) {
                    updatePageMarkers(position);
                }
            });
            if (!swipeEnabled){
                this.pager.disableSwipe();
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Inflates one page per layout resource id and returns the page view itself as the
     * PagerAdapter key object.
     */
    private static class CarouselAdapter extends PagerAdapter {
        private final Context context;
        private final ArrayList<Integer> layoutIds;

        CarouselAdapter(final Context context, ArrayList<Integer> layoutIds) {
            this.context = context;
            this.layoutIds = layoutIds;
        }

        @Override
        public int getCount() {
            return this.layoutIds.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
            final LayoutInflater inflater = LayoutInflater.from(context);
            // attachToRoot is false so the container supplies layout params while the page is
            // added explicitly below, as PagerAdapter expects instantiateItem to add its own page.
            final ViewGroup layout = (ViewGroup) inflater.inflate(this.layoutIds.get(position), container, false);

            // Assign unique tag to the layout to be set to the pager
            layout.setTag(SLIDER_TAG_PREFIX + position);

            container.addView(layout);
            // The returned view is the key object, which is why isViewFromObject compares by
            // identity.
            return layout;
        }

        @Override
        public void destroyItem(@NonNull final ViewGroup container, final int position, @NonNull final Object object) {
            try {
                // Removes the view that instantiateItem added; failures are recorded rather than
                // thrown out of the pager.
                container.removeView((View) object);
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }

        @Override
        public boolean isViewFromObject(@NonNull final View view, @NonNull final Object object) {
            return view == object;
        }
    }

    public CarouselLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs, 0);
    }

    public CarouselLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs, defStyle);
    }

    /**
     * ViewPager that takes the height of its tallest child and can drop touch input when swipe is
     * disabled.
     */
    public static class HeightWrapperViewPager extends ViewPager {
        private boolean swipeEnabled;

        public HeightWrapperViewPager(Context context) {
            super(context);
            init();
        }

        public HeightWrapperViewPager(Context context, AttributeSet attrs) {
            super(context, attrs);
            init();
        }

        /**
         * Requesting layout on each page selection makes onMeasure run again, so the height
         * follows the pages.
         */
        private void init() {
            swipeEnabled = true;
            // listen for when we really should resize
            addOnPageChangeListener(new SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int i) {
                    requestLayout();
                }
            });
        }

        public void disableSwipe() {
            this.swipeEnabled = false;
        }

        /**
         * The first super call lets ViewPager set up its pages; then each child is measured with
         * the pager's width less horizontal padding and an unspecified height. The tallest becomes
         * an EXACTLY height for the second super call: children of 240 and 410 px make the pager
         * 410 px tall. With no children the height stays 0 and the incoming spec is kept.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            // first get the adjusted width since this screws up childX height
            int widthSpec = MeasureSpec.makeMeasureSpec(
                    Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight()),
                    MeasureSpec.getMode(widthMeasureSpec)
            );

            // then get the highest child height using the normal measure method
            int height = 0;
            for(int i =0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int h = child.getMeasuredHeight();

                if(h > height) {
                    height = h;
                }
            }

            // finally, set the spec with the highest child height.  As we are using onPageChange
            // listener then this will be adjusted dynamically
            if(height != 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }

            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // With swipe off, false is returned without calling super because && short-circuits,
            // so the pager never sees the drag.
            return this.swipeEnabled && super.onTouchEvent(event);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            // Returning false here also lets touches reach the page's own child views instead of
            // being taken by the pager.
            return this.swipeEnabled && super.onInterceptTouchEvent(event);
        }
    }
}
