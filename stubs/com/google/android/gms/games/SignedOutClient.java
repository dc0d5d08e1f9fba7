// Stand-in for Play Games Services v2 (com.google.android.gms:play-services-games-v2), which no registry here serves:
// not a class of the real library: the one signed-out client behind every PlayGames getter. Sign-in checks answer
// with a completed Task whose result is not authenticated; every other Task fails with SIGN_IN_REQUIRED; unlock,
// increment and submitScore do nothing.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.stats.PlayerStats;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

final class SignedOutClient implements GamesSignInClient, AchievementsClient, LeaderboardsClient,
        PlayerStatsClient, SnapshotsClient {

    private static <T> Task<T> signInRequired() {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
    }

    @Override
    public Task<AuthenticationResult> isAuthenticated() {
        return Tasks.forResult(new AuthenticationResult(false));
    }

    @Override
    public Task<AuthenticationResult> signIn() {
        // Unlike the library's signIn, which can start the interactive sign-in flow, this answers
        // at once with the fixed unauthenticated result and shows nothing.
        return Tasks.forResult(new AuthenticationResult(false));
    }

    @Override
    public void unlock(String id) {}

    @Override
    public void increment(String id, int numSteps) {}

    @Override
    public Task<Intent> getAchievementsIntent() {
        return signInRequired();
    }

    @Override
    public void submitScore(String leaderboardId, long score) {}

    @Override
    public Task<Intent> getAllLeaderboardsIntent() {
        return signInRequired();
    }

    @Override
    public Task<AnnotatedData<PlayerStats>> loadPlayerStats(boolean forceReload) {
        return signInRequired();
    }

    @Override
    public Task<Intent> getSelectSnapshotIntent(String title, boolean allowAddButton, boolean allowDelete, int maxSnapshots) {
        return signInRequired();
    }

    @Override
    public Task<DataOrConflict<Snapshot>> open(String fileName, boolean createIfNotFound) {
        return signInRequired();
    }

    @Override
    public Task<DataOrConflict<Snapshot>> open(String fileName, boolean createIfNotFound, int conflictPolicy) {
        return signInRequired();
    }

    @Override
    public Task<DataOrConflict<Snapshot>> open(SnapshotMetadata metadata) {
        return signInRequired();
    }

    @Override
    public Task<SnapshotMetadata> commitAndClose(Snapshot snapshot, SnapshotMetadataChange metadataChange) {
        return signInRequired();
    }

    @Override
    public Task<Void> discardAndClose(Snapshot snapshot) {
        return signInRequired();
    }
}
