package app.db;

/**
 * Declares no members; all behaviour comes from its base class.
 */
public final class PlayListDeleteAdapter extends androidx.datastore.preferences.protobuf.h_2 {
}
