package app.home;

/**
 * Supplies the HomeFragment itself, so the view model is scoped to this fragment.
 */
public final class ParentFragmentProvider extends wb.k_2 implements vb.a_2 {
    public final HomeFragment fragment;

    public ParentFragmentProvider(HomeFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object a() {
        return this.fragment;
    }
}
