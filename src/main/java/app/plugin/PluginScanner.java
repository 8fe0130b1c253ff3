/*
 * Finds candidate plugin scripts by walking either a document tree through a content resolver or a
 * plain directory on disk. Both walks recurse with a depth counter and share one result list
 * capped at 300 entries and a one-slot visit counter. Both skip hidden entries and ignored folder
 * names, and both report progress through the callback every 32 visited entries. A file is kept
 * only if it ends in .js, its name holds none of the ignored keywords, and its size is from 1 byte
 * to 2 MiB. Each kept file becomes a ScanEntry holding a reader for that file or document.
 */
package app.plugin;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

public final class PluginScanner {
    public static final PluginScanner INSTANCE;
    /**
     * Folder names skipped by both walks, compared without regard to case, so Cache or TMP are
     * skipped too.
     */
    public static final Set<String> IGNORED_DIRS;

    /** 扫描时跳过的 JS：库、polyfill、打包产物、RSA 等（文件名关键词，小写比较） */
    public static final List<String> IGNORED_SCRIPT_KEYWORDS;

    /**
     * Pairs a script's display name with a function that yields its bytes, so the content is
     * reached through the loader rather than stored in the entry.
     */
    public static final class ScanEntry {
        public final String name;
        public final Function0<byte[]> loader;

        public ScanEntry(String name, Function0<byte[]> loader) {
            this.name = name;
            this.loader = loader;
        }
    }

    /**
     * Value type for scan counts, with field-by-field equality, a hash built from all five fields
     * and a readable toString.
     */
    public static final class Summary {
        public final int found;
        public final List<String> installed;
        public final int existed;
        public final int notSource;
        public final int failed;

        public Summary(int found, List<String> installed, int existed, int notSource, int failed) {
            this.found = found;
            this.installed = installed;
            this.existed = existed;
            this.notSource = notSource;
            this.failed = failed;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Summary)) {
                return false;
            }
            Summary summary = (Summary) other;
            return this.found == summary.found && Intrinsics.areEqual(this.installed, summary.installed) && this.existed == summary.existed && this.notSource == summary.notSource && this.failed == summary.failed;
        }

        @Override
        public final int hashCode() {
            // Each step multiplies by 31 and adds the next field, in the same order that equals
            // compares them.
            return (((((((this.found * 31) + this.installed.hashCode()) * 31) + this.existed) * 31) + this.notSource) * 31) + this.failed;
        }

        @Override
        public final String toString() {
            return "Summary(found=" + this.found + ", installed=" + this.installed + ", existed=" + this.existed + ", notSource=" + this.notSource + ", failed=" + this.failed + ")";
        }
    }

    static {
        PluginScanner pluginScanner = new PluginScanner();
        INSTANCE = pluginScanner;
        IGNORED_DIRS = SetsKt.setOf(new String[]{"cache", "tmp", "obb"});
        IGNORED_SCRIPT_KEYWORDS = CollectionsKt.listOf(new String[]{"jquery", "lodash", "axios", "underscore", "moment", "crypto", "json5", "node-rsa", "jsencrypt", "wasm", "polyfill", "rollup", "webpack", "babel", "core-js", "regenerator", "encoding", "gb18030", "sourcemap"});
    }

    public static boolean isIgnoredScript(String name) {
        // Lower-casing with Locale.ROOT keeps the match independent of the device language; e.g.
        // MyCrypto.JS becomes mycrypto.js and matches crypto.
        String lowerName = name.toLowerCase(Locale.ROOT);
        for (String keyword : IGNORED_SCRIPT_KEYWORDS) {
            // A plain substring test, so a keyword counts anywhere in the name, not just as a
            // whole word.
            if (StringsKt.contains(lowerName, keyword, false)) {
                return true;
            }
        }
        return false;
    }

    public static String getStringColumn(Cursor cursor, String columnName) {
        // getColumnIndex gives -1 for a column the provider did not return, so an absent column
        // and a null value both yield null.
        int columnIndex = cursor.getColumnIndex(columnName);
        if (columnIndex < 0 || cursor.isNull(columnIndex)) {
            return null;
        }
        return cursor.getString(columnIndex);
    }

    /** Walks a document tree (at most 8 levels deep, at most 300 entries) and collects candidate scripts. */
    public static void collectFromTree(Context context, Uri uri, String documentId, int depth, ArrayList<ScanEntry> list, int[] count, Function1<String, Unit> onProgress) {
        // The root is depth 0, so folders down to depth 8 are listed and a call at depth 9 returns
        // at once. Once 300 entries are collected, no new branch starts.
        if (depth > 8 || list.size() >= 300) {
            return;
        }
        ContentResolver contentResolver = context.getContentResolver();
        Uri childrenUri;
        try {
            // A failure to build or query the children URI ends only this branch, not the whole
            // scan.
            childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(uri, documentId);
        } catch (Throwable e) {
            childrenUri = null;
        }
        if (childrenUri == null) {
            return;
        }
        Cursor cursor;
        try {
            cursor = contentResolver.query(childrenUri, new String[]{"document_id", "_display_name", "mime_type", "_size"}, null, null, null);
        } catch (Throwable e) {
            cursor = null;
        }
        if (cursor == null) {
            return;
        }
        try {
            entries:
            while (cursor.moveToNext()) {
                // Checked before each row, so the list never grows past 300, even while recursion
                // adds to it.
                if (list.size() >= 300) {
                    break;
                }
                String childId = getStringColumn(cursor, "document_id");
                // A row without a document id cannot be addressed, so it is skipped. A missing
                // display name becomes empty so the name tests below still run.
                if (childId == null) {
                    continue;
                }
                String displayName = getStringColumn(cursor, "_display_name");
                if (displayName == null) {
                    displayName = "";
                }
                String mimeType = getStringColumn(cursor, "mime_type");
                // hidden entries are skipped
                if (StringsKt.startsWith(displayName, '.', false)) {
                    continue;
                }
                // Hidden entries are skipped before this point, so they do not advance the shared
                // count; e.g. the 64th visible entry across the whole walk triggers a progress
                // message.
                int scanned = count[0] + 1;
                count[0] = scanned;
                if (scanned % 32 == 0) {
                    onProgress.invoke("已扫描 " + scanned + " 项，找到 " + list.size() + " 个脚本");
                }
                if (Intrinsics.areEqual(mimeType, "vnd.android.document/directory")) {
                    // A match continues the labelled outer loop, skipping the whole row rather
                    // than only ending this inner loop.
                    for (String ignoredDir : IGNORED_DIRS) {
                        if (StringsKt.equals(ignoredDir, displayName, true)) {
                            continue entries;
                        }
                    }
                    // The tree walk also passes over any folder named Android, in any case.
                    if (displayName.equalsIgnoreCase("Android")) {
                        continue;
                    }
                    collectFromTree(context, uri, childId, depth + 1, list, count, onProgress);
                    continue;
                }
                if (StringsKt.endsWith(displayName, ".js", true) && !isIgnoredScript(displayName)) {
                    int sizeIndex = cursor.getColumnIndex("_size");
                    long size;
                    if (sizeIndex >= 0 && !cursor.isNull(sizeIndex)) {
                        size = cursor.getLong(sizeIndex);
                    } else {
                        // A missing or null size counts as 0, which the size rule below rejects.
                        size = 0L;
                    }
                    // only non-empty scripts up to 2 MiB
                    if (1L <= size && size < 2097153L) {
                        Uri documentUri = DocumentsContract.buildDocumentUriUsingTree(uri, childId);
                        list.add(new ScanEntry(displayName, new UriBytesReader(contentResolver, documentUri)));
                    }
                }
            }
        } catch (Throwable e) {
            // On an error, the cursor is closed with the error attached and the error is rethrown.
            // On a normal exit, the cursor is closed below.
            CloseableKt.closeFinally(cursor, e);
            throw e;
        }
        cursor.close();
    }

    /** Walks a directory (at most 8 levels deep, at most 300 entries) and collects candidate scripts. */
    public static void collectFromFiles(File file, int depth, ArrayList<ScanEntry> list, int[] count, Function1<String, Unit> onProgress) {
        if (depth > 8 || list.size() >= 300) {
            return;
        }
        File[] files;
        try {
            // listFiles gives null when the path is not a readable directory. That, or an
            // exception, ends this branch quietly.
            files = file.listFiles();
        } catch (Throwable e) {
            files = null;
        }
        if (files == null) {
            return;
        }
        entries:
        for (File child : files) {
            if (list.size() >= 300) {
                // Returns rather than breaks, since nothing follows the loop here.
                return;
            }
            String name = child.getName();
            // hidden entries are skipped
            if (StringsKt.startsWith(name, '.', false)) {
                continue;
            }
            int scanned = count[0] + 1;
            count[0] = scanned;
            if (scanned % 32 == 0) {
                onProgress.invoke("已扫描 " + scanned + " 项，找到 " + list.size() + " 个脚本");
            }
            if (child.isDirectory()) {
                for (String ignoredDir : IGNORED_DIRS) {
                    if (StringsKt.equals(ignoredDir, name, true)) {
                        continue entries;
                    }
                }
                // This walk does not check for a folder named Android.
                collectFromFiles(child, depth + 1, list, count, onProgress);
            } else if (StringsKt.endsWith(name, ".js", true) && !isIgnoredScript(name)) {
                // length is 0 for a file that no longer exists, so such a file fails the size
                // rule.
                long length = child.length();
                // only non-empty scripts up to 2 MiB
                if (1L <= length && length < 2097153L) {
                    child.length();
                    list.add(new ScanEntry(name, new FileBytesReader(child)));
                }
            }
        }
    }
}
