/*
 * Declares a final receiver class with no body, so all of its behaviour comes from z1.l_2.
 */
package app.glance.widget;

public final class GlanceWidgetReceiver extends z1.l_2 {}
