// Stand-in for Play Games Services v2 (com.google.android.gms:play-services-games-v2), which no registry here serves:
// the achievements client type.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public interface AchievementsClient {
    void unlock(String id);

    void increment(String id, int numSteps);

    Task<Intent> getAchievementsIntent();
}
