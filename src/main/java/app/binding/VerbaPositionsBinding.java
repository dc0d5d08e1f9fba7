/*
 * Wraps the view tree of the layout_verba_positions layout, whose root is a ConstraintLayout.
 * Inflate builds the tree. Bind looks up two GridViews, an ExpandableImageView, a LinearLayout and
 * a TextView by id, and stores each in a final field. Several field names differ from the ids they
 * are read from, so the lookups in bind, not the names, decide which view each field holds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evveza.verba.R;
import com.evveza.verba.graphic.ExpandableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds view references only. An instance exists only through bind, after all five lookups have
 * succeeded.
 */
public final class VerbaPositionsBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with id grid_positions_answer.
   */
  @androidx.annotation.NonNull
  public final GridView answerGridView;

  @androidx.annotation.NonNull
  public final GridView optionsGridView;

  @androidx.annotation.NonNull
  public final ExpandableImageView positionsWordImageView;

  /**
   * Filled from layout_parent_positions_grids, not from an id that matches this field's name.
   */
  @androidx.annotation.NonNull
  public final LinearLayout positionsWordSlotsContainer;

  /**
   * Filled from text_positions_definition, the only TextView this binding looks up.
   */
  @androidx.annotation.NonNull
  public final TextView positionsWordTextView;

  /**
   * Called only by bind with five non-null views. It copies them as given.
   */
  private VerbaPositionsBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull GridView answerGridView,
      @androidx.annotation.NonNull GridView optionsGridView,
      @androidx.annotation.NonNull ExpandableImageView positionsWordImageView,
      @androidx.annotation.NonNull LinearLayout positionsWordSlotsContainer,
      @androidx.annotation.NonNull TextView positionsWordTextView) {
    this.rootView = rootView;
    this.answerGridView = answerGridView;
    this.optionsGridView = optionsGridView;
    this.positionsWordImageView = positionsWordImageView;
    this.positionsWordSlotsContainer = positionsWordSlotsContainer;
    this.positionsWordTextView = positionsWordTextView;
  }

  /**
   * Returns the root typed as ConstraintLayout rather than View.
   */
  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Runs the lookups in order: grid_positions_answer, grid_positions_options,
   * image_positions_word, layout_parent_positions_grids, text_positions_definition. If
   * grid_positions_options is missing, id holds it at the break, and the last three ids are never
   * searched.
   */
  @androidx.annotation.NonNull
  public static VerbaPositionsBinding bind(@androidx.annotation.NonNull View rootView) {
    // Leaving this block early means the view with the current id is missing.
    int id;
    missingId: {
      id = R.id.grid_positions_answer;
      GridView answerGridView = ViewBindings.findChildViewById(rootView, id);
      if (answerGridView == null) {
        break missingId;
      }

      id = R.id.grid_positions_options;
      GridView optionsGridView = ViewBindings.findChildViewById(rootView, id);
      if (optionsGridView == null) {
        break missingId;
      }

      id = R.id.image_positions_word;
      ExpandableImageView positionsWordImageView = ViewBindings.findChildViewById(rootView, id);
      if (positionsWordImageView == null) {
        break missingId;
      }

      id = R.id.layout_parent_positions_grids;
      LinearLayout positionsWordSlotsContainer = ViewBindings.findChildViewById(rootView, id);
      if (positionsWordSlotsContainer == null) {
        break missingId;
      }

      id = R.id.text_positions_definition;
      TextView positionsWordTextView = ViewBindings.findChildViewById(rootView, id);
      if (positionsWordTextView == null) {
        break missingId;
      }

      // Reached only after five successful lookups. A root that is not a ConstraintLayout fails
      // this cast with ClassCastException.
      return new VerbaPositionsBinding((ConstraintLayout) rootView, answerGridView, optionsGridView,
          positionsWordImageView, positionsWordSlotsContainer, positionsWordTextView);
    }
    // Resolves the id of the failed lookup to its full resource name, only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @androidx.annotation.NonNull
  public static VerbaPositionsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent must be non-null when attachToParent is true, because addView is called on it.
   */
  @androidx.annotation.NonNull
  public static VerbaPositionsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off, so inflate returns the new root that bind expects. Parent is used only
    // for the root's layout attributes.
    View root = inflater.inflate(R.layout.layout_verba_positions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs after any addView, so a missing id throws after the root has already joined
    // parent.
    return bind(root);
  }
}
