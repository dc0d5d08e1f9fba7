/*
 * Shows a full-screen carousel of tutorial pages picked by game id. When the dialog is dismissed,
 * it broadcasts the action its caller passed in. needsTutorial decides beforehand whether a game
 * still needs its tutorial, judged by how many times it has been played. A single button walks the
 * pages: it advances the carousel until the last page is selected, then turns green and closes the
 * dialog. The page-change listener keeps the button's style, label and click action in step with
 * the current page.
 */
package com.evveza.verba.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.evveza.verba.R;
import com.evveza.verba.graphic.CarouselLayout;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.graphic.VerbaButton;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.manager.WordsManager;
import com.evveza.verba.util.AppUtils;
import com.evveza.verba.manager.AnalyticsLogger;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Set;

public class TutorialGameDialog extends ImmersiveDialogFragment {

    private static final int MIN_RECORDS = 2;

    /**
     * Kept as a field because the page-change listener restyles and rewires this button each time
     * a new page is selected.
     */
    private VerbaButton nextButton;
    /**
     * Read from the arguments in onCreateDialog and sent again in onDismiss, so it has to live
     * longer than the dialog's build step.
     */
    private String broadcastAction;

    public static TutorialGameDialog newInstance(String gameId, String action) {

        TutorialGameDialog frag = new TutorialGameDialog();
        Bundle args = new Bundle();
        args.putString("game_id", gameId);
        args.putString("broadcast_action", action);

        frag.setArguments(args);
        return frag;
    }

    /**
     * Returns true while the game has been played fewer than 2 times. For example, a played set of
     * size 1 gives true and one of size 2 gives false.
     */
    public static boolean needsTutorial(Context context, String gameId) {

        // Starts as true, so if reading the stored records fails the tutorial is shown rather than
        // skipped.
        boolean result = true;

        try {
            // Reflexes keeps its count in a preference rather than a played set; a stored value of
            // 1 still needs the tutorial, and 2 does not.
            if ("com.evveza.verba.minigame.REFLEXES".equals(gameId))
                result = Prefs.getInt("pref_key_record_reflex", context) < 2;
            else {
                Set<String> played = WordsManager.getPlayedSet(context, gameId);
                result = played.size() < 2;
            }

        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        return result;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // onDismiss runs for every way the dialog closes, not only the understood button, so the
        // caller's action is always sent once the tutorial goes away.
        super.onDismiss(dialog);

        // Sending the action given by the caller
        AppUtils.sendBroadcastAction(getContext(), broadcastAction);
    }

    private void dismissTutorial(View view) {

        dismissAllowingStateLoss();
    }

    /**
     * Static, because it only needs the carousel; the lambdas below pass the layout in explicitly.
     */
    private static void advanceCarousel(CarouselLayout layout, View view) {

        layout.nextPage();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Getting the builder and custom layout
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        @SuppressLint("InflateParams") View bodyView = inflater.inflate(R.layout.dialog_tutorial_game, null);

        // Both arguments are read here, so they must be set through newInstance before the dialog
        // is built.
        broadcastAction = requireArguments().getString("broadcast_action");
        String gameId = requireArguments().getString("game_id");
        ArrayList<Integer> imageRes = new ArrayList<>();

        // Each case adds that game's pages in display order, from two to four of them. An id that
        // is not listed leaves the list empty and it is passed to the carousel as is.
        switch (gameId) {
            case "com.evveza.verba.game.TRIANGLES":
                imageRes.add(R.layout.view_tutorial_triangles_1);
                imageRes.add(R.layout.view_tutorial_triangles_2);
                break;
            case "com.evveza.verba.game.MATRIX":
                imageRes.add(R.layout.view_tutorial_matrix_1);
                imageRes.add(R.layout.view_tutorial_matrix_2);
                imageRes.add(R.layout.view_tutorial_matrix_3);
                break;
            case "com.evveza.verba.game.CONCEPTS":
                imageRes.add(R.layout.view_tutorial_concepts_1);
                imageRes.add(R.layout.view_tutorial_concepts_2);
                imageRes.add(R.layout.view_tutorial_concepts_3);
                imageRes.add(R.layout.view_tutorial_concepts_4);
                break;
            case "com.evveza.verba.game.SKEWERS":
                imageRes.add(R.layout.view_tutorial_skewers_1);
                imageRes.add(R.layout.view_tutorial_skewers_2);
                imageRes.add(R.layout.view_tutorial_skewers_3);
                break;
            case "com.evveza.verba.game.CHAINS":
                imageRes.add(R.layout.view_tutorial_chains_1);
                imageRes.add(R.layout.view_tutorial_chains_2);
                imageRes.add(R.layout.view_tutorial_chains_3);
                break;
            case "com.evveza.verba.game.PIPES":
                imageRes.add(R.layout.view_tutorial_pipes_1);
                imageRes.add(R.layout.view_tutorial_pipes_2);
                imageRes.add(R.layout.view_tutorial_pipes_3);
                break;
            case "com.evveza.verba.game.INTRUDERS":
                imageRes.add(R.layout.view_tutorial_intruders_1);
                imageRes.add(R.layout.view_tutorial_intruders_2);
                imageRes.add(R.layout.view_tutorial_intruders_3);
                break;
            case "com.evveza.verba.game.POSITIONS":
                imageRes.add(R.layout.view_tutorial_positions_1);
                imageRes.add(R.layout.view_tutorial_positions_2);
                imageRes.add(R.layout.view_tutorial_positions_3);
                break;
            case "com.evveza.verba.game.GUESS":
                imageRes.add(R.layout.view_tutorial_guess_1);
                imageRes.add(R.layout.view_tutorial_guess_2);
                break;
            case "com.evveza.verba.game.BROKEN":
                imageRes.add(R.layout.view_tutorial_broken_1);
                imageRes.add(R.layout.view_tutorial_broken_2);
                imageRes.add(R.layout.view_tutorial_broken_3);
                break;
            case "com.evveza.verba.game.PAIRS":
                imageRes.add(R.layout.view_tutorial_pairs_1);
                imageRes.add(R.layout.view_tutorial_pairs_2);
                break;
            case "com.evveza.verba.game.HALVES":
                imageRes.add(R.layout.view_tutorial_halves_1);
                imageRes.add(R.layout.view_tutorial_halves_2);
                imageRes.add(R.layout.view_tutorial_halves_3);
                break;
            case "com.evveza.verba.minigame.REFLEXES":
                imageRes.add(R.layout.view_tutorial_reflex_1);
                imageRes.add(R.layout.view_tutorial_reflex_2);
                imageRes.add(R.layout.view_tutorial_reflex_3);
                break;
        }

        nextButton = bodyView.findViewById(R.id.btn_tutorial_next);

        CarouselLayout carouselLayout = bodyView.findViewById(R.id.dialog_tutorial_game_carousel);
        carouselLayout.setupWithResources(imageRes, new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int value) {

            }

            @Override
            public void onPageSelected(int value) {

                // On the last page the button closes the tutorial instead of advancing
                if (carouselLayout.isLastPage()) {
                    // Turns the button green with the understood label and makes it close the
                    // dialog instead of moving the carousel on.
                    try {
                        nextButton.setStyleResources(R.drawable.bg_btn_green_pressed, R.drawable.bg_btn_green_released, R.color.colorWhite);
                        nextButton.setText(R.string.label_understood);
                        nextButton.setOnClickListener(TutorialGameDialog.this::dismissTutorial);
                    } catch (Exception e) {
                    }
                } else {
                    // Going back from the last page restores the primary style, the next label and
                    // the advance action, so the button's look always matches the selected page.
                    nextButton.setOnClickListener(v -> advanceCarousel(carouselLayout, v));
                    nextButton.setStyleResources(R.drawable.bg_btn_primary_mid_pressed, R.drawable.bg_btn_primary_mid_released, R.color.colorWhite);
                    nextButton.setText(R.string.label_next);
                }
            }
        });

        // Sets the first page's action, since no page has been selected yet and the listener has
        // not run.
        nextButton.setOnClickListener(v -> advanceCarousel(carouselLayout, v));

        // The full-screen black theme makes the tutorial cover the whole screen, and the window
        // uses the tutorial's own enter and exit animation.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireActivity(),
                android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialogBuilder.setView(bodyView);
        AlertDialog passDialog = dialogBuilder.create();
        Objects.requireNonNull(passDialog.getWindow()).getAttributes().windowAnimations = R.style.TutorialDialogAnimation;
        return passDialog;
    }
}
