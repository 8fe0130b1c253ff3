/*
 * Contract for a page that supplies its own tab title text.
 */
package app.ui.tabs;

public interface TabTitleProvider {
    String getTitle();
}
