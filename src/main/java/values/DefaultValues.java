package values;

/** The value PlayBarDefaultSupplier gives for every kind other than 0: no play-bar state yet. */
public final class DefaultValues {
    public static final Object DEFAULT = null;

    private DefaultValues() {}
}
