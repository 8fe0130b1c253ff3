/*
 * Registration hook that Router loads by name; it delegates to the app's route table.
 */
package app.router;

import routes.AppRoutes;

public final class RouterRegisterer implements RegisterAction {
    @Override
    public void register() {
        AppRoutes.registerRoutes();
        AppRoutes.registerRoutes();
    }
}
