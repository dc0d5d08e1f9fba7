/*
 * Base dialog fragment whose dialog window copies the host activity's system UI visibility flags,
 * so the fullscreen state carries over while the dialog is up. Before the dialog is shown, its
 * window is marked not focusable. Once shown, that flag is cleared and the window's layout is
 * pushed to the window manager again, so the dialog can take input. Setup runs from onCreateView
 * and again from onResume.
 */
package com.evveza.verba.graphic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.evveza.verba.manager.AnalyticsLogger;

public abstract class ImmersiveDialogFragment
	extends DialogFragment {
	@Override
	public void onResume() {
		setupDialogWindow();
		super.onResume();
	}
	private void setupDialogWindow() {
		final Dialog dialog = getDialog();
		if (dialog != null) {
			try {
				// The flag is set only while the dialog is not showing, so a later resume of an
				// already visible dialog leaves it focusable.
				if (!dialog.isShowing()) {
					dialog.getWindow()
						  .setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
				}

				dialog.getWindow()
					  .getDecorView()
					  .setSystemUiVisibility(requireActivity().getWindow()
															  .getDecorView()
															  .getSystemUiVisibility());
				// Each call replaces the previous show listener, so onDialogShown runs once per
				// show, not once per setup.
				dialog.setOnShowListener(dialog1 -> onDialogShown(dialog, dialog1));
			} catch (final Exception e) {
				AnalyticsLogger.recordException(e);
			}
		}
	}
	private void onDialogShown(final Dialog dialog, final DialogInterface dialogInterface) {
		try {
			// The show callback can arrive after the fragment is detached; the isAdded and
			// null-activity checks skip the window work in that case.
			if (isAdded()) {
				// Clearing the flag alone only changes the attributes; updateViewLayout applies
				// the changed attributes to the window that is already attached.
				dialog.getWindow()
					  .clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
				final Activity windowActivity = getActivity();
				if (windowActivity != null) {
					((WindowManager)windowActivity.getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(dialog.getWindow()
																													.getDecorView(), dialog.getWindow()
																																		   .getAttributes()
					);
				}
			}
		} catch (final Exception e) {
			AnalyticsLogger.recordException(e);
		}
	}
	@Nullable
	@Override
	public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
		// Runs again in onResume, which sets the flag only while the dialog is not yet shown.
		setupDialogWindow();
		try {
			// Logs the screen under the concrete subclass's simple name, so each dialog type is
			// reported separately.
			AnalyticsLogger.logScreenView(getContext(), this.getClass()
														.getSimpleName()
			);
		} catch (final Exception e) {
			AnalyticsLogger.recordException(e);
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}
}
