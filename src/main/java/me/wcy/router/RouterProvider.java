/*
 * Uses the content provider's startup hook to give Router the application context; the data
 * methods serve nothing, and each throws on a null Uri and otherwise returns null or 0.
 */
package me.wcy.router;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.router.Router;
import app.router.RouterConfig;

public final class RouterProvider extends ContentProvider {
    @Override
    public final boolean onCreate() {
        Context context = getContext();
        // Router.application is set only for an Application context and is otherwise left as is;
        // true is returned either way.
        if (context instanceof Application) {
            RouterConfig config = Router.instance;
            Router.application = (Application) context;
        }
        return true;
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        // getClass throws NullPointerException for a null Uri; otherwise zero deleted rows are
        // reported.
        uri.getClass();
        return 0;
    }

    @Override
    public final String getType(Uri uri) {
        uri.getClass();
        return null;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        uri.getClass();
        return null;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        uri.getClass();
        return null;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        uri.getClass();
        return 0;
    }
}
