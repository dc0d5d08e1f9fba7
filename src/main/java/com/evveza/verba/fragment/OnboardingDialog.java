/*
 * Shows the first-run introduction as a full-screen pager of four fixed layouts with a row of page
 * markers beneath. onCreateDialog builds the pager, adds one tagged marker image per page and
 * highlights the first. Each page change calls updatePageMarkers with the new position and, on the
 * last page only, turns the next button into a start button that closes the dialog. Markers are
 * found by their tag, so creation and updates share the same tag format. On dismissal the dialog
 * broadcasts the action given to newInstance and records onboarding as done.
 */
package com.evveza.verba.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evveza.verba.R;
import com.evveza.verba.graphic.DepthPageTransformer;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.graphic.VerbaButton;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.ProgressTracker;
import com.evveza.verba.util.AppUtils;

import java.util.ArrayList;
import java.util.Objects;

public class OnboardingDialog extends ImmersiveDialogFragment {

    private View contentView;
    private String broadcastAction;
    private int pageCount;
    private int activeMarkerRes;
    private int inactiveMarkerRes;
    private VerbaButton nextButton;

    /**
     * Marks the marker at the given position active and resets only its immediate neighbours; for
     * example, position 2 of 4 activates marker 2 and resets markers 1 and 3, while the edge
     * positions reset their single neighbour.
     */
    private void updatePageMarkers(int viewPagerPosition) {

        // Markers exist only after onCreateDialog has inflated the view and added them.
        if (contentView == null) return;

        try {

            //A marker keeps track of the page on the viewpager
            //Once the user scrolls to the next page, the marker should be updated
            ImageView currentMarker = (ImageView) contentView.findViewWithTag("imagePageMarker_" + viewPagerPosition);

            if (viewPagerPosition == 0) {
                currentMarker.setImageResource(activeMarkerRes);
                ((ImageView) contentView.findViewWithTag("imagePageMarker_" + (viewPagerPosition + 1))).setImageResource(inactiveMarkerRes);
            } else if (viewPagerPosition == (pageCount - 1)) {
                currentMarker.setImageResource(activeMarkerRes);
                ((ImageView) contentView.findViewWithTag("imagePageMarker_" + (viewPagerPosition - 1))).setImageResource(inactiveMarkerRes);
            } else {
                currentMarker.setImageResource(activeMarkerRes);
                ((ImageView) contentView.findViewWithTag("imagePageMarker_" + (viewPagerPosition - 1))).setImageResource(inactiveMarkerRes);
                ((ImageView) contentView.findViewWithTag("imagePageMarker_" + (viewPagerPosition + 1))).setImageResource(inactiveMarkerRes);
            }

        } catch (Exception e) {
            // A missing marker makes a lookup or a call on its result throw; the failure is
            // logged, and the markers not yet reached keep their previous images.
            AnalyticsLogger.recordException(e);
        }
    }

    public OnboardingDialog() {}

    /**
     * The action is stored in the arguments so it survives recreation, and it is broadcast when
     * the dialog closes.
     */
    public static OnboardingDialog newInstance(String broadcastAction) {
        OnboardingDialog dialog = new OnboardingDialog();

        Bundle arguments = new Bundle();
        arguments.putString("broadcast_action", broadcastAction);
        dialog.setArguments(arguments);

        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        AppUtils.sendBroadcastAction(getContext(), broadcastAction);
        ProgressTracker.setOnboardingDone(getContext(), true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        contentView = requireActivity().getLayoutInflater().inflate(R.layout.dialog_app_onboarding, null);

        broadcastAction = requireArguments().getString("broadcast_action");

        ArrayList<Integer> layoutIds = new ArrayList<>();
        layoutIds.add(R.layout.view_onboarding_1);
        layoutIds.add(R.layout.view_onboarding_2);
        layoutIds.add(R.layout.view_onboarding_3);
        layoutIds.add(R.layout.view_onboarding_4);

        pageCount = layoutIds.size();
        activeMarkerRes = R.drawable.ic_slider_page_white;
        inactiveMarkerRes = R.drawable.ic_slider_page_white_bordered;

        nextButton = contentView.findViewById(R.id.btn_onboarding_next);

        ViewPager carouselPager = contentView.findViewById(R.id.slider_pager);
        carouselPager.setPageTransformer(true, new DepthPageTransformer());
        // A limit equal to the page count keeps every page attached, so pages are not destroyed
        // and re-inflated while swiping.
        carouselPager.setOffscreenPageLimit(layoutIds.size());
        carouselPager.setAdapter(new OnboardingPagerAdapter(getContext(), layoutIds));
        carouselPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {

                updatePageMarkers(position);

                // Only the last page shows the next button, restyled golden and labelled as start,
                // and clicking it closes the dialog; on every other page its listener is cleared
                // and it is hidden.
                if (position == (pageCount - 1)) {
                    nextButton.setStyleResources(R.drawable.bg_btn_golden_pressed, R.drawable.bg_btn_golden_released, R.color.colorTextGolden);
                    nextButton.setText(R.string.label_start);
                    nextButton.setOnClickListener(this::dismissDialog);
                    nextButton.setVisibility(View.VISIBLE);
                } else {
                    nextButton.setOnClickListener(null);
                    nextButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}

            private void dismissDialog(View view) {
                dismissAllowingStateLoss();
            }
        });

        LinearLayout layoutPageCount = contentView.findViewById(R.id.layout_page_count);
        // 4 dp is converted to pixels for the screen density and applied on both sides, so
        // neighbouring markers sit 8 dp apart.
        int visualMargin = (int) GraphicUtils.dpToPx(4, requireContext());

        for (int i = 0; i < pageCount; i++) {
            if (layoutPageCount != null) {
                ImageView image = new ImageView(getContext());
                image.setImageResource(inactiveMarkerRes);
                image.setPadding(visualMargin, 0, visualMargin, 0);
                // The tag is how updatePageMarkers and the first-marker step find this image, so
                // all of them must use the same prefix and index.
                image.setTag("imagePageMarker_" + i);

                layoutPageCount.addView(image);
            }
        }

        //Set first marker
        ((ImageView) contentView.findViewWithTag("imagePageMarker_0")).setImageResource(activeMarkerRes);

        //Create dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        builder.setView(contentView);

        Dialog dialog = builder.create();
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.FadeDialogAnimation;

        return dialog;
    }

    /**
     * Feeds the pager one inflated layout per id; the inflated view itself serves as the page key,
     * which isViewFromObject compares by identity.
     */
    private static class OnboardingPagerAdapter extends PagerAdapter {

        private final Context context;
        private final ArrayList<Integer> layoutIds;

        OnboardingPagerAdapter(Context context, ArrayList<Integer> layoutIds) {
            this.context = context;
            this.layoutIds = layoutIds;
        }

        @Override
        public int getCount() {
            return layoutIds.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // Inflated without attaching to the container, so that addView below attaches it
            // exactly once.
            ViewGroup layout = (ViewGroup) LayoutInflater.from(context).inflate(layoutIds.get(position), container, false);

            try {
                container.addView(layout);
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }

            return layout;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            try {
                container.removeView((View) object);
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }
    }
}
