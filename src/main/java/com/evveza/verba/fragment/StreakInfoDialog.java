package com.evveza.verba.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.evveza.verba.R;
import com.evveza.verba.billing.PurchaseService;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.AssistantMessages;
import com.evveza.verba.manager.LearningManager;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.manager.CoinsManager;
import com.evveza.verba.promotion.PromoSchedule;
import com.evveza.verba.util.AppUtils;

import java.util.ArrayList;
import java.util.Objects;

/**
 * STREAK: Diálogo informativo sobre la racha de días seguidos con acceso a Tutorial y opción de plumas.
 * Incluye la gestión visual de Streak Protectors (Escudos de fila).
 */
public class StreakInfoDialog extends ImmersiveDialogFragment {

    /**
     * These views are bound in onCreateDialog, and updateProtectorStatus reads them, so the status
     * must not be refreshed before the dialog has been created.
     */
    private LinearLayout layoutBtnPurchaseShield;
    private TextView textStatusProtectors;
    private ImageView imageProtector1;
    private ImageView imageProtector2;
    private ImageView imageProtector3;

    /**
     * The purchase confirmation snack is anchored to this root view.
     */
    private View rootView;

    public StreakInfoDialog(){
        // Construtor vacío requerido para el fragmento.
    }

    public static StreakInfoDialog newInstance() {
        return new StreakInfoDialog();
    }

    /**
     * Shows the streak explanation on top of this dialog. Any failure is logged and swallowed, so
     * a tap on the info icon can neither crash nor close this dialog.
     */
    private void showStreakInfo(View v) {
        try {
            if (isAdded()) {
                // play touch sound:
                SoundEffectManager.playClickSoft();

                InfoDialogFragment infoDialog = InfoDialogFragment.newInstance(R.string.label_days_in_row, getString(R.string.label_streak_description_1), getString(R.string.label_streak_description_2), R.drawable.ic_streak_calendar_round_96dp, true);
                GraphicUtils.showDialogSafely(getParentFragmentManager(), infoDialog, "dialog_info_daily_row");
            }// end if;
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }// end try-catch.
    }// end --showStreakInfo-- method.

    /**
     * Opens a two-page carousel, one page per layout in the list, on the activity's fragment
     * manager. Failures are logged only.
     */
    private void showProtectorTutorial(View v) {
        try {
            if (isAdded()) {
                // play touch sound:
                SoundEffectManager.playClickSoft();

                // Lista de layouts XML que forman el tutorial:
                ArrayList<Integer> tutorialLayoutIds = new ArrayList<>();
                tutorialLayoutIds.add(R.layout.view_tutorial_row_protector_1);
                tutorialLayoutIds.add(R.layout.view_tutorial_row_protector_2);

                // Creamos el diálogo con la lista de layouts y el título.
                CarouselInfoDialog carousel = CarouselInfoDialog.newInstance(tutorialLayoutIds, R.string.label_streak_protectors);
                GraphicUtils.showDialogSafely(requireActivity().getSupportFragmentManager(), carousel, "dialog_short_tutorial_protector");
            }// end if;
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }// end try-catch.
    }// end --showProtectorTutorial-- method.

    /**
     * Runs 500 ms after a purchase. By then the dialog may already be gone, so the views are only
     * touched while the fragment is still added.
     */
    private void scheduleProtectorRefresh() {
        try {
            if (isAdded()) {
                updateProtectorStatus();
            }// end if;
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }// end --scheduleProtectorRefresh-- method.

    /**
     * Spends price feathers on one protector. The balance is checked first, and with too few
     * feathers the store dialog opens and nothing is deducted. For example, 230 feathers buys at
     * the promo price of 200 but not at 250. The icons refresh 500 ms later through
     * scheduleProtectorRefresh, not right away.
     */
    private void buyProtector(int price, View v) {
        try {
            SoundEffectManager.playClick();
            // 1. Verificamos si el usuario tiene saldo:
            if (CoinsManager.getCoins(getContext()) >= price) {
                // 2. Descontamos el costo en Plumas:
                CoinsManager.subtractCoins(getContext(), price);

                // 3. Otorgamos el Escudo de Fila:
                LearningManager.addRowProtector(getContext());

                // Notificamos la actualización de la pantalla de aprendizaje:
                AppUtils.sendBroadcastAction(getContext(), "com.evveza.verba.action.ACTION_UPDATE_LEARN");

                // 4. Mostramos el mensaje de confirmación:
                String successMessage = getString(R.string.message_claim_row_protector);
                // The snack is attached to rootView, so this needs onCreateDialog to have run.
                AssistantMessages.showSnackMessage(rootView, getContext(), successMessage, R.drawable.bg_snack_golden, R.drawable.ic_streak_protector_active_96dp, R.drawable.ic_close_brown_20dp, R.color.colorTextGolden);

                // Registro del evento de compra
                AnalyticsLogger.logBuyProtectorAsync(getContext());

                // Refrescamos el estado de los escudos con retardo:
                new Handler(Looper.getMainLooper()).postDelayed(this::scheduleProtectorRefresh, 500);
            } else {
                // Si no alcanza, dirigimos al diálogo de tienda de plumas
                PurchaseService.showFeathersDialog(getContext(), getParentFragmentManager());
            }// end if;
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }// end --buyProtector-- method.

    // Touching the background closes the dialog.
    private void onContentClick(View v) {
        // play touch sound:
        SoundEffectManager.playTouch();

        // Element touched. Close dialog:
        GraphicUtils.dismissDialogFragment(StreakInfoDialog.this);
    }// end --onContentClick-- method.

    private void onCloseClick(View v) {
        // play touch sound:
        SoundEffectManager.playTouch();

        // close dialog:
        GraphicUtils.dismissDialogFragment(StreakInfoDialog.this);
    }// end --onCloseClick-- method.

    /**
     * Maps the protector count to three icons and a status text. A count of 1 or 2 shares the
     * middle text. Anything at 3 or above shows as full and hides the buy button, so the dialog
     * offers no purchase past three. For example, 2 shows the first two icons active and the third
     * inactive.
     */
    private void updateProtectorStatus() {
        try {
            int available = LearningManager.getAvailableProtectors(getContext());

            // Oculta el botón de compra si ya se tienen 3
            layoutBtnPurchaseShield.setVisibility(available >= 3 ? View.GONE : View.VISIBLE);

            // Also catches negative counts, which show as empty.
            if (available <= 0) {
                // ESTADO 1 (0 Escudos):
                textStatusProtectors.setText(R.string.label_streak_protector_status_empty);
                imageProtector1.setImageResource(R.drawable.ic_streak_protector_inactive_96dp);
                imageProtector2.setImageResource(R.drawable.ic_streak_protector_inactive_96dp);
                imageProtector3.setImageResource(R.drawable.ic_streak_protector_inactive_96dp);
            } else if (available == 1) {
                // ESTADO 2 (1 Escudo):
                textStatusProtectors.setText(R.string.label_streak_protector_status_mid);
                imageProtector1.setImageResource(R.drawable.ic_streak_protector_active_96dp);
                imageProtector2.setImageResource(R.drawable.ic_streak_protector_inactive_96dp);
                imageProtector3.setImageResource(R.drawable.ic_streak_protector_inactive_96dp);
            } else if (available == 2) {
                // ESTADO 2b (2 Escudos):
                textStatusProtectors.setText(R.string.label_streak_protector_status_mid);
                imageProtector1.setImageResource(R.drawable.ic_streak_protector_active_96dp);
                imageProtector2.setImageResource(R.drawable.ic_streak_protector_active_96dp);
                imageProtector3.setImageResource(R.drawable.ic_streak_protector_inactive_96dp);
            } else {
                // ESTADO 3 (3 Escudos - Límite Alcanzado):
                textStatusProtectors.setText(R.string.label_streak_protector_status_full);
                imageProtector1.setImageResource(R.drawable.ic_streak_protector_active_96dp);
                imageProtector2.setImageResource(R.drawable.ic_streak_protector_active_96dp);
                imageProtector3.setImageResource(R.drawable.ic_streak_protector_active_96dp);
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }// end --updateProtectorStatus-- method.

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savInstanceState) {
        // get the message layout:
        rootView = requireActivity().getLayoutInflater().inflate(R.layout.dialog_streak_info, null);

        ImageView infoIcon = rootView.findViewById(R.id.image_info_daily_row);
        infoIcon.setOnClickListener(this::showStreakInfo);

        ImageView protectorInfoIcon = rootView.findViewById(R.id.image_info_daily_row_protectors);
        protectorInfoIcon.setOnClickListener(this::showProtectorTutorial);
        ImageView rowStreakGoldenIcon = rootView.findViewById(R.id.image_info_daily_row_streak_discount);
        // The price is fixed once, when the dialog is created.
        int protectorPrice;
        int promoId = PromoSchedule.getTodayPromoType();
        // Promo type 60 lowers the price from 250 to 200 and shows the discount icon. Otherwise
        // the icon is INVISIBLE rather than GONE, so it keeps its space and the row doesn't shift.
        if(promoId == 60) {
            rowStreakGoldenIcon.setVisibility(View.VISIBLE);
            protectorPrice = 200;
        } else {
            rowStreakGoldenIcon.setVisibility(View.INVISIBLE);
            protectorPrice = 250;
        }// end if;

        TextView txtTitleSnack = rootView.findViewById(R.id.text_price_row_protector);
        txtTitleSnack.setText(String.valueOf(protectorPrice));

        textStatusProtectors = rootView.findViewById(R.id.text_row_protectors_status);
        imageProtector1 = rootView.findViewById(R.id.image_row_protector_1);
        imageProtector2 = rootView.findViewById(R.id.image_row_protector_2);
        imageProtector3 = rootView.findViewById(R.id.image_row_protector_3);

        layoutBtnPurchaseShield = rootView.findViewById(R.id.layout_btn_purchase_shield);
        int currentProtectorPrice = protectorPrice;
        // The listener captures the price shown. A promo change while the dialog is open doesn't
        // change what is charged.
        layoutBtnPurchaseShield.setOnClickListener(v -> buyProtector(currentProtectorPrice, v));

        RelativeLayout backgroundClickLayout = rootView.findViewById(R.id.parent_layout_dialog_daily_row_clickable);
        backgroundClickLayout.setOnClickListener(this::onContentClick);

        // Add a listener to close the dialog immediately by pressing the "x":
        ImageView imageClose = rootView.findViewById(R.id.image_close);
        imageClose.setOnClickListener(this::onCloseClick);

        // Actualizamos el estado inicial visualmente
        updateProtectorStatus();

        // INICIATING ANIMATIONS:
        RelativeLayout layoutTopTitle = rootView.findViewById(R.id.layout_daily_row_top_title);
        RelativeLayout layoutMainContent = rootView.findViewById(R.id.layout_daily_row_main_content);

        // Definir posición inicial arriba (fuera de la pantalla)
        float startY = -2000f;
        // The offset is set before the animation starts, so the panels don't sit at their rest
        // position during the set's 200 ms start delay.
        layoutTopTitle.setTranslationY(startY);
        layoutMainContent.setTranslationY(startY);

        // Crear animadores para título y contenido principal
        ObjectAnimator animTopTitle = ObjectAnimator.ofFloat(layoutTopTitle, View.TRANSLATION_Y, startY, 0f);
        animTopTitle.setInterpolator(new DecelerateInterpolator());
        animTopTitle.setDuration(250); // Duración en ms

        ObjectAnimator animMainContent = ObjectAnimator.ofFloat(layoutMainContent, View.TRANSLATION_Y, startY, 0f);
        // With the set's 200 ms delay, the title lands at 450 ms and the content at 750 ms (200 +
        // 50 + 500).
        animMainContent.setStartDelay(50); // Pequeño retardo para arrancar un poco después del título
        animMainContent.setInterpolator(new DecelerateInterpolator());
        animMainContent.setDuration(500); // Duración más larga para frenar suavemente

        // Animación para que aparezca el botón de cerrar con opacidad:
        ObjectAnimator animHide = ObjectAnimator.ofFloat(imageClose, View.ALPHA, 0f, 1f);
        // The close icon starts fading in at 1200 ms (200 + 1000) and is fully opaque at 1650 ms,
        // after both panels have settled.
        animHide.setStartDelay(1000);
        animHide.setDuration(450); // ms

        // Ejecutar las tres animaciones al mismo tiempo (simultáneamente)
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setStartDelay(200);
        animatorSet.playTogether(animTopTitle, animMainContent, animHide);
        animatorSet.start();

        // Remove default android dialog background:
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        builder.setView(rootView);

        // The window exists once the dialog is created. requireNonNull makes a missing window fail
        // loudly instead of silently skipping the fade.
        Dialog createdDialog = builder.create();
        // Ajustar la animación de entrada/salida de la ventana
        Objects.requireNonNull(createdDialog.getWindow()).getAttributes().windowAnimations = R.style.FadeShortDialogAnimation;
        return createdDialog;
    }// end --onCreateDialog-- method.
}// end --StreakInfoDialog-- class.
