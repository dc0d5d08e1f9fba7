/*
 * Sells event tickets for in-app coins through a dialog with three fixed bundles: 120 coins buy 1
 * ticket, 350 buy 3 and 790 buy 7. onCreateDialog writes each price on its button and wires the
 * button to a handler. Each handler checks the balance, deducts the coins, adds the tickets, sends
 * an update broadcast and shows a golden snack message. If the balance is short, the handler opens
 * the coin purchase dialog instead. Every handler ends by dismissing this dialog, whatever the
 * outcome.
 */
package com.evveza.verba.event;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.evveza.verba.R;
import com.evveza.verba.billing.PurchaseService;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.manager.AssistantMessages;
import com.evveza.verba.manager.CoinsManager;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.util.AppUtils;

import java.util.Objects;

public class PurchaseTicketsDialog extends ImmersiveDialogFragment {

    /**
     * Buys the 1-ticket bundle. The 120 here must match the label set on btn1 in onCreateDialog.
     * For example, a balance of 119 falls to the else branch, and a balance of 120 leaves 0 coins
     * and one more ticket.
     */
    private void onTicket1Click(View view) {
        try {
            SoundEffectManager.playClick();
            // The balance is read once and compared before subtracting, so the check and the
            // deduction use the same snapshot within this click.
            int coins = CoinsManager.getCoins(getContext());

            if (coins >= 120) {
                CoinsManager.subtractCoins(getContext(), 120);
                EventManager.addTickets(getContext(),  1);
                // Announces the ticket change under this action string, so views listening for it
                // can refresh after the purchase.
                AppUtils.sendBroadcastAction(getContext(), "com.evveza.verba.action.ACTION_UPDATE_EVENTS_ACTIVITY");

                // Builds a message of the form "<you earned> 1× <tickets>!" from localized
                // strings, with the bundle size hard-coded between them.
                String message = getString(R.string.toast_you_earned) + " 1× " + getString(R.string.label_tickets) + "!";

                AssistantMessages.showSnackMessage(
                        requireActivity().findViewById(android.R.id.content),
                        getContext(),
                        message,
                        R.drawable.bg_snack_golden,
                        R.drawable.ic_event_cultural_ticket_1,
                        R.drawable.ic_close_brown_20dp,
                        R.color.colorTextGolden
                );
            } else {
                // Shows the coin dialog through the parent fragment manager so it belongs to the
                // host rather than to this fragment, which is dismissed just below.
                PurchaseService.showFeathersDialog(getContext(), getParentFragmentManager());
            }
        } catch (Exception e) {
            // Any failure in the purchase path is only logged, and the dialog still closes on the
            // next line.
            AnalyticsLogger.recordException(e);
        }
        // Runs after the try/catch, so the dialog closes on success, on insufficient coins and on
        // error alike. The state-loss variant avoids a crash if the host has already saved its
        // state.
        dismissAllowingStateLoss();
    }

    /**
     * Same flow as onTicket1Click for the 3-ticket bundle at 350 coins. The price must match
     * btn2's label.
     */
    private void onTicket2Click(View view) {
        try {
            SoundEffectManager.playClick();
            int coins = CoinsManager.getCoins(getContext());

            if (coins >= 350) {
                CoinsManager.subtractCoins(getContext(), 350);
                EventManager.addTickets(getContext(),  3);
                AppUtils.sendBroadcastAction(getContext(), "com.evveza.verba.action.ACTION_UPDATE_EVENTS_ACTIVITY");

                String message = getString(R.string.toast_you_earned) + " 3× " + getString(R.string.label_tickets) + "!";

                AssistantMessages.showSnackMessage(
                        requireActivity().findViewById(android.R.id.content),
                        getContext(),
                        message,
                        R.drawable.bg_snack_golden,
                        R.drawable.ic_event_cultural_ticket_2,
                        R.drawable.ic_close_brown_20dp,
                        R.color.colorTextGolden
                );
            } else {
                PurchaseService.showFeathersDialog(getContext(), getParentFragmentManager());
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        dismissAllowingStateLoss();
    }

    /**
     * Same flow for the 7-ticket bundle at 790 coins. The price must match btn3's label.
     */
    private void onTicket3Click(View view) {
        try {
            SoundEffectManager.playClick();
            int coins = CoinsManager.getCoins(getContext());

            if (coins >= 790) {
                CoinsManager.subtractCoins(getContext(), 790);
                EventManager.addTickets(getContext(),  7);
                AppUtils.sendBroadcastAction(getContext(), "com.evveza.verba.action.ACTION_UPDATE_EVENTS_ACTIVITY");

                String message = getString(R.string.toast_you_earned) + " 7× " + getString(R.string.label_tickets) + "!";

                AssistantMessages.showSnackMessage(
                        requireActivity().findViewById(android.R.id.content),
                        getContext(),
                        message,
                        R.drawable.bg_snack_golden,
                        R.drawable.ic_event_cultural_ticket_3,
                        R.drawable.ic_close_brown_20dp,
                        R.color.colorTextGolden
                );
            } else {
                PurchaseService.showFeathersDialog(getContext(), getParentFragmentManager());
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        dismissAllowingStateLoss();
    }

    public static PurchaseTicketsDialog newInstance() {
        return new PurchaseTicketsDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        // Passes a null root because the view is handed to the AlertDialog builder rather than
        // attached to a parent here.
        View dialogView = inflater.inflate(R.layout.dialog_event_purchase_tickets, null);

        // Current coins
        TextView coinsTV = dialogView.findViewById(R.id.text_current_feathers_for_search_event);
        // Shows the balance as it stands when the dialog is built. The text is not refreshed
        // afterwards, because every purchase closes the dialog.
        coinsTV.setText(CoinsManager.getCoinsText(getContext()));

        TextView btn1 = dialogView.findViewById(R.id.btn_purchase_ticket_1);
        btn1.setText(String.valueOf(120));
        btn1.setOnClickListener(this::onTicket1Click);

        TextView btn2 = dialogView.findViewById(R.id.btn_purchase_ticket_2);
        btn2.setText(String.valueOf(350));
        btn2.setOnClickListener(this::onTicket2Click);

        TextView btn3 = dialogView.findViewById(R.id.btn_purchase_ticket_3);
        btn3.setText(String.valueOf(790));
        btn3.setOnClickListener(this::onTicket3Click);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.DonateDialogStyle);
        builder.setView(dialogView);

        Dialog dialog = builder.create();
        // requireNonNull throws if the dialog has no window yet. Setting windowAnimations on the
        // live attributes makes the dialog slide in and out with that style.
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.SlideLeftRightDialogAnimation;
        return dialog;
    }
}
