/*
 * Shows a banner with an icon and message that the user can dismiss. showMessage fills the views,
 * makes the container visible and attaches the close handler, which plays a touch sound and hides
 * the container again.
 */
package com.evveza.verba.graphic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.evveza.verba.R;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.SoundEffectManager;

public class WidgetInfoClosable extends RelativeLayout {

    private RelativeLayout container;

    private ImageView icon;
    private TextView message;
    private ImageView closeButton;

    public WidgetInfoClosable(Context context) {
        super(context);
        this.initViews();
    }

    public WidgetInfoClosable(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    public WidgetInfoClosable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews();
    }

    private void initViews() {
        View.inflate(this.getContext(), R.layout.widget_info_closable, this);
        this.container = this.findViewById(R.id.layout_widget_info_closable_parent);
        this.icon = this.findViewById(R.id.layout_widget_info_closable_image);
        this.message = this.findViewById(R.id.layout_widget_info_closable_text);
        this.closeButton = this.findViewById(R.id.layout_widget_info_close_button);
    }

    /**
     * A failure in the sound or in hiding is logged, so it does not propagate from the click.
     */
    private void onCloseClicked(View button) {
        try {
            SoundEffectManager.playTouch();
            this.hide();
        }
        catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Hides only the inner container; the null check covers a layout where that id was not found.
     */
    public void hide() {
        if (this.container != null) {
            this.container.setVisibility(GONE);
        }
    }

    public void showMessage(@DrawableRes int iconId, String text) {
        try {
            this.container.setVisibility(VISIBLE);
            this.icon.setImageResource(iconId);
            this.message.setText(text);
            // The close listener is attached again on each call, replacing the previous one with
            // the same handler.
            this.closeButton.setOnClickListener(this::onCloseClicked);
        }
        catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }


}
