/*
 * Gives typed access to the view_tutorial_skewers_2 layout: a ScrollView root holding left and
 * right skewer images, left and right column LinearLayouts and a parent LinearLayout. bind
 * performs five lookups in field order and stops at the first null, so a binding exists only when
 * all five views are present. inflate reuses bind after it builds the view tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;

/**
 * Instances come only from bind, since the constructor is private, and every field is final and
 * set once.
 */
public final class SkewersTutorialBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView imageSkewerLeft;

  @NonNull
  public final ImageView imageSkewerRight;

  @NonNull
  public final LinearLayout layoutColumnSkewerLeft;

  @NonNull
  public final LinearLayout layoutColumnSkewerRight;

  @NonNull
  public final LinearLayout layoutParentSkewers;

  private SkewersTutorialBinding(@NonNull ScrollView rootView,
      @NonNull ImageView imageSkewerLeft, @NonNull ImageView imageSkewerRight,
      @NonNull LinearLayout layoutColumnSkewerLeft,
      @NonNull LinearLayout layoutColumnSkewerRight,
      @NonNull LinearLayout layoutParentSkewers) {
    this.rootView = rootView;
    this.imageSkewerLeft = imageSkewerLeft;
    this.imageSkewerRight = imageSkewerRight;
    this.layoutColumnSkewerLeft = layoutColumnSkewerLeft;
    this.layoutColumnSkewerRight = layoutColumnSkewerRight;
    this.layoutParentSkewers = layoutParentSkewers;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SkewersTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument overload inflates with no parent, so the root gets no parent layout
    // parameters and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkewersTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root matching layout parameters while attachToRoot stays false;
    // attaching is left to addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_tutorial_skewers_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkewersTutorialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookup order decides which id is reported. With both column layouts missing, id holds the id
    // of layout_column_skewer_left when the break leaves the block.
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

      id = R.id.layout_parent_skewers;
      LinearLayout layoutParentSkewers = ViewBindings.findChildViewById(rootView, id);
      if (layoutParentSkewers == null) {
        break missingId;
      }

      // The ScrollView cast happens only here, after every child has been found.
      return new SkewersTutorialBinding((ScrollView) rootView, imageSkewerLeft, imageSkewerRight,
          layoutColumnSkewerLeft, layoutColumnSkewerRight, layoutParentSkewers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
