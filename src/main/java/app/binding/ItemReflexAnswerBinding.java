/*
 * Binds item_reflex_answer, a RelativeLayout holding one required TextView with id
 * item_reflex_text. inflate builds the layout and passes its root to bind, which finds that child
 * before constructing the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;

public final class ItemReflexAnswerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemReflexText;

  private ItemReflexAnswerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemReflexText) {
    this.rootView = rootView;
    this.itemReflexText = itemReflexText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReflexAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the item root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReflexAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the item root itself is returned; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_reflex_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, a missing item_reflex_text is the only case that reaches the exception.
   * A root that is not a RelativeLayout instead fails at the cast when the binding is built.
   */
  @NonNull
  public static ItemReflexAnswerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_reflex_text;
      TextView itemReflexText = ViewBindings.findChildViewById(rootView, id);
      if (itemReflexText == null) {
        break missingId;
      }

      return new ItemReflexAnswerBinding((RelativeLayout) rootView, itemReflexText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
