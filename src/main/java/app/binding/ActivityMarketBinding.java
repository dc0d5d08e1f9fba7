/*
 * Binds the market screen layout: a RelativeLayout root holding a cancel image, a fragment
 * container and two LinearLayout bars. Both inflate overloads end in bind, which can also take a
 * tree that is already inflated. bind looks up each child by ID in a fixed order and builds the
 * object only when all four are found, so no public field is ever null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.evveza.verba.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMarketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final FragmentContainerView fragmentContainerMarket;

  @NonNull
  public final LinearLayout innerMarketBottomBar;

  @NonNull
  public final LinearLayout innerMarketTopbar;

  private ActivityMarketBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnCancel,
      @NonNull FragmentContainerView fragmentContainerMarket,
      @NonNull LinearLayout innerMarketBottomBar, @NonNull LinearLayout innerMarketTopbar) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.fragmentContainerMarket = fragmentContainerMarket;
    this.innerMarketBottomBar = innerMarketBottomBar;
    this.innerMarketTopbar = innerMarketTopbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params. Attaching is done separately, so
    // bind gets the layout's own root and not the parent. Passing attachToParent as true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarketBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The first lookup that returns null breaks out with id still naming that view, so only the
    // earliest missing view in this order is reported.
    missingId: {
      id = R.id.btn_cancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.fragment_container_market;
      FragmentContainerView fragmentContainerMarket = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerMarket == null) {
        break missingId;
      }

      id = R.id.inner_market_bottom_bar;
      LinearLayout innerMarketBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (innerMarketBottomBar == null) {
        break missingId;
      }

      id = R.id.inner_market_topbar;
      LinearLayout innerMarketTopbar = ViewBindings.findChildViewById(rootView, id);
      if (innerMarketTopbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityMarketBinding((RelativeLayout) rootView, btnCancel,
          fragmentContainerMarket, innerMarketBottomBar, innerMarketTopbar);
    }
    // getResourceName gives the ID in package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
