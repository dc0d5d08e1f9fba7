/*
 * Collects the 33 child views of the fragment_main_market layout into one object with public final
 * fields: booster text views, three combo groups, the rewarded daily chest views, a booster grid
 * and a coin text. The inflate methods create the layout and pass its root to bind, and bind can
 * also take a root inflated elsewhere. bind looks up each view by id in a fixed sequence inside a
 * labelled block. It calls the private constructor only when every lookup succeeds; otherwise it
 * ends in an exception naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evveza.verba.R;
import com.evveza.verba.graphic.ExpandableHeightGridView;

/**
 * The constructor is private, so instances come only from bind; a caller keeps the binding while
 * it uses the views and reaches the layout itself through getRoot.
 */
public final class MarketFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose RelativeLayout return type narrows the View
   * declared by ViewBinding.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The five booster text views come first in bind's lookup sequence, so a missing
   * booster_image_current is reported ahead of any other missing view.
   */
  @NonNull
  public final TextView boosterImageCurrent;

  @NonNull
  public final TextView boosterSimpleCurrent;

  @NonNull
  public final TextView boosterSkipCurrent;

  @NonNull
  public final TextView boosterSpecialCurrent;

  @NonNull
  public final TextView boosterTimeCurrent;

  @NonNull
  public final ImageView imageMarketRewardedChest;

  /**
   * ShapeableImageView comes from the Material Components library; bind asks for this exact type,
   * so the view under this id must be one, or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final ShapeableImageView innerBackgroundRewardedDailyChest;

  @NonNull
  public final ShapeableImageView innerComboBackground1;

  @NonNull
  public final ShapeableImageView innerComboBackground2;

  @NonNull
  public final ShapeableImageView innerComboBackground3;

  @NonNull
  public final ImageView innerImageMarketFrame;

  /**
   * The three combo groups hold two, three and five image views; each group also has its own
   * background, layout and purchase text field carrying the same number.
   */
  @NonNull
  public final ImageView innerMarketCombo1Image1;

  @NonNull
  public final ImageView innerMarketCombo1Image2;

  @NonNull
  public final ImageView innerMarketCombo2Image1;

  @NonNull
  public final ImageView innerMarketCombo2Image2;

  @NonNull
  public final ImageView innerMarketCombo2Image3;

  @NonNull
  public final ImageView innerMarketCombo3Image1;

  @NonNull
  public final ImageView innerMarketCombo3Image2;

  @NonNull
  public final ImageView innerMarketCombo3Image3;

  @NonNull
  public final ImageView innerMarketCombo3Image4;

  @NonNull
  public final ImageView innerMarketCombo3Image5;

  /**
   * The combo layouts are ConstraintLayout while currentBoostersLayout is a LinearLayout; changing
   * a container's type in the layout file requires changing the field type here too, or bind
   * throws a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout marketCombo1Layout;

  @NonNull
  public final ConstraintLayout marketCombo2Layout;

  @NonNull
  public final ConstraintLayout marketCombo3Layout;

  @NonNull
  public final LinearLayout currentBoostersLayout;

  @NonNull
  public final ConstraintLayout rewardedDailyChestLayout;

  /**
   * Typed as the app's own ExpandableHeightGridView, so the view with id list_boosters must be
   * that class or a subclass of it.
   */
  @NonNull
  public final ExpandableHeightGridView boostersList;

  @NonNull
  public final TextView marketCurrentCoins;

  @NonNull
  public final TextView textMarketComboPurchase1;

  @NonNull
  public final TextView textMarketComboPurchase2;

  @NonNull
  public final TextView textMarketComboPurchase3;

  @NonNull
  public final TextView textMarketRemainingDailyChest;

  @NonNull
  public final TextView textOpenRewardedPrizeChest;

  /**
   * Takes all 33 child views in the same alphabetical order as bind's lookups; many neighbouring
   * parameters share a type, so swapping two of them would still compile, and the argument list in
   * bind must stay aligned with this one.
   */
  private MarketFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView boosterImageCurrent, @NonNull TextView boosterSimpleCurrent,
      @NonNull TextView boosterSkipCurrent, @NonNull TextView boosterSpecialCurrent,
      @NonNull TextView boosterTimeCurrent, @NonNull ImageView imageMarketRewardedChest,
      @NonNull ShapeableImageView innerBackgroundRewardedDailyChest,
      @NonNull ShapeableImageView innerComboBackground1,
      @NonNull ShapeableImageView innerComboBackground2,
      @NonNull ShapeableImageView innerComboBackground3, @NonNull ImageView innerImageMarketFrame,
      @NonNull ImageView innerMarketCombo1Image1, @NonNull ImageView innerMarketCombo1Image2,
      @NonNull ImageView innerMarketCombo2Image1, @NonNull ImageView innerMarketCombo2Image2,
      @NonNull ImageView innerMarketCombo2Image3, @NonNull ImageView innerMarketCombo3Image1,
      @NonNull ImageView innerMarketCombo3Image2, @NonNull ImageView innerMarketCombo3Image3,
      @NonNull ImageView innerMarketCombo3Image4, @NonNull ImageView innerMarketCombo3Image5,
      @NonNull ConstraintLayout marketCombo1Layout, @NonNull ConstraintLayout marketCombo2Layout,
      @NonNull ConstraintLayout marketCombo3Layout, @NonNull LinearLayout currentBoostersLayout,
      @NonNull ConstraintLayout rewardedDailyChestLayout,
      @NonNull ExpandableHeightGridView boostersList, @NonNull TextView marketCurrentCoins,
      @NonNull TextView textMarketComboPurchase1,
      @NonNull TextView textMarketComboPurchase2,
      @NonNull TextView textMarketComboPurchase3,
      @NonNull TextView textMarketRemainingDailyChest,
      @NonNull TextView textOpenRewardedPrizeChest) {
    // No checks happen here because bind has already rejected every null lookup before reaching
    // the constructor.
    this.rootView = rootView;
    this.boosterImageCurrent = boosterImageCurrent;
    this.boosterSimpleCurrent = boosterSimpleCurrent;
    this.boosterSkipCurrent = boosterSkipCurrent;
    this.boosterSpecialCurrent = boosterSpecialCurrent;
    this.boosterTimeCurrent = boosterTimeCurrent;
    this.imageMarketRewardedChest = imageMarketRewardedChest;
    this.innerBackgroundRewardedDailyChest = innerBackgroundRewardedDailyChest;
    this.innerComboBackground1 = innerComboBackground1;
    this.innerComboBackground2 = innerComboBackground2;
    this.innerComboBackground3 = innerComboBackground3;
    this.innerImageMarketFrame = innerImageMarketFrame;
    this.innerMarketCombo1Image1 = innerMarketCombo1Image1;
    this.innerMarketCombo1Image2 = innerMarketCombo1Image2;
    this.innerMarketCombo2Image1 = innerMarketCombo2Image1;
    this.innerMarketCombo2Image2 = innerMarketCombo2Image2;
    this.innerMarketCombo2Image3 = innerMarketCombo2Image3;
    this.innerMarketCombo3Image1 = innerMarketCombo3Image1;
    this.innerMarketCombo3Image2 = innerMarketCombo3Image2;
    this.innerMarketCombo3Image3 = innerMarketCombo3Image3;
    this.innerMarketCombo3Image4 = innerMarketCombo3Image4;
    this.innerMarketCombo3Image5 = innerMarketCombo3Image5;
    this.marketCombo1Layout = marketCombo1Layout;
    this.marketCombo2Layout = marketCombo2Layout;
    this.marketCombo3Layout = marketCombo3Layout;
    this.currentBoostersLayout = currentBoostersLayout;
    this.rewardedDailyChestLayout = rewardedDailyChestLayout;
    this.boostersList = boostersList;
    this.marketCurrentCoins = marketCurrentCoins;
    this.textMarketComboPurchase1 = textMarketComboPurchase1;
    this.textMarketComboPurchase2 = textMarketComboPurchase2;
    this.textMarketComboPurchase3 = textMarketComboPurchase3;
    this.textMarketRemainingDailyChest = textMarketRemainingDailyChest;
    this.textOpenRewardedPrizeChest = textOpenRewardedPrizeChest;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the exact object passed to bind, so callers that attach or compare it work on the
    // inflated layout itself.
    return rootView;
  }

  @NonNull
  public static MarketFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the root element's layout_ attributes, so the
    // caller must supply layout parameters when it later attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when parent is given: the parent still provides layout
    // parameters, but inflate then returns the layout root instead of the parent, which bind needs
    // to cast.
    View root = inflater.inflate(R.layout.fragment_main_market, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps the returned view correct; parent must be non-null whenever
      // attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    // Binding after attaching means that a missing view throws only after root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static MarketFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup stores its id in the shared variable before searching, so at any break the
      // variable names the view that failed.
      id = R.id.booster_image_current;
      // findChildViewById is generic, so the declared local type decides the expected class; a
      // view of another type under this id causes a ClassCastException at the assignment rather
      // than a break.
      TextView boosterImageCurrent = ViewBindings.findChildViewById(rootView, id);
      if (boosterImageCurrent == null) {
        break missingId;
      }

      // Lookups follow alphabetical order of the id names throughout bind; that order, not the
      // position in the layout, decides which of several missing views is reported.
      id = R.id.booster_simple_current;
      TextView boosterSimpleCurrent = ViewBindings.findChildViewById(rootView, id);
      if (boosterSimpleCurrent == null) {
        break missingId;
      }

      id = R.id.booster_skip_current;
      TextView boosterSkipCurrent = ViewBindings.findChildViewById(rootView, id);
      if (boosterSkipCurrent == null) {
        break missingId;
      }

      id = R.id.booster_special_current;
      TextView boosterSpecialCurrent = ViewBindings.findChildViewById(rootView, id);
      if (boosterSpecialCurrent == null) {
        break missingId;
      }

      id = R.id.booster_time_current;
      TextView boosterTimeCurrent = ViewBindings.findChildViewById(rootView, id);
      if (boosterTimeCurrent == null) {
        break missingId;
      }

      id = R.id.image_market_rewarded_chest;
      ImageView imageMarketRewardedChest = ViewBindings.findChildViewById(rootView, id);
      if (imageMarketRewardedChest == null) {
        break missingId;
      }

      id = R.id.inner_background_rewarded_daily_chest;
      ShapeableImageView innerBackgroundRewardedDailyChest = ViewBindings.findChildViewById(rootView, id);
      if (innerBackgroundRewardedDailyChest == null) {
        break missingId;
      }

      id = R.id.inner_combo_background_1;
      ShapeableImageView innerComboBackground1 = ViewBindings.findChildViewById(rootView, id);
      if (innerComboBackground1 == null) {
        break missingId;
      }

      id = R.id.inner_combo_background_2;
      ShapeableImageView innerComboBackground2 = ViewBindings.findChildViewById(rootView, id);
      if (innerComboBackground2 == null) {
        break missingId;
      }

      id = R.id.inner_combo_background_3;
      ShapeableImageView innerComboBackground3 = ViewBindings.findChildViewById(rootView, id);
      if (innerComboBackground3 == null) {
        break missingId;
      }

      id = R.id.inner_image_market_frame;
      ImageView innerImageMarketFrame = ViewBindings.findChildViewById(rootView, id);
      if (innerImageMarketFrame == null) {
        break missingId;
      }

      // If both inner_market_combo_1_image_2 and inner_market_combo_3_image_5 are missing, the
      // message names combo_1_image_2, because it is checked earlier.
      id = R.id.inner_market_combo_1_image_1;
      ImageView innerMarketCombo1Image1 = ViewBindings.findChildViewById(rootView, id);
      if (innerMarketCombo1Image1 == null) {
        break missingId;
      }

      id = R.id.inner_market_combo_1_image_2;
      ImageView innerMarketCombo1Image2 = ViewBindings.findChildViewById(rootView, id);
      if (innerMarketCombo1Image2 == null) {
        break missingId;
      }

      id = R.id.inner_market_combo_2_image_1;
      ImageView innerMarketCombo2Image1 = ViewBindings.findChildViewById(rootView, id);
      if (innerMarketCombo2Image1 == null) {
        break missingId;
      }

      id = R.id.inner_market_combo_2_image_2;
      ImageView innerMarketCombo2Image2 = ViewBindings.findChildViewById(rootView, id);
      if (innerMarketCombo2Image2 == null) {
        break missingId;
      }

      id = R.id.inner_market_combo_2_image_3;
      ImageView innerMarketCombo2Image3 = ViewBindings.findChildViewById(rootView, id);
      if (innerMarketCombo2Image3 == null) {
        break missingId;
      }

      id = R.id.inner_market_combo_3_image_1;
      ImageView innerMarketCombo3Image1 = ViewBindings.findChildViewById(rootView, id);
      if (innerMarketCombo3Image1 == null) {
        break missingId;
      }

      id = R.id.inner_market_combo_3_image_2;
      ImageView innerMarketCombo3Image2 = ViewBindings.findChildViewById(rootView, id);
      if (innerMarketCombo3Image2 == null) {
        break missingId;
      }

      id = R.id.inner_market_combo_3_image_3;
      ImageView innerMarketCombo3Image3 = ViewBindings.findChildViewById(rootView, id);
      if (innerMarketCombo3Image3 == null) {
        break missingId;
      }

      id = R.id.inner_market_combo_3_image_4;
      ImageView innerMarketCombo3Image4 = ViewBindings.findChildViewById(rootView, id);
      if (innerMarketCombo3Image4 == null) {
        break missingId;
      }

      id = R.id.inner_market_combo_3_image_5;
      ImageView innerMarketCombo3Image5 = ViewBindings.findChildViewById(rootView, id);
      if (innerMarketCombo3Image5 == null) {
        break missingId;
      }

      // The three combo containers are fetched after all their inner images, so a missing
      // container is reported only when every image id was found.
      id = R.id.layout_market_combo_1;
      ConstraintLayout marketCombo1Layout = ViewBindings.findChildViewById(rootView, id);
      if (marketCombo1Layout == null) {
        break missingId;
      }

      id = R.id.layout_market_combo_2;
      ConstraintLayout marketCombo2Layout = ViewBindings.findChildViewById(rootView, id);
      if (marketCombo2Layout == null) {
        break missingId;
      }

      id = R.id.layout_market_combo_3;
      ConstraintLayout marketCombo3Layout = ViewBindings.findChildViewById(rootView, id);
      if (marketCombo3Layout == null) {
        break missingId;
      }

      id = R.id.layout_market_current_boosters;
      // This lookup sits between ConstraintLayout lookups but has its own local type, so the view
      // under this id must be a LinearLayout.
      LinearLayout currentBoostersLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentBoostersLayout == null) {
        break missingId;
      }

      id = R.id.layout_market_rewarded_daily_chest;
      ConstraintLayout rewardedDailyChestLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardedDailyChestLayout == null) {
        break missingId;
      }

      // The grid is required like every other view, so a layout without list_boosters cannot be
      // bound at all.
      id = R.id.list_boosters;
      ExpandableHeightGridView boostersList = ViewBindings.findChildViewById(rootView, id);
      if (boostersList == null) {
        break missingId;
      }

      id = R.id.market_current_coins;
      TextView marketCurrentCoins = ViewBindings.findChildViewById(rootView, id);
      if (marketCurrentCoins == null) {
        break missingId;
      }

      id = R.id.text_market_combo_purchase_1;
      TextView textMarketComboPurchase1 = ViewBindings.findChildViewById(rootView, id);
      if (textMarketComboPurchase1 == null) {
        break missingId;
      }

      id = R.id.text_market_combo_purchase_2;
      TextView textMarketComboPurchase2 = ViewBindings.findChildViewById(rootView, id);
      if (textMarketComboPurchase2 == null) {
        break missingId;
      }

      id = R.id.text_market_combo_purchase_3;
      TextView textMarketComboPurchase3 = ViewBindings.findChildViewById(rootView, id);
      if (textMarketComboPurchase3 == null) {
        break missingId;
      }

      id = R.id.text_market_remaining_daily_chest;
      TextView textMarketRemainingDailyChest = ViewBindings.findChildViewById(rootView, id);
      if (textMarketRemainingDailyChest == null) {
        break missingId;
      }

      // This is the last lookup; reaching the constructor call below means none of the 33 searches
      // returned null.
      id = R.id.text_open_rewarded_prize_chest;
      TextView textOpenRewardedPrizeChest = ViewBindings.findChildViewById(rootView, id);
      if (textOpenRewardedPrizeChest == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; a different root type throws
      // ClassCastException here, after all child lookups have already succeeded.
      return new MarketFragmentBinding((RelativeLayout) rootView, boosterImageCurrent,
          boosterSimpleCurrent, boosterSkipCurrent, boosterSpecialCurrent, boosterTimeCurrent,
          imageMarketRewardedChest, innerBackgroundRewardedDailyChest, innerComboBackground1,
          innerComboBackground2, innerComboBackground3, innerImageMarketFrame,
          innerMarketCombo1Image1, innerMarketCombo1Image2, innerMarketCombo2Image1,
          innerMarketCombo2Image2, innerMarketCombo2Image3, innerMarketCombo3Image1,
          innerMarketCombo3Image2, innerMarketCombo3Image3, innerMarketCombo3Image4,
          innerMarketCombo3Image5, marketCombo1Layout, marketCombo2Layout, marketCombo3Layout,
          currentBoostersLayout, rewardedDailyChestLayout, boostersList, marketCurrentCoins,
          textMarketComboPurchase1, textMarketComboPurchase2, textMarketComboPurchase3,
          textMarketRemainingDailyChest, textOpenRewardedPrizeChest);
    }
    // Turns the numeric id into a name such as com.evveza.verba:id/list_boosters, so the
    // message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and either inflate are not forced to
    // catch it, and no partially built binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
