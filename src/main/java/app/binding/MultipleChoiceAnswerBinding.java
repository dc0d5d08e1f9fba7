/*
 * Wraps the item_multiple_choice_answer layout, a RelativeLayout root with a hint icon and an
 * answer text. The inflate overloads create the view tree and pass it to bind. bind finds both
 * children by id and throws, naming the first id it could not find.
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

public final class MultipleChoiceAnswerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView hintIcon;

  @NonNull
  public final TextView multipleChoiceText;

  private MultipleChoiceAnswerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView hintIcon, @NonNull TextView multipleChoiceText) {
    this.rootView = rootView;
    this.hintIcon = hintIcon;
    this.multipleChoiceText = multipleChoiceText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultipleChoiceAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultipleChoiceAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, and addView attaches it only when asked. bind therefore
    // always receives the item's own root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_multiple_choice_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultipleChoiceAnswerBinding bind(@NonNull View rootView) {
    // The first required child that is not found breaks out with its id for the error message.
    int id;
    missingId: {
      // The hint icon is checked before the text. If both are missing, the error names
      // icon_multiple_choice_hint.
      id = R.id.icon_multiple_choice_hint;
      ImageView hintIcon = ViewBindings.findChildViewById(rootView, id);
      if (hintIcon == null) {
        break missingId;
      }

      id = R.id.text_multiple_choice;
      TextView multipleChoiceText = ViewBindings.findChildViewById(rootView, id);
      if (multipleChoiceText == null) {
        break missingId;
      }

      // Both lookups succeeded by this point. The cast requires the item root to be a
      // RelativeLayout, or ClassCastException is thrown.
      return new MultipleChoiceAnswerBinding((RelativeLayout) rootView, hintIcon,
          multipleChoiceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
