/*
 * Wraps the view tree of the view_tutorial_skewers_3 layout, whose root is a ScrollView. Inflate
 * creates the tree from the layout resource. Bind finds six children by id: two ImageViews, three
 * LinearLayouts and a RelativeLayout. Bind builds the binding only when all six exist. The first
 * missing id stops the search and becomes a NullPointerException carrying its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.evveza.verba.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds view references only. Its private constructor leaves bind as the single way to get an
 * instance.
 */
public final class TutorialSkewers3Binding implements ViewBinding {
  /**
   * The root passed to bind, cast to ScrollView. getRoot exposes it for attaching the layout.
   */
  @androidx.annotation.NonNull
  private final ScrollView rootView;

  @androidx.annotation.NonNull
  public final ImageView imageSkewerLeft;

  @androidx.annotation.NonNull
  public final ImageView imageSkewerRight;

  @androidx.annotation.NonNull
  public final LinearLayout layoutColumnSkewerLeft;

  @androidx.annotation.NonNull
  public final LinearLayout layoutColumnSkewerRight;

  /**
   * Looked up by the id layout_game. That id is searched only inside this binding's root, so
   * another layout using the same id name does not affect this lookup.
   */
  @androidx.annotation.NonNull
  public final RelativeLayout layoutGame;

  @androidx.annotation.NonNull
  public final LinearLayout layoutParentSkewers;

  /**
   * Receives the six views once bind has confirmed each is non-null. It stores them without
   * further checks.
   */
  private TutorialSkewers3Binding(@androidx.annotation.NonNull ScrollView rootView,
      @androidx.annotation.NonNull ImageView imageSkewerLeft,
      @androidx.annotation.NonNull ImageView imageSkewerRight,
      @androidx.annotation.NonNull LinearLayout layoutColumnSkewerLeft,
      @androidx.annotation.NonNull LinearLayout layoutColumnSkewerRight,
      @androidx.annotation.NonNull RelativeLayout layoutGame,
      @androidx.annotation.NonNull LinearLayout layoutParentSkewers) {
    this.rootView = rootView;
    this.imageSkewerLeft = imageSkewerLeft;
    this.imageSkewerRight = imageSkewerRight;
    this.layoutColumnSkewerLeft = layoutColumnSkewerLeft;
    this.layoutColumnSkewerRight = layoutColumnSkewerRight;
    this.layoutGame = layoutGame;
    this.layoutParentSkewers = layoutParentSkewers;
  }

  /**
   * Narrows the return type to ScrollView, so callers can use scroll methods without a cast.
   */
  @Override
  @androidx.annotation.NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Searches the ids in a fixed order, from image_skewer_left to layout_parent_skewers. For
   * example, if image_skewer_right is missing, the break leaves id at that value. The message
   * names image_skewer_right, and the four later ids are not searched.
   */
  @androidx.annotation.NonNull
  public static TutorialSkewers3Binding bind(@androidx.annotation.NonNull View rootView) {
    // Leaving this block early means the view with the current id is missing.
    int id;
    missingId: {
      id = R.id.image_skewer_left;
      ImageView imageSkewerLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageSkewerLeft == null) {
        break missingId;
      }

      id = R.id.image_skewer_right;
      ImageView imageSkewerRight = ViewBindings.findChildViewById(rootView, id);
      if (imageSkewerRight == null) {
        break missingId;
      }

      id = R.id.layout_column_skewer_left;
      LinearLayout layoutColumnSkewerLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutColumnSkewerLeft == null) {
        break missingId;
      }

      id = R.id.layout_column_skewer_right;
      LinearLayout layoutColumnSkewerRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutColumnSkewerRight == null) {
        break missingId;
      }

      id = R.id.layout_game;
      RelativeLayout layoutGame = ViewBindings.findChildViewById(rootView, id);
      if (layoutGame == null) {
        break missingId;
      }

      id = R.id.layout_parent_skewers;
      LinearLayout layoutParentSkewers = ViewBindings.findChildViewById(rootView, id);
      if (layoutParentSkewers == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views. The root must be a ScrollView, or this
      // cast throws ClassCastException.
      return new TutorialSkewers3Binding((ScrollView) rootView, imageSkewerLeft, imageSkewerRight,
          layoutColumnSkewerLeft, layoutColumnSkewerRight, layoutGame, layoutParentSkewers);
    }
    // Turns the id of the failed lookup into its full resource name. This is done only on the
    // failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // The same exception type covers any missing view, and no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Passes a null parent, so no LayoutParams come from the root's layout attributes until the
   * caller adds getRoot() to a container.
   */
  @androidx.annotation.NonNull
  public static TutorialSkewers3Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @androidx.annotation.NonNull
  public static TutorialSkewers3Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off at this call, so inflate returns the new root for bind, not parent. A
    // non-null parent still lets the root's layout attributes be read.
    View root = inflater.inflate(R.layout.view_tutorial_skewers_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs after any addView. With attachToParent true, a missing id throws after the root is
    // already a child of parent.
    return bind(root);
  }
}
