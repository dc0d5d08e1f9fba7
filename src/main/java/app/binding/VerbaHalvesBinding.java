/*
 * Binds the layout_verba_halves layout, whose root is a ScrollView, to typed fields. inflate
 * creates the tree and bind resolves nineteen descendants by id: an image, two containers, three
 * texts, eight half texts and four option texts. They are stored with the root. Lookups run one
 * after another and stop at the first miss, so the exception names only the earliest missing view
 * in that order. The binding keeps only these final view references and no other state.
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

public final class VerbaHalvesBinding implements ViewBinding {
  /**
   * Private ScrollView root, exposed through getRoot with its concrete type so callers can control
   * scrolling without a cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView imageHorno;

  /**
   * Two separate LinearLayouts are bound: this inner one and the combinator container below.
   * Callers that add or clear child views must pick the right one.
   */
  @NonNull
  public final LinearLayout innerContainerLowWords;

  @NonNull
  public final LinearLayout layoutContainerCombinators;

  @NonNull
  public final TextView textCombinatorLeft;

  @NonNull
  public final TextView textCombinatorRight;

  @NonNull
  public final TextView textFindTheWrongWord;

  /**
   * textHalf1 to textHalf8 are eight separate fields, each bound to its own id. There is no array,
   * so code that handles them in a loop has to collect them itself, in this numeric order.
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
   * textOption1 to textOption4 likewise each map to one id, text_option_1 to text_option_4, and
   * are stored as individual fields.
   */
  @NonNull
  public final TextView textOption1;

  @NonNull
  public final TextView textOption2;

  @NonNull
  public final TextView textOption3;

  @NonNull
  public final TextView textOption4;

  /**
   * Private so that only bind creates instances, after every one of the nineteen views has been
   * found.
   */
  private VerbaHalvesBinding(@NonNull ScrollView rootView, @NonNull ImageView imageHorno,
      @NonNull LinearLayout innerContainerLowWords,
      @NonNull LinearLayout layoutContainerCombinators, @NonNull TextView textCombinatorLeft,
      @NonNull TextView textCombinatorRight, @NonNull TextView textFindTheWrongWord,
      @NonNull TextView textHalf1, @NonNull TextView textHalf2, @NonNull TextView textHalf3,
      @NonNull TextView textHalf4, @NonNull TextView textHalf5, @NonNull TextView textHalf6,
      @NonNull TextView textHalf7, @NonNull TextView textHalf8, @NonNull TextView textOption1,
      @NonNull TextView textOption2, @NonNull TextView textOption3, @NonNull TextView textOption4) {
    this.rootView = rootView;
    this.imageHorno = imageHorno;
    this.innerContainerLowWords = innerContainerLowWords;
    this.layoutContainerCombinators = layoutContainerCombinators;
    this.textCombinatorLeft = textCombinatorLeft;
    this.textCombinatorRight = textCombinatorRight;
    this.textFindTheWrongWord = textFindTheWrongWord;
    this.textHalf1 = textHalf1;
    this.textHalf2 = textHalf2;
    this.textHalf3 = textHalf3;
    this.textHalf4 = textHalf4;
    this.textHalf5 = textHalf5;
    this.textHalf6 = textHalf6;
    this.textHalf7 = textHalf7;
    this.textHalf8 = textHalf8;
    this.textOption1 = textOption1;
    this.textOption2 = textOption2;
    this.textOption3 = textOption3;
    this.textOption4 = textOption4;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static VerbaHalvesBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent supplies layout params, and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerbaHalvesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the ScrollView root that bind casts.
    View root = inflater.inflate(R.layout.layout_verba_halves, parent, false);
    // When this flag is true, parent must be non-null; the root is then added with the
    // LayoutParams generated from that parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerbaHalvesBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.image_horno;
      // findChildViewById checks only descendants of the ScrollView. A ScrollView holds one direct
      // child, so every id here must lie inside that child's subtree.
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

      id = R.id.text_combinator_left;
      TextView textCombinatorLeft = ViewBindings.findChildViewById(rootView, id);
      if (textCombinatorLeft == null) {
        break missingId;
      }

      id = R.id.text_combinator_right;
      TextView textCombinatorRight = ViewBindings.findChildViewById(rootView, id);
      if (textCombinatorRight == null) {
        break missingId;
      }

      id = R.id.text_find_the_wrong_word;
      TextView textFindTheWrongWord = ViewBindings.findChildViewById(rootView, id);
      if (textFindTheWrongWord == null) {
        break missingId;
      }

      // The eight half lookups run in numeric order. For example, if both text_half_3 and
      // text_half_6 were absent, the break at text_half_3 ends binding and only that id is
      // reported.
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

      // Option lookups come last, so an option view is reported missing only when all fifteen
      // views checked before it were found.
      id = R.id.text_option_1;
      TextView textOption1 = ViewBindings.findChildViewById(rootView, id);
      if (textOption1 == null) {
        break missingId;
      }

      id = R.id.text_option_2;
      TextView textOption2 = ViewBindings.findChildViewById(rootView, id);
      if (textOption2 == null) {
        break missingId;
      }

      id = R.id.text_option_3;
      TextView textOption3 = ViewBindings.findChildViewById(rootView, id);
      if (textOption3 == null) {
        break missingId;
      }

      id = R.id.text_option_4;
      TextView textOption4 = ViewBindings.findChildViewById(rootView, id);
      if (textOption4 == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned views. The cast throws ClassCastException
      // if the bound root is not a ScrollView.
      return new VerbaHalvesBinding((ScrollView) rootView, imageHorno, innerContainerLowWords,
          layoutContainerCombinators, textCombinatorLeft, textCombinatorRight, textFindTheWrongWord,
          textHalf1, textHalf2, textHalf3, textHalf4, textHalf5, textHalf6, textHalf7, textHalf8,
          textOption1, textOption2, textOption3, textOption4);
    }
    // Only a break leads here. The value in id names the failed lookup, and getResourceName makes
    // it readable for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
