package binding;

import q5.j_2;

public abstract class ItemBinder<VB extends t5.a_2, T> {
    public wb.d_2 viewBindingClazz;

    public abstract void bind(VB binding, T item, int position);

    public cc.b_2<?> getViewBindingClazz2() {
        wb.d_2 clazz = viewBindingClazz;
        // An unset viewBindingClazz is handed to j_2.c; if that call returns, this method returns
        // null.
        if (clazz == null) {
            j_2.c(
                    "viewBindingClazz can not be null!\n"
                            + "If you use 'RTypeMapper', place override 'getViewBindingClazz()' method "
                            + "from 'RItemBinder', and provide ViewBinding class");
            return null;
        }
        return clazz;
    }
}
