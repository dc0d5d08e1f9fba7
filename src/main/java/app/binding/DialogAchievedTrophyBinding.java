/*
 * Wraps the view tree of the achieved-trophy dialog, exposing the trophy image, an inner layout,
 * two text views and a progress bar. inflate and inflateInto create the tree from the layout
 * resource and hand its root to bind. bind resolves all five children by ID before building the
 * instance and throws if any is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.verba.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogAchievedTrophyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView imageTrophy;

  @NonNull
  public final RelativeLayout layoutInnerTrophy;

  @NonNull
  public final TextView titleAchieved;

  @NonNull
  public final ProgressBar progressBarTrophy;

  @NonNull
  public final TextView textTrophyTitle;

  private DialogAchievedTrophyBinding(@NonNull RelativeLayout root, @NonNull ImageView imageTrophy,
      @NonNull RelativeLayout layoutInnerTrophy, @NonNull TextView titleAchieved,
      @NonNull ProgressBar progressBarTrophy, @NonNull TextView textTrophyTitle) {
    this.root = root;
    this.imageTrophy = imageTrophy;
    this.layoutInnerTrophy = layoutInnerTrophy;
    this.titleAchieved = titleAchieved;
    this.progressBarTrophy = progressBarTrophy;
    this.textTrophyTitle = textTrophyTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Lookup order is trophy image, inner layout, achieved title, progress bar, trophy title. Two
   * IDs read differently from their fields: titleAchieved comes from inner_title_achieved and
   * layoutInnerTrophy from inner_layout_achieved_trophy.
   */
  @NonNull
  public static DialogAchievedTrophyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Example: a layout lacking only the progress bar passes three checks and breaks with id set
    // to progressBar_trophy_achieved. The message then ends in that resource's name.
    missingId: {
      id = R.id.image_trophy_achieved;
      ImageView imageTrophy = ViewBindings.findChildViewById(rootView, id);
      if (imageTrophy == null) {
        break missingId;
      }

      id = R.id.inner_layout_achieved_trophy;
      RelativeLayout layoutInnerTrophy = ViewBindings.findChildViewById(rootView, id);
      if (layoutInnerTrophy == null) {
        break missingId;
      }

      id = R.id.inner_title_achieved;
      TextView titleAchieved = ViewBindings.findChildViewById(rootView, id);
      if (titleAchieved == null) {
        break missingId;
      }

      id = R.id.progressBar_trophy_achieved;
      ProgressBar progressBarTrophy = ViewBindings.findChildViewById(rootView, id);
      if (progressBarTrophy == null) {
        break missingId;
      }

      id = R.id.text_trophy_title;
      TextView textTrophyTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTrophyTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; the root must itself be a
      // RelativeLayout or the cast throws.
      return new DialogAchievedTrophyBinding((RelativeLayout) rootView, imageTrophy,
          layoutInnerTrophy, titleAchieved, progressBarTrophy, textTrophyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogAchievedTrophyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateInto(inflater, null, false);
  }

  @NonNull
  public static DialogAchievedTrophyBinding inflateInto(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the dialog root. The optional add
    // to parent happens next and needs a non-null parent.
    View view = inflater.inflate(R.layout.dialog_achieved_trophy, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
