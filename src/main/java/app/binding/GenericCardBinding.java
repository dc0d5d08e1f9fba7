/*
 * Wraps the generic-card layout, whose only required child is an expandable grid of info cards.
 * inflate builds the layout and bind resolves that grid. bind throws with the grid's resource name
 * when it is absent; otherwise it pairs the grid with the LinearLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.verba.R;
import com.evveza.verba.graphic.ExpandableHeightGridView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GenericCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableHeightGridView infoCards;

  /**
   * Private; only bind creates instances, after the grid lookup has succeeded.
   */
  private GenericCardBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableHeightGridView infoCards) {
    this.rootView = rootView;
    this.infoCards = infoCards;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so only the explicit addView attaches. attachToParent true with a
    // null parent throws there.
    View root = inflater.inflate(R.layout.layout_widget_generic_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With a single lookup, any failure here always reports layout_parent_list_view_info_cards.
    missingId: {
      id = R.id.layout_parent_list_view_info_cards;
      ExpandableHeightGridView infoCards = ViewBindings.findChildViewById(rootView, id);
      if (infoCards == null) {
        break missingId;
      }

      // ClassCastException if the inflated or supplied root is not a LinearLayout.
      return new GenericCardBinding((LinearLayout) rootView, infoCards);
    }
    // Resource name of the grid id, used only in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
