/*
 * Binds the item_trophy_group_details layout: a LinearLayout root and one grid found by id. bind
 * performs the single lookup and takes the remaining field from the root. A missing grid raises an
 * exception naming its id. Otherwise the binding exposes the same root object both through getRoot
 * and as container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;
import com.evveza.verba.graphic.ExpandableHeightGridView;

public final class TrophyGroupDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableHeightGridView trophiesGrid;

  @NonNull
  public final LinearLayout container;

  private TrophyGroupDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableHeightGridView trophiesGrid, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.trophiesGrid = trophiesGrid;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrophyGroupDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrophyGroupDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's own root because attachToRoot is false; adding it to the
    // parent is done separately.
    View root = inflater.inflate(R.layout.item_trophy_group_details, parent, false);
    // Requesting attachment with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrophyGroupDetailsBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Only one lookup exists, so when the exception is thrown, id always refers to the grid.
    missingId: {
      id = R.id.layout_grid_detail_trophies;
      ExpandableHeightGridView trophiesGrid = ViewBindings.findChildViewById(rootView, id);
      if (trophiesGrid == null) {
        break missingId;
      }

      // The container is the root itself, taken by cast because findChildViewById searches only
      // below the root and would never return it.
      LinearLayout container = (LinearLayout) rootView;

      return new TrophyGroupDetailsBinding((LinearLayout) rootView, trophiesGrid, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
