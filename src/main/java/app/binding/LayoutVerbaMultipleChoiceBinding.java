/*
 * Binds the layout_verba_multiple_choice layout, a LinearLayout root with a required GridView and
 * two required TextViews. inflate builds the tree and passes it to bind. bind looks up the grid,
 * then the definition text, then the multiple-choice text, and throws a NullPointerException
 * naming the first id not found; otherwise it casts the root and stores the three views.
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

public final class LayoutVerbaMultipleChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView answersGrid;

  @NonNull
  public final TextView definitionText;

  @NonNull
  public final TextView multipleChoiceText;

  private LayoutVerbaMultipleChoiceBinding(@NonNull LinearLayout rootView,
      @NonNull GridView answersGrid, @NonNull TextView definitionText,
      @NonNull TextView multipleChoiceText) {
    this.rootView = rootView;
    this.answersGrid = answersGrid;
    this.definitionText = definitionText;
    this.multipleChoiceText = multipleChoiceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVerbaMultipleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVerbaMultipleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only shapes layout params; addView below
    // attaches when asked and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_verba_multiple_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVerbaMultipleChoiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.layout_grid_answers;
      GridView answersGrid = ViewBindings.findChildViewById(rootView, id);
      if (answersGrid == null) {
        break missingId;
      }

      id = R.id.text_main_definition;
      TextView definitionText = ViewBindings.findChildViewById(rootView, id);
      if (definitionText == null) {
        break missingId;
      }

      id = R.id.text_multiple_choice_main;
      TextView multipleChoiceText = ViewBindings.findChildViewById(rootView, id);
      if (multipleChoiceText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new LayoutVerbaMultipleChoiceBinding((LinearLayout) rootView, answersGrid,
          definitionText, multipleChoiceText);
    }
    // For example, if layout_grid_answers is present but text_main_definition is not, the
    // exception names text_main_definition and the last lookup is skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
