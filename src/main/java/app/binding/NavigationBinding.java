/*
 * Binds the fragment_navigation layout to 38 typed view fields plus its RelativeLayout root.
 * inflate expands the layout without letting the inflater attach it, optionally adds it to a
 * parent, and hands the root to bind. bind looks up each ID beneath that root in a fixed order,
 * leaves the labeled block on the first miss, and otherwise passes every view to the private
 * constructor. The fields are final and public, so callers read them directly after binding, and
 * getRoot supplies the view to put on screen. An absent or wrongly typed view makes binding fail
 * outright rather than leave a field unset.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.verba.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Su función única es mapear el archivo XML (el layout visual) con el código Java,
 * sin necesidad de escribir findViewById() repetitivos.
 */
public final class NavigationBinding implements ViewBinding {
  /**
   * Root of the inflated layout; unlike the public fields, it is read only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The eleven fields from here through tutorialsButton come from action_ IDs such as
   * action_donate. Although they are named as buttons, they are declared TextView, so only View
   * and TextView methods apply without a cast.
   */
  @NonNull
  public final TextView donateButton;

  @NonNull
  public final TextView eulaButton;

  @NonNull
  public final TextView helpButton;

  @NonNull
  public final TextView privacyButton;

  @NonNull
  public final TextView rateButton;

  @NonNull
  public final TextView reportIssueButton;

  @NonNull
  public final TextView saveGameButton;

  @NonNull
  public final TextView sendIdeaButton;

  @NonNull
  public final TextView sendWordButton;

  @NonNull
  public final TextView shareButton;

  @NonNull
  public final TextView tutorialsButton;

  /**
   * The four ImageView fields from here through twitterButton map to btn_ IDs such as
   * btn_facebook.
   */
  @NonNull
  public final ImageView facebookButton;

  @NonNull
  public final ImageView instagramButton;

  @NonNull
  public final ImageView tiktokButton;

  @NonNull
  public final ImageView twitterButton;

  /**
   * Bound from check_enable_sound_effects, while the next checkbox comes from
   * checkbox_learning_reminder, so the two ID prefixes differ.
   */
  @NonNull
  public final CheckBox checkBoxEnableSoundEffects;

  @NonNull
  public final CheckBox checkBoxLearningReminder;

  /**
   * Bound from inner_text_v. The ID does not follow the field name, so search for that ID when
   * editing the layout.
   */
  @NonNull
  public final TextView innerText;

  @NonNull
  public final TextView learningReminderLabel;

  /**
   * The five container fields here have mixed types: LinearLayout, RelativeLayout and ScrollView.
   * Each type must match the class of its element in the layout, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RelativeLayout dailyReminderConfigurationLayout;

  @NonNull
  public final LinearLayout gameTutorialsLayout;

  @NonNull
  public final RelativeLayout navigationHeader;

  /**
   * A ScrollView nested under the RelativeLayout root, not the root itself.
   */
  @NonNull
  public final ScrollView navigationScrollView;

  @NonNull
  public final TextView appVersionText;

  @NonNull
  public final TextView connectionPlayGamesText;

  @NonNull
  public final TextView reminderTimeText;

  @NonNull
  public final TextView selectLanguageText;

  /**
   * The ten fields from here through tutorialTrianglesText map to tutorial_ IDs without a Text
   * suffix, for instance tutorial_broken.
   */
  @NonNull
  public final TextView tutorialBrokenText;

  @NonNull
  public final TextView tutorialConceptsText;

  @NonNull
  public final TextView tutorialGuessText;

  @NonNull
  public final TextView tutorialIntrudersText;

  @NonNull
  public final TextView tutorialMatrixText;

  @NonNull
  public final TextView tutorialPairsText;

  @NonNull
  public final TextView tutorialPipesText;

  @NonNull
  public final TextView tutorialPositionsText;

  @NonNull
  public final TextView tutorialSkewersText;

  @NonNull
  public final TextView tutorialTrianglesText;

  /**
   * Parameter order must match the argument list in bind's final return. Most parameters are
   * TextView, so swapping two of them there would still compile and would silently put views in
   * the wrong fields.
   */
  private NavigationBinding(@NonNull RelativeLayout rootView, @NonNull TextView donateButton,
      @NonNull TextView eulaButton, @NonNull TextView helpButton,
      @NonNull TextView privacyButton, @NonNull TextView rateButton,
      @NonNull TextView reportIssueButton, @NonNull TextView saveGameButton,
      @NonNull TextView sendIdeaButton, @NonNull TextView sendWordButton,
      @NonNull TextView shareButton, @NonNull TextView tutorialsButton,
      @NonNull ImageView facebookButton, @NonNull ImageView instagramButton,
      @NonNull ImageView tiktokButton, @NonNull ImageView twitterButton,
      @NonNull CheckBox checkBoxEnableSoundEffects, @NonNull CheckBox checkBoxLearningReminder,
      @NonNull TextView innerText, @NonNull TextView learningReminderLabel,
      @NonNull LinearLayout bottomLayout, @NonNull RelativeLayout dailyReminderConfigurationLayout,
      @NonNull LinearLayout gameTutorialsLayout, @NonNull RelativeLayout navigationHeader,
      @NonNull ScrollView navigationScrollView, @NonNull TextView appVersionText,
      @NonNull TextView connectionPlayGamesText, @NonNull TextView reminderTimeText,
      @NonNull TextView selectLanguageText, @NonNull TextView tutorialBrokenText,
      @NonNull TextView tutorialConceptsText, @NonNull TextView tutorialGuessText,
      @NonNull TextView tutorialIntrudersText, @NonNull TextView tutorialMatrixText,
      @NonNull TextView tutorialPairsText, @NonNull TextView tutorialPipesText,
      @NonNull TextView tutorialPositionsText, @NonNull TextView tutorialSkewersText,
      @NonNull TextView tutorialTrianglesText) {
    // Each assignment stores a reference to the view in the inflated hierarchy, so changes made
    // through a field act on the displayed view.
    this.rootView = rootView;
    this.donateButton = donateButton;
    this.eulaButton = eulaButton;
    this.helpButton = helpButton;
    this.privacyButton = privacyButton;
    this.rateButton = rateButton;
    this.reportIssueButton = reportIssueButton;
    this.saveGameButton = saveGameButton;
    this.sendIdeaButton = sendIdeaButton;
    this.sendWordButton = sendWordButton;
    this.shareButton = shareButton;
    this.tutorialsButton = tutorialsButton;
    this.facebookButton = facebookButton;
    this.instagramButton = instagramButton;
    this.tiktokButton = tiktokButton;
    this.twitterButton = twitterButton;
    this.checkBoxEnableSoundEffects = checkBoxEnableSoundEffects;
    this.checkBoxLearningReminder = checkBoxLearningReminder;
    this.innerText = innerText;
    this.learningReminderLabel = learningReminderLabel;
    this.bottomLayout = bottomLayout;
    this.dailyReminderConfigurationLayout = dailyReminderConfigurationLayout;
    this.gameTutorialsLayout = gameTutorialsLayout;
    this.navigationHeader = navigationHeader;
    this.navigationScrollView = navigationScrollView;
    this.appVersionText = appVersionText;
    this.connectionPlayGamesText = connectionPlayGamesText;
    this.reminderTimeText = reminderTimeText;
    this.selectLanguageText = selectLanguageText;
    this.tutorialBrokenText = tutorialBrokenText;
    this.tutorialConceptsText = tutorialConceptsText;
    this.tutorialGuessText = tutorialGuessText;
    this.tutorialIntrudersText = tutorialIntrudersText;
    this.tutorialMatrixText = tutorialMatrixText;
    this.tutorialPairsText = tutorialPairsText;
    this.tutorialPipesText = tutorialPipesText;
    this.tutorialPositionsText = tutorialPositionsText;
    this.tutorialSkewersText = tutorialSkewersText;
    this.tutorialTrianglesText = tutorialTrianglesText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The return type is narrowed from ViewBinding's View to RelativeLayout, so callers can use
    // RelativeLayout methods without a cast.
    return rootView;
  }

  @NonNull
  public static NavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not resolved against any container, and
    // the result is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent, which bind must cast to RelativeLayout. Attaching happens in the next step instead.
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose root is a RelativeLayout containing all 38 IDs with the expected view
   * classes; other views in the hierarchy are ignored.
   */
  @NonNull
  public static NavigationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    // The labeled block lets each failed lookup jump past the constructor call to the error path.
    // The block cannot end normally, because its last statement returns.
    missingId: {
      // Lookups follow the field order. If both action_donate and action_eula are absent, only
      // action_donate is named in the exception, because the first break skips every later lookup.
      id = R.id.action_donate;
      TextView donateButton = ViewBindings.findChildViewById(rootView, id);
      if (donateButton == null) {
        break missingId;
      }

      id = R.id.action_eula;
      TextView eulaButton = ViewBindings.findChildViewById(rootView, id);
      if (eulaButton == null) {
        break missingId;
      }

      id = R.id.action_help;
      TextView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.action_privacy;
      TextView privacyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyButton == null) {
        break missingId;
      }

      id = R.id.action_rate;
      TextView rateButton = ViewBindings.findChildViewById(rootView, id);
      if (rateButton == null) {
        break missingId;
      }

      id = R.id.action_report_issue;
      TextView reportIssueButton = ViewBindings.findChildViewById(rootView, id);
      if (reportIssueButton == null) {
        break missingId;
      }

      id = R.id.action_save_game;
      TextView saveGameButton = ViewBindings.findChildViewById(rootView, id);
      if (saveGameButton == null) {
        break missingId;
      }

      id = R.id.action_send_idea;
      TextView sendIdeaButton = ViewBindings.findChildViewById(rootView, id);
      if (sendIdeaButton == null) {
        break missingId;
      }

      id = R.id.action_send_word;
      TextView sendWordButton = ViewBindings.findChildViewById(rootView, id);
      if (sendWordButton == null) {
        break missingId;
      }

      id = R.id.action_share;
      TextView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.action_tutorials;
      TextView tutorialsButton = ViewBindings.findChildViewById(rootView, id);
      if (tutorialsButton == null) {
        break missingId;
      }

      // findChildViewById returns a generic type that is checked against the local variable's type
      // on assignment. A view of another class under this ID therefore throws ClassCastException
      // instead of returning null.
      id = R.id.btn_facebook;
      ImageView facebookButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookButton == null) {
        break missingId;
      }

      id = R.id.btn_instagram;
      ImageView instagramButton = ViewBindings.findChildViewById(rootView, id);
      if (instagramButton == null) {
        break missingId;
      }

      id = R.id.btn_tiktok;
      ImageView tiktokButton = ViewBindings.findChildViewById(rootView, id);
      if (tiktokButton == null) {
        break missingId;
      }

      id = R.id.btn_twitter;
      ImageView twitterButton = ViewBindings.findChildViewById(rootView, id);
      if (twitterButton == null) {
        break missingId;
      }

      id = R.id.check_enable_sound_effects;
      CheckBox checkBoxEnableSoundEffects = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxEnableSoundEffects == null) {
        break missingId;
      }

      id = R.id.checkbox_learning_reminder;
      CheckBox checkBoxLearningReminder = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxLearningReminder == null) {
        break missingId;
      }

      id = R.id.inner_text_v;
      TextView innerText = ViewBindings.findChildViewById(rootView, id);
      if (innerText == null) {
        break missingId;
      }

      id = R.id.label_learning_reminder;
      TextView learningReminderLabel = ViewBindings.findChildViewById(rootView, id);
      if (learningReminderLabel == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.layout_daily_reminder_configuration;
      RelativeLayout dailyReminderConfigurationLayout = ViewBindings.findChildViewById(rootView, id);
      if (dailyReminderConfigurationLayout == null) {
        break missingId;
      }

      id = R.id.layout_game_tutorials;
      LinearLayout gameTutorialsLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameTutorialsLayout == null) {
        break missingId;
      }

      // The search covers the root's descendants at any depth but not the root itself, so
      // navigation_header and the other containers are found wherever they are nested.
      id = R.id.navigation_header;
      RelativeLayout navigationHeader = ViewBindings.findChildViewById(rootView, id);
      if (navigationHeader == null) {
        break missingId;
      }

      id = R.id.scroll_view_navigation;
      ScrollView navigationScrollView = ViewBindings.findChildViewById(rootView, id);
      if (navigationScrollView == null) {
        break missingId;
      }

      id = R.id.text_app_version;
      TextView appVersionText = ViewBindings.findChildViewById(rootView, id);
      if (appVersionText == null) {
        break missingId;
      }

      id = R.id.text_connection_play_games;
      TextView connectionPlayGamesText = ViewBindings.findChildViewById(rootView, id);
      if (connectionPlayGamesText == null) {
        break missingId;
      }

      id = R.id.text_reminder_time;
      TextView reminderTimeText = ViewBindings.findChildViewById(rootView, id);
      if (reminderTimeText == null) {
        break missingId;
      }

      id = R.id.text_select_language;
      TextView selectLanguageText = ViewBindings.findChildViewById(rootView, id);
      if (selectLanguageText == null) {
        break missingId;
      }

      // The ten tutorial_ lookups start here. If one of them misses, every view above has already
      // been found, but nothing is returned, because binding is all or nothing.
      id = R.id.tutorial_broken;
      TextView tutorialBrokenText = ViewBindings.findChildViewById(rootView, id);
      if (tutorialBrokenText == null) {
        break missingId;
      }

      id = R.id.tutorial_concepts;
      TextView tutorialConceptsText = ViewBindings.findChildViewById(rootView, id);
      if (tutorialConceptsText == null) {
        break missingId;
      }

      id = R.id.tutorial_guess;
      TextView tutorialGuessText = ViewBindings.findChildViewById(rootView, id);
      if (tutorialGuessText == null) {
        break missingId;
      }

      id = R.id.tutorial_intruders;
      TextView tutorialIntrudersText = ViewBindings.findChildViewById(rootView, id);
      if (tutorialIntrudersText == null) {
        break missingId;
      }

      id = R.id.tutorial_matrix;
      TextView tutorialMatrixText = ViewBindings.findChildViewById(rootView, id);
      if (tutorialMatrixText == null) {
        break missingId;
      }

      id = R.id.tutorial_pairs;
      TextView tutorialPairsText = ViewBindings.findChildViewById(rootView, id);
      if (tutorialPairsText == null) {
        break missingId;
      }

      id = R.id.tutorial_pipes;
      TextView tutorialPipesText = ViewBindings.findChildViewById(rootView, id);
      if (tutorialPipesText == null) {
        break missingId;
      }

      id = R.id.tutorial_positions;
      TextView tutorialPositionsText = ViewBindings.findChildViewById(rootView, id);
      if (tutorialPositionsText == null) {
        break missingId;
      }

      id = R.id.tutorial_skewers;
      TextView tutorialSkewersText = ViewBindings.findChildViewById(rootView, id);
      if (tutorialSkewersText == null) {
        break missingId;
      }

      // Final lookup; the instance is built only after it succeeds.
      id = R.id.tutorial_triangles;
      TextView tutorialTrianglesText = ViewBindings.findChildViewById(rootView, id);
      if (tutorialTrianglesText == null) {
        break missingId;
      }

      // Arguments are passed by position in the constructor's parameter order. The cast throws
      // ClassCastException if the root element is not a RelativeLayout.
      return new NavigationBinding((RelativeLayout) rootView, donateButton, eulaButton,
          helpButton, privacyButton, rateButton, reportIssueButton, saveGameButton,
          sendIdeaButton, sendWordButton, shareButton, tutorialsButton, facebookButton,
          instagramButton, tiktokButton, twitterButton, checkBoxEnableSoundEffects,
          checkBoxLearningReminder, innerText, learningReminderLabel, bottomLayout,
          dailyReminderConfigurationLayout, gameTutorialsLayout, navigationHeader,
          navigationScrollView, appVersionText, connectionPlayGamesText, reminderTimeText,
          selectLanguageText, tutorialBrokenText, tutorialConceptsText, tutorialGuessText,
          tutorialIntrudersText, tutorialMatrixText, tutorialPairsText, tutorialPipesText,
          tutorialPositionsText, tutorialSkewersText, tutorialTrianglesText);
    }
    // id still holds the ID that failed, because each step assigns it before its lookup.
    // getResourceName renders it as package:type/entry, so a missing action_rate yields a message
    // ending in id/action_rate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
