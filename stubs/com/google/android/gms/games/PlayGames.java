// Stand-in for Play Games Services v2 (com.google.android.gms:play-services-games-v2), which no registry here serves:
// every client is the signed-out one (no sign-in service is rebuilt, so the player is never authenticated).
package com.google.android.gms.games;

import android.app.Activity;

public final class PlayGames {
    private static final SignedOutClient client = new SignedOutClient();

    private PlayGames() {}

    public static GamesSignInClient getGamesSignInClient(Activity activity) {
        return client;
    }

    public static AchievementsClient getAchievementsClient(Activity activity) {
        return client;
    }

    public static LeaderboardsClient getLeaderboardsClient(Activity activity) {
        return client;
    }

    public static PlayerStatsClient getPlayerStatsClient(Activity activity) {
        return client;
    }

    public static SnapshotsClient getSnapshotsClient(Activity activity) {
        return client;
    }
}
