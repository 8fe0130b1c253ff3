package app.wallpaper;

/**
 * Maps every line of the online list before blank or skipped lines are filtered out.
 */
public final class TrimStringMapper implements vb.l_2 {
    @Override
    public final Object b(Object line) {
        return ec.w_2.T((String) line).toString();
    }
}
