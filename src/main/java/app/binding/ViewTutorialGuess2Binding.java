/*
 * Wraps the view_tutorial_guess_2 layout, a ScrollView root with no children bound by id, so the
 * binding keeps just the root. inflate creates the tree, and bind rejects a null root and casts it
 * before building the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evveza.verba.R;

public final class ViewTutorialGuess2Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private ViewTutorialGuess2Binding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTutorialGuess2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTutorialGuess2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view stays detached here; attaching is done below only when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_tutorial_guess_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTutorialGuess2Binding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null argument, so the check throws with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a ScrollView.
    return new ViewTutorialGuess2Binding((ScrollView) rootView);
  }
}
