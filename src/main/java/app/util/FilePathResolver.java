/*
 * Tries the provider's name for content Uris, and otherwise uses the Uri path.
 */
package app.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

/** The display name of picked content (the last path segment when the provider gives none). */
public final class FilePathResolver {
    private FilePathResolver() {
    }

    public static String getFileName(Uri uri, Context context) {
        // Other schemes, such as file Uris, skip the query.
        if ("content".equals(uri.getScheme())) {
            // The projection holds only DISPLAY_NAME, so column 0 is that name; try-with-resources
            // closes the cursor even on the early return.
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME},
                    null, null, null)) {
                // A null cursor, no row or a null name falls through to the last path segment.
                if (cursor != null && cursor.moveToFirst()) {
                    String name = cursor.getString(0);
                    if (name != null) {
                        return name;
                    }
                }
            }
        }
        return uri.getLastPathSegment();
    }
}
