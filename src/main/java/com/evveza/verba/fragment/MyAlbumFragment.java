/*
 * Builds a full-screen album dialog whose body is a ViewPager2 of album pages linked to an icon
 * TabLayout. onCreateDialog inflates the layout, registers a broadcast receiver for the album
 * update action, fills AlbumPagerAdapter with the page fragments, and links tabs to pages through
 * TabLayoutMediator and configureTab. A tab listener shows a text label only on the selected tab.
 * The receiver is unregistered in onDismiss, and the exit image dismisses the dialog with a touch
 * sound.
 */
package com.evveza.verba.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.evveza.verba.R;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.util.AppUtils;

import java.util.ArrayList;
import java.util.Objects;

public class MyAlbumFragment extends ImmersiveDialogFragment {

    /**
     * Action string matched by albumUpdateReceiver; the same constant is added to filter before
     * registration.
     */
    public static final String ACTION_UPDATE_ALBUM = "com.evveza.verba.action.ACTION_UPDATE_ALBUM";
    /**
     * Kept as fields so the instances handed to the adapter stay reachable from this fragment.
     */
    AlbumEventImagesFragment firstPage;
    AlbumEventCardsFragment secondPage;
    final IntentFilter filter = new IntentFilter();
    private static final String TAG = "verbaLog_MyAlbum";
    /**
     * Ignores intents without an action, and any exception inside the handler is sent to
     * AnalyticsLogger instead of propagating.
     */
    private final BroadcastReceiver albumUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent!=null && intent.getAction()!=null){
                try{
                    if (ACTION_UPDATE_ALBUM.equals(intent.getAction())) {
                        // nothing is done for this action
                    }
                }catch (Exception e){
                    AnalyticsLogger.recordException(e);
                }
            }
        }

    };

    public MyAlbumFragment() {
        // Required empty public constructor
    }

    /**
     * Click handler for the exit image; the View parameter lets it be passed as a method
     * reference.
     */
    private void dismissAlbum(View view) {
        SoundEffectManager.playTouch();
        GraphicUtils.dismissDialogFragment(this);
    }

    public static MyAlbumFragment newInstance() {
        return new MyAlbumFragment();
    }

    /**
     * TabLayoutMediator calls this once per tab, and position follows adapter order, so 0 is the
     * images page and 1 the cards page. Labels go only into content descriptions, leaving visible
     * text to the selection listener. A position with no case leaves its tab unchanged.
     */
    private static void configureTab(String photos, String cards, String stickers, TabLayout.Tab tab, int position) {

            switch (position) {
                case 0 -> {
                    tab.setIcon(R.drawable.ic_my_album_tab_images);
                    tab.setContentDescription(photos);
                }
                case 1 -> {
                    tab.setIcon(R.drawable.ic_my_album_tab_cards);
                    tab.setContentDescription(cards);
                }
                case 2 -> {
                    tab.setIcon(R.drawable.ic_my_album_tab_stickers_prov);
                    tab.setContentDescription(stickers);
                }
            }
        }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Inflated with a null parent because the view is handed to the dialog builder, which
        // attaches it.
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_my_album, null);
        // A failure anywhere in pager or tab setup is logged and skipped, so the dialog and its
        // exit button are still built.
        try{
            filter.addAction(ACTION_UPDATE_ALBUM);
            AppUtils.registerReceiverSafely(getContext(), albumUpdateReceiver, filter);
            ViewPager2 pager = view.findViewById(R.id.view_pager_album);
            // Keeps one page on each side of the current one created.
            pager.setOffscreenPageLimit(1);
            // init adapter
            AlbumPagerAdapter adapter = new AlbumPagerAdapter(this);
            // add fragments
            firstPage = new AlbumEventImagesFragment();
            secondPage = new AlbumEventCardsFragment();
            adapter.addFragment(firstPage);
            adapter.addFragment(secondPage);
            // set adapter
            pager.setAdapter(adapter);

            // Read once here and captured by the listener and mediator lambdas below.
            String label_cards = getString(R.string.label_cards);
            String label_photos = getString(R.string.label_photos);
            String label_stickers = getString(R.string.label_stickers);
            TabLayout tabLayout = view.findViewById(R.id.tabs_album);

            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Example: selecting position 1 sets its text to the cards label while
                    // onTabUnselected blanks the previous tab, so only one tab shows text at a
                    // time.
                    int position = tab.getPosition();
                    switch (position) {
                        case 0 -> tab.setText(label_photos);
                        case 1 -> tab.setText(label_cards);
                        case 2 -> tab.setText(label_stickers);
                    }

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    tab.setText("");
                }
            });

            // attach creates one tab per adapter item, here two, and keeps tab selection and the
            // pager's current page in step.
            new com.google.android.material.tabs.TabLayoutMediator(tabLayout, pager, (tab, position) -> configureTab(label_photos, label_cards, label_stickers, tab, position)).attach();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        ((ImageView) view.findViewById(R.id.image_exit)).setOnClickListener(this::dismissAlbum);

        // Translucent full-screen theme with no title bar, so the inflated layout covers the whole
        // screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        builder.setView(view);
        Dialog dialog = builder.create();
        // Animation
        Window window = dialog.getWindow();
        // Throws if the dialog has no window; the style sets the slide animation used when the
        // dialog shows and hides.
        Objects.requireNonNull(window).getAttributes().windowAnimations = R.style.SlideLeftLeftDialogAnimation;

        return dialog;
    }

    /**
     * Holds pages in insertion order. addFragment does not notify the pager, so pages are added
     * before the adapter is set, as getItemCount reads the list size.
     */
    public static class AlbumPagerAdapter extends FragmentStateAdapter {
        private final ArrayList<Fragment> fragments;

        public AlbumPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
            fragments = new ArrayList<>();
        }

        public AlbumPagerAdapter(@NonNull Fragment fragment) {
            super(fragment);
            fragments = new ArrayList<>();
        }

        @Override
        @NonNull
        public Fragment createFragment(int index) {
            // Returns the stored instance for that index; an index at or past the list size
            // throws.
            return fragments.get(index);
        }

        public void addFragment(Fragment fragment) {
            fragments.add(fragment);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }

    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Matches the registration made in onCreateDialog, so the receiver stops getting
        // broadcasts after the dialog closes.
        AppUtils.unregisterReceiverSafely(getContext(), albumUpdateReceiver);
    }

}
