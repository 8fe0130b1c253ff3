/*
 * Controls for edge-to-edge display: scrim colours, which system bars pad the content, and status
 * bar icon tone.
 */
package ui.insets;

public interface EdgeInsetsHandler {
    void setScrimColor(int color);

    void setStatusBarVisible(boolean visible);

    void enableNavigationBarInset();

    void setBottomScrimColor(int color);

    void refreshLayout();

    void setLightStatusBars(boolean lightStatusBars);
}
