/*
 * Binds the game-completed dialog layout, a LinearLayout root with a cancel image and a
 * VerbaButton. inflate runs through bind, which checks that both children exist before building
 * the object. If one is absent, bind throws NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.verba.R;
import com.evveza.verba.graphic.VerbaButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogGameCompletedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final VerbaButton btnRateApp;

  private DialogGameCompletedBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnCancel,
      @NonNull VerbaButton btnRateApp) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRateApp = btnRateApp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets it set the root's layout params while bind still
    // receives the inflated root. The root is added afterwards only when asked, and that step
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_game_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameCompletedBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // Reached only once the cancel image is found, so if both views are missing the error names
      // btn_cancel.
      id = R.id.btn_rate_app;
      VerbaButton btnRateApp = ViewBindings.findChildViewById(rootView, id);
      if (btnRateApp == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new DialogGameCompletedBinding((LinearLayout) rootView, btnCancel, btnRateApp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
