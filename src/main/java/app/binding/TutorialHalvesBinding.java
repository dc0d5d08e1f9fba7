/*
 * Binds the view_tutorial_halves_2 layout, whose root is a ScrollView, even though the class name
 * carries no suffix. It finds an image, two LinearLayouts and eight numbered TextViews by id, in a
 * fixed order. If any is absent, bind throws a NullPointerException naming the first missing id,
 * so every field of a returned binding is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;

public final class TutorialHalvesBinding implements ViewBinding {
  /**
   * A ScrollView root, so getRoot returns that type and bind's final cast requires it.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Filled from the image_horno id; the field name follows that id as it stands.
   */
  @NonNull
  public final ImageView imageHorno;

  @NonNull
  public final LinearLayout innerContainerLowWords;

  @NonNull
  public final LinearLayout layoutContainerCombinators;

  /**
   * textHalf1 through textHalf8 map one-to-one onto text_half_1 through text_half_8. Renaming or
   * removing any of these ids in the layout makes bind throw.
   */
  @NonNull
  public final TextView textHalf1;

  @NonNull
  public final TextView textHalf2;

  @NonNull
  public final TextView textHalf3;

  @NonNull
  public final TextView textHalf4;

  @NonNull
  public final TextView textHalf5;

  @NonNull
  public final TextView textHalf6;

  @NonNull
  public final TextView textHalf7;

  @NonNull
  public final TextView textHalf8;

  /**
   * Private, so instances exist only after bind has found all eleven children.
   */
  private TutorialHalvesBinding(@NonNull ScrollView rootView, @NonNull ImageView imageHorno,
      @NonNull LinearLayout innerContainerLowWords,
      @NonNull LinearLayout layoutContainerCombinators, @NonNull TextView textHalf1,
      @NonNull TextView textHalf2, @NonNull TextView textHalf3, @NonNull TextView textHalf4,
      @NonNull TextView textHalf5, @NonNull TextView textHalf6, @NonNull TextView textHalf7,
      @NonNull TextView textHalf8) {
    this.rootView = rootView;
    this.imageHorno = imageHorno;
    this.innerContainerLowWords = innerContainerLowWords;
    this.layoutContainerCombinators = layoutContainerCombinators;
    this.textHalf1 = textHalf1;
    this.textHalf2 = textHalf2;
    this.textHalf3 = textHalf3;
    this.textHalf4 = textHalf4;
    this.textHalf5 = textHalf5;
    this.textHalf6 = textHalf6;
    this.textHalf7 = textHalf7;
    this.textHalf8 = textHalf8;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialHalvesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialHalvesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource name ends in _2 and differs from the class name, so edits to the
    // tutorial layout must be made in view_tutorial_halves_2.
    View root = inflater.inflate(R.layout.view_tutorial_halves_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialHalvesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.image_horno;
      ImageView imageHorno = ViewBindings.findChildViewById(rootView, id);
      if (imageHorno == null) {
        break missingId;
      }

      id = R.id.inner_container_low_words;
      LinearLayout innerContainerLowWords = ViewBindings.findChildViewById(rootView, id);
      if (innerContainerLowWords == null) {
        break missingId;
      }

      id = R.id.layout_container_combinators;
      LinearLayout layoutContainerCombinators = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerCombinators == null) {
        break missingId;
      }

      // The numbered TextViews are checked in ascending order. If text_half_3 and text_half_6 are
      // both missing, the error names text_half_3 only.
      id = R.id.text_half_1;
      TextView textHalf1 = ViewBindings.findChildViewById(rootView, id);
      if (textHalf1 == null) {
        break missingId;
      }

      id = R.id.text_half_2;
      TextView textHalf2 = ViewBindings.findChildViewById(rootView, id);
      if (textHalf2 == null) {
        break missingId;
      }

      id = R.id.text_half_3;
      TextView textHalf3 = ViewBindings.findChildViewById(rootView, id);
      if (textHalf3 == null) {
        break missingId;
      }

      id = R.id.text_half_4;
      TextView textHalf4 = ViewBindings.findChildViewById(rootView, id);
      if (textHalf4 == null) {
        break missingId;
      }

      id = R.id.text_half_5;
      TextView textHalf5 = ViewBindings.findChildViewById(rootView, id);
      if (textHalf5 == null) {
        break missingId;
      }

      id = R.id.text_half_6;
      TextView textHalf6 = ViewBindings.findChildViewById(rootView, id);
      if (textHalf6 == null) {
        break missingId;
      }

      id = R.id.text_half_7;
      TextView textHalf7 = ViewBindings.findChildViewById(rootView, id);
      if (textHalf7 == null) {
        break missingId;
      }

      id = R.id.text_half_8;
      TextView textHalf8 = ViewBindings.findChildViewById(rootView, id);
      if (textHalf8 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. A root that is not a ScrollView fails this
      // cast with ClassCastException.
      return new TutorialHalvesBinding((ScrollView) rootView, imageHorno, innerContainerLowWords,
          layoutContainerCombinators, textHalf1, textHalf2, textHalf3, textHalf4, textHalf5,
          textHalf6, textHalf7, textHalf8);
    }
    // The message carries the resource name, such as one ending in id/text_half_8, rather than the
    // raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
