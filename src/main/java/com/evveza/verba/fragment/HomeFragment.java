/*
 * Builds and keeps current the app's home screen, which shows a level meter, a trophy badge, a
 * daily promotion strip, optional onboarding and welcome cards, and cards for timed events.
 * onCreateView inflates the layout, caches views in fields, adds cards that depend on the user's
 * level, wires click handlers, registers updateReceiver and calls refreshHome(true). After that,
 * broadcasts received by updateReceiver call refreshHome, resetLevelMeter or refreshTrophyBadge,
 * and these read state from ProgressTracker, Prefs and TimedEventManager. Click handlers open
 * dialogs or activities, or send broadcasts. Several of them turn their view's clickability off
 * and use a main-thread Handler to turn it back on after a delay.
 */
package com.evveza.verba.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.evveza.verba.GameConceptsActivity;
import com.evveza.verba.MainActivity;
import com.evveza.verba.R;
import com.evveza.verba.event.EventsActivity;
import com.evveza.verba.graphic.VerbaImageButton;
import com.evveza.verba.graphic.VerbaLevelMeter;
import com.evveza.verba.graphic.WidgetInfoClosable;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.WelcomePrizesView;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.GameManager;
import com.evveza.verba.manager.LearningManager;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.manager.ProgressTracker;
import com.evveza.verba.promotion.PromoSchedule;
import com.evveza.verba.timed.ChestEvent;
import com.evveza.verba.timed.SearchImagesDialog;
import com.evveza.verba.timed.TimedEventManager;
import com.evveza.verba.timed.TimedSearchCharactersDialog;
import com.evveza.verba.timed.WidgetEventChest;
import com.evveza.verba.timed.EventSearchCharacters;
import com.evveza.verba.timed.EventSearchImages;
import com.evveza.verba.timed.TimedEvent;
import com.evveza.verba.util.AppUtils;

public class HomeFragment extends Fragment {

    private static final String TAG = "verbaLog_FragMainHome";

    /**
     * Public so other components can broadcast this action. updateReceiver handles it by running a
     * full refreshHome(false), which does not animate the level meter.
     */
    public static final String ACTION_UPDATE_HOME = "com.evveza.verba.action.ACTION_UPDATE_HOME";

    /**
     * These view fields are assigned only in onCreateView. Every method that touches them assumes
     * the view has been created, and a null field shows up as an exception that the caller's catch
     * block records.
     */
    private VerbaLevelMeter levelMeter;
    private MaterialCardView eventCard;
    private ShapeableImageView currentEventIcon;
    private TextView startGoalsButton;
    private TextView newTrophyLabel;

    // --------------------------------------------------------
    // COMPONENTES DE LOS EVENTOS TEMPORALES
    // --------------------------------------------------------

    // Evento Search Images
    private MaterialCardView searchImagesCard;
    private ShapeableImageView searchImagesImage;
    private TextView searchImagesRemaining;
    private TextView searchImagesCurrency;
    private VerbaImageButton searchImagesButton;

    // Evento Search Characters
    private MaterialCardView searchCharactersCard;
    private ShapeableImageView searchCharactersImage;
    private TextView searchCharactersRemaining;
    private TextView searchCharactersCurrency;
    private VerbaImageButton searchCharactersButton;

    // Evento Chest
    private WidgetEventChest bigChest;
    private WidgetEventChest midChest;
    private WidgetEventChest smallChest;

    /**
     * Stays null unless the welcome day was active when the view was created. refreshHome checks
     * for null before it asks this widget to refresh its selection.
     */
    private WelcomePrizesView injectedWidget;

    // Define los tipos de acción que escucha este Fragment
    private final IntentFilter actionFilter = new IntentFilter() {{
        // The instance initializer adds the three actions that updateReceiver dispatches on. An
        // action added here with no matching case in the switch would be received and then
        // ignored.
        addAction(ACTION_UPDATE_HOME);
        addAction("com.evveza.verba.action.ACTION_UPDATE_POINTS");
        addAction("com.evveza.verba.action.ACTION_UPDATE_TROPHIES");
    }};

    /**
     * Registered at the end of onCreateView and unregistered in onDestroyView, so it only delivers
     * updates while this fragment's view exists.
     */
    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //  Bloquea intent nulo desde el principio
            if (intent == null || intent.getAction() == null) return;

            // Any exception from a refresh, such as a view field that is not yet set, is recorded
            // through AnalyticsLogger instead of crashing the receiver.
            try {
                // Each action refreshes only its own part of the screen. Points change the meter,
                // trophies change the badge, and ACTION_UPDATE_HOME refreshes everything.
                switch (intent.getAction()) {
                    case HomeFragment.ACTION_UPDATE_HOME:
                        refreshHome(false);
                        break;
                    case "com.evveza.verba.action.ACTION_UPDATE_POINTS":
                        resetLevelMeter();
                        break;
                    case "com.evveza.verba.action.ACTION_UPDATE_TROPHIES":
                        refreshTrophyBadge();
                        break;
                }
            }
            catch (Exception e){
                AnalyticsLogger.recordException(e);
            }
        }
    };

    /**
     * The level thresholds are evaluated once, here. A level-2 user gets the onboarding card and
     * no play-games buttons. A level-4 user gets the play-games buttons and no onboarding card,
     * and the daily promotion is hidden until level 5. These widgets are rebuilt only when the
     * view is recreated.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_main_home, container, false);

        levelMeter = rootView.findViewById(R.id.layout_home_level_meter);
        eventCard = rootView.findViewById(R.id.layout_home_event);
        currentEventIcon = rootView.findViewById(R.id.image_home_current_event_icon);

        VerbaImageButton homeBtnOpenEvent = rootView.findViewById(R.id.btn_open_event_home);
        startGoalsButton = rootView.findViewById(R.id.btn_home_start_goals);
        newTrophyLabel = rootView.findViewById(R.id.text_label_new_trophy_achieved);

        // Eventos temporales
        searchImagesCard = rootView.findViewById(R.id.layout_home_event_search_images);
        searchImagesImage = rootView.findViewById(R.id.card_timed_event_search_images_image);
        searchImagesRemaining = rootView.findViewById(R.id.card_timed_event_search_images_remaining);
        searchImagesCurrency = rootView.findViewById(R.id.card_timed_event_search_images_currency);
        searchImagesButton = rootView.findViewById(R.id.card_timed_event_search_images_button);

        searchCharactersCard = rootView.findViewById(R.id.layout_home_event_search_characters);
        searchCharactersImage = rootView.findViewById(R.id.card_timed_event_search_characters_image);
        searchCharactersRemaining = rootView.findViewById(R.id.card_timed_event_search_characters_remaining);
        searchCharactersCurrency = rootView.findViewById(R.id.card_timed_event_search_characters_currency);
        searchCharactersButton = rootView.findViewById(R.id.card_timed_event_search_characters_button);

        bigChest = rootView.findViewById(R.id.home_widget_chest_big);
        midChest = rootView.findViewById(R.id.home_widget_chest_mid);
        smallChest = rootView.findViewById(R.id.home_widget_chest_small);

        // check: crear element d'onboarding
        LinearLayout layoutCards = rootView.findViewById(R.id.layout_home_injectable_cards);
        // Own try block, so a failure while building the onboarding card does not stop the welcome
        // widget or the remaining setup.
        try { // Card de on-boarding
            if(ProgressTracker.getUserLevel(getContext())<3){ // si el usuario es menor a un nivel determinado
                View.OnClickListener onClickTutorial = this::onTutorialClick;
                // Inflated with attachToRoot false so the container's layout params apply, then
                // added explicitly as a child of layoutCards.
                View onboardCard = getLayoutInflater().inflate(R.layout.card_home_onboarding, layoutCards, false);
                layoutCards.addView(onboardCard); // lo agregamos al contenedor de cards
                // The search runs from the container, which works because the card was added on
                // the previous line. It finds the first view with this id, so only one onboarding
                // card should exist in layoutCards.
                ConstraintLayout clHome = layoutCards.findViewById(R.id.layout_parent_card_home_on_boarding);
                TextView btnOnboardTutorial = clHome.findViewById(R.id.btn_onboard_card_tutorial);
                btnOnboardTutorial.setOnClickListener(onClickTutorial);
                TextView btnOnboardStartGame = clHome.findViewById(R.id.btn_onboard_card_start_game);
                btnOnboardStartGame.setOnClickListener(this::onStartGameClick);
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }

        // The welcome widget is added after the onboarding card, so when both exist it comes later
        // in the container's child order.
        try {
            if (ProgressTracker.isWelcomeDayActive(getContext())) {
                injectedWidget = new WelcomePrizesView(getContext());
                layoutCards.addView(injectedWidget);
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }

        // The promotion widget offers three outcomes. It stays hidden below level 5. When today's
        // type is 60 it opens the streak dialog. When the icon id is non-zero it switches to the
        // market tab. In every other case it is hidden.
        WidgetInfoClosable dailyPromo = rootView.findViewById(R.id.layout_home_daily_promotion);

        if (ProgressTracker.getUserLevel(getContext()) < 5) {
            dailyPromo.hide();
        }
        else {
            int iconId = PromoSchedule.getPromoIcon(); // info icon
            String promoStr = PromoSchedule.getPromoText(getContext());
            int todayPromoType = PromoSchedule.getTodayPromoType();
            // This check runs before the icon check, so a type of 60 shows the message even when
            // iconId is 0.
            if (todayPromoType == 60) {
                dailyPromo.showMessage(iconId, promoStr);
                dailyPromo.setOnClickListener(v -> onDailyPromotionClick(dailyPromo, v));
            }
            else if (iconId != 0) {
                dailyPromo.showMessage(iconId, promoStr);
                dailyPromo.setOnClickListener(v -> onDailyRewardClick(dailyPromo, v));
            } else {
                dailyPromo.hide();
            }
        }

        // The event button and the current-event icon both open EventsActivity. Only the icon
        // applies a two-second click cooldown.
        homeBtnOpenEvent.setOnClickListener(this::onEventsClick);
        currentEventIcon.setOnClickListener(this::onCurrentEventIconClick);

        // Uses the same level-3 threshold as the onboarding card, so a user sees either the
        // onboarding card or the play-games buttons, never both at creation time.
        LinearLayout layoutPlayGames = rootView.findViewById(R.id.layout_home_play_games_buttons);
        if (ProgressTracker.getUserLevel(getContext())<3) {
            layoutPlayGames.setVisibility(View.GONE);
        } else {
            layoutPlayGames.setVisibility(View.VISIBLE);
        }
        TextView btnPGamesAchievements = rootView.findViewById(R.id.btn_home_open_play_games_achievements);
        btnPGamesAchievements.setOnClickListener(this::onAchievementsClick);
        TextView btnPGamesLeaderboards = rootView.findViewById(R.id.btn_home_open_play_games_leaderboards);
        btnPGamesLeaderboards.setOnClickListener(this::onLeaderboardsClick);
        ImageView btnTrophies = rootView.findViewById(R.id.image_home_open_trophies);
        btnTrophies.setOnClickListener(this::onTrophiesClick);
        ImageView notebook = rootView.findViewById(R.id.image_home_open_notebook);
        notebook.setOnClickListener(this::onNotebookClick);
        ImageView album = rootView.findViewById(R.id.image_home_open_album);
        album.setOnClickListener(this::onAlbumClick);

        startGoalsButton.setOnClickListener(this::onStartGoalsClick);

        // Listen for changes to level, points and trophies
        AppUtils.registerReceiverSafely(getContext(), updateReceiver, actionFilter);

        // Runs after the receiver is registered and all listeners are wired. Passing true lets the
        // level meter play its upward animation on first display.
        refreshHome(true);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView. If the view were recreated without this
        // call, a second registration would leave two live receivers.
        super.onDestroyView();
        AppUtils.unregisterReceiverSafely(requireContext(), updateReceiver);
    }

    /************************************** PUBLIC *************************************/

    public void refreshHome(boolean triggerUpAnimation){

        // The receiver or delayed work can call this after the fragment is detached.
        // requireContext below would then throw, so the method returns early.
        if(!isAdded()) return; // Protege contra acceso tardio

        // The outer catch covers reading the user level and refreshTimedEvents, which only guards
        // its event blocks internally. Each other step has its own try, so a failure in one step
        // still lets the following steps run.
        try {
            // The level is read once and reused by the start-goals and event-card checks.
            // refreshTimedEvents reads it again on its own.
            int userLevel = ProgressTracker.getUserLevel(requireContext());

            try {
                // The goals button appears from level 3. A level-2 user gets GONE, which also
                // removes its layout space.
                startGoalsButton.setVisibility(userLevel<3 ? View.GONE : View.VISIBLE);
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }

            try {
                // The flag comes from the caller: true only on the first refresh from
                // onCreateView, false for broadcast-driven refreshes.
                levelMeter.updateLevel(triggerUpAnimation);
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }

            try {
                refreshTrophyBadge();
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }

            try {
                // Only a level below 1 hides the general event card, which is a lower threshold
                // than the level-3 gate on the timed-event cards.
                if (userLevel < 1) {
                    eventCard.setVisibility(View.GONE);
                } else {
                    eventCard.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }

            // Not wrapped separately here, so an exception from its level check reaches the outer
            // catch and skips the injected widget refresh that follows.
            refreshTimedEvents();

            try {
                // Null whenever the welcome day was inactive at creation. In that case this step
                // is a no-op.
                if (injectedWidget != null) {
                    injectedWidget.refreshSelection();
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }
        catch (Exception e){
            AnalyticsLogger.recordException(e);
        }

    }

    /**
     * Redraws the meter without animation when the points broadcast arrives. Any exception is
     * recorded rather than thrown.
     */
    public void resetLevelMeter(){
        try {
            levelMeter.updateLevel(false);
        }
        catch (Exception e){
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * The badge reflects whether any trophies are recorded as pending to claim. Called on the
     * trophies broadcast and from refreshHome.
     */
    public void refreshTrophyBadge() {
        try {
            // A non-empty set shows the label. If reading the set or the view throws, the label
            // keeps its previous visibility and the exception is recorded.
            if (Prefs.getStringSet("pref_key_list_trophies_pending_to_claim", getContext()).size() > 0) {
                newTrophyLabel.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE, so the label keeps its space and the layout does not
                // shift when the badge toggles.
                newTrophyLabel.setVisibility(View.INVISIBLE);
            }
        }
        catch (Exception e){
            AnalyticsLogger.recordException(e);
        }
    }

    /******************************************************************************************************************
     * FUNCIONES PARA LOS EVENTOS
     ******************************************************************************************************************/

    private void refreshTimedEvents() {

        // si todavia no obtuvo el nivel para ver los eventos
        if(ProgressTracker.getUserLevel(getContext())<3) {
            // Below level 3, every timed-event widget is hidden and no event lookup runs, even if
            // events are active.
            searchImagesCard.setVisibility(View.GONE);
            searchCharactersCard.setVisibility(View.GONE);
            bigChest.setVisibility(View.GONE);
            midChest.setVisibility(View.GONE);
            smallChest.setVisibility(View.GONE);
            // The early return skips all lookups, so listeners and texts set by an earlier refresh
            // remain on the hidden views.
            return;
        }

        // Cada bloque esta protegido individualmente: un fallo en un evento no impide mostrar los demas
        try {
            // obtenemos un evento search images en particular
            TimedEvent imageEvent = (EventSearchImages) TimedEventManager.findEventById(20);
            // The id-20 lookup is cast to EventSearchImages. A null result hides the card, and a
            // result of another type throws a ClassCastException that the catch below records,
            // leaving the card unchanged.
            if (imageEvent == null) { // si no hay evento, oculta la card
                searchImagesCard.setVisibility(View.GONE);
            }
            else { // si hay evento, la muestra
                searchImagesCard.setVisibility(View.VISIBLE);
                // The remaining-time text and key count are recomputed on every refresh. The card
                // does not update itself between refreshes.
                searchImagesRemaining.setText(imageEvent.describeTimeLeft(getContext()));
                // setOnClickListener replaces any earlier listener, so repeated refreshes never
                // stack handlers on these views.
                searchImagesImage.setOnClickListener(v -> onSearchImagesImageClick(v));
                searchImagesButton.setOnClickListener(v -> openSearchImagesEvent(v));
                searchImagesCurrency.setText(String.valueOf(EventSearchImages.getKeyCount(getContext())));
                searchImagesCurrency.setOnClickListener(v -> onSearchImagesCurrencyClick(v));
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }

        // Same pattern as the block above, applied to the event under id 10 cast to
        // EventSearchCharacters, with the shovel count shown as its currency.
        try {
            // obtenemos un evento search characters en particular
            TimedEvent shovelEvent = (EventSearchCharacters) TimedEventManager.findEventById(10);
            if (shovelEvent == null) { // si no hay evento, oculta la card
                searchCharactersCard.setVisibility(View.GONE);
            }
            else { // si hay evento, la muestra
                searchCharactersCard.setVisibility(View.VISIBLE);
                searchCharactersRemaining.setText(shovelEvent.describeTimeLeft(getContext()));
                searchCharactersImage.setOnClickListener(v -> onSearchCharactersImageClick(v));
                searchCharactersButton.setOnClickListener(v -> openSearchCharactersEvent(v));
                searchCharactersCurrency.setText(String.valueOf(EventSearchCharacters.getShovelCount(getContext())));
                searchCharactersCurrency.setOnClickListener(v -> onSearchCharactersCurrencyClick(v));
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }

        try {
            // All three chest lookups share one try. A failed cast on any of them skips the
            // visibility updates for all three chests.
            ChestEvent bigChestEvent = (ChestEvent) TimedEventManager.findEventById(30);
            ChestEvent midChestEvent = (ChestEvent) TimedEventManager.findEventById(40);
            ChestEvent smallChestEvent = (ChestEvent) TimedEventManager.findEventById(50); // small chest

            // todos los eventos se resuelven igual, para todos los casos de visibilidades y timers
            if (bigChestEvent == null) { // si no hay evento, oculta la card
                // Each chest is shown only when its event exists, and the widget is handed the
                // event so it can render its own state.
                bigChest.setVisibility(View.GONE);
            } else { // si hay evento, la muestra
                bigChest.setVisibility(View.VISIBLE);
                bigChest.updateChest(bigChestEvent);
            }

            if (midChestEvent == null) { // si no hay evento, oculta la card
                midChest.setVisibility(View.GONE);
            } else { // si hay evento, la muestra
                midChest.setVisibility(View.VISIBLE);
                midChest.updateChest(midChestEvent);
            }

            if (smallChestEvent == null) { // si no hay evento, oculta la card
                smallChest.setVisibility(View.GONE);
            } else { // si hay evento, la muestra
                smallChest.setVisibility(View.VISIBLE);
                smallChest.updateChest(smallChestEvent);
            }
        }
        catch(Exception e){
            AnalyticsLogger.recordException(e);
        }
    }

    // TIMED EVENT: SEARCH IMAGES
    private void onSearchImagesImageClick(View view) {
        // Plays the sound, disables the image, schedules re-enabling and opens the dialog. The
        // image therefore cannot be clicked again for 2000 ms.
        try {
            SoundEffectManager.playClick();

            // Evita spam temporal (2 segundos)
            searchImagesImage.setClickable(false);
            // The Handler is bound to the main looper, so re-enabling runs on the UI thread even
            // though it is scheduled here.
            new Handler(Looper.getMainLooper()).postDelayed(this::reenableSearchImagesImage, 2000);

            // A new dialog instance is created on each click. The tag string identifies it in the
            // activity's fragment manager.
            DialogFragment newFragment = SearchImagesDialog.newInstance();
            GraphicUtils.showDialogSafely(
                    requireActivity().getSupportFragmentManager(),
                    newFragment,
                    "dialog_event_search_images"
            );
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }
    /**
     * Runs 2000 ms after a click on the image and restores its clickability.
     */
    private void reenableSearchImagesImage() {
        searchImagesImage.setClickable(true);
    }

    /**
     * The action button opens the same dialog as the image, but without the sound and without the
     * cooldown.
     */
    private void openSearchImagesEvent(View view) {
        try {
            DialogFragment newFragment = SearchImagesDialog.newInstance();
            GraphicUtils.showDialogSafely(
                    requireActivity().getSupportFragmentManager(),
                    newFragment,
                    "dialog_event_search_images"
            );
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    private void onSearchImagesCurrencyClick(View view) {
        // Routes the click through the image's handler, so the sound, the image cooldown and the
        // dialog all come from there. The currency view is then disabled for its own 2000 ms.
        try {
            // Disparamos el mismo click que el imageButton
            searchImagesImage.performClick();

            // -------- RATE LIMITER para currency --------
            searchImagesCurrency.setClickable(false);
            // Restores currency clicks after 2000 ms through reenableSearchImagesCurrency.
            new Handler(Looper.getMainLooper()).postDelayed(this::reenableSearchImagesCurrency, 2000);
        }
        catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }
    private void reenableSearchImagesCurrency() {
        searchImagesCurrency.setClickable(true);
    }

    // TIMED EVENT: SEARCH CHARACTERS
    private void onSearchCharactersImageClick(View view) {
        // Mirrors onSearchImagesImageClick for the characters event, opening
        // TimedSearchCharactersDialog under its own tag.
        try {
            SoundEffectManager.playClick();

            // Evita spam temporal (2 segundos)
            searchCharactersImage.setClickable(false);
            // Same 2000 ms cooldown as the images card, applied to the characters image.
            new Handler(Looper.getMainLooper()).postDelayed(this::reenableSearchCharactersImage, 2000);

            DialogFragment newFragment = TimedSearchCharactersDialog.newInstance();
            GraphicUtils.showDialogSafely(
                    requireActivity().getSupportFragmentManager(),
                    newFragment,
                    "dialog_event_search_characters"
            );
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }
    /**
     * Runs 2000 ms after a click on the characters image and makes it clickable again.
     */
    private void reenableSearchCharactersImage() {
        searchCharactersImage.setClickable(true);
    }

    /**
     * Button path for the characters event. It opens the dialog directly, with no sound and no
     * cooldown.
     */
    private void openSearchCharactersEvent(View view) {
        try {
            DialogFragment newFragment = TimedSearchCharactersDialog.newInstance();
            GraphicUtils.showDialogSafely(
                    requireActivity().getSupportFragmentManager(),
                    newFragment,
                    "dialog_event_search_characters"
            );
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Delegates to the characters image's click handler, then disables the currency view for 2000
     * ms.
     */
    private void onSearchCharactersCurrencyClick(View view) {
        try {
            // Disparamos el mismo click que el imageButton
            searchCharactersImage.performClick();

            // -------- RATE LIMITER para currency --------
            searchCharactersCurrency.setClickable(false);
            // Restores currency clicks after 2000 ms through reenableSearchCharactersCurrency.
            new Handler(Looper.getMainLooper()).postDelayed(this::reenableSearchCharactersCurrency, 2000);
        }
        catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }
    private void reenableSearchCharactersCurrency() {
        searchCharactersCurrency.setClickable(true);
    }

    /**********************************************************************************************************************************************
     * FUNCIONES DE LOS LISTENERS
     **********************************************************************************************************************************************/

    private void onTutorialClick(View view) {
        // Wired only when the onboarding card was added in onCreateView.
        try{
            SoundEffectManager.playClick();
            // This fragment does not show the tutorial itself. It broadcasts an action and leaves
            // handling to whatever receiver listens for it.
            AppUtils.sendBroadcastAction(getContext(), "com.evveza.verba.action.ACTION_SHOW_INTERFACE_TUTORIAL");
        }
        catch (Exception e){
            AnalyticsLogger.recordException(e);
        }
    }

    private void onStartGameClick(View view) {
        try {
            SoundEffectManager.playClick();
            // Uses requireContext, so a detached fragment throws here and the exception is
            // recorded instead of starting the activity.
            Intent intent = new Intent(requireContext(), GameConceptsActivity.class);
            requireContext().startActivity(intent);
            // Applies a fade transition through GraphicUtils right after the activity starts.
            GraphicUtils.fadeInMediumTransition(getContext());
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Opening leaderboards is delegated by broadcast, like the achievements button below.
     */
    private void onLeaderboardsClick(View view) {
        try{
            SoundEffectManager.playClick();
            AppUtils.sendBroadcastAction(getContext(), "com.evveza.verba.action.ACTION_PLAY_GAMES_OPEN_LEADERBOARDS");
        }
        catch (Exception e){
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Opens the trophies dialog and immediately hides the new-trophy label, without changing the
     * stored pending set. A later refreshTrophyBadge can therefore show it again while that set is
     * non-empty.
     */
    private void onTrophiesClick(View view) {
        try{
            SoundEffectManager.playTouch();
            DialogFragment newFragment = TrophiesDialog.newInstance();
            GraphicUtils.showDialogSafely(requireActivity().getSupportFragmentManager(), newFragment, "dialog_trophies");
            newTrophyLabel.setVisibility(View.INVISIBLE);
        }
        catch (Exception e){
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Opens the notebook dialog with a touch sound. There is no click cooldown here.
     */
    private void onNotebookClick(View view) {
        try{
            SoundEffectManager.playTouch();
            DialogFragment newFragment = MyNotebookDialogFragment.newInstance();

            GraphicUtils.showDialogSafely(requireActivity().getSupportFragmentManager(), newFragment, "dialog_my_notebook");
        }
        catch (Exception e){
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Opens the album through a DialogFragment shown with GraphicUtils.showDialogSafely.
     */
    private void onAlbumClick(View view) {
        try{
            SoundEffectManager.playTouch();

            // ---------------------------
            // MODO DIALOGFRAGMENT
            // ---------------------------
            DialogFragment newFragment = MyAlbumFragment.newInstance();
            GraphicUtils.showDialogSafely(requireActivity().getSupportFragmentManager(), newFragment, "dialog_my_album");
        }
        catch (Exception e){
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Chooses what the goals button launches. When every goal is achieved, it picks a game from
     * GameManager. Otherwise it asks LearningManager for the next unfinished game's activity.
     */
    private void onStartGoalsClick(View view) {
        try{
            SoundEffectManager.playClick();

            // When all goals are done, the activity comes from mapping a game picked by
            // GameManager to its activity class.
            if(LearningManager.areAllGoalsAchieved(getContext())) {
                GameManager.pickRandomGame(getContext(), false);
                // Only this second result is used to build the intent.
                String nextGame = GameManager.pickRandomGame(getContext(), false);

                Intent intent = new Intent(getContext(), GameManager.getGameActivityClass(nextGame));
                startActivity(intent);

                GraphicUtils.fadeInMediumTransition(getContext());
            } else {
                // A null class means there is no unfinished game to open. In that case the click
                // plays its sound and does nothing else.
                Class<?> nextActivity = LearningManager.getNextUnfinishedGameClass(getContext());
                if (nextActivity != null) {
                    Intent intent = new Intent(getActivity(),nextActivity);
                    startActivity(intent);

                    GraphicUtils.fadeInMediumTransition(getContext());
                }
            }
        }
        catch (Exception e){
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Restores the promotion widget's clickability. The delayed task in onDailyPromotionClick
     * calls it.
     */
    private static void enableClosable(WidgetInfoClosable w) {
        w.setClickable(true);
    }

    /**
     * Used when today's promotion type is 60. It disables the widget for 1000 ms and opens the
     * streak info dialog.
     */
    private void onDailyPromotionClick(WidgetInfoClosable widget, View view) {
        try {
            SoundEffectManager.playTouch();

            // The promotion widget uses a 1000 ms cooldown, half the 2000 ms used on the event
            // cards.
            widget.setClickable(false);
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                enableClosable(widget);
            }, 1000);

            DialogFragment streakDialog = StreakInfoDialog.newInstance();
            GraphicUtils.showDialogSafely(
                    requireActivity().getSupportFragmentManager(),
                    streakDialog,
                    "dialog_daily_row"
            );
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Restores the promotion widget's clickability. The delayed task in onDailyRewardClick calls
     * it.
     */
    private static void enableDailyClosable(WidgetInfoClosable w) {
        w.setClickable(true);
    }

    /**
     * Static because it uses only its arguments and static calls. It switches the main activity to
     * the market tab instead of opening a dialog.
     */
    private static void onDailyRewardClick(WidgetInfoClosable widget, View view) {
        try {
            SoundEffectManager.playTouch();
            widget.setClickable(false);
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                enableDailyClosable(widget);
            }, 1000);

            // Switches to the market tab through a static call on MainActivity, so it needs no
            // reference to this fragment or its activity.
            MainActivity.selectPage(MainActivity.TAB_MARKET);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Opens EventsActivity with a slide-in-from-left transition. It applies no click cooldown,
     * unlike the current-event icon.
     */
    private void onEventsClick(View view) {
        try{
            Intent intent = new Intent(getActivity(), EventsActivity.class);
            startActivity(intent);
            GraphicUtils.pullInFromLeftTransition(getContext());
        }
        catch (Exception e){
            AnalyticsLogger.recordException(e);
        }
    }

    // -----------------------
    // Rate-limit del iconito de la carta de evento cotidiano semanal
    // -----------------------
    private void reenableCurrentEventIcon() {
        // Runs 2000 ms after a click on the event icon, re-enabling it so repeated taps cannot
        // start several EventsActivity instances in that window.
        currentEventIcon.setClickable(true);
    }

    private void onCurrentEventIconClick(View view) {
        try {
            SoundEffectManager.playClick();

            // Disables the icon before starting the activity, so a second tap during the launch is
            // ignored.
            currentEventIcon.setClickable(false);
            new Handler(Looper.getMainLooper()).postDelayed(this::reenableCurrentEventIcon, 2000);

            // En EventsActivity
            Intent intent = new Intent(getActivity(), EventsActivity.class);
            startActivity(intent);

            GraphicUtils.pullInFromLeftTransition(getContext());

        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Opening achievements is delegated by broadcast, like leaderboards and the tutorial.
     */
    private void onAchievementsClick(View view) {
        try {
            SoundEffectManager.playClick();
            AppUtils.sendBroadcastAction(getContext(), "com.evveza.verba.action.ACTION_PLAY_GAMES_OPEN_ACHIEVEMENTS");
        }
        catch (Exception e){
            AnalyticsLogger.recordException(e);
        }
    }
}
