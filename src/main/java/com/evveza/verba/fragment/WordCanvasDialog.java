/*
 * Shows a word and its definition, looked up by word number, as a full-screen card that can be
 * restyled and shared as an image. The edit button calls applyRandomStyle, which picks a colour
 * style and draws matching backgrounds from the lookup tables. The send button opens
 * SocialShareFragment with this dialog as listener, and its callback sendToPackage shares a
 * picture of layout_to_share to the chosen app. sendToPackage sets sharePending, and the next
 * onResume uses it to credit the trophy once. The view fields are assigned in onCreateDialog and
 * must be set before the edit or share paths run.
 */
package com.evveza.verba.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.evveza.verba.R;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.graphic.VerbaImageButton;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.ShareHelper;
import com.evveza.verba.manager.TrophyManager;
import com.evveza.verba.manager.WordsManager;
import com.evveza.verba.util.AppUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

public class WordCanvasDialog extends ImmersiveDialogFragment implements
        SocialShareFragment.ShareTargetListener
{

    /**
     * Style ids are the keys of both background maps and are also passed to
     * GraphicUtils.getCircleDrawable; each id has an entry in both maps.
     */
    private static final int STYLE_PRIMARY = 0;
    private static final int STYLE_SECONDARY = 1;
    private static final int STYLE_GREEN = 2;
    private static final int STYLE_RED = 3;
    private static final int STYLE_BROWN = 4;
    private static final int STYLE_GOLDEN = 5;

    /**
     * Border-only word backgrounds, used instead of the style's own word background on a coin flip
     * for every style except golden.
     */
    private static final int[] BORDER_BACKGROUNDS = {
            R.drawable.bg_round_empty_bordered_white,
            R.drawable.bg_border_white_bottom,
            R.drawable.bg_border_white_top_bottom
    };

    /**
     * Three word backgrounds per style. applyRandomStyle indexes this array with the same random
     * index as the card array, so entries at the same position form a pair.
     */
    private static final Map<Integer, int[]> ROUND_BACKGROUNDS = new HashMap<Integer, int[]>() {{
        put(STYLE_PRIMARY, new int[]{R.drawable.bg_round_primary, R.drawable.bg_round_primary_mid, R.drawable.bg_round_primary_light});
        put(STYLE_SECONDARY, new int[]{R.drawable.bg_round_secondary, R.drawable.bg_round_secondary_dark, R.drawable.bg_round_secondary_mid});
        put(STYLE_GREEN, new int[]{R.drawable.bg_round_green_mid, R.drawable.bg_round_green_light, R.drawable.bg_round_green});
        put(STYLE_RED, new int[]{R.drawable.bg_round_red, R.drawable.bg_round_red_dark, R.drawable.bg_round_red_light});
        put(STYLE_BROWN, new int[]{R.drawable.bg_round_brown, R.drawable.bg_round_brown_dark, R.drawable.bg_round_brown_light});
        put(STYLE_GOLDEN, new int[]{R.drawable.bg_round_golden_dark, R.drawable.bg_round_golden_darker, R.drawable.bg_word_squared_golden_dark});
    }};

    /**
     * Every style holds three card backgrounds, the same length as its entry in ROUND_BACKGROUNDS;
     * the shared index stays in range only while both arrays keep equal lengths.
     */
    private static final Map<Integer, int[]> CARD_BACKGROUNDS = new HashMap<Integer, int[]>() {{
        put(STYLE_PRIMARY, new int[]{R.drawable.bg_card_primary_light, R.drawable.bg_card_primary, R.drawable.bg_card_primary_mid});
        put(STYLE_SECONDARY, new int[]{R.drawable.bg_card_secondary_mid, R.drawable.bg_card_secondary, R.drawable.bg_card_secondary_dark});
        put(STYLE_GREEN, new int[]{R.drawable.bg_card_green, R.drawable.bg_card_green_mid, R.drawable.bg_card_green_dark});
        put(STYLE_RED, new int[]{R.drawable.bg_card_red_mid, R.drawable.bg_card_red, R.drawable.bg_card_red_dark});
        put(STYLE_BROWN, new int[]{R.drawable.bg_card_brown_light, R.drawable.bg_card_brown, R.drawable.bg_card_brown_dark});
        put(STYLE_GOLDEN, new int[]{R.drawable.bg_card_golden_light, R.drawable.bg_card_golden, R.drawable.bg_card_golden});
    }};

    /**
     * Kept from the arguments so sendToPackage can log which word was shared.
     */
    private String wordNumber;
    private RelativeLayout layoutToShare;
    private ImageView backgroundImage;
    private LinearLayout card;
    private TextView wordText;
    private TextView definitionText;
    private TextView verbaText;
    private ImageView verbaIcon;

    /**
     * Set once a share has been sent and cleared in onResume, so each share credits the trophy a
     * single time.
     */
    private boolean sharePending = false;

    public WordCanvasDialog() {}

    public static WordCanvasDialog newInstance(String wordNumber) {
        WordCanvasDialog fragment = new WordCanvasDialog();
        Bundle args = new Bundle();
        args.putString("word_number", wordNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View dialogView = requireActivity().getLayoutInflater().inflate(R.layout.dialog_word_canvas, null);

        wordNumber = requireArguments().getString("word_number");

        layoutToShare      = dialogView.findViewById(R.id.layout_to_share);
        backgroundImage    = dialogView.findViewById(R.id.canvas_background_image);
        card               = dialogView.findViewById(R.id.canvas_card);
        wordText           = dialogView.findViewById(R.id.canvas_text_word);
        definitionText     = dialogView.findViewById(R.id.canvas_text_definition);
        verbaText          = dialogView.findViewById(R.id.text_verba);
        verbaIcon          = dialogView.findViewById(R.id.icon_verba);

        VerbaImageButton canvas_button_exit = dialogView.findViewById(R.id.canvas_button_exit);
        VerbaImageButton canvas_button_edit = dialogView.findViewById(R.id.canvas_button_edit);
        VerbaImageButton canvas_button_send = dialogView.findViewById(R.id.canvas_button_send);

        canvas_button_exit.setOnClickListener(this::onExitClick);
        canvas_button_edit.setOnClickListener(this::onEditClick);
        canvas_button_send.setOnClickListener(this::onShareClick);

        try {

            // The word is taken from the first field of the metadata line and the definition from
            // the third; if the lookup fails, the layout's default texts stay and the dialog still
            // opens.
            String[] line = WordsManager.getMetadata(requireContext(), wordNumber);
            String word = WordsManager.firstField(line);
            String definition = WordsManager.thirdField(line);
            wordText.setText(word);
            definitionText.setText(definition);

        } catch (Exception ex) {

            AnalyticsLogger.recordException(ex);
        }

        // A full-screen black theme with no title bar lets the canvas cover the whole screen.
        AlertDialog dialog = new AlertDialog.Builder(requireActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen)
                .setView(dialogView)
                .create();


        // Outside taps are ignored; the exit button is the way to close the canvas.
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        Objects.requireNonNull(window).getAttributes().windowAnimations
                = R.style.SlideTopBottomDialogAnimation;

        return dialog;
    }

    private void onExitClick(View v) {

        GraphicUtils.dismissDialogFragment(this);
    }

    private void onEditClick(View v) {


        applyRandomStyle();
    }

    private void onShareClick(View v) {
        try {
            SocialShareFragment shareSheet = SocialShareFragment.newInstance();
            // The sheet reports the chosen app by calling sendToPackage on this dialog.
            shareSheet.setShareListener(this);
            GraphicUtils.showDialogSafely(getParentFragmentManager(), shareSheet, "sheet_share_social");
        } catch (Exception ex) {
            AnalyticsLogger.recordException(ex);
        }
    }

    private void applyRandomStyle() {

        try {


            // A style with no map entry would leave the arrays null; the exception that follows is
            // recorded below, and the card keeps its previous look.
            int style = AppUtils.randomInt(0, 5);

            int[] roundBgArray = ROUND_BACKGROUNDS.get(style);
            int[] cardBgArray = CARD_BACKGROUNDS.get(style);

            // Example: STYLE_GREEN with index 1 gives card bg_card_green_mid and, when the coin
            // flip is lost, word background bg_round_green_light.
            int cardRandom = new Random().nextInt(cardBgArray.length);
            int cardBgResource = cardBgArray[cardRandom];

            int wordBgResource;

            // The golden style always uses its own word background
            if (style != STYLE_GOLDEN && AppUtils.coinFlip()) {

                // The border background is picked with its own random index, separate from the
                // card index.
                int roundRandom = new Random().nextInt(Objects.requireNonNull(BORDER_BACKGROUNDS).length);
                wordBgResource = BORDER_BACKGROUNDS[roundRandom];

            } else {

                // Uses the card's index, so golden at index 2 pairs bg_card_golden with
                // bg_word_squared_golden_dark.
                wordBgResource = Objects.requireNonNull(roundBgArray)[cardRandom];
            }

            // Text color resources
            int colorWhite = ResourcesCompat.getColor(getResources(), R.color.colorWhite, null);
            int colorGolden = ResourcesCompat.getColor(getResources(), R.color.colorTextGolden, null);

            // Golden recolours the brand text, the definition and the icon; every other style sets
            // them back to white, so switching away from golden undoes it. The word's text colour
            // is never changed here.
            if (style == STYLE_GOLDEN) {

                verbaText.setTextColor(colorGolden);
                definitionText.setTextColor(colorGolden);
                verbaIcon.setImageResource(R.drawable.ic_app_golden_20dp);

            } else {

                verbaText.setTextColor(colorWhite);
                definitionText.setTextColor(colorWhite);
                verbaIcon.setImageResource(R.drawable.ic_app_white_20dp);
            }

            wordText.setBackgroundResource(wordBgResource);
            card.setBackgroundResource(cardBgResource);
            // The background circle comes from the style id, so it always matches the card's
            // colour family.
            backgroundImage.setImageResource(GraphicUtils.getCircleDrawable(style));

            // The fade-in runs again on every edit, to show the restyle.
            layoutToShare.startAnimation(AnimationUtils.loadAnimation(this.getContext(), R.anim.fade_in_medium));


        } catch (Exception ex) {

            AnalyticsLogger.recordException(ex);
        }

    }

    @Override
    public void sendToPackage(String packageName) {

        try {




            // The shared view is found again through the dialog's window, so the image taken is
            // the card as it is currently styled; requireDialog throws if the dialog is gone.
            View rootView = requireDialog().getWindow().getDecorView();
            View layout_to_share = rootView.findViewById(R.id.layout_to_share);

            ShareHelper.shareViewToPackage(getContext(), layout_to_share,
                    R.string.share_message_word_for_you, packageName);

            AnalyticsLogger.logSharedFavoriteAsync(getContext(), this.wordNumber, packageName);

            // The trophy is not credited here but in onResume, when the user comes back to this
            // screen.
            sharePending = true;

        } catch (Exception ex) {

            AnalyticsLogger.recordException(ex);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs when the dialog first appears, but the flag is still false then, so
        // only a return after sending a share credits the trophy.
        if (sharePending) {
            TrophyManager.onFavoriteWordsShared(getContext());
            sharePending = false;
        }
    }
}
