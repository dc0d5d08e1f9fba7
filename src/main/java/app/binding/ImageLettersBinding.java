/*
 * Maps the layout_verba_image_letters layout onto a ConstraintLayout root with two grids, an image
 * and the layout that contains them. Callers obtain it by inflating or by calling bind on an
 * existing tree. bind resolves four ids in order and throws at the first one that is missing, so a
 * returned object has all four fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;
import com.evveza.verba.graphic.ExpandableImageView;

public final class ImageLettersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GridView answerGrid;

  @NonNull
  public final GridView optionsGrid;

  @NonNull
  public final ExpandableImageView wordImage;

  @NonNull
  public final LinearLayout lettersParent;

  /**
   * Only bind calls this constructor, after the four lookups have each succeeded.
   */
  private ImageLettersBinding(@NonNull ConstraintLayout rootView, @NonNull GridView answerGrid,
      @NonNull GridView optionsGrid, @NonNull ExpandableImageView wordImage,
      @NonNull LinearLayout lettersParent) {
    this.rootView = rootView;
    this.answerGrid = answerGrid;
    this.optionsGrid = optionsGrid;
    this.wordImage = wordImage;
    this.lettersParent = lettersParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageLettersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageLettersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the ConstraintLayout root that bind casts.
    // Attaching, when requested, happens on the next lines.
    View root = inflater.inflate(R.layout.layout_verba_image_letters, parent, false);
    // Callers passing true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageLettersBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // The answer grid is checked first, so when the layout lacks several ids the message names the
    // earliest one in this sequence.
    missingId: {
      id = R.id.grid_image_letters_answer;
      GridView answerGrid = ViewBindings.findChildViewById(rootView, id);
      if (answerGrid == null) {
        break missingId;
      }

      id = R.id.grid_image_letters_options;
      GridView optionsGrid = ViewBindings.findChildViewById(rootView, id);
      if (optionsGrid == null) {
        break missingId;
      }

      id = R.id.image_letters_word;
      ExpandableImageView wordImage = ViewBindings.findChildViewById(rootView, id);
      if (wordImage == null) {
        break missingId;
      }

      // The parent layout and the grids are looked up independently by id; the search reaches
      // descendants at any depth beneath the root.
      id = R.id.layout_parent_letters_grids;
      LinearLayout lettersParent = ViewBindings.findChildViewById(rootView, id);
      if (lettersParent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new ImageLettersBinding((ConstraintLayout) rootView, answerGrid, optionsGrid,
          wordImage, lettersParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
