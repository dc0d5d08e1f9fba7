/*
 * Keeps the player's coin balance in a static cache backed by the "pref_key_coins" preference,
 * plus a running "today" total in a second preference that only addCoins changes. Add and subtract
 * read the balance through getCoins and write it through setCoins, which clamps at 0. The animated
 * variants may change the balance, then count a TextView from its shown number by the amount.
 * applyCoinDiscount scales a price down according to the current balance.
 */
package com.evveza.verba.manager;

import android.animation.ValueAnimator;
import android.content.Context;
import android.widget.TextView;

public class CoinsManager
{
    private static final String LOG_TAG = "verbaLog_CoinsMgr";

    /**
     * 0 also means "not loaded": getCoins re-reads the preference whenever the cache holds 0,
     * including when the real balance is 0.
     */
    private static int cachedCoins = 0;

    public static final String ACTION_UPDATE_COINS = "com.evveza.verba.action.ACTION_UPDATE_COINS";

    public static void addCoins(Context context, int amount)
    {
        try
        {
            int overallCoins = getCoins(context);
            overallCoins = overallCoins + amount;
            setCoins(context, overallCoins);

            // Store today accumulated coins
            int accumulatedTodayCoins = Prefs.getInt(
                    "pref_key_accumulated_today_coins", context);
            // The today total is added unclamped, so a negative amount lowers it and it can go
            // below zero.
            accumulatedTodayCoins = accumulatedTodayCoins + amount;
            Prefs.putInt(
                    "pref_key_accumulated_today_coins",
                    accumulatedTodayCoins,
                    context);
        }
        catch (Exception e)
        {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Animates over 600 ms from the number currently shown in txtCoins, not from the stored
     * balance. The text must parse as an int, or parseInt throws uncaught. With addCoins false,
     * only the display moves. The started animator is returned so callers can attach listeners or
     * cancel it.
     */
    public static ValueAnimator addCoinsAnimated(Context context, int amount, TextView txtCoins, boolean addCoins)
    {
        if (addCoins)
        {
            CoinsManager.addCoins(context, amount);
        }
        int currentText = Integer.parseInt(txtCoins.getText().toString());
        ValueAnimator animator = ValueAnimator.ofInt(currentText, currentText + amount);
        animator.setDuration(600L);
        animator.addUpdateListener(animation -> setAnimatedText(txtCoins, animation));
        animator.start();
        return animator;
    }

    /**
     * A balance of 100 or less leaves value unchanged. Above 100 it is multiplied by 0.75, above
     * 500 by 0.5 and above 750 by 0.3, then truncated. For example, 40 at 600 coins gives 20, and
     * 2 at 800 coins gives 0.6, truncated to 0 and raised to 1. On an exception the original value
     * is returned.
     */
    public static int applyCoinDiscount(Context context, int value)
    {
        try
        {
            int discountedValue = value;

            int currentCoins = CoinsManager.getCoins(context);
            if (currentCoins > 100)
            {
                if (currentCoins > 750)
                {
                    discountedValue = (int) ((double) discountedValue * 0.3);
                }
                else if (currentCoins > 500)
                {
                    discountedValue = (int) ((double) discountedValue * 0.5);
                }
                else
                {
                    discountedValue = (int) ((double) discountedValue * 0.75);
                }

                // A discounted value is at least 1
                discountedValue = Math.max(1, discountedValue);
            }

            return discountedValue;
        }
        catch (Exception e)
        {
            AnalyticsLogger.recordException(e);
            return value;
        }
    }

    /**
     * A cache hit skips the preference read. A miss stores the read value, which then serves later
     * calls unless it is 0.
     */
    public static int getCoins(Context context)
    {
        if (cachedCoins != 0)
        {
            return cachedCoins;
        }

        cachedCoins = Prefs.getInt("pref_key_coins", context);
        return cachedCoins;
    }

    public static String getCoinsText(Context context)
    {
        return String.valueOf(getCoins(context));
    }

    private static void setAnimatedText(TextView txtCoins, ValueAnimator animation)
    {
        txtCoins.setText(animation.getAnimatedValue().toString());
    }

    private static void setAnimatedCoins(TextView txtCoins, ValueAnimator animation)
    {
        txtCoins.setText(animation.getAnimatedValue().toString());
    }

    public static void setCoins(Context context, int value)
    {
        cachedCoins = Math.max(0, value);
        // Both the cache and the stored copy are clamped at 0, and getCoins returns the clamped
        // value.
        Prefs.putInt("pref_key_coins", Math.max(0, value), context);
    }

    /**
     * Removing more than the balance stores 0 because setCoins clamps; e.g. 30 coins minus 50
     * leaves 0.
     */
    public static void subtractCoins(Context context, int amount)
    {
        try
        {
            int overallCoins = getCoins(context);
            overallCoins = overallCoins - amount;
            setCoins(context, overallCoins);
        }
        catch (Exception e)
        {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Counts the TextView down over 1100 ms to its shown number minus amount. That target is not
     * clamped the way setCoins clamps the stored balance.
     */
    public static void subtractCoinsAnimated(Context context, int amount, TextView txtCoins, boolean subtractCoins)
    {
        if (subtractCoins)
        {
            CoinsManager.subtractCoins(context, amount);
        }
        int currentText = Integer.parseInt(txtCoins.getText().toString());
        ValueAnimator animator = ValueAnimator.ofInt(currentText, currentText - amount);
        animator.setDuration(1100L);
        animator.addUpdateListener(animation -> setAnimatedCoins(txtCoins, animation));
        animator.start();
    }
}
