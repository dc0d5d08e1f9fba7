/*
 * Holds the views of the mini_game_daily_word layout: a RelativeLayout root, a LinearLayout
 * container and five TextViews, three of them numbered 1 to 3. Creation goes through inflate,
 * which inflates detached and optionally adds the result to a parent, and then through bind. bind
 * resolves six child IDs one by one and stops at the first that is not found. The fields are final
 * and set once by the private constructor, so a binding always refers to the same view instances.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;

public final class MiniGameDailyWordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutMiniGame;

  @NonNull
  public final TextView textDailyWord1;

  @NonNull
  public final TextView textDailyWord2;

  @NonNull
  public final TextView textDailyWord3;

  @NonNull
  public final TextView textMiniGameDefinition;

  @NonNull
  public final TextView titleDailyWord;

  private MiniGameDailyWordBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutMiniGame, @NonNull TextView textDailyWord1,
      @NonNull TextView textDailyWord2, @NonNull TextView textDailyWord3,
      @NonNull TextView textMiniGameDefinition, @NonNull TextView titleDailyWord) {
    this.rootView = rootView;
    this.layoutMiniGame = layoutMiniGame;
    this.textDailyWord1 = textDailyWord1;
    this.textDailyWord2 = textDailyWord2;
    this.textDailyWord3 = textDailyWord3;
    this.textMiniGameDefinition = textMiniGameDefinition;
    this.titleDailyWord = titleDailyWord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniGameDailyWordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against a container, and the
    // returned tree stays unattached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniGameDailyWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mini_game_daily_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniGameDailyWordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_mini_game;
      LinearLayout layoutMiniGame = ViewBindings.findChildViewById(rootView, id);
      if (layoutMiniGame == null) {
        break missingId;
      }

      id = R.id.text_daily_word_1;
      TextView textDailyWord1 = ViewBindings.findChildViewById(rootView, id);
      if (textDailyWord1 == null) {
        break missingId;
      }

      id = R.id.text_daily_word_2;
      TextView textDailyWord2 = ViewBindings.findChildViewById(rootView, id);
      if (textDailyWord2 == null) {
        break missingId;
      }

      id = R.id.text_daily_word_3;
      TextView textDailyWord3 = ViewBindings.findChildViewById(rootView, id);
      if (textDailyWord3 == null) {
        break missingId;
      }

      id = R.id.text_mini_game_definition;
      TextView textMiniGameDefinition = ViewBindings.findChildViewById(rootView, id);
      if (textMiniGameDefinition == null) {
        break missingId;
      }

      id = R.id.title_daily_word;
      TextView titleDailyWord = ViewBindings.findChildViewById(rootView, id);
      if (titleDailyWord == null) {
        break missingId;
      }

      // The cast assumes the top element of the inflated layout is a RelativeLayout; a root that
      // is not one makes bind fail here with a ClassCastException rather than with the missing-ID
      // error.
      return new MiniGameDailyWordBinding((RelativeLayout) rootView, layoutMiniGame,
          textDailyWord1, textDailyWord2, textDailyWord3, textMiniGameDefinition, titleDailyWord);
    }
    // Only reached through a break. getResourceName turns the numeric ID into its
    // package:type/name form for the exception message, and it throws if the ID cannot be
    // resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
