/*
 * Shows a two-offer shop where the player trades coins for shovels in the character-search event.
 * onCreateDialog fills the layout with the current coin text and the two prices, then wires both
 * offer buttons and the close icon. Each offer checks the coin balance first. On success it
 * deducts coins, adds shovels through EventSearchCharacters, broadcasts the purchase and a coin
 * refresh, logs it and dismisses. When the player is short on coins it opens the feathers shop
 * instead.
 */
package com.evveza.verba.timed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.evveza.verba.R;
import com.evveza.verba.billing.PurchaseService;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.CoinsManager;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.util.AppUtils;

import java.util.Objects;

public class EventSearchCharactersPurchaseDialog extends ImmersiveDialogFragment {

    public static final String ACTION_PURCHASE_CHARACTERS_1 = "com.evveza.verba.action.ACTION_PURCHASE_EVENT_SEARCH_CHARACTERS_CURRENCY_1";
    public static final String ACTION_PURCHASE_CHARACTERS_2 = "com.evveza.verba.action.ACTION_PURCHASE_EVENT_SEARCH_CHARACTERS_CURRENCY_2";

    /**
     * Shovels granted per offer: 1 for 75 coins, 3 for 200 coins.
     */
    public static final int SHOVEL_ITEM_1 = 1;
    public static final int SHOVEL_ITEM_2 = 3;

    public static EventSearchCharactersPurchaseDialog newInstance() {
        return new EventSearchCharactersPurchaseDialog();
    }

    private void purchaseFirstOffer(View view) {
        try {
            SoundEffectManager.playClick();

            // The balance check comes before subtracting, so coins are only taken when the balance
            // covers the price. With exactly 75 coins the offer succeeds and leaves 0; with 70 the
            // feathers shop opens.
            if (CoinsManager.getCoins(getActivity()) >= 75) {

                // === SUCCESS ===
                CoinsManager.subtractCoins(getActivity(), 75);
                EventSearchCharacters.addShovels(getActivity(), SHOVEL_ITEM_1);

                // Both broadcasts are sent only after the coins and shovels have been updated.
                AppUtils.sendBroadcastAction(getActivity(), ACTION_PURCHASE_CHARACTERS_1);
                AppUtils.sendBroadcastAction(getActivity(), "com.evveza.verba.action.ACTION_UPDATE_COINS");
                // Passes false here, while the rewarded-video path in the images dialog passes
                // true.
                AnalyticsLogger.logTimedBuySearchCharsAsync(getActivity(), false);

                dismissAllowingStateLoss();
            } else {
                // Both branches dismiss this dialog; this one first hands the player to the
                // feathers shop through PurchaseService.
                PurchaseService.showFeathersDialog(getActivity(), getParentFragmentManager());
                dismissAllowingStateLoss();
            }
        } catch (Exception ex) {
            // If a step throws before a dismiss call, the exception is recorded and the dialog
            // stays open.
            AnalyticsLogger.recordException(ex);
        }
    }

    private void purchaseSecondOffer(View view) {
        try {
            SoundEffectManager.playClick();

            // Same flow as the first offer, but at 200 coins for SHOVEL_ITEM_2. For example, 250
            // coins leaves 50 and adds 3 shovels.
            if (CoinsManager.getCoins(getActivity()) >= 200) {

                // === SUCCESS ===
                CoinsManager.subtractCoins(getActivity(), 200);
                EventSearchCharacters.addShovels(getActivity(), SHOVEL_ITEM_2);

                AppUtils.sendBroadcastAction(getActivity(), ACTION_PURCHASE_CHARACTERS_2);
                AppUtils.sendBroadcastAction(getActivity(), "com.evveza.verba.action.ACTION_UPDATE_COINS");
                AnalyticsLogger.logTimedBuySearchCharsAsync(getActivity(), false);

                dismissAllowingStateLoss();
            } else {
                PurchaseService.showFeathersDialog(getActivity(), getParentFragmentManager());
                dismissAllowingStateLoss();
            }
        } catch (Exception ex) {
            AnalyticsLogger.recordException(ex);
        }
    }

    private void onCloseClicked(@NonNull View view) {
        SoundEffectManager.playTouch();
        GraphicUtils.dismissDialogFragment(this);
    }

    @NonNull
    @Override
    public android.app.Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with a null parent because AlertDialog.Builder.setView attaches it. The coin
        // balance text below is set once and is not refreshed while the dialog stays open.
        final View v = requireActivity().getLayoutInflater().inflate(R.layout.dialog_event_search_characters_purchase, null);

        ((TextView) v.findViewById(R.id.text_current_feathers_for_search_event)).setText(CoinsManager.getCoinsText(getActivity()));

        final TextView buyFirstOfferTextView = v.findViewById(R.id.btn_purchase_shovel_by_coins_1);
        // Button labels repeat the literal prices the purchase methods check, so a price change
        // must be made in both places.
        buyFirstOfferTextView.setText(String.valueOf(75));
        buyFirstOfferTextView.setOnClickListener(this::purchaseFirstOffer);

        final TextView buySecondOfferTextView = v.findViewById(R.id.btn_purchase_shovel_by_coins_2);
        buySecondOfferTextView.setText(String.valueOf(200));
        buySecondOfferTextView.setOnClickListener(this::purchaseSecondOffer);

        final ImageView closeImageView = v.findViewById(R.id.image_close);
        closeImageView.setOnClickListener(this::onCloseClicked);

        final AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.DonateDialogStyle);
        builder.setView(v);
        Dialog dialog = builder.create();

        // requireNonNull throws if the dialog has no window; otherwise the slide animation is set
        // on the window attributes.
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.SlideLeftRightDialogAnimation;

        return dialog;
    }

}
