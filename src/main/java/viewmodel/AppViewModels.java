/*
 * Gets a Hilt entry point of the requested type from the Application behind any context. When
 * getApplicationContext does not itself return the Application, the code follows ContextWrapper
 * base contexts until it reaches one.
 */
package viewmodel;

import dagger.hilt.EntryPoints;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import app.router.RouterErrors;

public final class AppViewModels {

    public static final <T> T create(Context context, Class<T> modelClass) {
        context = context.getApplicationContext();
        Application application;
        if (context instanceof Application) {
            application = (Application)context;
        } else {
            // Unwrap context wrappers until the application is reached
            Context current = context;
            do {
                if (!(current instanceof ContextWrapper)) {
                    // A context that is neither the Application nor a wrapper ends the search;
                    // RouterErrors.fail receives the starting context and the method returns null.
                    RouterErrors.fail("Could not find an Application in the given context: ", context);
                    return null;
                }

                current = ((ContextWrapper)current).getBaseContext();
            } while (!(current instanceof Application));

            application = (Application)current;
        }

        // The cast is unchecked, so modelClass has to name an entry point type that the
        // application's components provide.
        return (T) EntryPoints.get(application, modelClass);
    }
}
