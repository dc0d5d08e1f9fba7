/*
 * Binds item_positions_letter, a RelativeLayout holding an answer icon and an answer text. inflate
 * passes the new root to bind, which finds both ids under it, icon first, and either builds the
 * binding or throws naming the id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;

/**
 * Every instance comes from bind, so positionsAnswerIcon and positionsAnswerText are both
 * non-null.
 */
public final class PositionsLetterItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView positionsAnswerIcon;

  @NonNull
  public final TextView positionsAnswerText;

  private PositionsLetterItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView positionsAnswerIcon, @NonNull TextView positionsAnswerText) {
    this.rootView = rootView;
    this.positionsAnswerIcon = positionsAnswerIcon;
    this.positionsAnswerText = positionsAnswerText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionsLetterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionsLetterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, which may be null, lends only its layout params. With false the call returns the
    // item root, which addView attaches when asked.
    View root = inflater.inflate(R.layout.item_positions_letter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionsLetterItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view
    int id;
    missingId: {
      // If both views are missing, the icon is reported, because its lookup runs first and breaks
      // out.
      id = R.id.positions_answer_icon;
      ImageView positionsAnswerIcon = ViewBindings.findChildViewById(rootView, id);
      if (positionsAnswerIcon == null) {
        break missingId;
      }

      id = R.id.positions_answer_text;
      TextView positionsAnswerText = ViewBindings.findChildViewById(rootView, id);
      if (positionsAnswerText == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout makes this cast throw ClassCastException.
      return new PositionsLetterItemBinding((RelativeLayout) rootView, positionsAnswerIcon,
          positionsAnswerText);
    }
    // Reports the id that failed, e.g. "Missing required view with ID:
    // com.evveza.verba:id/positions_answer_icon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
