package app.core;

/**
 * Entry point of the activity component for MainActivity; its fields are set in its own code.
 */
public interface MainActivityInjector {
}
