package app.di;

/**
 * RepositoryComponent supplies every method of these interfaces, including a() and b().
 */
public abstract class BaseRepositoryComponent
    implements ya.a_2,
               cb.a_2.a_3,
               cb.c_2.c_3,
               eb.a_2 {
}
