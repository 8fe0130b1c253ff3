package app.di;

/**
 * ServiceComponent implements the a() and b() declared by these supertypes.
 */
public abstract class BaseServiceComponent implements bb.b_2.b_3, eb.a_2 {
}
