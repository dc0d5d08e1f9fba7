/*
 * Base activity that keeps its window in sticky immersive mode, hiding the status and navigation
 * bars, and reapplies the saved locale each time it resumes.
 */
package com.evveza.verba.graphic;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.LocaleManager;

public abstract class FullscreenActivity
	extends AppCompatActivity {
	@Override
	protected void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void onResume() {
		super.onResume();
		applyImmersiveMode();
		LocaleManager.applySavedLocale(this);
	}
	@Override
	public void onWindowFocusChanged(final boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The flags are reapplied whenever the window regains focus, as well as on resume.
		if (hasFocus)
			applyImmersiveMode();
	}
	protected void applyImmersiveMode() {
		try {
			getWindow().getDecorView()
					   .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		} catch (final Exception e) {
			// A failure to set the flags is recorded rather than allowed to crash the activity.
			AnalyticsLogger.recordException(e);
		}
	}
}
