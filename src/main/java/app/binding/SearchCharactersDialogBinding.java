/*
 * Binds dialog_event_search_characters, a RelativeLayout root holding eleven child views: a
 * character grid, four images, two nested layouts, three text views and a VerbaWordView. Both
 * inflate overloads funnel into bind, which checks each id in a fixed order, stops at the first
 * one it cannot find and throws naming that id's resource. Only when all eleven are found does the
 * private constructor run, so each field of a binding is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;
import com.evveza.verba.graphic.VerbaWordView;

public final class SearchCharactersDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Several fields have shorter names than their ids; this grid's id, for example, is
   * grid_game_search_characters, so error messages use the id names, not the field names.
   */
  @NonNull
  public final GridView gridSearchCharacters;

  @NonNull
  public final ImageView imageExit;

  @NonNull
  public final ImageView imageGameBackground;

  @NonNull
  public final ImageView imageTop;

  @NonNull
  public final ImageView imageInfoCharacters;

  @NonNull
  public final LinearLayout layoutCharactersToFind;

  @NonNull
  public final RelativeLayout layoutGamingArea;

  @NonNull
  public final TextView textGameMessage;

  @NonNull
  public final TextView textCurrency;

  @NonNull
  public final TextView textRemainingTime;

  @NonNull
  public final VerbaWordView wordViewSearchCharacter;

  private SearchCharactersDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull GridView gridSearchCharacters, @NonNull ImageView imageExit,
      @NonNull ImageView imageGameBackground, @NonNull ImageView imageTop,
      @NonNull ImageView imageInfoCharacters, @NonNull LinearLayout layoutCharactersToFind,
      @NonNull RelativeLayout layoutGamingArea, @NonNull TextView textGameMessage,
      @NonNull TextView textCurrency, @NonNull TextView textRemainingTime,
      @NonNull VerbaWordView wordViewSearchCharacter) {
    this.rootView = rootView;
    this.gridSearchCharacters = gridSearchCharacters;
    this.imageExit = imageExit;
    this.imageGameBackground = imageGameBackground;
    this.imageTop = imageTop;
    this.imageInfoCharacters = imageInfoCharacters;
    this.layoutCharactersToFind = layoutCharactersToFind;
    this.layoutGamingArea = layoutGamingArea;
    this.textGameMessage = textGameMessage;
    this.textCurrency = textCurrency;
    this.textRemainingTime = textRemainingTime;
    this.wordViewSearchCharacter = wordViewSearchCharacter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchCharactersDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent with no attaching; the returned root is free to be added
    // elsewhere later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchCharactersDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns this layout's root, not the parent. addView then attaches it
    // if requested, and bind works on that root either way.
    View root = inflater.inflate(R.layout.dialog_event_search_characters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchCharactersDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view
    int id;
    missingId: {
      // Each id is set before its lookup, so a break leaves it on the failed one. With the grid
      // missing, id stays grid_game_search_characters and none of the ten later lookups run.
      id = R.id.grid_game_search_characters;
      GridView gridSearchCharacters = ViewBindings.findChildViewById(rootView, id);
      if (gridSearchCharacters == null) {
        break missingId;
      }

      id = R.id.image_exit;
      ImageView imageExit = ViewBindings.findChildViewById(rootView, id);
      if (imageExit == null) {
        break missingId;
      }

      id = R.id.image_game_search_chars_game_background;
      ImageView imageGameBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageGameBackground == null) {
        break missingId;
      }

      id = R.id.image_game_search_chars_top;
      ImageView imageTop = ViewBindings.findChildViewById(rootView, id);
      if (imageTop == null) {
        break missingId;
      }

      id = R.id.image_info_search_characters;
      ImageView imageInfoCharacters = ViewBindings.findChildViewById(rootView, id);
      if (imageInfoCharacters == null) {
        break missingId;
      }

      // The two inner layouts are checked after the four images, so a missing gaming area is
      // reported only when every image was found.
      id = R.id.inner_layout_characters_to_find;
      LinearLayout layoutCharactersToFind = ViewBindings.findChildViewById(rootView, id);
      if (layoutCharactersToFind == null) {
        break missingId;
      }

      id = R.id.inner_layout_gaming_area;
      RelativeLayout layoutGamingArea = ViewBindings.findChildViewById(rootView, id);
      if (layoutGamingArea == null) {
        break missingId;
      }

      id = R.id.inner_text_game_search_message;
      TextView textGameMessage = ViewBindings.findChildViewById(rootView, id);
      if (textGameMessage == null) {
        break missingId;
      }

      id = R.id.text_game_currency_search_characters;
      TextView textCurrency = ViewBindings.findChildViewById(rootView, id);
      if (textCurrency == null) {
        break missingId;
      }

      // The remaining-time text is the tenth lookup; only the word view is checked after it.
      id = R.id.text_game_search_characters_remaining_time;
      TextView textRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (textRemainingTime == null) {
        break missingId;
      }

      // VerbaWordView is found like the platform widgets: findChildViewById is generic, so it
      // returns the type of the variable it is assigned to, with no explicit cast.
      id = R.id.word_view_search_character;
      VerbaWordView wordViewSearchCharacter = ViewBindings.findChildViewById(rootView, id);
      if (wordViewSearchCharacter == null) {
        break missingId;
      }

      // All eleven views were found; the cast needs the root to be a RelativeLayout and throws
      // ClassCastException otherwise.
      return new SearchCharactersDialogBinding((RelativeLayout) rootView, gridSearchCharacters,
          imageExit, imageGameBackground, imageTop, imageInfoCharacters, layoutCharactersToFind,
          layoutGamingArea, textGameMessage, textCurrency, textRemainingTime, wordViewSearchCharacter
      );
    }
    // getResourceName returns package:type/entry, so a missing exit image reads "Missing required
    // view with ID: com.evveza.verba:id/image_exit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
