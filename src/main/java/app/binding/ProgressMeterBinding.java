/*
 * Binds the layout_progress_bar_meter layout. inflate expands it and calls bind, which finds a
 * LinearLayout, a ProgressBar and a TextView beneath the RelativeLayout root and stores them in
 * final public fields. Callers use those fields straight from the returned instance. A missing
 * view makes bind throw a NullPointerException naming its ID, so no instance has a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.verba.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Su función única es mapear el archivo XML (el layout visual) con el código Java,
 * sin necesidad de escribir findViewById() repetitivos.
 */
public final class ProgressMeterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout counterLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView counterText;

  private ProgressMeterBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout counterLayout, @NonNull ProgressBar progressBar,
      @NonNull TextView counterText) {
    this.rootView = rootView;
    this.counterLayout = counterLayout;
    this.progressBar = progressBar;
    this.counterText = counterText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressMeterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressMeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's root, which bind casts.
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.layout_progress_bar_meter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressMeterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.layout_progress_meter_counter;
      LinearLayout counterLayout = ViewBindings.findChildViewById(rootView, id);
      if (counterLayout == null) {
        break missingId;
      }

      // The ID progressBar_meter mixes camel case and snake case, unlike the other two IDs, and
      // the R constant must be spelled exactly that way.
      id = R.id.progressBar_meter;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_progress_meter_counter;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root element is not a RelativeLayout.
      return new ProgressMeterBinding((RelativeLayout) rootView, counterLayout, progressBar,
          counterText);
    }
    // id still names the lookup that failed, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
