package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evveza.verba.R;

/**
 * Clase de enlace (ViewBinding) para el layout 'view_tutorial_positions_2'.
 * Proporciona acceso directo a la vista raíz del diseño de esta pantalla de tutorial,
 * eliminando la necesidad de usar findViewById().
 */
public final class TutorialPositionsBinding2 implements ViewBinding {
  /**
   * Only the root is exposed; no child views are looked up for this layout.
   */
  @NonNull private final ScrollView rootView;

  private TutorialPositionsBinding2(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialPositionsBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialPositionsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_tutorial_positions_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialPositionsBinding2 bind(@NonNull View rootView) {
    // The annotation is not enforced at runtime, so a null root is rejected here with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ScrollView fails with ClassCastException.
    return new TutorialPositionsBinding2((ScrollView) rootView);
  }
}
