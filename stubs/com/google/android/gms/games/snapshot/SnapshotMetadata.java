// Stand-in for Play Games Services v2 (com.google.android.gms:play-services-games-v2), which no registry here serves:
// the saved-game metadata type; Parcelable as in the real library (the saved-games screen's result carries it).
package com.google.android.gms.games.snapshot;

import android.os.Parcelable;

public interface SnapshotMetadata extends Parcelable {
    String getUniqueName();

    String getDescription();

    long getLastModifiedTimestamp();
}
