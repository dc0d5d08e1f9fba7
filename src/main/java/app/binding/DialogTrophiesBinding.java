/*
 * Holds six child views of the dialog_trophies layout under a RelativeLayout root. Callers reach
 * it through either inflate overload or by handing an already inflated tree to bind. bind fetches
 * the children in a fixed order and returns a binding only when none is missing. The first null
 * lookup ends the sequence with an exception that carries that id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;
import com.evveza.verba.graphic.VerbaImageButton;

public final class DialogTrophiesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final VerbaImageButton statisticsButton;

  @NonNull
  public final ImageView exitImage;

  @NonNull
  public final RelativeLayout topTrophiesLayout;

  @NonNull
  public final TextView innerTitle;

  @NonNull
  public final ListView trophiesList;

  @NonNull
  public final TextView claimPendingText;

  /**
   * Private constructor: bind is the only caller, so every argument has already been checked for
   * null.
   */
  private DialogTrophiesBinding(@NonNull RelativeLayout rootView,
      @NonNull VerbaImageButton statisticsButton, @NonNull ImageView exitImage,
      @NonNull RelativeLayout topTrophiesLayout, @NonNull TextView innerTitle,
      @NonNull ListView trophiesList, @NonNull TextView claimPendingText) {
    this.rootView = rootView;
    this.statisticsButton = statisticsButton;
    this.exitImage = exitImage;
    this.topTrophiesLayout = topTrophiesLayout;
    this.innerTitle = innerTitle;
    this.trophiesList = trophiesList;
    this.claimPendingText = claimPendingText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTrophiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTrophiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated root itself and not the parent, so
    // bind can cast it to RelativeLayout. The parent is used only for layout params.
    View root = inflater.inflate(R.layout.dialog_trophies, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTrophiesBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // If several views are missing, only the first one in this order is named, starting with the
    // statistics button.
    missingId: {
      id = R.id.btn_trophies_statistics;
      VerbaImageButton statisticsButton = ViewBindings.findChildViewById(rootView, id);
      if (statisticsButton == null) {
        break missingId;
      }

      id = R.id.image_trophy_exit;
      ImageView exitImage = ViewBindings.findChildViewById(rootView, id);
      if (exitImage == null) {
        break missingId;
      }

      id = R.id.inner_layout_top_trophies;
      // A nested layout is bound like any leaf view. The search goes below the root's direct
      // children, so views inside this layout can still be found by the later lookups.
      RelativeLayout topTrophiesLayout = ViewBindings.findChildViewById(rootView, id);
      if (topTrophiesLayout == null) {
        break missingId;
      }

      id = R.id.inner_title;
      TextView innerTitle = ViewBindings.findChildViewById(rootView, id);
      if (innerTitle == null) {
        break missingId;
      }

      id = R.id.list_trophies;
      ListView trophiesList = ViewBindings.findChildViewById(rootView, id);
      if (trophiesList == null) {
        break missingId;
      }

      id = R.id.text_trophies_claim_pending_prizes;
      TextView claimPendingText = ViewBindings.findChildViewById(rootView, id);
      if (claimPendingText == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException, even after every
      // child has been found.
      return new DialogTrophiesBinding((RelativeLayout) rootView, statisticsButton, exitImage,
          topTrophiesLayout, innerTitle, trophiesList, claimPendingText);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
