/*
 * Dialog offering six share targets. Each button plays a soft click, hands a fixed app package
 * name to the ShareTargetListener set by the host, and closes the dialog. The fragment performs no
 * sharing itself; what happens with the package name is up to the listener. The host must call
 * setShareListener before any button is tapped.
 */
package com.evveza.verba.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.evveza.verba.R;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.SoundEffectManager;

import java.util.Objects;

public class SocialShareFragment extends ImmersiveDialogFragment {

    /**
     * Set only through setShareListener and not put in saved state, so a recreated fragment has no
     * listener until the host sets one again.
     */
    private ShareTargetListener shareListener;

    public SocialShareFragment() {
    }

    public static SocialShareFragment newInstance() {
        return new SocialShareFragment();
    }

    /**
     * All six share handlers follow these same steps. If shareListener is null or sendToPackage
     * throws, the exception is recorded and the dismiss is skipped, so the dialog stays open.
     */
    private void shareWhatsApp(View view) {
        try {
            SoundEffectManager.playClickSoft();
            shareListener.sendToPackage("com.whatsapp");
            // Dismissing comes after the listener call, so the package name is handed over before
            // the dialog starts closing.
            GraphicUtils.dismissDialogFragment(SocialShareFragment.this);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    private void shareInstagram(View view) {
        try {
            SoundEffectManager.playClickSoft();
            shareListener.sendToPackage("com.instagram.android");
            GraphicUtils.dismissDialogFragment(SocialShareFragment.this);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    private void shareTikTok(View view) {
        try {
            SoundEffectManager.playClickSoft();
            shareListener.sendToPackage("com.zhiliaoapp.musically");
            GraphicUtils.dismissDialogFragment(SocialShareFragment.this);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    private void shareFacebook(View view) {
        try {
            SoundEffectManager.playClickSoft();
            shareListener.sendToPackage("com.facebook.katana");
            GraphicUtils.dismissDialogFragment(SocialShareFragment.this);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    private void shareTwitter(View view) {
        try {
            SoundEffectManager.playClickSoft();
            shareListener.sendToPackage("com.twitter.android");
            GraphicUtils.dismissDialogFragment(SocialShareFragment.this);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    private void shareThreads(View view) {
        try {
            SoundEffectManager.playClickSoft();
            shareListener.sendToPackage("com.instagram.barcelona");
            GraphicUtils.dismissDialogFragment(SocialShareFragment.this);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Must be called by the host before the dialog is shown, since every share button goes through
     * this listener.
     */
    public void setShareListener(ShareTargetListener listener) {
        shareListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = requireActivity()
                .getLayoutInflater()
                .inflate(R.layout.dialog_social_share, null);

        LinearLayout btnShareWhatsApp;
        LinearLayout btnShareInstagram;
        LinearLayout btnShareTikTok;
        LinearLayout btnShareFacebook;
        LinearLayout btnShareTwitter;
        LinearLayout btnShareThreads;

        // Get the LinearLayout views
        btnShareWhatsApp = view.findViewById(R.id.btn_share_whatsapp);
        btnShareInstagram = view.findViewById(R.id.btn_share_instagram);
        btnShareTikTok = view.findViewById(R.id.btn_share_tiktok);
        btnShareFacebook = view.findViewById(R.id.btn_share_facebook);
        btnShareTwitter = view.findViewById(R.id.btn_share_twitter);
        btnShareThreads = view.findViewById(R.id.btn_share_threads);

        // Set click listeners
        btnShareWhatsApp.setOnClickListener(this::shareWhatsApp);
        btnShareInstagram.setOnClickListener(this::shareInstagram);
        btnShareTikTok.setOnClickListener(this::shareTikTok);
        btnShareFacebook.setOnClickListener(this::shareFacebook);
        btnShareTwitter.setOnClickListener(this::shareTwitter);
        btnShareThreads.setOnClickListener(this::shareThreads);

        // Build the dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.StandardDialogStyle);
        builder.setView(view);

        AlertDialog dialog = builder.create();
        // Sets the slide enter and exit animation through the window attributes; requireNonNull
        // throws at once if the dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.SlideLeftRightDialogAnimation;

        return dialog;
    }

    /**
     * Implemented by the host to act on the chosen target; each button passes a different fixed
     * package name.
     */
    public interface ShareTargetListener {
        void sendToPackage(String packageName);
    }
}
