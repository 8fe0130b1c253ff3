package app.player

/**
 * State of the player as shown by the UI, mapped from the player's state by PlayerControllerImpl.
 */
sealed class PlayState {
    /** Nothing loaded, stopped or failed. */
    object Idle : PlayState()

    /** Loading or buffering; the play button is disabled and a spinner shows. */
    object Buffering : PlayState()

    object Playing : PlayState()

    object Paused : PlayState()
}
