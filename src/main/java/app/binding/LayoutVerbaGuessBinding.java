/*
 * Binds the guessing layout, a LinearLayout root holding a GridView of characters and a definition
 * text view. inflate hands the inflated root to bind, which needs both children present. If either
 * is absent, bind throws NullPointerException naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.verba.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutVerbaGuessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gridCharacters;

  @NonNull
  public final TextView textGuessDefinition;

  private LayoutVerbaGuessBinding(@NonNull LinearLayout rootView, @NonNull GridView gridCharacters,
      @NonNull TextView textGuessDefinition) {
    this.rootView = rootView;
    this.gridCharacters = gridCharacters;
    this.textGuessDefinition = textGuessDefinition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVerbaGuessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVerbaGuessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_verba_guess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVerbaGuessBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The grid is found under layout_grid_characters, so the layout must give the GridView that
      // ID.
      id = R.id.layout_grid_characters;
      // A view with this ID that is not a GridView throws ClassCastException at this assignment.
      GridView gridCharacters = ViewBindings.findChildViewById(rootView, id);
      if (gridCharacters == null) {
        break missingId;
      }

      id = R.id.text_guess_definition;
      TextView textGuessDefinition = ViewBindings.findChildViewById(rootView, id);
      if (textGuessDefinition == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new LayoutVerbaGuessBinding((LinearLayout) rootView, gridCharacters,
          textGuessDefinition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
