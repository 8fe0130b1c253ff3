package app.di;

/**
 * Empty marker type; one instance is passed to InjectableApplication's component holder.
 */
public final class InjectorKey {}
