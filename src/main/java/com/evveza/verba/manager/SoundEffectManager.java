/*
 * Plays short UI sound effects through one shared static SoundPool. init must run first: it reads
 * the on/off preference, builds the pool, loads every raw sound and keeps the returned sample ids
 * in static fields. Each public play method passes one of those ids to playSound, which plays only
 * while effects are enabled, a load has completed and the pool exists. release frees the pool, and
 * nothing plays again until init rebuilds it. setSoundEnabled persists the toggle and applies it
 * at once.
 */
package com.evveza.verba.manager;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.evveza.verba.R;

public class SoundEffectManager
{
    private static final String LOG_TAG = "verbaLog_AudioMgr";

    /**
     * At most three effects sound at the same time, and every effect is played with the same
     * priority.
     */
    private static final int MAX_STREAMS = 3;
    /**
     * Sample ids keep their default value until init assigns the ids returned by SoundPool.load.
     */
    static int soundClick;
    static int soundClickSoft;
    static int soundClickFail;
    static int soundClickSuccess;
    static int soundClickFocus;
    static int soundTouch;
    static int soundWarning;
    static int soundSuccess1;
    static int soundSuccess2;
    static int soundSuccess3;
    static int soundSuccess4;
    static int soundChime;
    static int soundNotificationAssistant;
    static int soundNotification1;
    static int soundClear;
    static int soundTrumpets1;
    static int soundTrumpets2;
    static int soundTrumpets3;
    static int soundCoins;
    static int soundTransition1;
    static int soundTransition2;
    static int soundTransitionSuccess1;
    static int soundTransitionSuccess2;
    static int soundTransitionFailure1;
    static int soundClockPrecount;
    static int soundLockOpen;
    private static SoundPool soundPool;
    /**
     * Set true by onLoadComplete and not cleared by release.
     */
    private static boolean loaded = false;
    /**
     * Defaults to false, so nothing plays before init reads the preference, or after that read
     * throws on first use.
     */
    private static boolean soundEnabled;

    /**
     * Runs for each sample that finishes loading and ignores status, so the first completion
     * enables playback for all ids, even while other samples are still loading.
     */
    private static void onLoadComplete(SoundPool soundPool, int sampleId, int status)
    {
        loaded = true;
    }

    public static void init(Context context)
    {
        try
        {
            // A failed read is ignored and soundEnabled keeps its previous value.
            soundEnabled = Prefs.getBoolean("pref_key_sound_effects_enabled", context);
        }
        catch (Exception e)
        {
        }

        try
        {
            // Game usage and sonification content type tell the audio system these are short
            // interface effects.
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();

            soundPool = new SoundPool.Builder()
                    .setMaxStreams(MAX_STREAMS)
                    .setAudioAttributes(audioAttributes)
                    .build();
            // Registered before any load call so that no completion is missed.
            soundPool.setOnLoadCompleteListener(SoundEffectManager::onLoadComplete);

            // load is asynchronous and returns an id right away. The sound becomes playable only
            // after its completion callback.
            soundClick = soundPool.load(context, R.raw.sound_click, 1);
            soundClickSoft = soundPool.load(context, R.raw.sound_click_soft, 1);
            soundClickFail = soundPool.load(context, R.raw.sound_click_fail, 1);
            soundClickSuccess = soundPool.load(context, R.raw.sound_click_success, 1);
            soundClickFocus = soundPool.load(context, R.raw.sound_click_focus, 1);
            soundTouch = soundPool.load(context, R.raw.sound_touch, 1);
            soundWarning = soundPool.load(context, R.raw.sound_warning, 1);
            soundSuccess1 = soundPool.load(context, R.raw.sound_success_1, 1);
            soundSuccess2 = soundPool.load(context, R.raw.sound_success_2, 1);
            soundSuccess3 = soundPool.load(context, R.raw.sound_success_3, 1);
            soundSuccess4 = soundPool.load(context, R.raw.sound_success_4, 1);
            soundChime = soundPool.load(context, R.raw.sound_chime, 1);
            soundNotificationAssistant = soundPool.load(context, R.raw.sound_notification_assistant, 1);
            soundNotification1 = soundPool.load(context, R.raw.sound_notification_1, 1);
            soundClear = soundPool.load(context, R.raw.sound_clear, 1);
            soundTrumpets1 = soundPool.load(context, R.raw.sound_trumpets_1, 1);
            soundTrumpets2 = soundPool.load(context, R.raw.sound_trumpets_2, 1);
            soundTrumpets3 = soundPool.load(context, R.raw.sound_trumpets_3, 1);
            soundCoins = soundPool.load(context, R.raw.sound_coins, 1);
            soundTransition1 = soundPool.load(context, R.raw.sound_transition_1, 1);
            soundTransition2 = soundPool.load(context, R.raw.sound_transition_2, 1);
            soundTransitionSuccess1 = soundPool.load(context, R.raw.sound_transition_success_1, 1);
            soundTransitionSuccess2 = soundPool.load(context, R.raw.sound_transition_success_2, 1);
            soundTransitionFailure1 = soundPool.load(context, R.raw.sound_transition_failure_1, 1);
            soundClockPrecount = soundPool.load(context, R.raw.sound_clock_precount, 1);
            soundLockOpen = soundPool.load(context, R.raw.sound_lock_open, 1);
        }
        catch (Exception e)
        {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * True once any sample has loaded while the pool exists. Unlike playSound, it ignores
     * soundEnabled.
     */
    public static boolean isReady()
    {
        return loaded && soundPool != null;
    }

    public static boolean isSoundEnabled()
    {
        return soundEnabled;
    }

    public static void playClick()
    {
        playSound(soundClick);
    }

    public static void playClickSoft()
    {
        playSound(soundClickSoft);
    }

    public static void playClickFail()
    {
        playSound(soundClickFail);
    }

    public static void playClickSuccess()
    {
        playSound(soundClickSuccess);
    }

    public static void playClickFocus()
    {
        playSound(soundClickFocus);
    }

    public static void playTouch()
    {
        playSound(soundTouch);
    }

    public static void playWarning()
    {
        playSound(soundWarning);
    }

    public static void playSuccess1()
    {
        playSound(soundSuccess1);
    }

    public static void playSuccess2()
    {
        playSound(soundSuccess2);
    }

    public static void playSuccess3()
    {
        playSound(soundSuccess3);
    }

    public static void playSuccess4()
    {
        playSound(soundSuccess4);
    }

    public static void playChime()
    {
        playSound(soundChime);
    }

    public static void playNotificationAssistant()
    {
        playSound(soundNotificationAssistant);
    }

    public static void playNotification1()
    {
        playSound(soundNotification1);
    }

    public static void playClear()
    {
        playSound(soundClear);
    }

    public static void playTrumpets1()
    {
        playSound(soundTrumpets1);
    }

    public static void playTrumpets2()
    {
        playSound(soundTrumpets2);
    }

    public static void playTrumpets3()
    {
        playSound(soundTrumpets3);
    }

    public static void playTransition1()
    {
        playSound(soundTransition1);
    }

    public static void playTransition2()
    {
        playSound(soundTransition2);
    }

    /**
     * Math.random() returns a value in [0, 1), so each success sound is chosen about half the
     * time.
     */
    public static void playRandomTransitionSuccess()
    {
        if (Math.random() < 0.5)
        {
            playTransitionSuccess1();
        }
        else
        {
            playTransitionSuccess2();
        }
    }

    public static void playTransitionSuccess1()
    {
        playSound(soundTransitionSuccess1);
    }

    public static void playTransitionSuccess2()
    {
        playSound(soundTransitionSuccess2);
    }

    public static void playTransitionFailure1()
    {
        playSound(soundTransitionFailure1);
    }

    public static void playClockPrecount()
    {
        playSound(soundClockPrecount);
    }

    public static void playLockOpen()
    {
        playSound(soundLockOpen);
    }

    public static void playCoins()
    {
        playSound(soundCoins);
    }

    /**
     * Requests made before init, after release, while disabled, or before any load completes are
     * dropped silently. play uses full left and right volume, priority 1, no loop (0) and normal
     * rate 1f.
     */
    private static void playSound(int soundToPlay)
    {
        try
        {
            if (soundEnabled && loaded && soundPool != null)
            {
                try
                {
                    soundPool.play(soundToPlay, 1, 1, 1, 0, 1f);
                }
                catch (Exception e)
                {
                    AnalyticsLogger.recordException(e);
                }
            }
        }
        catch (Exception e)
        {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Nulling the pool makes playSound and isReady stop at once. The stored ids belong to the
     * released pool, so init must reload before sounds play again. Exceptions here are not
     * recorded.
     */
    public static void release()
    {
        try
        {
            if (soundPool != null)
            {
                soundPool.release();
                soundPool = null;
            }
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Saves the preference, then updates the in-memory flag so playSound follows the change
     * without another init.
     */
    public static void setSoundEnabled(Context context, boolean enabled)
    {
        Prefs.putBoolean("pref_key_sound_effects_enabled", enabled, context);
        soundEnabled = enabled;
    }
}
