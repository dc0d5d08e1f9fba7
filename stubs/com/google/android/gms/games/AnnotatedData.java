// Stand-in for Play Games Services v2 (com.google.android.gms:play-services-games-v2), which no registry here serves:
// the data holder a load answers with (never produced: loads fail while signed out).
package com.google.android.gms.games;

public class AnnotatedData<T> {
    private final T data;
    private final boolean stale;

    public AnnotatedData(T data, boolean stale) {
        this.data = data;
        this.stale = stale;
    }

    public T get() {
        return data;
    }

    public boolean isStale() {
        return stale;
    }
}
