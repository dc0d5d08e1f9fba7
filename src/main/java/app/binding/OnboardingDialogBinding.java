/*
 * Binds the dialog_app_onboarding layout to typed fields for its next button, two linear layouts
 * and a ViewPager. inflate creates the tree and hands its root to bind, which finds each child by
 * ID in a fixed order and throws, naming the first absent ID, before any instance is built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.evveza.verba.R;
import com.evveza.verba.graphic.VerbaButton;

public final class OnboardingDialogBinding implements ViewBinding {
  /**
   * bind casts the given root to RelativeLayout, so the dialog layout must have one at its top.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final VerbaButton nextButton;

  @NonNull
  public final LinearLayout innerBottomLayout;

  @NonNull
  public final LinearLayout pageCountLayout;

  @NonNull
  public final ViewPager sliderPager;

  private OnboardingDialogBinding(@NonNull RelativeLayout rootLayout,
      @NonNull VerbaButton nextButton, @NonNull LinearLayout innerBottomLayout,
      @NonNull LinearLayout pageCountLayout, @NonNull ViewPager sliderPager) {
    this.rootLayout = rootLayout;
    this.nextButton = nextButton;
    this.innerBottomLayout = innerBottomLayout;
    this.pageCountLayout = pageCountLayout;
    this.sliderPager = sliderPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static OnboardingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's top view rather than parent; attaching,
    // when requested, is done afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_app_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each null check breaks to the code after this block with id still set to the failed lookup,
    // so if only the pager is absent the message names slider_pager.
    missingId: {
      id = R.id.btn_onboarding_next;
      VerbaButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.inner_layout_onboarding_bottom;
      LinearLayout innerBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerBottomLayout == null) {
        break missingId;
      }

      id = R.id.layout_page_count;
      LinearLayout pageCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (pageCountLayout == null) {
        break missingId;
      }

      id = R.id.slider_pager;
      ViewPager sliderPager = ViewBindings.findChildViewById(rootView, id);
      if (sliderPager == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; a view of another class under slider_pager
      // fails its assignment with ClassCastException instead.
      return new OnboardingDialogBinding((RelativeLayout) rootView, nextButton, innerBottomLayout, pageCountLayout, sliderPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
