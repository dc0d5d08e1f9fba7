/*
 * Binds the layout_carousel layout: a LinearLayout root, a LinearLayout found by id
 * carousel_layout_page_count, and a pager of the nested type
 * CarouselLayout.HeightWrapperViewPager. inflate creates the tree and calls bind. bind finds both
 * children in order and throws, naming the first one that is missing.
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
import com.evveza.verba.graphic.CarouselLayout;

public final class LayoutCarouselBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout carouselLayoutPageCount;

  /**
   * Typed as the nested pager class, so a view under this id of any other type fails with
   * ClassCastException at the typed assignment in bind.
   */
  @NonNull
  public final CarouselLayout.HeightWrapperViewPager carouselSliderPager;

  private LayoutCarouselBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout carouselLayoutPageCount,
      @NonNull CarouselLayout.HeightWrapperViewPager carouselSliderPager) {
    this.rootView = rootView;
    this.carouselLayoutPageCount = carouselLayoutPageCount;
    this.carouselSliderPager = carouselSliderPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching, if asked, is done with addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCarouselBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.carousel_layout_page_count;
      LinearLayout carouselLayoutPageCount = ViewBindings.findChildViewById(rootView, id);
      if (carouselLayoutPageCount == null) {
        break missingId;
      }

      id = R.id.carousel_slider_pager;
      CarouselLayout.HeightWrapperViewPager carouselSliderPager = ViewBindings.findChildViewById(rootView, id);
      if (carouselSliderPager == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; it runs only after both lookups
      // succeed.
      return new LayoutCarouselBinding((LinearLayout) rootView, carouselLayoutPageCount,
          carouselSliderPager);
    }
    // If only the pager is missing, id still holds carousel_slider_pager, so that name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
