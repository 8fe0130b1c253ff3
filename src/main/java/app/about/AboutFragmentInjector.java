package app.about;

/**
 * Entry point of the fragment component for a screen whose fields are all set in its own code; nothing is injected.
 */
public interface AboutFragmentInjector {
}
