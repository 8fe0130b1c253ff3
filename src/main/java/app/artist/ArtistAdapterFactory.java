package app.artist;

import binding.ListAdapter;

import kotlin.jvm.functions.Function0;

/**
 * Builds the adapter of HomeFragment's artist list, on first use of its lazy. HomeFragment asks for
 * kind 1, the only kind it uses.
 */
public final class ArtistAdapterFactory implements Function0 {
    public final int kind;

    public ArtistAdapterFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return new ListAdapter<>();
    }
}
