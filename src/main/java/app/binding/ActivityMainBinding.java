/*
 * Binds the activity_main layout to typed fields. inflate loads the layout without attaching it,
 * adds it to the parent only on request, and passes the root to bind. bind looks up each required
 * child by id and builds the binding only if every lookup succeeds. The root must be a
 * DrawerLayout, and it fills both the private root returned by getRoot and the public drawerLayout
 * field. Lookups run in a fixed order; the first one that returns null stops the search and ends
 * in a NullPointerException naming that id's resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.evveza.verba.R;
import com.evveza.verba.graphic.WidgetInfoAction;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every public field is non-null in any instance, since bind reaches the constructor only after
 * all of its lookups have returned a view.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout root;

  /**
   * Same object as the private root, because bind casts the one view it was given for both.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final HorizontalScrollView horizontalScroll;

  @NonNull
  public final ImageView disableFragmentActionsImage;

  @NonNull
  public final ImageView scrollableImage;

  @NonNull
  public final ImageView settingsImage;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final FrameLayout navigationContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView onboardingCloseText;

  @NonNull
  public final TextView onboardingMessageText;

  @NonNull
  public final TextView purchasePremiumText;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final WidgetInfoAction widgetAlertAction;

  /**
   * Private, so bind is the only way to build an instance; it stores the views as given and does
   * not check them again.
   */
  private ActivityMainBinding(@NonNull DrawerLayout root, @NonNull DrawerLayout drawerLayout,
      @NonNull HorizontalScrollView horizontalScroll,
      @NonNull ImageView disableFragmentActionsImage, @NonNull ImageView scrollableImage,
      @NonNull ImageView settingsImage, @NonNull NavigationView navigationView,
      @NonNull ViewPager2 pager, @NonNull FrameLayout navigationContainer,
      @NonNull TabLayout tabLayout, @NonNull TextView onboardingCloseText,
      @NonNull TextView onboardingMessageText, @NonNull TextView purchasePremiumText,
      @NonNull RelativeLayout toolbar, @NonNull WidgetInfoAction widgetAlertAction) {
    this.root = root;
    this.drawerLayout = drawerLayout;
    this.horizontalScroll = horizontalScroll;
    this.disableFragmentActionsImage = disableFragmentActionsImage;
    this.scrollableImage = scrollableImage;
    this.settingsImage = settingsImage;
    this.navigationView = navigationView;
    this.pager = pager;
    this.navigationContainer = navigationContainer;
    this.tabLayout = tabLayout;
    this.onboardingCloseText = onboardingCloseText;
    this.onboardingMessageText = onboardingMessageText;
    this.purchasePremiumText = purchasePremiumText;
    this.toolbar = toolbar;
    this.widgetAlertAction = widgetAlertAction;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to create layout params for the
    // root, so the root's layout attributes take effect only once it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here, so the inflater returns the layout's own root rather than the
    // parent; passing parent still lets the root get layout params that suit that parent before
    // the optional addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // If the flag is true and parent is null, addView throws a NullPointerException, so callers
    // that ask to attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Every failed lookup breaks out of this block to the exception code below; control reaches
    // the return only when all thirteen children are found.
    missingId: {
      // The root is cast before any lookup, so a layout whose root is not a DrawerLayout fails
      // with ClassCastException rather than a missing-view error.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // Lookups run in this fixed order and stop at the first null, so a view is checked only if
      // every earlier one was found.
      id = R.id.horizontal_scroll_main_activity;
      HorizontalScrollView horizontalScroll = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScroll == null) {
        break missingId;
      }

      id = R.id.image_disable_fragment_actions;
      ImageView disableFragmentActionsImage = ViewBindings.findChildViewById(rootView, id);
      if (disableFragmentActionsImage == null) {
        break missingId;
      }

      id = R.id.image_main_activity_scrollable;
      ImageView scrollableImage = ViewBindings.findChildViewById(rootView, id);
      if (scrollableImage == null) {
        break missingId;
      }

      id = R.id.image_settings_main;
      ImageView settingsImage = ViewBindings.findChildViewById(rootView, id);
      if (settingsImage == null) {
        break missingId;
      }

      id = R.id.main_navigation_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.main_pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.navigation_container;
      FrameLayout navigationContainer = ViewBindings.findChildViewById(rootView, id);
      if (navigationContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.text_onboarding_close;
      TextView onboardingCloseText = ViewBindings.findChildViewById(rootView, id);
      if (onboardingCloseText == null) {
        break missingId;
      }

      id = R.id.text_onboarding_message;
      TextView onboardingMessageText = ViewBindings.findChildViewById(rootView, id);
      if (onboardingMessageText == null) {
        break missingId;
      }

      id = R.id.text_purchase_premium_main;
      TextView purchasePremiumText = ViewBindings.findChildViewById(rootView, id);
      if (purchasePremiumText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.widget_alert_main_activity;
      WidgetInfoAction widgetAlertAction = ViewBindings.findChildViewById(rootView, id);
      if (widgetAlertAction == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, drawerLayout, horizontalScroll,
          disableFragmentActionsImage, scrollableImage, settingsImage, navigationView, pager,
          navigationContainer, tabLayout, onboardingCloseText, onboardingMessageText,
          purchasePremiumText, toolbar, widgetAlertAction);
    }
    // id still holds the last value assigned, which is the id whose lookup failed. For example, if
    // main_pager is absent, the search stops there, the message names it, and the later ids are
    // never checked. getResourceName gives the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the non-null contract of bind and of every
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
