/*
 * Hosts the app's main screen: a four-page pager with a tab bar, a start-side navigation drawer,
 * an alert strip, a premium label and an onboarding overlay. onCreate builds the pager, tabs,
 * drawer and back handling; onStart refreshes the alert and onboarding views; onResume registers
 * the two broadcast receivers, schedules Play Games achievement unlocks and binds or refreshes
 * PurchaseService. Broadcast actions sent from elsewhere drive the tutorial, alerts, Play Games
 * screens, ads, consent, language recreation and exit. The static pager and tabLayout let the
 * static selectPage and selectTab act on the newest instance, and most steps record exceptions
 * through AnalyticsLogger instead of throwing.
 */
package com.evveza.verba;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.evveza.verba.adapter.MainPagerAdapter;
import com.evveza.verba.billing.PurchaseService;
import com.evveza.verba.billing.RemoveAdsDialog;
import com.evveza.verba.fragment.AppExitDialog;
import com.evveza.verba.fragment.FragmentMainMarket;
import com.evveza.verba.fragment.HomeFragment;
import com.evveza.verba.fragment.LearnFragment;
import com.evveza.verba.fragment.MainGamesFragment;
import com.evveza.verba.fragment.NavigationFragment;
import com.evveza.verba.fragment.OnboardingDialog;
import com.evveza.verba.fragment.PermissionRequestDialog;
import com.evveza.verba.fragment.StreakLostDialogFragment;
import com.evveza.verba.graphic.FullscreenActivity;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.WidgetInfoAction;
import com.evveza.verba.manager.AdManager;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.LocaleManager;
import com.evveza.verba.manager.NotificationHelper;
import com.evveza.verba.manager.PermissionManager;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.manager.ProgressTracker;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.manager.LearningManager;
import com.evveza.verba.playgames.PlayGamesManager;
import com.evveza.verba.util.AppUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MainActivity extends FullscreenActivity {

	private static final String TAG = "verbaLog_MainActivity";

	/**
	 * Both actions are listed in mainActionFilter and handled by actionReceiver: the first shows
	 * the onboarding overlay, the second refreshes the alert strip and the premium label.
	 */
	public static final String ACTION_SHOW_INTERFACE_TUTORIAL = "com.evveza.verba.action.ACTION_SHOW_INTERFACE_TUTORIAL";
	public static final String ACTION_UPDATE_MAIN_ALERT = "com.evveza.verba.action.ACTION_UPDATE_MAIN_ALERT";

	/**
	 * Page indexes; they must match the order in which onCreate adds fragments to pagerAdapter
	 * (home, learn, games, market), since the tab callbacks, selectPage, showOnboardingStep and
	 * the back handler compare against them.
	 */
	public static final int TAB_HOME = 0;
	public static final int TAB_LEARN = 1;
	public static final int TAB_GAMES = 2;
	public static final int TAB_MARKET = 3;

	/**
	 * Static so that the static selectPage and selectTab can reach them; each onCreate overwrites
	 * them with the views of the newest instance, and before any onCreate they are null.
	 */
	private static TabLayout tabLayout;
	private static ViewPager2 pager;
	private MainPagerAdapter pagerAdapter;
	private DrawerLayout drawerLayout;
	private NavigationFragment navigationFragment;
	private ImageView disableActionsImage;
	private TextView onboardingMessage;
	private TextView onboardingClose;
	private WidgetInfoAction alertWidget;
	private TextView premiumText;
	private PurchaseService purchaseService;
	/**
	 * Built as an anonymous IntentFilter subclass whose initializer adds every action that
	 * actionReceiver switches on; onResume registers the receiver with it.
	 */
	private final IntentFilter mainActionFilter =
			new IntentFilter() {{
				addAction(ACTION_SHOW_INTERFACE_TUTORIAL);
				addAction(ACTION_UPDATE_MAIN_ALERT);
				addAction("com.evveza.verba.action.ACTION_UPDATE_TROPHIES");
				addAction("com.evveza.verba.action.ACTION_REFRESH_NAVIGATION");
				addAction("com.evveza.verba.action.ACTION_PLAY_GAMES_OPEN_SAVED_GAMES");
				addAction("com.evveza.verba.action.ACTION_PLAY_GAMES_OPEN_ACHIEVEMENTS");
				addAction("com.evveza.verba.action.ACTION_PLAY_GAMES_OPEN_LEADERBOARDS");
				addAction("com.evveza.verba.action.ACTION_LANGUAGE_SWITCHED");
				addAction("com.evveza.verba.action.ACTION_EXIT_APP");
				addAction("com.evveza.verba.action.ACTION_DISPLAY_INTERSTITIAL");
				addAction("com.evveza.verba.action.ACTION_REQUEST_GDPR_CONSENT");
			}};
	/**
	 * Used only for foregroundReceiver, which onPause unregisters, so purchase acknowledgements
	 * are handled only while this activity is resumed.
	 */
	private final IntentFilter purchaseFilter =
			new IntentFilter() {{
				addAction("com.evveza.verba.action.ACTION_PURCHASE_ACKNOWLEDGE_SUCCESS");
			}};
	/**
	 * Set by showOnboarding and cleared by hideOnboarding; the back handler and showOnboardingStep
	 * read it to decide whether the overlay is up.
	 */
	private boolean onboardingActive = false;

	/**
	 * Bound in connectPurchaseService and unbound in onDestroy. On connect the binder is cast to
	 * PurchaseService.LocalBinder to reach the service; if that cast fails, purchaseService stays
	 * null and the next onResume binds again. A disconnect leaves the field unchanged.
	 */
	private final ServiceConnection purchaseConnection =
			new ServiceConnection() {

				@Override
				public void onServiceConnected(
						ComponentName serviceClass,
						IBinder purchaseBinder) {

					try {
						PurchaseService.LocalBinder bd =
								(PurchaseService.LocalBinder) purchaseBinder;
						purchaseService = bd.getService();
					} catch (Exception e) {
						AnalyticsLogger.recordException(e);
					}
				}

				@Override
				public void onServiceDisconnected(ComponentName arg0) {
				}
			};
	/**
	 * Stays registered from onResume until onDestroy, since onPause does not unregister it, so
	 * these actions are handled while the activity is paused or stopped too. An exception from any
	 * handler is recorded and not rethrown.
	 */
	private final BroadcastReceiver actionReceiver =
			new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {

					if (intent == null || intent.getAction() == null) return;

					try {
						switch (intent.getAction()) {
							case ACTION_SHOW_INTERFACE_TUTORIAL:
								showOnboarding();
								break;
							case ACTION_UPDATE_MAIN_ALERT:
								updateAlert();
								updatePremiumLabel();
								break;
							// Only a non-empty game id leads to selectTab, which passes the home
							// tab to GraphicUtils.initBadge; the current page does not change.
							case "com.evveza.verba.action.ACTION_UPDATE_TROPHIES":
								String gameCode =
										intent
												.getStringExtra(
														"com.evveza.verba.trophy.EXTRA_GAME_ID");

								if (gameCode != null && !gameCode.isEmpty()) {
									selectTab(TAB_HOME);
								}
								
								break;

							case "com.evveza.verba.action.ACTION_REFRESH_NAVIGATION":
								refreshNavigation();
								break;
							case "com.evveza.verba.action.ACTION_PLAY_GAMES_OPEN_SAVED_GAMES":
								openSavedGames();
								break;
							case "com.evveza.verba.action.ACTION_PLAY_GAMES_OPEN_ACHIEVEMENTS":
								openAchievements();
								break;
							case "com.evveza.verba.action.ACTION_PLAY_GAMES_OPEN_LEADERBOARDS":
								openLeaderboards();
								break;
							// recreate rebuilds the activity, so onCreate runs again and applies
							// the saved locale before inflating the layout.
							case "com.evveza.verba.action.ACTION_LANGUAGE_SWITCHED":
								recreate();
								break;
							// finish is overridden in this class to call finishAndRemoveTask.
							case "com.evveza.verba.action.ACTION_EXIT_APP":
								finish();
								break;
							case "com.evveza.verba.action.ACTION_DISPLAY_INTERSTITIAL":
								AdManager.showInterstitialAd(MainActivity.this, new FullScreenContentCallback() {
									@Override
									public void onAdDismissedFullScreenContent() {
										// Load next ad after this one is dismissed
										AdManager.loadInterstitialAd(MainActivity.this);
									}

									@Override
									public void onAdFailedToShowFullScreenContent(@NonNull AdError adErr) {
										// Doing nothing else
									}

									@Override
									public void onAdShowedFullScreenContent() {
									}
								});
								break;
							// The onboarding dialog shown on first run in onCreate is created with
							// this action string.
							case "com.evveza.verba.action.ACTION_REQUEST_GDPR_CONSENT":
								AdManager.requestConsentInfo(MainActivity.this);
								break;
						}
					} catch (Exception e) {
						AnalyticsLogger.recordException(e);
					}
				}
			};
	/**
	 * Handles only the purchase acknowledgement action and hands the received intent to the
	 * completion dialog.
	 */
	private final BroadcastReceiver foregroundReceiver =
			new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {

					if (intent == null || intent.getAction() == null) return;

					try {
						if ("com.evveza.verba.action.ACTION_PURCHASE_ACKNOWLEDGE_SUCCESS"
								.equals(intent.getAction())) {

							PurchaseService.showPurchaseCompletedDialog(
									MainActivity.this,
									intent,
									R.string.message_billing_purchase_completed);

						}
					} catch (Exception e) {
						AnalyticsLogger.recordException(e);
					}
				}
			};
	/**
	 * Registered during field initialization, as the Activity Result API requires registration
	 * before the activity is created. The achievements, leaderboards and saved-games screens all
	 * launch through this one launcher, so every result arrives at onSnapshotResult.
	 */
	final ActivityResultLauncher<Intent> snapshotLauncher = registerForActivityResult(
			new ActivityResultContracts.StartActivityForResult(), this::onSnapshotResult);

	/**
	 * Called by TabLayoutMediator for each position when it builds the tabs: sets the plain icon
	 * and an accessibility description but no text, because text is shown only on the selected tab
	 * by the listener in onCreate. Positions outside the four constants are left unconfigured.
	 */
	private static void configureTab(String homeLabel, String gamesLabel, String learnLabel, String marketLabel,
	                                 TabLayout.Tab tab, int position) {

		switch (position) {
			case TAB_HOME:
				tab.setIcon(R.drawable.ic_tab_home);
				tab.setContentDescription(homeLabel);
				break;
			case TAB_LEARN:
				tab.setIcon(R.drawable.ic_tab_learn);
				tab.setContentDescription(learnLabel);
				break;
			case TAB_GAMES:
				tab.setIcon(R.drawable.ic_tab_games);
				tab.setContentDescription(gamesLabel);
				break;
			case TAB_MARKET:
				tab.setIcon(R.drawable.ic_tab_market);
				tab.setContentDescription(marketLabel);
				break;
		}
	}

	/**
	 * Moves the static pager to one of the four pages; any other value does nothing. If pager is
	 * still null or the call fails, the exception is recorded instead of thrown.
	 */
	public static void selectPage(int page) {

		switch (page) {
			case TAB_HOME:
				try {
					pager.setCurrentItem(TAB_HOME);
				} catch (Exception e) {
					AnalyticsLogger.recordException(e);
				}

				break;
			case TAB_LEARN:
				try {
					pager.setCurrentItem(TAB_LEARN);
				} catch (Exception e) {
					AnalyticsLogger.recordException(e);
				}

				break;
			case TAB_GAMES:
				try {
					pager.setCurrentItem(TAB_GAMES);
				} catch (Exception e) {
					AnalyticsLogger.recordException(e);
				}

				break;
			case TAB_MARKET:
				try {
					pager.setCurrentItem(TAB_MARKET);
				} catch (Exception e) {
					AnalyticsLogger.recordException(e);
				}

				break;
		}
	}

	/**
	 * Passes the tab at this index to GraphicUtils.initBadge without selecting it.
	 * TabLayout.getTabAt returns null for an index out of range, and that null is passed on as is.
	 */
	public static void selectTab(int tab) {

		try {
			if (tabLayout != null) {
				GraphicUtils.initBadge(tabLayout.getTabAt(tab));
			}
		} catch (Exception e) {
			AnalyticsLogger.recordException(e);
		}
	}

	/**
	 * Runs on a background thread four seconds after each onResume. All unlock calls share one
	 * try, so an exception in one skips the calls after it.
	 */
	private void initServices() {

		try {
			PlayGamesManager.unlockDailyTrophyAchievements(this);
			PlayGamesManager.unlockPointsAchievements(this);
			PlayGamesManager.unlockLevel30Achievement(this);
			PlayGamesManager.unlockLevel33Achievement(this);
			PlayGamesManager.unlockStreakAchievements(this);
			PlayGamesManager.unlockGoalAchievements(this);
			PlayGamesManager.unlockFavoriteWordsAchievements(this);
			PlayGamesManager.unlockTrophyAchievements(this);
		} catch (Exception e) {
			AnalyticsLogger.recordException(e);
		}
	}

	public void placeholder() {
	}

	/**
	 * Replaces the plain finish with finishAndRemoveTask, so the exit broadcast and every other
	 * finish call also remove the task.
	 */
	@Override
	public void finish() {

		try {
			super.finishAndRemoveTask();
		} catch (Exception e) {
			AnalyticsLogger.recordException(e);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Called before setContentView, so the layout is inflated after the saved locale has been
		// applied.
		LocaleManager.applySavedLocale(this);
		setContentView(R.layout.activity_main);
		drawerLayout = findViewById(R.id.drawer_layout);
		// The navigation fragment is refreshed on every opening, which covers both swiping the
		// drawer open and closeNavigationDrawer, the method the settings button uses.
		drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
			@Override
			public void onDrawerOpened(@NonNull View drawerView) {
				// Refreshing the navigation fragment here
				refreshNavigation();
			}

			@Override
			public void onDrawerClosed(@NonNull View drawerView) {
			}

			@Override
			public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
			}

			@Override
			public void onDrawerStateChanged(int newState) {
			}
		});

		try {
			navigationFragment = new NavigationFragment();

			// Unlike commit, commitAllowingStateLoss does not throw if the state has already been
			// saved; the transaction can then be lost on restore.
			getSupportFragmentManager().beginTransaction().
					replace(R.id.navigation_container, navigationFragment).commitAllowingStateLoss();

		} catch (Exception e) {
			AnalyticsLogger.recordException(e);
		}


		try {
			premiumText = findViewById(R.id.text_purchase_premium_main);
			premiumText.setOnClickListener(this::showPurchaseDialog);
			updatePremiumLabel();
		} catch (Exception e) {
			AnalyticsLogger.recordException(e);
		}

		//Settings
		findViewById(R.id.image_settings_main).setOnClickListener(this::onSettingsClick);
		alertWidget = findViewById(R.id.widget_alert_main_activity);
		pager = findViewById(R.id.main_pager);
		// Keeping 1 page on each side offscreen
		pager.setOffscreenPageLimit(1);
		pagerAdapter = new MainPagerAdapter(this);
		pagerAdapter.addFragment(new HomeFragment());
		pagerAdapter.addFragment(new LearnFragment());
		pagerAdapter.addFragment(new MainGamesFragment());
		pagerAdapter.addFragment(new FragmentMainMarket());
		pager.setAdapter(pagerAdapter);

		// Animating the scroll background (if any)
		try {
			// Moves a background image inside a horizontal scroll view in step with the pager; an
			// error during a scroll is recorded and only that scroll step is skipped.
			ImageView scrollImage = findViewById(R.id.image_main_activity_scrollable);
			HorizontalScrollView scrollView = findViewById(R.id.horizontal_scroll_main_activity);

			pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

				@Override
				public void onPageScrollStateChanged(int state) {

					super.onPageScrollStateChanged(state);
				}


				@Override
				public void onPageScrolled(int position, float offset, int offsetPx) {

					super.onPageScrolled(position, offset, offsetPx);

					try {
						// position times the pager width plus offsetPx is the pager's total scroll
						// in pixels. With the ratio example below, position 2, width 1000 and
						// offsetPx 500 give 2500 × 0.6667, cast down to 1666 px.
						int scrollDistance = (int) ((position * pager.getWidth() + offsetPx) * scrollRatio());
						scrollView.scrollTo(scrollDistance, 0);
					} catch (Exception e) {
						AnalyticsLogger.recordException(e);
					}
				}

				// Maps pager pixels to background pixels so that the last position scrolls the
				// image exactly to its right edge. Example: an image of 3000 px, a pager of 1000
				// px and getItemCount() returning 4 give 2000 / 3000 ≈ 0.667. If getItemCount() returns 1, the divisor
				// is zero and the float result is infinite or NaN. The int cast in onPageScrolled
				// then turns that into Integer.MAX_VALUE, Integer.MIN_VALUE or 0. An image
				// narrower than the pager gives a negative ratio.
				private float scrollRatio() {

					return (scrollImage.getWidth() - pager.getWidth()) /
							(float) (pager.getWidth() * (pagerAdapter.getItemCount() - 1));
				}

				@Override
				public void onPageSelected(int position) {

					super.onPageSelected(position);
				}
			});
		} catch (Exception e) {
			AnalyticsLogger.recordException(e);
		}

		// Read once here and captured by the tab listener and the mediator, so the labels change
		// only when the activity is recreated, as on a language switch.
		String homeLabel = getString(R.string.label_tab_home);
		String gamesLabel = getString(R.string.label_tab_games);
		String learnLabel = getString(R.string.label_tab_learn);
		String marketLabel = getString(R.string.label_tab_market);
		// tabLayout is wired twice: the listener below styles tabs as selection changes, and the
		// TabLayoutMediator after it creates one tab per adapter item, keeps tab and page
		// selection in step and calls configureTab for each new tab.
		tabLayout = findViewById(R.id.tab_layout);

		// A selected tab shows its label and filled icon, and an unselected one loses its label
		// and gets the plain icon back; selecting also moves the onboarding text on while the
		// overlay is active.
		tabLayout.addOnTabSelectedListener(
				new TabLayout.OnTabSelectedListener() {

					@Override
					public void onTabReselected(TabLayout.Tab tab) {
					}

					@Override
					public void onTabSelected(TabLayout.Tab tab) {

						GraphicUtils.selectTab(tab);

						switch (tab.getPosition()) {
							case TAB_HOME:
								tab.setText(homeLabel);
								tab.setIcon(R.drawable.ic_tab_home_selected);
								break;
							case TAB_LEARN:
								tab.setText(learnLabel);
								tab.setIcon(R.drawable.ic_tab_learn_selected);
								// The learn tab is the only one whose selection cancels a
								// notification, the one with id 100.
								NotificationHelper.cancelNotification(MainActivity.this, 100);

								break;
							case TAB_GAMES:
								tab.setText(gamesLabel);
								tab.setIcon(R.drawable.ic_tab_games_selected);
								break;
							case TAB_MARKET:
								tab.setText(marketLabel);
								tab.setIcon(R.drawable.ic_tab_market_selected);
								break;
						}

						showOnboardingStep(tab.getPosition());
					}

					@Override
					public void onTabUnselected(TabLayout.Tab tab) {

						tab.setText("");

						switch (tab.getPosition()) {
							case TAB_HOME:
								tab.setIcon(R.drawable.ic_tab_home);
								break;
							case TAB_LEARN:
								tab.setIcon(R.drawable.ic_tab_learn);
								break;
							case TAB_GAMES:
								tab.setIcon(R.drawable.ic_tab_games);
								break;
							case TAB_MARKET:
								tab.setIcon(R.drawable.ic_tab_market);
								break;
						}
					}
				}
		);

		// Update tabs objects
		new TabLayoutMediator(
				tabLayout, pager,
				(tab, position) -> configureTab(homeLabel, gamesLabel, learnLabel, marketLabel, tab, position)
		).attach();

		// Check if onboarding was already done
		try {
			// On first run the onboarding dialog is shown. On later runs, when AdManager reports
			// no vendor consents, the consent state is reset in the background and showGdprConsent
			// is posted 3000 ms later on the main looper, after the reset has been started.
			if (!ProgressTracker.isOnboardingDone(this)) {
				OnboardingDialog prompt =
						OnboardingDialog.newInstance("com.evveza.verba.action.ACTION_REQUEST_GDPR_CONSENT");

				GraphicUtils.showDialogSafely(
						getSupportFragmentManager(),
						prompt,
						"dialog_tutorial_on_boarding");

			}
			// Checking if GDPR consent was deleted
			else if (!AdManager.hasVendorConsents(this)) {
				AdManager.resetConsentAsync(this);
				// Showing prompt again
				new Handler(Looper.getMainLooper())
						.postDelayed(this::showGdprConsent, 3000);
			}
		} catch (Exception e) {
			AnalyticsLogger.recordException(e);
		}

		// recordSession runs off the main thread; shutdown lets the submitted task finish and then
		// ends the thread, so no idle executor is left behind.
		ExecutorService executor = Executors.newSingleThreadExecutor();
		executor.execute(this::recordSession);
		executor.shutdown();

		// Handling the back button with a custom callback
		try {
			// Priority: an active onboarding overlay is hidden first, then any page other than
			// home goes back to home, and only on the home page is the exit dialog shown. The mini
			// game dialog is dismissed after any of these three branches.
			getOnBackPressedDispatcher()
					.addCallback(
							this,
							new OnBackPressedCallback(true) {
								@Override
								public void handleOnBackPressed() {
									try {
										if (onboardingActive) {
											hideOnboarding();
										} else if (MainActivity.pager.getCurrentItem() != TAB_HOME) {
											selectPage(TAB_HOME);
										}
										// Showing an exit confirmation
										else {
											AppExitDialog prompt =
													AppExitDialog
															.newInstance();

											GraphicUtils.showDialogSafely(
													getSupportFragmentManager(),
													prompt,
													"dialog_app_exit");
										}

										// Dismissing the mini game dialog if any
										GraphicUtils.dismissFragmentByTag(
												getSupportFragmentManager(),
												"dialog_tag_mini_game");

									} catch (Exception e) {
										AnalyticsLogger.recordException(e);
									}
								}
							}
					);
		} catch (Exception e) {
			AnalyticsLogger.recordException(e);
		}
	}

	@Override
	protected void onDestroy() {

		// One try covers every step, so an exception in one skips the steps after it. Both
		// receivers are unregistered here because actionReceiver stays registered across onPause.
		super.onDestroy();

		// Unregistering receivers
		try {
			AppUtils.unregisterReceiverSafely(this, actionReceiver);
			AppUtils.unregisterReceiverSafely(this, foregroundReceiver);

			// Stopping in-app purchase service
			AppUtils.unbindServiceSafely(this, purchaseConnection);

			// Cancel notifications
			NotificationHelper.cancelAllNotifications(this);

			SoundEffectManager.release();
			pagerAdapter.releaseFragments(getSupportFragmentManager());
		} catch (Exception e) {
			AnalyticsLogger.recordException(e);
		}
	}

	@Override
	protected void onPause() {

		super.onPause();

		try {
			// Receivers only needed for foreground receiving
			AppUtils.unregisterReceiverSafely(this, foregroundReceiver);
		} catch (Exception e) {
			AnalyticsLogger.recordException(e);
		}
	}

	@Override
	public void onRequestPermissionsResult(
			int requestCode,
			@NonNull String[] permissions,
			@NonNull int[] grantResults) {

		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// If request is cancelled, the result arrays are empty.
		if (requestCode == PermissionManager.PERMISSION_REQUEST_CODE) {
			// An empty grantResults array or a first result other than granted counts as a denial
			// and opens the notification permission explanation dialog; only the first entry is
			// checked.
			if (grantResults.length <= 0 ||
					grantResults[0] != PackageManager.PERMISSION_GRANTED) {

				PermissionRequestDialog prompt =
						PermissionRequestDialog.newInstance(
								R.string.label_permission_title_notifications,
								R.string.label_permission_description_notifications,
								R.drawable.ic_notification_96dp);

				GraphicUtils.showDialogSafely(
						getSupportFragmentManager(),
						prompt,
						"dialog_permission_request");

			}
		}
	}

	/**
	 * Runs on every return to the foreground: re-registers the receivers, checks Play services,
	 * refreshes daily features, schedules the achievement unlocks and then brings the purchase
	 * service up to date.
	 */
	@Override
	protected void onResume() {

		super.onResume();

		try {
			// Unregistering if any, then registering for correct action
			AppUtils.unregisterReceiverSafely(this, actionReceiver);
			AppUtils.registerReceiverSafely(this, actionReceiver, mainActionFilter);

			// Checking Broadcast for purchase completion, for current foregrounded instance
			AppUtils.unregisterReceiverSafely(this, foregroundReceiver);
			AppUtils.registerReceiverSafely(this, foregroundReceiver, purchaseFilter);

			// Check Play Games availability
			PlayGamesManager.checkPlayServices(this, true);

			LearningManager.refreshDailyFeatures(this, false);

			// Execute non-periodic tasks in the background (non-UI thread)
			try {
				// The delayed task still runs after shutdown, because a scheduled executor keeps
				// already delayed tasks by default; shutdown only refuses new tasks and lets the
				// thread end after the task.
				ScheduledExecutorService scheduledExec =
						Executors.newSingleThreadScheduledExecutor();

				scheduledExec
						.schedule(
								this::initServices,
								/* delay = */ 4,
								TimeUnit.SECONDS);

				scheduledExec.shutdown();
			} catch (Exception e) {
				AnalyticsLogger.recordException(e);
			}
		} catch (Exception e) {
			AnalyticsLogger.recordException(e);
		}

		// Starting in app purchase service (if not already connected)
		// then updating purchase-related UIs
		try {
			// Three states: with no service yet, binding happens on a background thread; a bound
			// service without a billing connection is asked to reconnect; a connected one
			// re-queries products and purchases.
			if (purchaseService == null) {
				Executors.newSingleThreadExecutor().execute(this::connectPurchaseService);
			}
			// else if the purchase service is started but not connected,
			// then re-connecting it
			else if (!purchaseService.isBillingConnected()) {
				purchaseService.ensureBillingClient();
			}
			// else just query for purchases/products info
			else {
				purchaseService.queryProducts();
				purchaseService.queryPurchases();
			}
		} catch (Exception e) {
			AnalyticsLogger.recordException(e);
		}
	}

	/**
	 * Runs before onResume on each start, so the alert strip and the onboarding views are reset
	 * every time the activity becomes visible.
	 */
	@Override
	protected void onStart() {

		super.onStart();
		updateAlert();
		setupOnboarding();
	}

	/**
	 * Same body as closeDrawerQuietly; exceptions are dropped without being recorded.
	 */
	public void closeDrawer() {

		try {
			drawerLayout.closeDrawers();
		} catch (Exception e) {
			// Ignored
		}
	}

	/**
	 * Closes the drawers 2500 ms later on the main thread.
	 */
	public void closeDrawerDelayed() {

		new Handler(Looper.getMainLooper()).postDelayed(this::closeDrawerQuietly, 2500);
	}

	/**
	 * Opens the drawer at the start edge, which also fires the drawer listener's refresh; with
	 * cleanTutorials the navigation fragment also hides its tutorials and scrolls up. Exceptions
	 * are dropped without being recorded.
	 */
	public void closeNavigationDrawer(boolean cleanTutorials) {

		try {
			drawerLayout.openDrawer(GravityCompat.START);
			if (cleanTutorials) {
				navigationFragment.hideTutorialsAndScrollUp();
			}

		} catch (Exception e) {
			// Ignored
		}
	}

	/**
	 * Picks one alert in priority order: a lost streak shows an action that opens the streak-lost
	 * dialog; otherwise active bonus points show a countdown to the stored end timestamp, with the
	 * widget added as a lifecycle observer; otherwise the widget is hidden. Called on each onStart
	 * and on ACTION_UPDATE_MAIN_ALERT.
	 */
	private void updateAlert() {

		try {
			// The streak-lost alert takes priority
			if (LearningManager.isStreakLost(this)) {
				alertWidget
						.showAction(
								R.drawable.ic_streak_lost_96dp,
								getString(R.string.label_streak_lost_description_short),
								getString(R.string.label_retrieve),
								this::showStreakLostDialog);

			} else if (ProgressTracker.isBonusExpActive(this)) {
				long endTimestamp =
						Prefs.getLong(
								"pref_key_bonus_exp_points_end_timestamp",
								this);

				// The cap value sits between two localized fragments; with a cap of 50 and the
				// fragments "Bonus " and " points", the text becomes "Bonus 50 points".
				String bonusKeyMessage =
						getString(R.string.label_bonus_exp_active_1) +
								ProgressTracker.defaultDailyPointsCap +
								getString(R.string.label_bonus_exp_active_2);

				alertWidget
						.showCountdown(
								R.drawable.ic_points_24dp,
								bonusKeyMessage,
								endTimestamp);

				// Registering the widget to the activity's lifecycle
				this.getLifecycle().addObserver(alertWidget);
			} else {
				alertWidget.hide();
			}

		} catch (Exception e) {
			AnalyticsLogger.recordException(e);
		}
	}

	/**
	 * Premium users get an empty label, everyone else the fixed English word, hence the lint
	 * suppression for literal text. premiumText must already be assigned, which onCreate does
	 * right before its first call.
	 */
	@SuppressLint("SetTextI18n")
	private void updatePremiumLabel() {

		if (PurchaseService.isPremium(this)) {
			premiumText.setText("");
		} else
			premiumText.setText("Premium");
	}

	/**
	 * Click handler for premiumText; plays a soft click and shows the ad-free purchase dialog
	 * under its own tag.
	 */
	private void showPurchaseDialog(View v) {

		try {
			SoundEffectManager.playClickSoft();

			RemoveAdsDialog dialog =
					RemoveAdsDialog.newInstance(this);

			GraphicUtils.showDialogSafely(
					getSupportFragmentManager(),
					dialog,
					"dialog_purchase_ad_free");

		} catch (Exception e) {
			AnalyticsLogger.recordException(e);
		}
	}

	/**
	 * Plays a soft click and opens the drawer through closeNavigationDrawer without hiding the
	 * tutorials.
	 */
	private void onSettingsClick(View v) {

		SoundEffectManager.playClickSoft();
		closeNavigationDrawer(false);
	}

	private void onOnboardingCloseClick(View v) {

		hideOnboarding();
	}

	private void closeDrawerQuietly() {

		try {
			drawerLayout.closeDrawers();
		} catch (Exception e) { /* ignore */ }
	}

	/**
	 * Handles results from every screen launched with snapshotLauncher. Data carrying snapshot
	 * metadata loads that snapshot, and data flagged as a new snapshot loads the saved game in the
	 * background; null data or data with neither extra does nothing.
	 */
	private void onSnapshotResult(ActivityResult result) {

		try {
			Intent intent = result.getData();

			if (intent != null) {
				// Loading the saved game from the Selector activity
				if (intent.hasExtra("com.google.android.gms.games.SNAPSHOT_METADATA")) {
					PlayGamesManager.loadSnapshotFromMetadata(
							this,
							intent.getParcelableExtra("com.google.android.gms.games.SNAPSHOT_METADATA"));
				}
				// Creating a new save file
				else if (intent.hasExtra("com.google.android.gms.games.SNAPSHOT_NEW")) {
					PlayGamesManager.loadSavedGameInBackground(this);
				}
			}
		} catch (Exception e) {
			AnalyticsLogger.recordException(e);
		}
	}

	/**
	 * Runs on a worker thread from onResume. Unbinding first drops any earlier binding of
	 * purchaseConnection; BIND_AUTO_CREATE creates the service if it is not running, and
	 * onServiceConnected then fills purchaseService.
	 */
	private void connectPurchaseService() {

		// Make sure that any existing PurchaseService is disconnected
		AppUtils.unbindServiceSafely(this, purchaseConnection);

		// Bind (as a service) the PurchaseService class
		// Service is unbound on this activity's onDestroy
		bindService(
				new Intent(this, PurchaseService.class),
				purchaseConnection,
				/* flags= */ BIND_AUTO_CREATE);
	}

	/**
	 * Success path of openAchievements; a failure to launch is recorded.
	 */
	private void launchAchievementsIntent(Intent pendingIntent) {

		try {
			snapshotLauncher.launch(pendingIntent);
		} catch (Exception e) {
			AnalyticsLogger.recordException(e);
		}
	}

	/**
	 * The exception itself is not logged. The user gets a short connection toast and the Play
	 * Games sign-in prompt.
	 */
	private void onAchievementsFailure(Exception e) {

		AppUtils.showToastRes(this, R.string.toast_verify_internet_connection, Toast.LENGTH_SHORT);
		PlayGamesManager.signIn(this);
	}

	/**
	 * Success path of openLeaderboards; like every launch through snapshotLauncher, the result
	 * goes to onSnapshotResult.
	 */
	private void launchLeaderboardsIntent(Intent gamesIntent) {

		try {
			snapshotLauncher.launch(gamesIntent);
		} catch (Exception e) {
			AnalyticsLogger.recordException(e);
		}
	}

	/**
	 * Same handling as onAchievementsFailure: a short connection toast and a new sign-in attempt,
	 * without recording the exception.
	 */
	private void onLeaderboardsFailure(Exception e) {

		AppUtils.showToastRes(this, R.string.toast_verify_internet_connection, Toast.LENGTH_SHORT);
		PlayGamesManager.signIn(this);
	}

	/**
	 * Success path of openSavedGames; the snapshot picked in that screen comes back to
	 * onSnapshotResult.
	 */
	private void launchSnapshotsIntent(Intent gamesIntent) {

		try {
			snapshotLauncher.launch(gamesIntent);
		} catch (Exception e) {
			AnalyticsLogger.recordException(e);
		}
	}

	/**
	 * Same handling as onAchievementsFailure, for the saved-games screen.
	 */
	private void onSnapshotsFailure(Exception e) {

		AppUtils.showToastRes(
				MainActivity.this,
				R.string.toast_verify_internet_connection,
				Toast.LENGTH_SHORT);

		PlayGamesManager.signIn(MainActivity.this);
	}

	/**
	 * Three outcomes: when checkPlayServices fails nothing happens; when signed out, a long toast
	 * and a sign-in request follow; when signed in, the achievements intent is fetched
	 * asynchronously and either launched or handed to the failure handler.
	 */
	private void openAchievements() {

		try {
			if (PlayGamesManager.checkPlayServices(this, false)) {
				// Showing a toast to connect if not signed in
				if (PlayGamesManager.isSignedIn()) {
					Task<Intent> achievements = PlayGames
							.getAchievementsClient(this).getAchievementsIntent();

					achievements.addOnSuccessListener((Intent intent) ->
							launchAchievementsIntent(intent));

					achievements.addOnFailureListener((Exception e) ->
							onAchievementsFailure(e));
				} else {
					AppUtils.showToastRes(
							this,
							R.string.toast_play_games_connection_required,
							Toast.LENGTH_LONG);

					PlayGamesManager.signIn(this);
				}
			}

		} catch (Exception e) {
			AnalyticsLogger.recordException(e);
		}
	}

	/**
	 * Same flow as openAchievements, but fetches the intent listing all leaderboards.
	 */
	private void openLeaderboards() {

		try {
			if (PlayGamesManager.checkPlayServices(this, false)) {
				// Showing a toast to connect if not signed in
				if (PlayGamesManager.isSignedIn()) {
					Task<Intent> leaderboards = PlayGames
							.getLeaderboardsClient(this).getAllLeaderboardsIntent();

					leaderboards.addOnSuccessListener((Intent intent) ->
							launchLeaderboardsIntent(intent));

					leaderboards.addOnFailureListener((Exception e) ->
							onLeaderboardsFailure(e));
				} else {
					AppUtils.showToastRes(
							this,
							R.string.toast_play_games_connection_required,
							Toast.LENGTH_LONG);

					PlayGamesManager.signIn(this);
				}
			}

		} catch (Exception e) {
			AnalyticsLogger.recordException(e);
		}
	}

	/**
	 * Posted with a 3000 ms delay from onCreate when vendor consents are missing; a failure is
	 * recorded.
	 */
	private void showGdprConsent() {

		try {
			AdManager.requestConsentInfo(this);
		} catch (Exception e) {
			AnalyticsLogger.recordException(e);
		}
	}

	/**
	 * Runs on the single-thread executor from onCreate, so the preference write, the Play Games
	 * setup and the sound loading all happen off the main thread. SoundEffectManager.init is
	 * skipped when isReady already holds.
	 */
	private void recordSession() {


		// Recording the new session timestamp
		Prefs.putLong(
				"pref_key_app_last_session_timestamp",
				System.currentTimeMillis(),
				this);

		// Initializing Play Games in background
		PlayGamesManager.initialize(this);

		// Init sound effects only when not ready yet
		if (!SoundEffectManager.isReady()) {
			SoundEffectManager.init(this);
		}
	}

	/**
	 * Same flow as openAchievements; the picker lists at most three snapshots and offers neither
	 * an add button nor deletion.
	 */
	private void openSavedGames() {

		try {
			if (PlayGamesManager.checkPlayServices(this, false)) {
				// Showing a toast to connect if not signed in
				if (PlayGamesManager.isSignedIn()) {
					Task<Intent> snapshots = PlayGames
							.getSnapshotsClient(this)
							.getSelectSnapshotIntent(
									getString(R.string.label_stored_snapshots),
									/* allowAddButton= */ false,
									/* allowDelete= */ false,
									/* maxSnapshots= */ 3);

					snapshots.addOnSuccessListener((Intent intent) ->
							launchSnapshotsIntent(intent));

					snapshots.addOnFailureListener((Exception e) ->
							onSnapshotsFailure(e));
				} else {
					AppUtils.showToastRes(
							this,
							R.string.toast_play_games_connection_required,
							Toast.LENGTH_LONG);

					PlayGamesManager.signIn(this);
				}
			}
		} catch (Exception e) {
			AnalyticsLogger.recordException(e);
		}
	}

	/**
	 * The onboarding views are looked up only when the user level is below 3; from level 3 on,
	 * these fields stay null. Each start resets the overlay to hidden, with the message parked
	 * 2000 px above its place, ready for the slide-in.
	 */
	private void setupOnboarding() {

		try {
			int level = ProgressTracker.getUserLevel(this);

			if (level < 3) {
				disableActionsImage = findViewById(R.id.image_disable_fragment_actions);
				disableActionsImage.setVisibility(View.GONE);
				onboardingMessage = findViewById(R.id.text_onboarding_message);
				onboardingMessage.setTranslationY(-2000);
				onboardingMessage.setVisibility(View.GONE);
				onboardingClose = findViewById(R.id.text_onboarding_close);
				onboardingClose.setOnClickListener(this::onOnboardingCloseClick);
				onboardingClose.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			AnalyticsLogger.recordException(e);
		}
	}

	/**
	 * Slides the message from 2000 px above down to its place over 700 ms on a decelerating curve
	 * and fades the close button in once the slide ends; the image over the page content fades in
	 * at the same time. Only Resources.NotFoundException is caught here, so other exceptions go to
	 * the caller, which for the broadcast is actionReceiver's catch.
	 */
	private void showOnboarding() {

		try {
			onboardingActive = true;

			onboardingMessage.setText(getString(R.string.onboarding_interface_start));
			onboardingMessage.setTranslationY(-2000);
			onboardingMessage.setVisibility(View.VISIBLE);

			ObjectAnimator buttonSlide = ObjectAnimator.ofFloat(
					onboardingMessage,
					View.TRANSLATION_Y,
					-2000,
					0);

			buttonSlide.setInterpolator(new DecelerateInterpolator());
			buttonSlide.setDuration(700);

			buttonSlide.addListener(
					new AnimatorListenerAdapter() {

						@Override
						public void onAnimationEnd(Animator animation) {

							onboardingClose.setVisibility(View.VISIBLE);
							onboardingClose
									.startAnimation(
											AnimationUtils.loadAnimation(
													MainActivity.this,
													R.anim.fade_in_long));
						}
					});

			buttonSlide.start();
			disableActionsImage.setVisibility(View.VISIBLE);
			disableActionsImage
					.startAnimation(
							AnimationUtils
									.loadAnimation(
											this,
											R.anim.fade_in_short));
		} catch (Resources.NotFoundException e) {
			AnalyticsLogger.recordException(e);
		}
	}

	/**
	 * Called from onTabSelected; while the overlay is active, cross-fades the message to the text
	 * for the newly selected tab, and does nothing otherwise.
	 */
	private void showOnboardingStep(int tabIndex) {

		try {
			if (onboardingActive) {
				switch (tabIndex) {
					case TAB_HOME:
						GraphicUtils.crossFadeText(
								this,
								onboardingMessage,
								getString(R.string.onboarding_interface_home));

						break;
					case TAB_LEARN:
						GraphicUtils.crossFadeText(
								this,
								onboardingMessage,
								getString(R.string.onboarding_interface_learn));

						break;
					case TAB_GAMES:
						GraphicUtils.crossFadeText(
								this,
								onboardingMessage,
								getString(R.string.onboarding_interface_games));

						break;
					case TAB_MARKET:
						GraphicUtils.crossFadeText(
								this,
								onboardingMessage,
								getString(R.string.onboarding_interface_market));

						break;

					default:
						break;
				}
			}
		} catch (Exception e) {
			AnalyticsLogger.recordException(e);
		}
	}

	/**
	 * Used by the close button and the back handler; clears the view animations on the three
	 * overlay views, then hides them and clears the flag that the back handler checks.
	 */
	private void hideOnboarding() {

		try {
			SoundEffectManager.playTouch();
			onboardingActive = false;

			onboardingMessage.clearAnimation();
			onboardingClose.clearAnimation();
			disableActionsImage.clearAnimation();

			onboardingMessage.setVisibility(View.GONE);
			onboardingClose.setVisibility(View.GONE);
			disableActionsImage.setVisibility(View.GONE);
		} catch (Exception e) {
			AnalyticsLogger.recordException(e);
		}
	}

	/**
	 * Action callback that updateAlert passes to alertWidget for the streak-lost alert.
	 */
	private void showStreakLostDialog(View v) {

		try {
			SoundEffectManager.playClick();

			StreakLostDialogFragment prompt = StreakLostDialogFragment.newInstance();

			GraphicUtils.showDialogSafely(
					getSupportFragmentManager(),
					prompt,
					"dialog_streak_lost");

		} catch (Exception e) {
			AnalyticsLogger.recordException(e);
		}
	}

	/**
	 * Called when the drawer opens and on ACTION_REFRESH_NAVIGATION; a failure is recorded.
	 */
	private void refreshNavigation() {

		try {
			navigationFragment.refreshNavigationState();
		} catch (Exception e) {
			AnalyticsLogger.recordException(e);
		}
	}
}
