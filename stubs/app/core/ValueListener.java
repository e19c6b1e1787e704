package app.core;

/**
 * Stands in for Firebase's ValueEventListener.
 */
public interface ValueListener {
    void onDataChange(Snapshot snapshot);

    void onCancelled(DatabaseFailure failure);
}
