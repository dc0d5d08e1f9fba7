/*
 * Binds the dialog_mini_game_tree layout. It finds four required child views under a
 * RelativeLayout root and keeps them as fields. Lookups run in a fixed order, and the first one
 * that is absent ends bind with a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;

public final class DialogMiniGameTreeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the btn_cancel id, not from an id matching the field name, so search the layout
   * for btn_cancel when changing this view.
   */
  @NonNull
  public final ImageView buttonCancel;

  @NonNull
  public final LinearLayout innerLayoutBtnClose;

  @NonNull
  public final TextView innerTitleMiniGames;

  @NonNull
  public final ListView miniGamesTreeList;

  /**
   * Private, so callers obtain instances only through inflate or bind, after all four views are
   * known to be non-null.
   */
  private DialogMiniGameTreeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buttonCancel, @NonNull LinearLayout innerLayoutBtnClose,
      @NonNull TextView innerTitleMiniGames, @NonNull ListView miniGamesTreeList) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.innerLayoutBtnClose = innerLayoutBtnClose;
    this.innerTitleMiniGames = innerTitleMiniGames;
    this.miniGamesTreeList = miniGamesTreeList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMiniGameTreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMiniGameTreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_mini_game_tree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMiniGameTreeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      ImageView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.inner_layout_btn_close;
      LinearLayout innerLayoutBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (innerLayoutBtnClose == null) {
        break missingId;
      }

      id = R.id.inner_title_mini_games;
      TextView innerTitleMiniGames = ViewBindings.findChildViewById(rootView, id);
      if (innerTitleMiniGames == null) {
        break missingId;
      }

      // The id listview_mini_games_tree maps to the field miniGamesTreeList. A missing list
      // reports this id, because the three checks before it succeeded.
      id = R.id.listview_mini_games_tree;
      ListView miniGamesTreeList = ViewBindings.findChildViewById(rootView, id);
      if (miniGamesTreeList == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout and throws ClassCastException
      // otherwise.
      return new DialogMiniGameTreeBinding((RelativeLayout) rootView, buttonCancel,
          innerLayoutBtnClose, innerTitleMiniGames, miniGamesTreeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
