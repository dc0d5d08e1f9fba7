/*
 * Gives typed access to the views of the dialog_hint_multiple layout: a close image, a light
 * image, a discarded-options text and four hint texts. The inflate overloads inflate that layout
 * and pass its root to bind. bind resolves each child by id, in the order the constructor takes
 * them, and returns an instance that holds only those references. A missing child stops
 * construction with an exception that names that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;

public final class HintMultipleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView imageHintLight;

  @NonNull
  public final TextView textDiscardedOptions;

  @NonNull
  public final TextView textHint1;

  @NonNull
  public final TextView textHint2;

  @NonNull
  public final TextView textHint3;

  @NonNull
  public final TextView textHint4;

  /**
   * Private; instances are built only through bind, once all seven children are present.
   */
  private HintMultipleBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageClose,
      @NonNull ImageView imageHintLight, @NonNull TextView textDiscardedOptions,
      @NonNull TextView textHint1, @NonNull TextView textHint2, @NonNull TextView textHint3,
      @NonNull TextView textHint4) {
    this.rootView = rootView;
    this.imageClose = imageClose;
    this.imageHintLight = imageHintLight;
    this.textDiscardedOptions = textDiscardedOptions;
    this.textHint1 = textHint1;
    this.textHint2 = textHint2;
    this.textHint3 = textHint3;
    this.textHint4 = textHint4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HintMultipleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is left detached and gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HintMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false still applies that parent's layout params
    // to the root, while the addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_hint_multiple, parent, false);
    if (attachToParent) {
      // An attachToParent of true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HintMultipleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.image_hint_light;
      ImageView imageHintLight = ViewBindings.findChildViewById(rootView, id);
      if (imageHintLight == null) {
        break missingId;
      }

      id = R.id.text_discarded_options;
      TextView textDiscardedOptions = ViewBindings.findChildViewById(rootView, id);
      if (textDiscardedOptions == null) {
        break missingId;
      }

      // The four hint texts are looked up in order 1 to 4. If both text_hint_2 and text_hint_3 are
      // absent, only text_hint_2 is reported.
      id = R.id.text_hint_1;
      TextView textHint1 = ViewBindings.findChildViewById(rootView, id);
      if (textHint1 == null) {
        break missingId;
      }

      id = R.id.text_hint_2;
      TextView textHint2 = ViewBindings.findChildViewById(rootView, id);
      if (textHint2 == null) {
        break missingId;
      }

      id = R.id.text_hint_3;
      TextView textHint3 = ViewBindings.findChildViewById(rootView, id);
      if (textHint3 == null) {
        break missingId;
      }

      id = R.id.text_hint_4;
      TextView textHint4 = ViewBindings.findChildViewById(rootView, id);
      if (textHint4 == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type throws
      // ClassCastException even when all children were found.
      return new HintMultipleBinding((LinearLayout) rootView, imageClose, imageHintLight,
          textDiscardedOptions, textHint1, textHint2, textHint3, textHint4);
    }
    // Only a break reaches this point, and id then holds the last lookup attempted, which is the
    // failing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
