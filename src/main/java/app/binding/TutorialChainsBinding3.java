/*
 * Holds typed references to the six views of the view_tutorial_chains_3 layout, whose root is a
 * ScrollView. inflate builds the layout and passes it to bind, which looks up each view by id in
 * field order and builds the object only if all are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;

public final class TutorialChainsBinding3 implements ViewBinding {
  /**
   * ScrollView root of the layout; bind casts to this type, so a layout with another root type
   * fails with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView chainW1;

  @NonNull
  public final TextView chainW2;

  @NonNull
  public final TextView chainW3;

  @NonNull
  public final ImageView imageChain;

  @NonNull
  public final ConstraintLayout layoutColumnChain;

  @NonNull
  public final TextView textChainsMain;

  private TutorialChainsBinding3(@NonNull ScrollView rootView, @NonNull TextView chainW1,
      @NonNull TextView chainW2, @NonNull TextView chainW3, @NonNull ImageView imageChain,
      @NonNull ConstraintLayout layoutColumnChain, @NonNull TextView textChainsMain) {
    this.rootView = rootView;
    this.chainW1 = chainW1;
    this.chainW2 = chainW2;
    this.chainW3 = chainW3;
    this.imageChain = imageChain;
    this.layoutColumnChain = layoutColumnChain;
    this.textChainsMain = textChainsMain;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialChainsBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialChainsBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; with a parent, the parent only supplies
    // layout params until addView attaches the root.
    View root = inflater.inflate(R.layout.view_tutorial_chains_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialChainsBinding3 bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view kept in id.
    int id;
    // The labeled block exits normally only through the return; each break carries the current id
    // to the error path below.
    missingId: {
      id = R.id.chain_w1;
      TextView chainW1 = ViewBindings.findChildViewById(rootView, id);
      if (chainW1 == null) {
        break missingId;
      }

      id = R.id.chain_w2;
      TextView chainW2 = ViewBindings.findChildViewById(rootView, id);
      if (chainW2 == null) {
        break missingId;
      }

      id = R.id.chain_w3;
      TextView chainW3 = ViewBindings.findChildViewById(rootView, id);
      if (chainW3 == null) {
        break missingId;
      }

      id = R.id.image_chain;
      ImageView imageChain = ViewBindings.findChildViewById(rootView, id);
      if (imageChain == null) {
        break missingId;
      }

      id = R.id.layout_column_chain;
      // The generic lookup casts to ConstraintLayout here; a view with this id of another class
      // throws ClassCastException rather than reaching the null check.
      ConstraintLayout layoutColumnChain = ViewBindings.findChildViewById(rootView, id);
      if (layoutColumnChain == null) {
        break missingId;
      }

      id = R.id.text_chains_main;
      TextView textChainsMain = ViewBindings.findChildViewById(rootView, id);
      if (textChainsMain == null) {
        break missingId;
      }

      return new TutorialChainsBinding3((ScrollView) rootView, chainW1, chainW2, chainW3,
          imageChain, layoutColumnChain, textChainsMain);
    }
    // Example: if chain_w3 is absent, chain_w1 and chain_w2 are found, id holds R.id.chain_w3, and
    // its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
