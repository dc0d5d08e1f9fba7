/*
 * Wraps the layout_verba_single_choice layout, a LinearLayout holding a GridView of answers and a
 * definition TextView. inflate builds the tree and delegates to bind. bind looks up the grid and
 * then the text by id, and throws with the first missing id's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;

public final class SingleChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView answersGrid;

  @NonNull
  public final TextView definitionText;

  private SingleChoiceBinding(@NonNull LinearLayout rootView, @NonNull GridView answersGrid,
      @NonNull TextView definitionText) {
    this.rootView = rootView;
    this.answersGrid = answersGrid;
    this.definitionText = definitionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching waits until
    // afterwards, so bind sees this layout's root and not the parent.
    View root = inflater.inflate(R.layout.layout_verba_single_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleChoiceBinding bind(@NonNull View rootView) {
    // The first required child that is not found breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.layout_grid_answers;
      // The search covers rootView's descendants. A view found under this id that is not a
      // GridView causes a ClassCastException at this assignment.
      GridView answersGrid = ViewBindings.findChildViewById(rootView, id);
      if (answersGrid == null) {
        break missingId;
      }

      id = R.id.text_main_definition;
      TextView definitionText = ViewBindings.findChildViewById(rootView, id);
      if (definitionText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Only these two children are bound, and
      // any others in the layout stay reachable only through getRoot.
      return new SingleChoiceBinding((LinearLayout) rootView, answersGrid, definitionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
