/*
 * Gives the home screen's layout typed, ready-made references to its widgets, so callers reach
 * each one through a field instead of repeated lookups. Creation goes through inflate, which
 * builds the view tree from R.layout.fragment_main_home and hands it to bind; bind can also be
 * called directly on a tree built elsewhere from the same layout. bind looks up each required ID
 * in a fixed order and turns the three included sub-layouts into their own binding objects. It
 * then either returns a fully filled instance or throws, naming the first ID it could not find.
 * All fields are final and set once in the private constructor, which bind calls only with views
 * it has already checked for null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.verba.R;
import com.evveza.verba.graphic.VerbaLevelMeter;
import com.evveza.verba.graphic.WidgetInfoClosable;
import com.evveza.verba.timed.WidgetEventChest;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances can only come from bind, because the constructor is private; the root is reached
 * through getRoot and every child through a public final field.
 */
public final class FragmentMainHomeBinding implements ViewBinding {
  /**
   * Set from the view bind received, cast to RelativeLayout there; a tree whose root is another
   * type fails that cast with ClassCastException instead of the missing-view error.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnHomeOpenPlayGamesAchievements;

  @NonNull
  public final TextView btnHomeOpenPlayGamesLeaderboards;

  @NonNull
  public final TextView btnHomeStartGoals;

  /**
   * Three fields of the same widget type that differ only by the ID bind used to find them, so
   * which field gets which on-screen chest depends on those IDs alone.
   */
  @NonNull
  public final WidgetEventChest homeWidgetChestBig;

  @NonNull
  public final WidgetEventChest homeWidgetChestMid;

  @NonNull
  public final WidgetEventChest homeWidgetChestSmall;

  @NonNull
  public final ImageView imageHomeOpenAlbum;

  @NonNull
  public final ImageView imageHomeOpenNotebook;

  @NonNull
  public final ImageView imageHomeOpenTrophies;

  @NonNull
  public final WidgetInfoClosable layoutHomeDailyPromotion;

  /**
   * The next three fields hold bindings for included sub-layouts rather than raw views, so their
   * inner widgets are reached through these objects.
   */
  @NonNull
  public final HomeEventCardBinding layoutHomeEvent;

  @NonNull
  public final EventSearchCharactersCardBinding layoutHomeEventSearchCharacters;

  @NonNull
  public final HomeEventSearchImagesBinding layoutHomeEventSearchImages;

  @NonNull
  public final LinearLayout layoutHomeInjectableCards;

  @NonNull
  public final VerbaLevelMeter layoutHomeLevelMeter;

  @NonNull
  public final RelativeLayout layoutHomeMainButtons;

  @NonNull
  public final LinearLayout layoutHomePlayGamesButtons;

  @NonNull
  public final ScrollView layoutHomeScrollView;

  @NonNull
  public final RelativeLayout layoutHomeScrollable;

  @NonNull
  public final TextView textLabelNewTrophyAchieved;

  /**
   * Stores the references exactly as given; all checks happen in bind before this runs, so the
   * constructor adds no validation of its own.
   */
  private FragmentMainHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnHomeOpenPlayGamesAchievements,
      @NonNull TextView btnHomeOpenPlayGamesLeaderboards, @NonNull TextView btnHomeStartGoals,
      @NonNull WidgetEventChest homeWidgetChestBig, @NonNull WidgetEventChest homeWidgetChestMid,
      @NonNull WidgetEventChest homeWidgetChestSmall, @NonNull ImageView imageHomeOpenAlbum,
      @NonNull ImageView imageHomeOpenNotebook, @NonNull ImageView imageHomeOpenTrophies,
      @NonNull WidgetInfoClosable layoutHomeDailyPromotion,
      @NonNull HomeEventCardBinding layoutHomeEvent,
      @NonNull EventSearchCharactersCardBinding layoutHomeEventSearchCharacters,
      @NonNull HomeEventSearchImagesBinding layoutHomeEventSearchImages,
      @NonNull LinearLayout layoutHomeInjectableCards,
      @NonNull VerbaLevelMeter layoutHomeLevelMeter,
      @NonNull RelativeLayout layoutHomeMainButtons,
      @NonNull LinearLayout layoutHomePlayGamesButtons, @NonNull ScrollView layoutHomeScrollView,
      @NonNull RelativeLayout layoutHomeScrollable,
      @NonNull TextView textLabelNewTrophyAchieved) {
    this.rootView = rootView;
    this.btnHomeOpenPlayGamesAchievements = btnHomeOpenPlayGamesAchievements;
    this.btnHomeOpenPlayGamesLeaderboards = btnHomeOpenPlayGamesLeaderboards;
    this.btnHomeStartGoals = btnHomeStartGoals;
    this.homeWidgetChestBig = homeWidgetChestBig;
    this.homeWidgetChestMid = homeWidgetChestMid;
    this.homeWidgetChestSmall = homeWidgetChestSmall;
    this.imageHomeOpenAlbum = imageHomeOpenAlbum;
    this.imageHomeOpenNotebook = imageHomeOpenNotebook;
    this.imageHomeOpenTrophies = imageHomeOpenTrophies;
    this.layoutHomeDailyPromotion = layoutHomeDailyPromotion;
    this.layoutHomeEvent = layoutHomeEvent;
    this.layoutHomeEventSearchCharacters = layoutHomeEventSearchCharacters;
    this.layoutHomeEventSearchImages = layoutHomeEventSearchImages;
    this.layoutHomeInjectableCards = layoutHomeInjectableCards;
    this.layoutHomeLevelMeter = layoutHomeLevelMeter;
    this.layoutHomeMainButtons = layoutHomeMainButtons;
    this.layoutHomePlayGamesButtons = layoutHomePlayGamesButtons;
    this.layoutHomeScrollView = layoutHomeScrollView;
    this.layoutHomeScrollable = layoutHomeScrollable;
    this.textLabelNewTrophyAchieved = textLabelNewTrophyAchieved;
  }

  /**
   * Returns the root view that bind received, already narrowed to RelativeLayout, so callers need
   * no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes cannot be turned into LayoutParams until the view
   * is later added to some container.
   */
  @NonNull
  public static FragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned View is the layout's own root rather than
    // the parent; parent is still passed so the inflater can build matching LayoutParams from the
    // root's attributes.
    View root = inflater.inflate(R.layout.fragment_main_home, parent, false);
    // Attaching is done by hand after inflation; when attachToParent is true the parent must not
    // be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a required ID is absent the method throws even though
    // the root may already have been added to the parent.
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first absent ID, so when two views are missing the
   * error names the one checked earlier, for example btn_home_open_play_games_achievements before
   * btn_home_start_goals.
   */
  @NonNull
  public static FragmentMainHomeBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_home_open_play_games_achievements;
      // findChildViewById searches below rootView and returns null, rather than throwing, when
      // nothing carries this ID; the cast throws ClassCastException if a view of an unrelated type
      // holds the ID.
      TextView btnHomeOpenPlayGamesAchievements = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnHomeOpenPlayGamesAchievements == null) {
        break missingId;
      }

      id = R.id.btn_home_open_play_games_leaderboards;
      TextView btnHomeOpenPlayGamesLeaderboards = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnHomeOpenPlayGamesLeaderboards == null) {
        break missingId;
      }

      id = R.id.btn_home_start_goals;
      TextView btnHomeStartGoals = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnHomeStartGoals == null) {
        break missingId;
      }

      id = R.id.home_widget_chest_big;
      WidgetEventChest homeWidgetChestBig = (WidgetEventChest) ViewBindings.findChildViewById(rootView, id);
      if (homeWidgetChestBig == null) {
        break missingId;
      }

      id = R.id.home_widget_chest_mid;
      WidgetEventChest homeWidgetChestMid = (WidgetEventChest) ViewBindings.findChildViewById(rootView, id);
      if (homeWidgetChestMid == null) {
        break missingId;
      }

      id = R.id.home_widget_chest_small;
      WidgetEventChest homeWidgetChestSmall = (WidgetEventChest) ViewBindings.findChildViewById(rootView, id);
      if (homeWidgetChestSmall == null) {
        break missingId;
      }

      id = R.id.image_home_open_album;
      ImageView imageHomeOpenAlbum = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageHomeOpenAlbum == null) {
        break missingId;
      }

      id = R.id.image_home_open_notebook;
      ImageView imageHomeOpenNotebook = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageHomeOpenNotebook == null) {
        break missingId;
      }

      id = R.id.image_home_open_trophies;
      ImageView imageHomeOpenTrophies = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageHomeOpenTrophies == null) {
        break missingId;
      }

      id = R.id.layout_home_daily_promotion;
      WidgetInfoClosable layoutHomeDailyPromotion = (WidgetInfoClosable) ViewBindings.findChildViewById(rootView, id);
      if (layoutHomeDailyPromotion == null) {
        break missingId;
      }

      id = R.id.layout_home_event;
      // Included layouts are looked up as plain View because only their presence is checked here;
      // the matching nested binding checks what they contain.
      View layoutHomeEvent = ViewBindings.findChildViewById(rootView, id);
      if (layoutHomeEvent == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always gets a real view; any
      // exception it throws for its own missing children is not caught here and leaves this method
      // as is.
      HomeEventCardBinding binding_layoutHomeEvent = HomeEventCardBinding.bind(layoutHomeEvent);

      id = R.id.layout_home_event_search_characters;
      View layoutHomeEventSearchCharacters = ViewBindings.findChildViewById(rootView, id);
      if (layoutHomeEventSearchCharacters == null) {
        break missingId;
      }
      EventSearchCharactersCardBinding binding_layoutHomeEventSearchCharacters = EventSearchCharactersCardBinding.bind(layoutHomeEventSearchCharacters);

      id = R.id.layout_home_event_search_images;
      View layoutHomeEventSearchImages = ViewBindings.findChildViewById(rootView, id);
      if (layoutHomeEventSearchImages == null) {
        break missingId;
      }
      HomeEventSearchImagesBinding binding_layoutHomeEventSearchImages = HomeEventSearchImagesBinding.bind(layoutHomeEventSearchImages);

      id = R.id.layout_home_injectable_cards;
      LinearLayout layoutHomeInjectableCards = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutHomeInjectableCards == null) {
        break missingId;
      }

      id = R.id.layout_home_level_meter;
      VerbaLevelMeter layoutHomeLevelMeter = (VerbaLevelMeter) ViewBindings.findChildViewById(rootView, id);
      if (layoutHomeLevelMeter == null) {
        break missingId;
      }

      id = R.id.layout_home_main_buttons;
      RelativeLayout layoutHomeMainButtons = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutHomeMainButtons == null) {
        break missingId;
      }

      id = R.id.layout_home_play_games_buttons;
      LinearLayout layoutHomePlayGamesButtons = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutHomePlayGamesButtons == null) {
        break missingId;
      }

      id = R.id.layout_home_scroll_view;
      ScrollView layoutHomeScrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (layoutHomeScrollView == null) {
        break missingId;
      }

      id = R.id.layout_home_scrollable;
      RelativeLayout layoutHomeScrollable = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutHomeScrollable == null) {
        break missingId;
      }

      id = R.id.text_label_new_trophy_achieved;
      TextView textLabelNewTrophyAchieved = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textLabelNewTrophyAchieved == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; arguments must follow the constructor's
      // parameter order, and since several share a type, two swapped TextViews would still
      // compile.
      return new FragmentMainHomeBinding((RelativeLayout) rootView, btnHomeOpenPlayGamesAchievements,
          btnHomeOpenPlayGamesLeaderboards, btnHomeStartGoals, homeWidgetChestBig,
          homeWidgetChestMid, homeWidgetChestSmall, imageHomeOpenAlbum, imageHomeOpenNotebook,
          imageHomeOpenTrophies, layoutHomeDailyPromotion, binding_layoutHomeEvent,
          binding_layoutHomeEventSearchCharacters, binding_layoutHomeEventSearchImages,
          layoutHomeInjectableCards, layoutHomeLevelMeter, layoutHomeMainButtons,
          layoutHomePlayGamesButtons, layoutHomeScrollView, layoutHomeScrollable,
          textLabelNewTrophyAchieved);
    }
    // getResourceName gives the "package:type/entry" form, e.g.
    // "com.evveza.verba:id/text_label_new_trophy_achieved".
    String missingId = rootView.getResources().getResourceName(id);
    // The labeled break skips the return above, so this line is the only exit for a failed bind
    // and always reports exactly one ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
