package app.lx;

public final class BracketFormatter implements vb.l_2 {
    @Override
public final Object b(Object p1) {
        ec.e_2 it = (ec.e_2) p1;
return "[" + it.a().get(1) + "]"; } }
