/*
 * Binds the mini games widget layout under a RelativeLayout root. It holds three game images,
 * three completed-state images, a chest trophy image, a shapeable chest background, a title, a top
 * ConstraintLayout and a ProgressBarComparator view. inflate inflates the layout, optionally adds
 * it to a parent, and passes the root to bind. bind resolves the eleven children by id in a fixed
 * order. It either builds the binding through the private constructor or throws naming the first
 * absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.evveza.verba.R;
import com.evveza.verba.graphic.ProgressBarComparator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutVerbaMiniGamesWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageChestMiniGamesTrophy;

  @NonNull
  public final ImageView imageMiniGameWidget1;

  @NonNull
  public final ImageView imageMiniGameWidget2;

  @NonNull
  public final ImageView imageMiniGameWidget3;

  /**
   * Each numbered image, plain or completed, is its own required id. Removing any one from the
   * layout makes bind throw.
   */
  @NonNull
  public final ImageView imageMiniGameWidgetCompleted1;

  @NonNull
  public final ImageView imageMiniGameWidgetCompleted2;

  @NonNull
  public final ImageView imageMiniGameWidgetCompleted3;

  @NonNull
  public final ShapeableImageView innerBackgroundMiniGamesChest;

  @NonNull
  public final TextView innerLabelWidgetMiniGamesTitle;

  @NonNull
  public final ConstraintLayout innerLayoutWidgetMiniGamesTop;

  @NonNull
  public final ProgressBarComparator progressComparatorNextTrophyMiniGames;

  /**
   * Private; every argument arrives from bind after its null check, so all public fields are
   * non-null once constructed.
   */
  private LayoutVerbaMiniGamesWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageChestMiniGamesTrophy, @NonNull ImageView imageMiniGameWidget1,
      @NonNull ImageView imageMiniGameWidget2, @NonNull ImageView imageMiniGameWidget3,
      @NonNull ImageView imageMiniGameWidgetCompleted1,
      @NonNull ImageView imageMiniGameWidgetCompleted2,
      @NonNull ImageView imageMiniGameWidgetCompleted3,
      @NonNull ShapeableImageView innerBackgroundMiniGamesChest,
      @NonNull TextView innerLabelWidgetMiniGamesTitle,
      @NonNull ConstraintLayout innerLayoutWidgetMiniGamesTop,
      @NonNull ProgressBarComparator progressComparatorNextTrophyMiniGames) {
    this.rootView = rootView;
    this.imageChestMiniGamesTrophy = imageChestMiniGamesTrophy;
    this.imageMiniGameWidget1 = imageMiniGameWidget1;
    this.imageMiniGameWidget2 = imageMiniGameWidget2;
    this.imageMiniGameWidget3 = imageMiniGameWidget3;
    this.imageMiniGameWidgetCompleted1 = imageMiniGameWidgetCompleted1;
    this.imageMiniGameWidgetCompleted2 = imageMiniGameWidgetCompleted2;
    this.imageMiniGameWidgetCompleted3 = imageMiniGameWidgetCompleted3;
    this.innerBackgroundMiniGamesChest = innerBackgroundMiniGamesChest;
    this.innerLabelWidgetMiniGamesTitle = innerLabelWidgetMiniGamesTitle;
    this.innerLayoutWidgetMiniGamesTop = innerLayoutWidgetMiniGamesTop;
    this.progressComparatorNextTrophyMiniGames = progressComparatorNextTrophyMiniGames;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVerbaMiniGamesWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: nothing is attached, and the root's layout_ attributes are not applied
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVerbaMiniGamesWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the widget's own root reaches bind. The parent only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.layout_verba_mini_games_widget, parent, false);
    // parent must be non-null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVerbaMiniGamesWidgetBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the constructor call, and the lines after it report the id
    // last assigned.
    missingId: {
      id = R.id.image_chest_mini_games_trophy;
      // The first lookup. If this view is missing, id still holds image_chest_mini_games_trophy
      // when the report runs.
      ImageView imageChestMiniGamesTrophy = ViewBindings.findChildViewById(rootView, id);
      if (imageChestMiniGamesTrophy == null) {
        break missingId;
      }

      id = R.id.image_mini_game_widget_1;
      ImageView imageMiniGameWidget1 = ViewBindings.findChildViewById(rootView, id);
      if (imageMiniGameWidget1 == null) {
        break missingId;
      }

      id = R.id.image_mini_game_widget_2;
      ImageView imageMiniGameWidget2 = ViewBindings.findChildViewById(rootView, id);
      if (imageMiniGameWidget2 == null) {
        break missingId;
      }

      id = R.id.image_mini_game_widget_3;
      ImageView imageMiniGameWidget3 = ViewBindings.findChildViewById(rootView, id);
      if (imageMiniGameWidget3 == null) {
        break missingId;
      }

      id = R.id.image_mini_game_widget_completed_1;
      ImageView imageMiniGameWidgetCompleted1 = ViewBindings.findChildViewById(rootView, id);
      if (imageMiniGameWidgetCompleted1 == null) {
        break missingId;
      }

      id = R.id.image_mini_game_widget_completed_2;
      ImageView imageMiniGameWidgetCompleted2 = ViewBindings.findChildViewById(rootView, id);
      if (imageMiniGameWidgetCompleted2 == null) {
        break missingId;
      }

      id = R.id.image_mini_game_widget_completed_3;
      ImageView imageMiniGameWidgetCompleted3 = ViewBindings.findChildViewById(rootView, id);
      if (imageMiniGameWidgetCompleted3 == null) {
        break missingId;
      }

      id = R.id.inner_background_mini_games_chest;
      // The declared ShapeableImageView type is enforced by the generic cast; a view of another
      // type throws ClassCastException.
      ShapeableImageView innerBackgroundMiniGamesChest = ViewBindings.findChildViewById(rootView, id);
      if (innerBackgroundMiniGamesChest == null) {
        break missingId;
      }

      id = R.id.inner_label_widget_mini_games_title;
      TextView innerLabelWidgetMiniGamesTitle = ViewBindings.findChildViewById(rootView, id);
      if (innerLabelWidgetMiniGamesTitle == null) {
        break missingId;
      }

      id = R.id.inner_layout_widget_mini_games_top;
      ConstraintLayout innerLayoutWidgetMiniGamesTop = ViewBindings.findChildViewById(rootView, id);
      if (innerLayoutWidgetMiniGamesTop == null) {
        break missingId;
      }

      id = R.id.progress_comparator_next_trophy_mini_games;
      // Same cast rule for the custom progress view: the view under this id must be a
      // ProgressBarComparator.
      ProgressBarComparator progressComparatorNextTrophyMiniGames = ViewBindings.findChildViewById(rootView, id);
      if (progressComparatorNextTrophyMiniGames == null) {
        break missingId;
      }

      // Reached only after all eleven lookups return views. The root must be a RelativeLayout for
      // the cast to succeed.
      return new LayoutVerbaMiniGamesWidgetBinding((RelativeLayout) rootView,
          imageChestMiniGamesTrophy, imageMiniGameWidget1, imageMiniGameWidget2, imageMiniGameWidget3,
          imageMiniGameWidgetCompleted1, imageMiniGameWidgetCompleted2, imageMiniGameWidgetCompleted3,
          innerBackgroundMiniGamesChest, innerLabelWidgetMiniGamesTitle, innerLayoutWidgetMiniGamesTop,
          progressComparatorNextTrophyMiniGames);
    }
    // For example, if only inner_layout_widget_mini_games_top is absent, the first nine checks
    // pass, the tenth breaks, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
