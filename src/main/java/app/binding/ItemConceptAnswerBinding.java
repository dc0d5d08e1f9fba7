/*
 * Binds the item_concept_answer layout, a RelativeLayout root holding an icon and a text view.
 * inflate builds the tree and always ends in bind, which finds both children by id and returns the
 * binding. If either child is missing, bind throws NullPointerException naming that id instead of
 * returning.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;

public final class ItemConceptAnswerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView conceptIcon;

  @NonNull
  public final TextView conceptText;

  private ItemConceptAnswerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView conceptIcon, @NonNull TextView conceptText) {
    this.rootView = rootView;
    this.conceptIcon = conceptIcon;
    this.conceptText = conceptText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConceptAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConceptAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only lends layout parameters; the addView below attaches the view when
    // asked, and then the parent must not be null.
    View root = inflater.inflate(R.layout.item_concept_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConceptAnswerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // concept_icon is checked before concept_text, so a layout lacking both reports concept_icon.
    missingId: {
      id = R.id.concept_icon;
      ImageView conceptIcon = ViewBindings.findChildViewById(rootView, id);
      if (conceptIcon == null) {
        break missingId;
      }

      id = R.id.concept_text;
          TextView conceptText = ViewBindings.findChildViewById(rootView, id);
      if (conceptText == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new ItemConceptAnswerBinding((RelativeLayout) rootView, conceptIcon, conceptText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
