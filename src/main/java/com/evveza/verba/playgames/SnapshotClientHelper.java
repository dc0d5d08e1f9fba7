package com.evveza.verba.playgames;

import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Opens and closes saved games (snapshots) through a SnapshotsClient, and keeps the close tasks
 * it started itself, per snapshot name, so an open can first wait for a pending close of the same
 * name. Only those closes are waited for (snapshots committed elsewhere are not tracked), and a
 * wait ends after CLOSE_WAIT_TIMEOUT_MS at most, so it never hangs. The wait always succeeds:
 * a failed close is reported by the task discardAndClose returned.
 */
public class SnapshotClientHelper {

    private static final long CLOSE_WAIT_TIMEOUT_MS = 10000;

    private static SnapshotClientHelper instance;

    private final Map<String, Task<Void>> pendingCloses = new HashMap<>();

    public static synchronized SnapshotClientHelper getInstance() {
        if (instance == null) {
            instance = new SnapshotClientHelper();
        }
        return instance;
    }

    public Task<SnapshotsClient.DataOrConflict<Snapshot>> openByName(SnapshotsClient snapshotsClient, String name, boolean createIfNotFound) {
        return snapshotsClient.open(name, createIfNotFound);
    }

    public Task<SnapshotsClient.DataOrConflict<Snapshot>> openByMetadata(SnapshotsClient snapshotsClient, SnapshotMetadata metadata) {
        return snapshotsClient.open(metadata);
    }

    /**
     * Discards the snapshot's changes and closes it. Until the close completes, waitForClosed on
     * its name waits for it.
     */
    public Task<Void> discardAndClose(SnapshotsClient snapshotsClient, Snapshot snapshot) {
        final String name = snapshot.getMetadata().getUniqueName();
        final Task<Void> close = snapshotsClient.discardAndClose(snapshot);
        synchronized (pendingCloses) {
            pendingCloses.put(name, close);
        }
        close.addOnCompleteListener(task -> {
            synchronized (pendingCloses) {
                pendingCloses.remove(name, close);
            }
        });
        return close;
    }

    /**
     * Completes (with null) once the close this helper started for the name has completed, or
     * at once if none is pending, or after CLOSE_WAIT_TIMEOUT_MS.
     */
    public Task<Void> waitForClosed(String name) {
        Task<Void> close;
        synchronized (pendingCloses) {
            close = pendingCloses.get(name);
        }
        if (close == null || close.isComplete()) {
            return Tasks.forResult(null);
        }
        return Tasks.withTimeout(close, CLOSE_WAIT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .continueWith(task -> null);
    }
}
