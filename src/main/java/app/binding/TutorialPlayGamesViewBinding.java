/*
 * Binds a tutorial layout with a LinearLayout root and four image views, exposed as numbered final
 * fields. inflate loads the layout and passes the root to bind. bind checks the four images in
 * numeric order and builds the binding only when all are present; otherwise it throws with the
 * resource name of the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.evveza.verba.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TutorialPlayGamesViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field's number matches the suffix of its id, from image_logo_extended_goal_tutorial_1
   * through image_logo_extended_goal_tutorial_4.
   */
  @NonNull
  public final ImageView imageLogoExtendedGoalTutorial1;

  @NonNull
  public final ImageView imageLogoExtendedGoalTutorial2;

  @NonNull
  public final ImageView imageLogoExtendedGoalTutorial3;

  @NonNull
  public final ImageView imageLogoExtendedGoalTutorial4;

  private TutorialPlayGamesViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageLogoExtendedGoalTutorial1,
      @NonNull ImageView imageLogoExtendedGoalTutorial2,
      @NonNull ImageView imageLogoExtendedGoalTutorial3,
      @NonNull ImageView imageLogoExtendedGoalTutorial4) {
    this.rootView = rootView;
    this.imageLogoExtendedGoalTutorial1 = imageLogoExtendedGoalTutorial1;
    this.imageLogoExtendedGoalTutorial2 = imageLogoExtendedGoalTutorial2;
    this.imageLogoExtendedGoalTutorial3 = imageLogoExtendedGoalTutorial3;
    this.imageLogoExtendedGoalTutorial4 = imageLogoExtendedGoalTutorial4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialPlayGamesViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses the parent only for layout params and never attaches there. When attachToParent
   * is true, addView adds the root, so parent must not be null then.
   */
  @NonNull
  public static TutorialPlayGamesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_tutorial_play_games_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialPlayGamesViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // id tracks the lookup in progress. If images 2 and 4 are both absent, the break happens when
    // image 2 fails, so image 4 is never checked and the error names image 2.
    missingId: {
      id = R.id.image_logo_extended_goal_tutorial_1;
      ImageView imageLogoExtendedGoalTutorial1 = ViewBindings.findChildViewById(rootView, id);
      if (imageLogoExtendedGoalTutorial1 == null) {
        break missingId;
      }

      id = R.id.image_logo_extended_goal_tutorial_2;
      ImageView imageLogoExtendedGoalTutorial2 = ViewBindings.findChildViewById(rootView, id);
      if (imageLogoExtendedGoalTutorial2 == null) {
        break missingId;
      }

      id = R.id.image_logo_extended_goal_tutorial_3;
      ImageView imageLogoExtendedGoalTutorial3 = ViewBindings.findChildViewById(rootView, id);
      if (imageLogoExtendedGoalTutorial3 == null) {
        break missingId;
      }

      id = R.id.image_logo_extended_goal_tutorial_4;
      ImageView imageLogoExtendedGoalTutorial4 = ViewBindings.findChildViewById(rootView, id);
      if (imageLogoExtendedGoalTutorial4 == null) {
        break missingId;
      }

      // The cast to LinearLayout requires that root type; a different root would throw a
      // ClassCastException here even though all four images were found.
      return new TutorialPlayGamesViewBinding((LinearLayout) rootView,
          imageLogoExtendedGoalTutorial1, imageLogoExtendedGoalTutorial2,
          imageLogoExtendedGoalTutorial3, imageLogoExtendedGoalTutorial4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
