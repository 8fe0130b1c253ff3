package events;

/**
 * Holds the callback type through which a finished step hands over its result.
 */
public final class LoadSongsContinuation {
    private LoadSongsContinuation() {
    }

    public interface Callback {
        void onResult(Object result);
    }
}
