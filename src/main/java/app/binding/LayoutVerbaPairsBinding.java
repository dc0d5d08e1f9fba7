/*
 * Binds the layout_verba_pairs layout: a ConstraintLayout root, two LinearLayout columns, and
 * twelve TextViews, six per side, numbered 1 to 6. inflate builds the tree and passes it to bind.
 * bind looks up every view by id and constructs the binding only when all fourteen are present.
 * The text views are separate fields rather than an array, so code that walks the pairs by index
 * must map each index to a field itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;

public final class LayoutVerbaPairsBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutPairsLeft;

  @NonNull
  public final LinearLayout layoutPairsRight;

  /**
   * Left-hand text views, pairsLeft1 to pairsLeft6, are bound from ids pairs_left1 to pairs_left6;
   * bind rejects the layout if any of them is absent.
   */
  @NonNull
  public final TextView pairsLeft1;

  @NonNull
  public final TextView pairsLeft2;

  @NonNull
  public final TextView pairsLeft3;

  @NonNull
  public final TextView pairsLeft4;

  @NonNull
  public final TextView pairsLeft5;

  @NonNull
  public final TextView pairsLeft6;

  /**
   * Right-hand text views, pairsRight1 to pairsRight6, are bound from ids pairs_right1 to
   * pairs_right6 and are checked only after all six left ones.
   */
  @NonNull
  public final TextView pairsRight1;

  @NonNull
  public final TextView pairsRight2;

  @NonNull
  public final TextView pairsRight3;

  @NonNull
  public final TextView pairsRight4;

  @NonNull
  public final TextView pairsRight5;

  @NonNull
  public final TextView pairsRight6;

  /**
   * Argument order here must match the call in bind: containers first, then the six left views,
   * then the six right views. With twelve arguments of the same TextView type, a swap would still
   * compile and would bind the wrong views.
   */
  private LayoutVerbaPairsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutPairsLeft, @NonNull LinearLayout layoutPairsRight,
      @NonNull TextView pairsLeft1, @NonNull TextView pairsLeft2, @NonNull TextView pairsLeft3,
      @NonNull TextView pairsLeft4, @NonNull TextView pairsLeft5, @NonNull TextView pairsLeft6,
      @NonNull TextView pairsRight1, @NonNull TextView pairsRight2, @NonNull TextView pairsRight3,
      @NonNull TextView pairsRight4, @NonNull TextView pairsRight5, @NonNull TextView pairsRight6) {
    this.rootView = rootView;
    this.layoutPairsLeft = layoutPairsLeft;
    this.layoutPairsRight = layoutPairsRight;
    this.pairsLeft1 = pairsLeft1;
    this.pairsLeft2 = pairsLeft2;
    this.pairsLeft3 = pairsLeft3;
    this.pairsLeft4 = pairsLeft4;
    this.pairsLeft5 = pairsLeft5;
    this.pairsLeft6 = pairsLeft6;
    this.pairsRight1 = pairsRight1;
    this.pairsRight2 = pairsRight2;
    this.pairsRight3 = pairsRight3;
    this.pairsRight4 = pairsRight4;
    this.pairsRight5 = pairsRight5;
    this.pairsRight6 = pairsRight6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVerbaPairsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVerbaPairsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.layout_verba_pairs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVerbaPairsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported.
    int id;
    // The lookups run left container, right container, left 1 to 6, then right 1 to 6. A break on
    // the first null skips every later lookup, so with pairs_left3 and pairs_right2 both absent,
    // only pairs_left3 is reported.
    missingId: {
      id = R.id.layout_pairs_left;
      LinearLayout layoutPairsLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutPairsLeft == null) {
        break missingId;
      }

      id = R.id.layout_pairs_right;
      LinearLayout layoutPairsRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutPairsRight == null) {
        break missingId;
      }

      // Text views are found among all descendants of the root, not only inside the column
      // containers, so this check passes as long as each id exists somewhere in the tree.
      id = R.id.pairs_left1;
      TextView pairsLeft1 = ViewBindings.findChildViewById(rootView, id);
      if (pairsLeft1 == null) {
        break missingId;
      }

      id = R.id.pairs_left2;
      TextView pairsLeft2 = ViewBindings.findChildViewById(rootView, id);
      if (pairsLeft2 == null) {
        break missingId;
      }

      id = R.id.pairs_left3;
      TextView pairsLeft3 = ViewBindings.findChildViewById(rootView, id);
      if (pairsLeft3 == null) {
        break missingId;
      }

      id = R.id.pairs_left4;
      TextView pairsLeft4 = ViewBindings.findChildViewById(rootView, id);
      if (pairsLeft4 == null) {
        break missingId;
      }

      id = R.id.pairs_left5;
      TextView pairsLeft5 = ViewBindings.findChildViewById(rootView, id);
      if (pairsLeft5 == null) {
        break missingId;
      }

      id = R.id.pairs_left6;
      TextView pairsLeft6 = ViewBindings.findChildViewById(rootView, id);
      if (pairsLeft6 == null) {
        break missingId;
      }

      id = R.id.pairs_right1;
      TextView pairsRight1 = ViewBindings.findChildViewById(rootView, id);
      if (pairsRight1 == null) {
        break missingId;
      }

      id = R.id.pairs_right2;
      TextView pairsRight2 = ViewBindings.findChildViewById(rootView, id);
      if (pairsRight2 == null) {
        break missingId;
      }

      id = R.id.pairs_right3;
      TextView pairsRight3 = ViewBindings.findChildViewById(rootView, id);
      if (pairsRight3 == null) {
        break missingId;
      }

      id = R.id.pairs_right4;
      TextView pairsRight4 = ViewBindings.findChildViewById(rootView, id);
      if (pairsRight4 == null) {
        break missingId;
      }

      id = R.id.pairs_right5;
      TextView pairsRight5 = ViewBindings.findChildViewById(rootView, id);
      if (pairsRight5 == null) {
        break missingId;
      }

      id = R.id.pairs_right6;
      TextView pairsRight6 = ViewBindings.findChildViewById(rootView, id);
      if (pairsRight6 == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; it runs only after all fourteen
      // lookups succeed.
      return new LayoutVerbaPairsBinding((ConstraintLayout) rootView, layoutPairsLeft,
          layoutPairsRight, pairsLeft1, pairsLeft2, pairsLeft3, pairsLeft4, pairsLeft5, pairsLeft6,
          pairsRight1, pairsRight2, pairsRight3, pairsRight4, pairsRight5, pairsRight6);
    }
    // Turns the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
