package playlist;

public final class FragmentOwnerSupplier extends wb.k_2 implements vb.a_2 {

    public final HomeFragment fragment;

    public FragmentOwnerSupplier(HomeFragment homeFragment) {
        super(0);
        fragment = homeFragment;
    }

    /**
     * The fragment itself acts as the store owner.
     */
    @Override
    public final Object a() { return (Object)fragment; }
}
