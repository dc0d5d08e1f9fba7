/*
 * Binds the layout_progress_bar_comparator layout, whose RelativeLayout root holds one ProgressBar
 * and one TextView, and exposes both as final non-null fields. The inflate methods create the
 * layout and pass its root to bind. bind finds both children before calling the private
 * constructor, and a missing child stops it with an exception naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;

public final class ProgressBarComparatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar comparatorProgressBar;

  @NonNull
  public final TextView comparatorProgressText;

  private ProgressBarComparatorBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar comparatorProgressBar, @NonNull TextView comparatorProgressText) {
    this.rootView = rootView;
    this.comparatorProgressBar = comparatorProgressBar;
    this.comparatorProgressText = comparatorProgressText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBarComparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressBarComparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root instead of the parent; the
    // root is added to the parent by hand just below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_progress_bar_comparator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBarComparatorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The bar is checked first, so if both children are missing the message names
      // progressBar_comparator.
      id = R.id.progressBar_comparator;
      ProgressBar comparatorProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (comparatorProgressBar == null) {
        break missingId;
      }

      id = R.id.text_progress_comparator;
      TextView comparatorProgressText = ViewBindings.findChildViewById(rootView, id);
      if (comparatorProgressText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ProgressBarComparatorBinding((RelativeLayout) rootView, comparatorProgressBar,
          comparatorProgressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
