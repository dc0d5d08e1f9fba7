/*
 * Holds typed references into the dialog_my_album layout: an exit ImageView, a top RelativeLayout,
 * a Material TabLayout and a ViewPager2. Callers inflate or bind and then read the public final
 * fields. bind checks the four children in the order image, top layout, tabs, pager before it
 * builds the binding, so later code can use them without null checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.evveza.verba.R;

public final class MyAlbumDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageExit;

  @NonNull
  public final RelativeLayout innerLayoutTopAlbum;

  @NonNull
  public final TabLayout tabsAlbum;

  @NonNull
  public final ViewPager2 viewPagerAlbum;

  private MyAlbumDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageExit,
      @NonNull RelativeLayout innerLayoutTopAlbum, @NonNull TabLayout tabsAlbum,
      @NonNull ViewPager2 viewPagerAlbum) {
    this.rootView = rootView;
    this.imageExit = imageExit;
    this.innerLayoutTopAlbum = innerLayoutTopAlbum;
    this.tabsAlbum = tabsAlbum;
    this.viewPagerAlbum = viewPagerAlbum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyAlbumDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyAlbumDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the root joins parent solely through addView
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_my_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyAlbumDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.image_exit;
      ImageView imageExit = ViewBindings.findChildViewById(rootView, id);
      if (imageExit == null) {
        break missingId;
      }

      id = R.id.inner_layout_top_album;
      // The lookup returns whatever type is asked for. A view with this id that is not a
      // RelativeLayout fails here with a ClassCastException, not with the missing-view exception.
      RelativeLayout innerLayoutTopAlbum = ViewBindings.findChildViewById(rootView, id);
      if (innerLayoutTopAlbum == null) {
        break missingId;
      }

      id = R.id.tabs_album;
      TabLayout tabsAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tabsAlbum == null) {
        break missingId;
      }

      id = R.id.view_pager_album;
      ViewPager2 viewPagerAlbum = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerAlbum == null) {
        break missingId;
      }

      return new MyAlbumDialogBinding((RelativeLayout) rootView, imageExit, innerLayoutTopAlbum,
          tabsAlbum, viewPagerAlbum);
    }
    // This point is reached only by a break, with id still naming the lookup that returned null.
    // For example, if only the pager is absent, id is the id of view_pager_album.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
