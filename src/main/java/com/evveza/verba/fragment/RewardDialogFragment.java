/*
 * Shows a reward summary dialog with one to nine icon-and-label pairs under an optional header.
 * Each factory method packs the header and numbered image_N/label_N keys into the arguments.
 * onCreateDialog counts the consecutive image keys, runs the matching branch to fill the nine
 * layout slots, and hides unused slots with GONE or INVISIBLE. The back key and outside touches do
 * not cancel the dialog. The accept button plays a coin sound and dismisses it, and each dismissal
 * sends three update broadcasts.
 */
package com.evveza.verba.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.evveza.verba.R;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.graphic.VerbaButton;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.util.AppUtils;

import java.util.Objects;

public class RewardDialogFragment extends ImmersiveDialogFragment {
    /**
     * The count is static and holds the value the last factory call wrote. onCreateDialog does not
     * read it; it counts the image keys in its own arguments instead.
     */
    private static int rewardCount = 1;

    /**
     * Keys follow the pattern image_N and label_N from 1 upward. onCreateDialog derives the reward
     * count from consecutive image_N keys, so these keys and the branch they select must stay in
     * step. Images are drawable resource IDs passed to setImageResource. Labels are shown as
     * given, and a null label leaves its text view empty.
     */
    public static RewardDialogFragment newOneReward(String titleHeader, int img1, String rewText1) {
        Bundle args = new Bundle();
        args.putString("title_header", titleHeader);
        args.putInt("image_1", img1);
        args.putString("label_1", rewText1);

        RewardDialogFragment fragment = new RewardDialogFragment();
        fragment.setArguments(args);
        rewardCount = 1;
        return fragment;
    }

    /**
     * Writes image_1/label_1 and image_2/label_2, so the dialog counts two image keys and runs its
     * two-reward branch.
     */
    public static RewardDialogFragment newTwoRewards(String titleHeader, int img1, String rewText1, int img2, String rewText2) {
        Bundle args = new Bundle();
        args.putString("title_header", titleHeader);
        args.putInt("image_1", img1);
        args.putString("label_1", rewText1);
        args.putInt("image_2", img2);
        args.putString("label_2", rewText2);

        RewardDialogFragment fragment = new RewardDialogFragment();
        fragment.setArguments(args);
        rewardCount = 2;
        return fragment;
    }

    /**
     * Writes three numbered pairs, so the three-reward branch runs.
     */
    public static RewardDialogFragment newThreeRewards(String titleHeader, int img1, String rewText1, int img2, String rewText2, int img3, String rewText3) {
        Bundle args = new Bundle();
        args.putString("title_header", titleHeader);
        args.putInt("image_1", img1);
        args.putString("label_1", rewText1);
        args.putInt("image_2", img2);
        args.putString("label_2", rewText2);
        args.putInt("image_3", img3);
        args.putString("label_3", rewText3);

        RewardDialogFragment fragment = new RewardDialogFragment();
        fragment.setArguments(args);
        rewardCount = 3;
        return fragment;
    }

    /**
     * Writes four numbered pairs. The four-reward branch does not place them in slots 1 to 4; see
     * that branch for the mapping.
     */
    public static RewardDialogFragment newFourRewards(String titleHeader, int img1, String rewText1, int img2, String rewText2, int img3, String rewText3, int img4, String rewText4) {
        Bundle args = new Bundle();
        args.putString("title_header", titleHeader);
        args.putInt("image_1", img1);
        args.putString("label_1", rewText1);
        args.putInt("image_2", img2);
        args.putString("label_2", rewText2);
        args.putInt("image_3", img3);
        args.putString("label_3", rewText3);
        args.putInt("image_4", img4);
        args.putString("label_4", rewText4);

        RewardDialogFragment fragment = new RewardDialogFragment();
        fragment.setArguments(args);
        rewardCount = 4;
        return fragment;
    }

    /**
     * Writes five numbered pairs. The five-reward branch shows them in a rotated order, so the
     * first argument does not appear in the first slot.
     */
    public static RewardDialogFragment newFiveRewards(String titleHeader, int img1, String rewText1, int img2, String rewText2, int img3, String rewText3, int img4, String rewText4, int img5, String rewText5) {
        Bundle args = new Bundle();
        args.putString("title_header", titleHeader);
        args.putInt("image_1", img1);
        args.putString("label_1", rewText1);
        args.putInt("image_2", img2);
        args.putString("label_2", rewText2);
        args.putInt("image_3", img3);
        args.putString("label_3", rewText3);
        args.putInt("image_4", img4);
        args.putString("label_4", rewText4);
        args.putInt("image_5", img5);
        args.putString("label_5", rewText5);

        RewardDialogFragment fragment = new RewardDialogFragment();
        fragment.setArguments(args);
        rewardCount = 5;
        return fragment;
    }

    /**
     * Writes six numbered pairs, which the six-reward branch shows in argument order in slots 1 to
     * 6.
     */
    public static RewardDialogFragment newSixRewards(String titleHeader, int img1, String rewText1, int img2, String rewText2, int img3, String rewText3, int img4, String rewText4, int img5, String rewText5, int img6, String rewText6) {
        Bundle args = new Bundle();
        args.putString("title_header", titleHeader);
        args.putInt("image_1", img1);
        args.putString("label_1", rewText1);
        args.putInt("image_2", img2);
        args.putString("label_2", rewText2);
        args.putInt("image_3", img3);
        args.putString("label_3", rewText3);
        args.putInt("image_4", img4);
        args.putString("label_4", rewText4);
        args.putInt("image_5", img5);
        args.putString("label_5", rewText5);
        args.putInt("image_6", img6);
        args.putString("label_6", rewText6);

        RewardDialogFragment fragment = new RewardDialogFragment();
        fragment.setArguments(args);
        rewardCount = 6;
        return fragment;
    }

    /**
     * Writes seven numbered pairs. The seven-reward branch puts the first one alone in slot 2,
     * with empty but space-holding slots on both sides.
     */
    public static RewardDialogFragment newSevenRewards(String titleHeader, int img1, String rewText1, int img2, String rewText2, int img3, String rewText3, int img4, String rewText4, int img5, String rewText5, int img6, String rewText6, int img7, String rewText7) {
        Bundle args = new Bundle();
        args.putString("title_header", titleHeader);
        args.putInt("image_1", img1);
        args.putString("label_1", rewText1);
        args.putInt("image_2", img2);
        args.putString("label_2", rewText2);
        args.putInt("image_3", img3);
        args.putString("label_3", rewText3);
        args.putInt("image_4", img4);
        args.putString("label_4", rewText4);
        args.putInt("image_5", img5);
        args.putString("label_5", rewText5);
        args.putInt("image_6", img6);
        args.putString("label_6", rewText6);
        args.putInt("image_7", img7);
        args.putString("label_7", rewText7);

        RewardDialogFragment fragment = new RewardDialogFragment();
        fragment.setArguments(args);
        rewardCount = 7;
        return fragment;
    }

    /**
     * Writes eight numbered pairs. The eight-reward branch leaves slot 2 empty and shifts rewards
     * 2 to 8 one slot along.
     */
    public static RewardDialogFragment newEightRewards(String titleHeader, int img1, String rewText1, int img2, String rewText2, int img3, String rewText3, int img4, String rewText4, int img5, String rewText5, int img6, String rewText6, int img7, String rewText7, int img8, String rewText8) {
        Bundle args = new Bundle();
        args.putString("title_header", titleHeader);
        args.putInt("image_1", img1);
        args.putString("label_1", rewText1);
        args.putInt("image_2", img2);
        args.putString("label_2", rewText2);
        args.putInt("image_3", img3);
        args.putString("label_3", rewText3);
        args.putInt("image_4", img4);
        args.putString("label_4", rewText4);
        args.putInt("image_5", img5);
        args.putString("label_5", rewText5);
        args.putInt("image_6", img6);
        args.putString("label_6", rewText6);
        args.putInt("image_7", img7);
        args.putString("label_7", rewText7);
        args.putInt("image_8", img8);
        args.putString("label_8", rewText8);

        RewardDialogFragment fragment = new RewardDialogFragment();
        fragment.setArguments(args);
        rewardCount = 8;
        return fragment;
    }

    /**
     * Writes nine numbered pairs, the most any branch handles. Each reward N lands in slot N.
     */
    public static RewardDialogFragment newNineRewards(String titleHeader, int img1, String rewText1, int img2, String rewText2, int img3, String rewText3, int img4, String rewText4, int img5, String rewText5, int img6, String rewText6, int img7, String rewText7, int img8, String rewText8, int img9, String rewText9) {
        Bundle args = new Bundle();
        args.putString("title_header", titleHeader);
        args.putInt("image_1", img1);
        args.putString("label_1", rewText1);
        args.putInt("image_2", img2);
        args.putString("label_2", rewText2);
        args.putInt("image_3", img3);
        args.putString("label_3", rewText3);
        args.putInt("image_4", img4);
        args.putString("label_4", rewText4);
        args.putInt("image_5", img5);
        args.putString("label_5", rewText5);
        args.putInt("image_6", img6);
        args.putString("label_6", rewText6);
        args.putInt("image_7", img7);
        args.putString("label_7", rewText7);
        args.putInt("image_8", img8);
        args.putString("label_8", rewText8);
        args.putInt("image_9", img9);
        args.putString("label_9", rewText9);

        RewardDialogFragment fragment = new RewardDialogFragment();
        fragment.setArguments(args);
        rewardCount = 9;
        return fragment;
    }

    /**
     * The event's action is not checked, so both the press and the release of back return true and
     * are consumed. Every other key returns false and gets the dialog's default handling.
     */
    private static boolean isBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {    //consume the back key so the dialog cannot be cancelled with it
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * Builds the view from the arguments and the number of image keys in them. Exactly one count branch runs for
     * counts 1 to 9. Any other count matches no branch, so all nine slots stay visible with their
     * layout defaults.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public @NonNull Dialog onCreateDialog(Bundle savedInstanceState) {

        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View dialog = inflater.inflate(R.layout.dialog_reward_show, null);

        String titleHead = requireArguments().getString("title_header");
        // Without a header argument, the title view keeps whatever text the layout gives it.
        if (titleHead != null) {
            TextView title = dialog.findViewById(R.id.text_reward_title_header);
            title.setText(titleHead);
        }
        TextView rewText1, rewText2, rewText3, rewText4, rewText5, rewText6, rewText7, rewText8, rewText9;
        ImageView imgReward1, imgReward2, imgReward3, imgReward4, imgReward5, imgReward6, imgReward7, imgReward8, imgReward9;
        // All nine text and image views are looked up before branching, because each branch
        // touches slots outside its shown range in order to hide them. A layout missing any of
        // these IDs gives null here and fails when that view is used.
        rewText1 = dialog.findViewById(R.id.reward_text_1); rewText2 = dialog.findViewById(R.id.reward_text_2); rewText3 = dialog.findViewById(R.id.reward_text_3); rewText4 = dialog.findViewById(R.id.reward_text_4); rewText5 = dialog.findViewById(R.id.reward_text_5);
        rewText6 = dialog.findViewById(R.id.reward_text_6); rewText7 = dialog.findViewById(R.id.reward_text_7); rewText8 = dialog.findViewById(R.id.reward_text_8); rewText9 = dialog.findViewById(R.id.reward_text_9);
        imgReward1 = dialog.findViewById(R.id.reward_image_1); imgReward2  = dialog.findViewById(R.id.reward_image_2); imgReward3  = dialog.findViewById(R.id.reward_image_3); imgReward4  = dialog.findViewById(R.id.reward_image_4);
        imgReward5 = dialog.findViewById(R.id.reward_image_5); imgReward6  = dialog.findViewById(R.id.reward_image_6); imgReward7 = dialog.findViewById(R.id.reward_image_7); imgReward8 = dialog.findViewById(R.id.reward_image_8);
        imgReward9 = dialog.findViewById(R.id.reward_image_9);

        //--------  One Reward --------------------------------------------
        int img1 = requireArguments().getInt("image_1");
        // Reward 1 is read once up front because every branch from 1 to 9 uses it. getInt yields 0
        // and getString yields null when the key is absent.
        String rtext1 = requireArguments().getString("label_1");
        // The count is the number of consecutive "image_N" keys, so it belongs to this instance
        // and survives restoration with the arguments.
        int rewardCount = 0;
        while (requireArguments().containsKey("image_" + (rewardCount + 1))) rewardCount++;
        // Trace: arguments from newFourRewards hold image_1 to image_4, so the loop checks up to
        // image_5, stops there, and leaves the count at 4. With no image_1 the count stays 0. A
        // gap, such as image_1 and image_3 without image_2, stops the count at 1.
        if (rewardCount == 1) {
            // Fills slot 1 and sets all eight other pairs to GONE, which removes them from the
            // layout instead of only hiding them.
            rewText1.setText(rtext1); imgReward1.setImageResource(img1);
            rewText2.setVisibility(View.GONE); imgReward2.setVisibility(View.GONE); rewText3.setVisibility(View.GONE); imgReward3.setVisibility(View.GONE);
            rewText4.setVisibility(View.GONE); imgReward4.setVisibility(View.GONE); rewText5.setVisibility(View.GONE); imgReward5.setVisibility(View.GONE);
            rewText6.setVisibility(View.GONE); imgReward6.setVisibility(View.GONE); rewText7.setVisibility(View.GONE); imgReward7.setVisibility(View.GONE);
            rewText8.setVisibility(View.GONE); imgReward8.setVisibility(View.GONE); rewText9.setVisibility(View.GONE); imgReward9.setVisibility(View.GONE);
        }
        //--------  Two Rewards --------------------------------------------

        if (rewardCount == 2) {
            // Rewards 2 and later are read inside each branch, so a branch reads only as many
            // image and label keys as its count.
            int img2 = requireArguments().getInt("image_2"); String rtext2 = requireArguments().getString("label_2");
            rewText1.setText(rtext1); imgReward1.setImageResource(img1); rewText2.setText(rtext2); imgReward2.setImageResource(img2);
            rewText3.setVisibility(View.GONE); imgReward3.setVisibility(View.GONE); rewText4.setVisibility(View.GONE); imgReward4.setVisibility(View.GONE);
            rewText5.setVisibility(View.GONE); imgReward5.setVisibility(View.GONE); rewText6.setVisibility(View.GONE); imgReward6.setVisibility(View.GONE);
            rewText7.setVisibility(View.GONE); imgReward7.setVisibility(View.GONE); rewText8.setVisibility(View.GONE); imgReward8.setVisibility(View.GONE);
            rewText9.setVisibility(View.GONE); imgReward9.setVisibility(View.GONE);
        }
        //--------  Three Rewards --------------------------------------------

        if (rewardCount == 3) {
            int img2 = requireArguments().getInt("image_2"); String rtext2 = requireArguments().getString("label_2");
            int img3 = requireArguments().getInt("image_3"); String rtext3 = requireArguments().getString("label_3");
            // Three rewards go to slots 1 to 3 in argument order, and slots 4 to 9 are GONE.
            rewText1.setText(rtext1); imgReward1.setImageResource(img1); rewText2.setText(rtext2); imgReward2.setImageResource(img2);
            rewText3.setText(rtext3); imgReward3.setImageResource(img3); rewText4.setVisibility(View.GONE); imgReward4.setVisibility(View.GONE);
            rewText5.setVisibility(View.GONE); imgReward5.setVisibility(View.GONE); rewText6.setVisibility(View.GONE); imgReward6.setVisibility(View.GONE);
            rewText7.setVisibility(View.GONE); imgReward7.setVisibility(View.GONE); rewText8.setVisibility(View.GONE); imgReward8.setVisibility(View.GONE);
            rewText9.setVisibility(View.GONE); imgReward9.setVisibility(View.GONE);
        }
        //--------  Four Rewards --------------------------------------------
        if (rewardCount == 4) {
            int img2 = requireArguments().getInt("image_2"); String rtext2 = requireArguments().getString("label_2");
            int img3 = requireArguments().getInt("image_3"); String rtext3 = requireArguments().getString("label_3");
            int img4 = requireArguments().getInt("image_4"); String rtext4 = requireArguments().getString("label_4");
            rewText1.setText(rtext1); imgReward1.setImageResource(img1); rewText2.setText(rtext2); imgReward2.setImageResource(img2);
            // The mapping differs from argument order: reward 3 goes to slot 4 and reward 4 to
            // slot 5. Slot 3 is GONE, together with slots 6 to 9.
            rewText4.setText(rtext3); imgReward4.setImageResource(img3); rewText5.setText(rtext4); imgReward5.setImageResource(img4);
            rewText3.setVisibility(View.GONE); imgReward3.setVisibility(View.GONE); rewText6.setVisibility(View.GONE); imgReward6.setVisibility(View.GONE);
            rewText7.setVisibility(View.GONE); imgReward7.setVisibility(View.GONE); rewText8.setVisibility(View.GONE); imgReward8.setVisibility(View.GONE);
            rewText9.setVisibility(View.GONE); imgReward9.setVisibility(View.GONE);
        }
        //--------  Five Rewards --------------------------------------------
        if (rewardCount == 5) {
            int img2 = requireArguments().getInt("image_2"); String rtext2 = requireArguments().getString("label_2");
            int img3 = requireArguments().getInt("image_3"); String rtext3 = requireArguments().getString("label_3");
            int img4 = requireArguments().getInt("image_4"); String rtext4 = requireArguments().getString("label_4");
            int img5 = requireArguments().getInt("image_5"); String rtext5 = requireArguments().getString("label_5");
            // Rotated mapping: rewards 2, 3 and 4 fill slots 1 to 3, reward 1 goes to slot 4, and
            // reward 5 goes to slot 6.
            rewText1.setText(rtext2); imgReward1.setImageResource(img2); rewText2.setText(rtext3); imgReward2.setImageResource(img3);
            rewText3.setText(rtext4); imgReward3.setImageResource(img4); rewText4.setText(rtext1); imgReward4.setImageResource(img1);
            rewText6.setText(rtext5); imgReward6.setImageResource(img5);
            // Slot 5 is INVISIBLE rather than GONE, so it shows nothing but still occupies its
            // space in the layout, unlike slots 7 to 9.
            rewText5.setVisibility(View.INVISIBLE); imgReward5.setVisibility(View.INVISIBLE);
            rewText7.setVisibility(View.GONE); imgReward7.setVisibility(View.GONE); rewText8.setVisibility(View.GONE); imgReward8.setVisibility(View.GONE);
            rewText9.setVisibility(View.GONE); imgReward9.setVisibility(View.GONE);
        }
        //--------  Six Rewards --------------------------------------------
        if (rewardCount == 6) {
            int img2 = requireArguments().getInt("image_2"); String rtext2 = requireArguments().getString("label_2");
            int img3 = requireArguments().getInt("image_3"); String rtext3 = requireArguments().getString("label_3");
            int img4 = requireArguments().getInt("image_4"); String rtext4 = requireArguments().getString("label_4");
            int img5 = requireArguments().getInt("image_5"); String rtext5 = requireArguments().getString("label_5");
            int img6 = requireArguments().getInt("image_6"); String rtext6 = requireArguments().getString("label_6");
            // Six rewards map straight to slots 1 to 6, and slots 7 to 9 are GONE.
            rewText1.setText(rtext1); imgReward1.setImageResource(img1); rewText2.setText(rtext2); imgReward2.setImageResource(img2);
            rewText3.setText(rtext3); imgReward3.setImageResource(img3); rewText4.setText(rtext4); imgReward4.setImageResource(img4);
            rewText5.setText(rtext5); imgReward5.setImageResource(img5); rewText6.setText(rtext6); imgReward6.setImageResource(img6);
            rewText7.setVisibility(View.GONE); imgReward7.setVisibility(View.GONE); rewText8.setVisibility(View.GONE); imgReward8.setVisibility(View.GONE);
            rewText9.setVisibility(View.GONE); imgReward9.setVisibility(View.GONE);
        }
        //--------  Seven Rewards --------------------------------------------
        if (rewardCount == 7) {
            int img2 = requireArguments().getInt("image_2"); String rtext2 = requireArguments().getString("label_2");
            int img3 = requireArguments().getInt("image_3"); String rtext3 = requireArguments().getString("label_3");
            int img4 = requireArguments().getInt("image_4"); String rtext4 = requireArguments().getString("label_4");
            int img5 = requireArguments().getInt("image_5"); String rtext5 = requireArguments().getString("label_5");
            int img6 = requireArguments().getInt("image_6"); String rtext6 = requireArguments().getString("label_6");
            int img7 = requireArguments().getInt("image_7"); String rtext7 = requireArguments().getString("label_7");
            // Reward 1 goes to slot 2, and rewards 2 to 7 go to slots 4 to 9. For example, reward
            // 5 lands in slot 7.
            rewText2.setText(rtext1); imgReward2.setImageResource(img1); rewText4.setText(rtext2); imgReward4.setImageResource(img2);
            rewText5.setText(rtext3); imgReward5.setImageResource(img3); rewText6.setText(rtext4); imgReward6.setImageResource(img4);
            rewText7.setText(rtext5); imgReward7.setImageResource(img5); rewText8.setText(rtext6); imgReward8.setImageResource(img6);
            rewText9.setText(rtext7); imgReward9.setImageResource(img7);
            // Slots 1 and 3 become INVISIBLE and keep their space on both sides of slot 2. No slot
            // is GONE in this branch.
            rewText1.setVisibility(View.INVISIBLE); imgReward1.setVisibility(View.INVISIBLE);
            rewText3.setVisibility(View.INVISIBLE); imgReward3.setVisibility(View.INVISIBLE);
        }
        //--------  Eight Rewards --------------------------------------------
        if (rewardCount == 8) {
            int img2 = requireArguments().getInt("image_2"); String rtext2 = requireArguments().getString("label_2");
            int img3 = requireArguments().getInt("image_3"); String rtext3 = requireArguments().getString("label_3");
            int img4 = requireArguments().getInt("image_4"); String rtext4 = requireArguments().getString("label_4");
            int img5 = requireArguments().getInt("image_5"); String rtext5 = requireArguments().getString("label_5");
            int img6 = requireArguments().getInt("image_6"); String rtext6 = requireArguments().getString("label_6");
            int img7 = requireArguments().getInt("image_7"); String rtext7 = requireArguments().getString("label_7");
            int img8 = requireArguments().getInt("image_8"); String rtext8 = requireArguments().getString("label_8");
            // Reward 1 stays in slot 1, and rewards 2 to 8 move one slot along into slots 3 to 9.
            // For example, reward 2 lands in slot 3.
            rewText1.setText(rtext1); imgReward1.setImageResource(img1); rewText3.setText(rtext2); imgReward3.setImageResource(img2);
            rewText4.setText(rtext3); imgReward4.setImageResource(img3); rewText5.setText(rtext4); imgReward5.setImageResource(img4);
            rewText6.setText(rtext5); imgReward6.setImageResource(img5); rewText7.setText(rtext6); imgReward7.setImageResource(img6);
            rewText8.setText(rtext7); imgReward8.setImageResource(img7); rewText9.setText(rtext8); imgReward9.setImageResource(img8);
            // Only slot 2 is left empty, and INVISIBLE keeps its space.
            rewText2.setVisibility(View.INVISIBLE); imgReward2.setVisibility(View.INVISIBLE);
        }
        //--------  Nine Rewards --------------------------------------------
        if (rewardCount == 9) {
            int img2 = requireArguments().getInt("image_2"); String rtext2 = requireArguments().getString("label_2");
            int img3 = requireArguments().getInt("image_3"); String rtext3 = requireArguments().getString("label_3");
            int img4 = requireArguments().getInt("image_4"); String rtext4 = requireArguments().getString("label_4");
            int img5 = requireArguments().getInt("image_5"); String rtext5 = requireArguments().getString("label_5");
            int img6 = requireArguments().getInt("image_6"); String rtext6 = requireArguments().getString("label_6");
            int img7 = requireArguments().getInt("image_7"); String rtext7 = requireArguments().getString("label_7");
            int img8 = requireArguments().getInt("image_8"); String rtext8 = requireArguments().getString("label_8");
            int img9 = requireArguments().getInt("image_9"); String rtext9 = requireArguments().getString("label_9");
            // Each reward N goes to slot N. No visibility is changed, so every slot keeps the
            // layout's default visibility.
            rewText1.setText(rtext1); imgReward1.setImageResource(img1); rewText2.setText(rtext2); imgReward2.setImageResource(img2);
            rewText3.setText(rtext3); imgReward3.setImageResource(img3); rewText4.setText(rtext4); imgReward4.setImageResource(img4);
            rewText5.setText(rtext5); imgReward5.setImageResource(img5); rewText6.setText(rtext6); imgReward6.setImageResource(img6);
            rewText7.setText(rtext7); imgReward7.setImageResource(img7); rewText8.setText(rtext8); imgReward8.setImageResource(img8);
            rewText9.setText(rtext9); imgReward9.setImageResource(img9);
        }

        VerbaButton btn_accept = dialog.findViewById(R.id.btn_show_reward_accept);
        // The accept button is the one control wired here; its click goes to onAcceptClicked.
        btn_accept.setOnClickListener(this::onAcceptClicked);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.StandardDialogStyle);
        builder.setView(dialog);

        final AlertDialog alertDialog = builder.create();
        // Outside touches are ignored and isBackKey consumes the back key, so a user closes the
        // dialog through the accept button.
        alertDialog.setCanceledOnTouchOutside(false);
        // The static method reference matches the OnKeyListener signature and captures no fragment
        // instance.
        alertDialog.setOnKeyListener(RewardDialogFragment::isBackKey);
        // requireNonNull throws if the dialog has no window. The animation is set on the window
        // attributes before the dialog is shown.
        Objects.requireNonNull(alertDialog.getWindow()).getAttributes().windowAnimations = R.style.PullTopDialogAnimation;
        return alertDialog;
    }

    private void onAcceptClicked(View v) {
        // Any exception from the sound or the dismissal is swallowed. Because the sound plays
        // first, a failure there skips the dismiss and leaves the dialog open.
        try {
            SoundEffectManager.playCoins();
            // dismissAllowingStateLoss still dismisses after the host has saved its state, where a
            // plain dismiss would throw. The dismissal may then be missing from that saved state.
            this.dismissAllowingStateLoss();
        } catch ( Exception ignored) {}
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The superclass dismissal handling runs first, and the broadcasts are sent after it.
        super.onDismiss(dialog);
        // Runs on every dismissal, whatever caused it, so the three actions are sent even when
        // code rather than the accept button closes the dialog. getContext() returns null once the
        // fragment is detached, and that value is passed on unchanged.
        AppUtils.sendBroadcastAction(getContext(), "com.evveza.verba.action.ACTION_UPDATE_COINS");
        AppUtils.sendBroadcastAction(getContext(), "com.evveza.verba.action.ACTION_UPDATE_BOOSTERS");
        AppUtils.sendBroadcastAction(getContext(), "com.evveza.verba.action.ACTION_UPDATE_EXTENDED_GOALS");
    }
}
