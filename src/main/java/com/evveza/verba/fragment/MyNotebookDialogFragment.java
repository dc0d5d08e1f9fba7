/*
 * Shows My Notebook as a full-screen dialog with two swipeable tabs, favorite words and authors.
 * onCreateDialog registers a receiver for ACTION_FAVORITE_WORDS_CHANGED that only sets the
 * favoritesChanged flag. The next tab selection reloads the favorites fragment and clears the
 * flag, so changes made while the dialog is open appear after a tab switch. A ViewPager2 with
 * NotebookPagerAdapter holds the two fragments, and a TabLayoutMediator links it to the tab strip,
 * which shows icons on every tab and a text label only on the selected one. onDismiss unregisters
 * the receiver.
 */
package com.evveza.verba.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.evveza.verba.R;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.util.AppUtils;

import java.util.ArrayList;
import java.util.Objects;

// Dialog to show My Notebook.
public class MyNotebookDialogFragment extends ImmersiveDialogFragment {

    private static final String LOG_TAG = "verbaLog_MyNotebook";
    /**
     * The only action the receiver reacts to; receiving it marks the favorites list as out of
     * date.
     */
    public static final String ACTION_FAVORITE_WORDS_CHANGED = "com.evveza.verba.action" +
            ".ACTION_FAVORITE_WORDS_CHANGED";
    // This flag is for refreshing the list of favorites if the user changes the data within this
    // dialog
    private boolean favoritesChanged;
    /**
     * onCreateDialog adds the action to this filter each time it runs, just before registering the
     * receiver.
     */
    final IntentFilter intentFilter = new IntentFilter();

    /**
     * Only raises the flag; the reload itself waits for the next tab selection in the listener
     * below.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context,
                              final Intent intent) {

            // Intents without an action are ignored, and any other action leaves the flag
            // unchanged.
            if (intent != null && intent.getAction() != null) {
                new StringBuilder().append("Action received: ").append(intent.getAction());

                try {
                    if (ACTION_FAVORITE_WORDS_CHANGED.equals(intent.getAction())) {
                        favoritesChanged = true;
                    }
                } catch (final Exception e) {
                    AnalyticsLogger.recordException(e);
                }
            }
        }
    };

    public static MyNotebookDialogFragment newInstance() {

        return new MyNotebookDialogFragment();
    }

    @Override
    public @NonNull Dialog onCreateDialog(final Bundle savedInstanceState) {

        final FragmentActivity activity = requireActivity();
        final LayoutInflater inflater = activity.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.dialog_my_notebook, null);

        // Everything from registering the receiver to attaching the mediator sits in one try
        // block. A failure there is logged and the dialog still opens, possibly without pages or
        // tabs.
        try {
            // Register for receiving actions
            intentFilter.addAction(ACTION_FAVORITE_WORDS_CHANGED);
            // Register receiver safely
            AppUtils.registerReceiverSafely(getContext(), receiver, intentFilter);

            final ViewPager2 viewPager = dialogView.findViewById(R.id.view_pager_notebook);

            // Adapter
            final NotebookPagerAdapter adapter = new NotebookPagerAdapter(this);

            // Create the fragments
            final FavoriteWordsFragment favoritesFragment = new FavoriteWordsFragment();
            // Kept in a local variable so the tab listener can call loadFavorites on the same
            // instance that the adapter shows.
            final NotebookAuthorsFragment authorsFragment = new NotebookAuthorsFragment();

            // The order of addFragment fixes the positions: favorites at 0 and authors at 1. The
            // switch statements in both tab callbacks rely on this order.
            adapter.addFragment(favoritesFragment);
            adapter.addFragment(authorsFragment);

            viewPager.setAdapter(adapter);

            // Texts
            final String labelFavorites = getContext().getString(R.string.label_favorites);
            final String labelAuthors = getContext().getString(R.string.label_authors);

            // Tabs
            final TabLayout tabLayout = dialogView.findViewById(R.id.tabs_notebook);

            // Text is set when a tab is selected and cleared when it is unselected, so only the
            // selected tab shows a label next to its icon.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabReselected(final TabLayout.Tab tab) {
                    // Nothing to do here
                }

                @Override
                public void onTabSelected(final TabLayout.Tab tab) {

                    final int position = tab.getPosition();

                    switch (position) {
                        case 0:
                            tab.setText(labelFavorites);
                            break;

                        case 1:
                            tab.setText(labelAuthors);
                            break;

                        default:
                    }

                    // Force favorites to be re-loaded when changing tab, if needed
                    try {
                        // Selecting any tab, not only favorites, reloads the list while the flag
                        // is set. The flag is cleared only after loadFavorites returns without
                        // throwing.
                        if (favoritesChanged) {
                            favoritesFragment.loadFavorites();

                            favoritesChanged = false;
                        }
                    } catch (final Exception e) {
                        AnalyticsLogger.recordException(e);
                    }
                }

                @Override
                public void onTabUnselected(final TabLayout.Tab tab) {

                    tab.setText("");
                }
            });

            // The configure callback runs for each tab the mediator creates and sets icons and
            // content descriptions. The visible text comes from the selection listener above.
            final TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager,
                    (tab, position) -> {
                        // Set the icons and titles for each tab
                        switch (position) {
                            case 0:
                                tab.setIcon(R.drawable.ic_my_notebook_tab_favorite);
                                tab.setContentDescription(labelFavorites);
                                break;

                            case 1:
                                tab.setIcon(R.drawable.ic_my_notebook_tab_authors);
                                tab.setContentDescription(labelAuthors);
                                break;

                            default:
                        }
                    }
            );
            mediator.attach();

        } catch (final Exception e) {
            AnalyticsLogger.recordException(e);
        }

        // This lookup is outside the try block, so the layout must contain image_exit.
        final ImageView exitView = dialogView.findViewById(R.id.image_exit);
        exitView.setOnClickListener(this::onExitClick);

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity,
                android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

        // Don't set title and buttons here
        alertDialogBuilder.setView(dialogView);

        final Dialog dialog = alertDialogBuilder.create();
        // Outside taps do not close the dialog; the exit image is its own way out.
        dialog.setCanceledOnTouchOutside(false);

        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style
                .SlideLeftLeftDialogAnimation;

        return dialog;
    }

    private void onExitClick(final View view) {

        SoundEffectManager.playTouch();

        GraphicUtils.dismissDialogFragment(this);
    }

    @Override
    public void onDismiss(@NonNull final DialogInterface dialog) {

        super.onDismiss(dialog);

        // Pairs with the registration in onCreateDialog. requireContext needs the fragment to
        // still be attached at this point.
        AppUtils.unregisterReceiverSafely(requireContext(), receiver);
    }

    // Adapter for ViewPager with 2 fragments
    public static class NotebookPagerAdapter extends FragmentStateAdapter {
        // Define the fragments
        private final ArrayList<Fragment> fragments = new ArrayList<>();

        public NotebookPagerAdapter(@NonNull FragmentActivity fragmentActivity) {

            super(fragmentActivity);
        }

        /**
         * This is the constructor the dialog uses. With a Fragment, the pages live in that
         * fragment's child fragment manager and follow its lifecycle.
         */
        public NotebookPagerAdapter(@NonNull Fragment fragment) {

            super(fragment);
        }

        @NonNull
        @Override
        public Fragment createFragment(final int position) {

            // Returns the stored instance rather than a new fragment. A position outside the list
            // throws IndexOutOfBoundsException.
            return fragments.get(position);
        }

        public void addFragment(final Fragment fragment) {

            // Appends a page at the end. The dialog adds both pages before calling setAdapter, and
            // getItemCount reports the list size at each call.
            fragments.add(fragment);
        }

        @Override
        public int getItemCount() {

            return fragments.size();
        }
    }
}
