/*
 * Shows a dialog that pages through a caller-supplied list of layouts in a CarouselLayout, with an
 * optional title, previous and next arrows, and a cancel button. newInstance stores the layout ids
 * and the title in the fragment arguments, and onCreateDialog reads them back, builds the carousel
 * and wires the click handlers. Each arrow handler moves the carousel one page, then shows or
 * hides the arrows according to where it landed, using the two button fields set in
 * onCreateDialog. Selecting the last page also hooks an exit button found in the inflated view so
 * that it closes the dialog.
 */
package com.evveza.verba.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.evveza.verba.R;
import com.evveza.verba.graphic.CarouselLayout;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.graphic.VerbaButton;
import com.evveza.verba.manager.SoundEffectManager;

import java.util.ArrayList;
import java.util.Objects;

public class CarouselInfoDialog extends ImmersiveDialogFragment {

    /**
     * Kept as a field so the page listener can search it for the exit button after onCreateDialog
     * has returned.
     */
    private View contentView;

    /**
     * Set from the layout list size in onCreateDialog; the page listener compares positions
     * against pageCount - 1 to detect the last page.
     */
    private int pageCount;

    private ImageView nextButton;
    private ImageView previousButton;

    public CarouselInfoDialog() {}

    /**
     * The list is stored as a Serializable and the title as a resource id, so both survive
     * fragment recreation; a title id of 0 is later treated as no title.
     */
    public static CarouselInfoDialog newInstance(ArrayList<Integer> layoutIds, int titleResId) {
        CarouselInfoDialog dialog = new CarouselInfoDialog();

        Bundle arguments = new Bundle();
        arguments.putInt("slider_title", titleResId);
        arguments.putSerializable("resources_array", layoutIds);
        dialog.setArguments(arguments);

        return dialog;
    }

    /**
     * Steps back one page, then hides the previous arrow if the carousel reports its first page
     * and otherwise shows both; the next arrow is always made visible, since stepping back leaves
     * a page after the current one.
     */
    private void onPreviousClicked(CarouselLayout carouselLayout, View view) {
        SoundEffectManager.playClickSoft();

        carouselLayout.previousPage();

        if (carouselLayout.isFirstPage()) {
            nextButton.setVisibility(View.VISIBLE);
            previousButton.setVisibility(View.INVISIBLE);
        }
        else {
            nextButton.setVisibility(View.VISIBLE);
            previousButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirrors onPreviousClicked: the next arrow is hidden when the carousel reports its last page,
     * otherwise both arrows show.
     */
    private void onNextClicked(CarouselLayout carouselLayout, View view) {
        SoundEffectManager.playClickSoft();

        carouselLayout.nextPage();

        if (carouselLayout.isLastPage()) {
            previousButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.INVISIBLE);
        }
        else {
            nextButton.setVisibility(View.VISIBLE);
            previousButton.setVisibility(View.VISIBLE);
        }
    }

    private void onCancelClicked(View view) {
        SoundEffectManager.playTouch();
        GraphicUtils.dismissDialogFragment(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        contentView = requireActivity().getLayoutInflater().inflate(R.layout.dialog_info_multiple, null);

        ArrayList<Integer> layoutIds = (ArrayList<Integer>) requireArguments().getSerializable("resources_array");
        int sliderTitle = requireArguments().getInt("slider_title");

        // Fails fast with a NullPointerException if the arguments lack the layout list, as when
        // the dialog is created without newInstance.
        Objects.requireNonNull(layoutIds);

        pageCount = layoutIds.size();

        TextView sliderTitleLabel = contentView.findViewById(R.id.slider_title);

        // A title id of 0 counts as absent, and a single space is shown instead of a resource
        // lookup.
        if (sliderTitle != 0) sliderTitleLabel.setText(sliderTitle);
        else sliderTitleLabel.setText(" ");

        previousButton = contentView.findViewById(R.id.button_previous_page);
        nextButton = contentView.findViewById(R.id.button_next_page);

        CarouselLayout carouselLayout = contentView.findViewById(R.id.dialog_info_carousel);
        carouselLayout.setupWithResources(layoutIds, new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                if (position == (pageCount - 1)) {
                    // The exit button is looked up only once the last page is selected; if the
                    // view holds no such button, findViewById yields null, the resulting exception
                    // is swallowed and the dialog simply stays open.
                    try {
                        VerbaButton exitButton = contentView.findViewById(R.id.btn_exit);
                        exitButton.setOnClickListener(v -> dismissDialog(v));
                    } catch (Exception ignored) {}
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}

            private void dismissDialog(View view) {
                // dismissAllowingStateLoss still closes the dialog after the activity has saved
                // its state, where plain dismiss would throw.
                dismissAllowingStateLoss();
            }
        });

        previousButton.setOnClickListener(v -> onPreviousClicked(carouselLayout, v));
        nextButton.setOnClickListener(v -> onNextClicked(carouselLayout, v));

        ImageView cancelButton = contentView.findViewById(R.id.btn_cancel);
        // Cancel plays a touch sound and closes the dialog through GraphicUtils, unlike the exit
        // button, which calls dismissAllowingStateLoss directly.
        cancelButton.setOnClickListener(v -> onCancelClicked(v));

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.DonateDialogStyle);
        builder.setView(contentView);

        Dialog dialog = builder.create();
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.PullTopDialogAnimation;

        return dialog;
    }
}
