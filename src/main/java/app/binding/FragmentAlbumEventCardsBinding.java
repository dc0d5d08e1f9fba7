/*
 * Gives typed access to the eight required views of fragment_album_event_cards, whose root is a
 * ConstraintLayout. inflate builds the tree and delegates to bind. bind resolves ids in a fixed
 * order and throws a NullPointerException naming the first id it cannot find; otherwise it casts
 * the root and stores all references in final fields. The month buttons, icon, labels, grid and
 * progress comparator are all required, so a layout lacking any of them cannot be bound by this
 * class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.evveza.verba.R;
import com.evveza.verba.graphic.ProgressBarComparator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAlbumEventCardsBinding implements ViewBinding {
  /**
   * The root is a ConstraintLayout, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton nextMonthButton;

  @NonNull
  public final AppCompatImageButton previousMonthButton;

  @NonNull
  public final ShapeableImageView eventIcon;

  @NonNull
  public final TextView eventWordsLabel;

  @NonNull
  public final LinearLayout monthButtonsLayout;

  @NonNull
  public final GridView solvedWordsGrid;

  /**
   * bind resolves progress_comparator_overall_event_solved to this type and throws
   * ClassCastException if the view in the layout is anything else.
   */
  @NonNull
  public final ProgressBarComparator overallSolvedComparator;

  @NonNull
  public final TextView eventTitle;

  private FragmentAlbumEventCardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton nextMonthButton,
      @NonNull AppCompatImageButton previousMonthButton, @NonNull ShapeableImageView eventIcon,
      @NonNull TextView eventWordsLabel, @NonNull LinearLayout monthButtonsLayout,
      @NonNull GridView solvedWordsGrid, @NonNull ProgressBarComparator overallSolvedComparator,
      @NonNull TextView eventTitle) {
    this.rootView = rootView;
    this.nextMonthButton = nextMonthButton;
    this.previousMonthButton = previousMonthButton;
    this.eventIcon = eventIcon;
    this.eventWordsLabel = eventWordsLabel;
    this.monthButtonsLayout = monthButtonsLayout;
    this.solvedWordsGrid = solvedWordsGrid;
    this.overallSolvedComparator = overallSolvedComparator;
    this.eventTitle = eventTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlbumEventCardsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlbumEventCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params because attachToRoot is false; attaching
    // is done separately below, so the returned root is the inflated layout itself.
    View root = inflater.inflate(R.layout.fragment_album_event_cards, parent, false);
    // attachToParent true with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlbumEventCardsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Each failed check breaks out of this block to the error path; only a fully successful pass
    // reaches the return inside it.
    missingId: {
      id = R.id.btn_card_next_month;
      AppCompatImageButton nextMonthButton = ViewBindings.findChildViewById(rootView, id);
      if (nextMonthButton == null) {
        break missingId;
      }

      id = R.id.btn_card_previous_month;
      AppCompatImageButton previousMonthButton = ViewBindings.findChildViewById(rootView, id);
      if (previousMonthButton == null) {
        break missingId;
      }

      id = R.id.image_album_card_event_icon;
      // The icon must be a ShapeableImageView, the Material library subclass of ImageView; a plain
      // ImageView under this id makes bind throw ClassCastException.
      ShapeableImageView eventIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventIcon == null) {
        break missingId;
      }

      id = R.id.inner_label_words_of_event;
      TextView eventWordsLabel = ViewBindings.findChildViewById(rootView, id);
      if (eventWordsLabel == null) {
        break missingId;
      }

      id = R.id.layout_bottom_buttons_move_month;
      LinearLayout monthButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthButtonsLayout == null) {
        break missingId;
      }

      id = R.id.layout_grid_solved_event_words;
      GridView solvedWordsGrid = ViewBindings.findChildViewById(rootView, id);
      if (solvedWordsGrid == null) {
        break missingId;
      }

      id = R.id.progress_comparator_overall_event_solved;
      ProgressBarComparator overallSolvedComparator = ViewBindings.findChildViewById(rootView, id);
      if (overallSolvedComparator == null) {
        break missingId;
      }

      id = R.id.text_album_card_event_title;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new FragmentAlbumEventCardsBinding((ConstraintLayout) rootView, nextMonthButton,
          previousMonthButton, eventIcon, eventWordsLabel, monthButtonsLayout, solvedWordsGrid,
          overallSolvedComparator, eventTitle);
    }
    // Example: if both month buttons resolve but image_album_card_event_icon does not, id holds
    // that icon id and the message names it, while the five later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
