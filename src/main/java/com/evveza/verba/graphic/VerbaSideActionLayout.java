/*
 * Shows a side panel offering the daily free hint. setupDailyFreeHint slides the panel in and arms
 * the button. The first click runs the caller's listener, marks today's free hint as used, disarms
 * the button and slides the panel out.
 */
package com.evveza.verba.graphic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evveza.verba.R;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.manager.SoundEffectManager;

public class VerbaSideActionLayout extends RelativeLayout {

    public static final String DAILY_FREE_HINT_ACTION = "com.evveza.verba.action.ACTION_SIDE_DAILY_FREE_HINT";

    private TextView messageText;
    private VerbaImageButton hintButton;

    public VerbaSideActionLayout(Context context) {
        super(context);
        init();
    }

    public VerbaSideActionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerbaSideActionLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        View.inflate(getContext(), R.layout.layout_verba_side_action, this);

        messageText = findViewById(R.id.text_side_action_message);
        hintButton = findViewById(R.id.btn_side_action);
    }

    public void hide() {
        SoundEffectManager.playSuccess2();
        GraphicUtils.slideOutToLeft(this);
    }

    @Override
    public void onViewAdded(View view) {
        // Runs for every child added, including those inflated in init, so the panel starts
        // invisible and does not call super.
        this.setVisibility(View.INVISIBLE);
    }

    public void setupDailyFreeHint(View.OnClickListener listener) {
        GraphicUtils.slideInFromLeft(this);

        hintButton.setImageResource(R.drawable.ic_gift_blue_36dp);
        messageText.setText(R.string.message_daily_free_hint);

        // The button does nothing until this is called.
        hintButton.setOnClickListener((v) -> onHintClicked(listener, v));
    }

    private void onHintClicked(View.OnClickListener listener, View v) {
        try {
            listener.onClick(v);

            // Reached only if the listener did not throw. If it throws, the preference and the
            // button's listener stay as they were, so the hint can be tried again.
            Prefs.putBoolean("pref_key_daily_free_hint_is_available_today", false, getContext());
            hintButton.setOnClickListener(null);
            GraphicUtils.slideOutToLeft(this);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }
}
