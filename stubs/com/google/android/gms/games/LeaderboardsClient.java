// Stand-in for Play Games Services v2 (com.google.android.gms:play-services-games-v2), which no registry here serves:
// the leaderboards client type.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public interface LeaderboardsClient {
    void submitScore(String leaderboardId, long score);

    Task<Intent> getAllLeaderboardsIntent();
}
