package app.action;

/**
 * Entry point of the activity component for an activity whose fields are set in its own code.
 */
public interface ActionInjector {
}
