package app.router;

import android.net.Uri;

import errors.Errors;
import paths.PathUtil;
import records.RouteRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RouteMatcher {
    // Collapses repeated slashes after "://" and drops a trailing slash
    public static String normalizeUrl(String url) {
        Pattern pattern = Pattern.compile("://");
        Matcher matcher = pattern.matcher(url);
        List list;
        if (!matcher.find()) {
            list = kotlin.collections.CollectionsKt.listOf(url.toString());
        } else {
            ArrayList parts = new ArrayList<>(10);
            int start = 0;
            do {
                parts.add(url.subSequence(start, matcher.start()).toString());
                start = matcher.end();
            } while (matcher.find());
            parts.add(url.subSequence(start, url.length()).toString());
            list = parts;
        }
        if (list.size() == 2) {
            String scheme = (String) list.get(0);
            CharSequence rest = (CharSequence) list.get(1);
            Pattern slashes = Pattern.compile("/+");
            String path = slashes.matcher(rest).replaceAll("/");
            if (kotlin.text.StringsKt.endsWith(path, "/", false)) {
                // Runs were already collapsed to one slash, so trimming a single character leaves
                // no trailing slash.
                int end = path.length() - 1;
                path = kotlin.text.StringsKt.take(path, end >= 0 ? end : 0);
            }
            return String.format("%s://%s", scheme, path);
        }
        Errors.fail("url '" + url + "' is illegal");
        return null;
    }

    public static boolean matches(RouteRecord record, Uri uri) {
        String routePattern = normalizeUrl(record.url);
        String scheme = uri.getScheme();
        if (scheme == null || scheme.length() == 0) {
            String host = uri.getHost();
            if (host == null || host.length() == 0) {
                String tag = Router.getRouter().tag;
                if (tag != null && tag.length() > 0) {
                    String targetUrl = PathUtil.join(Router.getRouter().tag, uri.getPath());
                    String normalized = normalizeUrl(targetUrl);
                    // matches() requires the whole normalized URL to fit the route pattern, so
                    // regex characters in a route URL act as pattern syntax.
                    return Pattern.compile(routePattern).matcher(normalized).matches();
                }
            }
        }
        // Used when a scheme or host is present or no tag is set; a missing scheme, host or path
        // is concatenated as the text "null".
        String targetUrl = uri.getScheme() + "://" + uri.getHost() + uri.getPath();
        String normalized = normalizeUrl(targetUrl);
        return Pattern.compile(routePattern).matcher(normalized).matches();
    }
}
