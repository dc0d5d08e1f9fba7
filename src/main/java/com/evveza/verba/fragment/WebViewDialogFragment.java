/*
 * Shows a web page full screen inside the app, with a progress bar and an exit button. newInstance
 * stores the URL in the arguments, and onCreateDialog loads it into the WebView. The progress bar
 * is hidden when the page finishes or after five seconds at the latest. A local asset page
 * replaces the page when loading fails because the connection is down. The handler field holds the
 * delayed hide so that onDismiss can remove it before destroying the WebView.
 */
package com.evveza.verba.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.evveza.verba.R;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.manager.AnalyticsLogger;

import java.util.Objects;

// Dialog to show web pages
public class WebViewDialogFragment extends ImmersiveDialogFragment {

    /**
     * Set in onCreateDialog and read by the WebViewClient, the delayed hide and onDismiss.
     */
    private WebView webView;
    private ProgressBar progressBar;

    /**
     * A single handler lets removeCallbacksAndMessages(null) in onDismiss clear every post this
     * fragment made.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static WebViewDialogFragment newInstance(final String uriString) {

        final WebViewDialogFragment fragment = new WebViewDialogFragment();

        final Bundle args = new Bundle();

        args.putString("uri_string", uriString);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Fallback for pages that never report finishing. Exceptions here are dropped without logging,
     * unlike the rest of the class.
     */
    private void hideProgressBar() {
        try {
            if (isAdded()) {
                progressBar.setVisibility(View.GONE);
            }
        } catch (final Exception e) {
            // Do nothing
        }
    }

    private void onExitClick(final View view) {

        SoundEffectManager.playTouch();

        GraphicUtils.dismissDialogFragment(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {

        final FragmentActivity activity = requireActivity();
        final LayoutInflater inflater = activity.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.dialog_web_view, null);

        // A missing argument gives null. startsWith below then throws inside the try, so nothing
        // loads but the dialog still opens.
        final String web_page_url = requireArguments().getString("uri_string");

        progressBar = dialogView.findViewById(R.id.progressBar_page_loading);

        try {

            webView = dialogView.findViewById(R.id.web_view_layout);
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(final WebView view,
                                           final String url) {
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onReceivedError(WebView view,
                                            WebResourceRequest request,
                                            WebResourceError error) {

                    try {

                        final StringBuilder description = new StringBuilder("WebView error [");
                        description.append(error.getErrorCode()).append("] ").append(error.getDescription());

                        // Only an error whose description contains ERR_INTERNET_DISCONNECTED loads
                        // the bundled asset page; other errors change nothing here.
                        if (error.getDescription().toString().contains("ERR_INTERNET_DISCONNECTED")) {
                            webView.loadUrl("file:///android_asset/webview_unavailable.html");
                        }

                    } catch (final Exception e) {

                        AnalyticsLogger.recordException(e);
                    }
                }
            });

            // JavaScript stays off except for URLs with this prefix, which also request focus in
            // the downward direction.
            if (web_page_url.startsWith("https://docs.google.com/forms")) {

                webView.getSettings().setJavaScriptEnabled(true);
                webView.requestFocus(View.FOCUS_DOWN);
            }

            webView.loadUrl(web_page_url);

        } catch (final Exception e) {
            AnalyticsLogger.recordException(e);
        }

        // Hide the progress bar after five seconds even if the page has not finished loading
        handler.postDelayed(this::hideProgressBar, 5000);

        // This lookup is outside the try block, so the layout must contain image_exit.
        final ImageView exitView = dialogView.findViewById(R.id.image_exit);
        exitView.setOnClickListener(this::onExitClick);

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        // Don't set title and buttons here
        alertDialogBuilder.setView(dialogView);
        final Dialog dialog = alertDialogBuilder.create();

        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.SlideLeftLeftDialogAnimation;

        return dialog;
    }

    @Override
    public void onDismiss(@NonNull final DialogInterface dialog) {

        super.onDismiss(dialog);

        try {
            // Clears the pending five-second hide so it cannot run after dismissal, then destroy
            // releases the WebView. Both steps share one catch that logs any failure.
            handler.removeCallbacksAndMessages(null);

            webView.destroy();

        } catch (final Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }
}
