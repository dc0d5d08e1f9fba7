/*
 * Binds the two views of the item_single_choice_answer layout, an ImageView and a TextView, under
 * a RelativeLayout root. inflate builds the layout, adds it to a parent only when asked, and calls
 * bind. bind looks up both ids in order and throws with the resource name of the first one
 * missing.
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

public final class ItemSingleChoiceAnswerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconSingleChoiceHint;

  @NonNull
  public final TextView textSingleChoice;

  private ItemSingleChoiceAnswerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconSingleChoiceHint, @NonNull TextView textSingleChoice) {
    this.rootView = rootView;
    this.iconSingleChoiceHint = iconSingleChoiceHint;
    this.textSingleChoice = textSingleChoice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingleChoiceAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleChoiceAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the return value is the inflated root. An attachToParent of
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_single_choice_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleChoiceAnswerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // A null from either lookup breaks to the throw below. The return inside runs only when both
    // views exist.
    missingId: {
      id = R.id.icon_single_choice_hint;
      ImageView iconSingleChoiceHint = ViewBindings.findChildViewById(rootView, id);
      if (iconSingleChoiceHint == null) {
        break missingId;
      }

      // Reached only after icon_single_choice_hint was found, so if this lookup fails the message
      // names text_single_choice.
      id = R.id.text_single_choice;
      TextView textSingleChoice = ViewBindings.findChildViewById(rootView, id);
      if (textSingleChoice == null) {
        break missingId;
      }

      return new ItemSingleChoiceAnswerBinding((RelativeLayout) rootView, iconSingleChoiceHint,
          textSingleChoice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
