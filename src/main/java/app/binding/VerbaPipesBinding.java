/*
 * Binds the layout_verba_pipes layout: a RelativeLayout root with two definition-pipe images, a
 * LinearLayout of main words, a MotionLayout, a ProgressBar and three TextViews. Callers inflate
 * or bind and then use the public final fields. bind walks the eight ids in a fixed sequence, and
 * each assignment to id comes before its lookup, so a break leaves the current id behind for the
 * error message. The root is cast only once all eight children are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;

/**
 * Holds no state beyond the view references, all of them captured once in bind through the private
 * constructor and never reassigned.
 */
public final class VerbaPipesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageDefinitionPipeLeft;

  @NonNull
  public final ImageView imageDefinitionPipeRight;

  @NonNull
  public final LinearLayout layoutPipesMainWords;

  @NonNull
  public final MotionLayout motionLayoutPipes;

  @NonNull
  public final ProgressBar progressBarPipes;

  @NonNull
  public final TextView textPipeMainLeft;

  @NonNull
  public final TextView textPipeMainRight;

  @NonNull
  public final TextView textPipesOption;

  private VerbaPipesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageDefinitionPipeLeft, @NonNull ImageView imageDefinitionPipeRight,
      @NonNull LinearLayout layoutPipesMainWords, @NonNull MotionLayout motionLayoutPipes,
      @NonNull ProgressBar progressBarPipes, @NonNull TextView textPipeMainLeft,
      @NonNull TextView textPipeMainRight, @NonNull TextView textPipesOption) {
    this.rootView = rootView;
    this.imageDefinitionPipeLeft = imageDefinitionPipeLeft;
    this.imageDefinitionPipeRight = imageDefinitionPipeRight;
    this.layoutPipesMainWords = layoutPipesMainWords;
    this.motionLayoutPipes = motionLayoutPipes;
    this.progressBarPipes = progressBarPipes;
    this.textPipeMainLeft = textPipeMainLeft;
    this.textPipeMainRight = textPipeMainRight;
    this.textPipesOption = textPipesOption;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerbaPipesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with false means the root is created without layout parameters from
    // any container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerbaPipesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters. The root is attached
    // solely by addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_verba_pipes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerbaPipesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // With eight checks in sequence, a layout missing both text_pipe_main_right and
    // text_pipes_option reports only text_pipe_main_right, the earlier of the two. Restoring one
    // missing view can then expose the next missing view on the following run.
    missingId: {
      id = R.id.image_definition_pipe_left;
      ImageView imageDefinitionPipeLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageDefinitionPipeLeft == null) {
        break missingId;
      }

      id = R.id.image_definition_pipe_right;
      ImageView imageDefinitionPipeRight = ViewBindings.findChildViewById(rootView, id);
      if (imageDefinitionPipeRight == null) {
        break missingId;
      }

      id = R.id.layout_pipes_main_words;
      LinearLayout layoutPipesMainWords = ViewBindings.findChildViewById(rootView, id);
      if (layoutPipesMainWords == null) {
        break missingId;
      }

      id = R.id.motionLayout_pipes;
      // The MotionLayout is looked up like any other child; no transition or state on it is
      // touched here.
      MotionLayout motionLayoutPipes = ViewBindings.findChildViewById(rootView, id);
      if (motionLayoutPipes == null) {
        break missingId;
      }

      id = R.id.progress_bar_pipes;
      ProgressBar progressBarPipes = ViewBindings.findChildViewById(rootView, id);
      if (progressBarPipes == null) {
        break missingId;
      }

      id = R.id.text_pipe_main_left;
      TextView textPipeMainLeft = ViewBindings.findChildViewById(rootView, id);
      if (textPipeMainLeft == null) {
        break missingId;
      }

      id = R.id.text_pipe_main_right;
      TextView textPipeMainRight = ViewBindings.findChildViewById(rootView, id);
      if (textPipeMainRight == null) {
        break missingId;
      }

      id = R.id.text_pipes_option;
      TextView textPipesOption = ViewBindings.findChildViewById(rootView, id);
      if (textPipesOption == null) {
        break missingId;
      }

      return new VerbaPipesBinding((RelativeLayout) rootView, imageDefinitionPipeLeft, imageDefinitionPipeRight, layoutPipesMainWords, motionLayoutPipes, progressBarPipes, textPipeMainLeft, textPipeMainRight, textPipesOption);
    }
    // The name is resolved through rootView's resources, so the message reads "Missing required
    // view with ID: " followed by the full resource name of the view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
