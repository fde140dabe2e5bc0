/*
 * Stateless static helpers over java.io.File that report no failure, since the boolean results of
 * delete and mkdirs are ignored.
 */
package files;

import java.io.File;

/**
 * Export-folder helpers: empty a folder, make it, and name the file written into it.
 */
public final class FileUtils {

    /** Deletes everything inside the folder; the folder itself stays. */
    public static void cleanDirectory(File directory) {
        // listFiles gives null for a missing path, a plain file or an unreadable folder, and such
        // a directory is then left alone.
        File[] children = directory.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Subfolders are emptied first because File.delete removes a directory only when it is
            // empty.
            if (child.isDirectory()) {
                cleanDirectory(child);
            }
            child.delete();
        }
    }

    /** The name with its extension replaced, e.g. ("chart.pdf", ".pk_progress") gives "chart.pk_progress". */
    public static String makeTempName(String name, String extension) {
        // Only a dot past index 0 counts, so "chart" gives "chart.pk_progress" and a hidden name
        // ".pk" gives ".pk.pk_progress".
        int dot = name.lastIndexOf('.');
        return (dot > 0 ? name.substring(0, dot) : name) + extension;
    }

    public static void createDirs(File directory) {
        directory.mkdirs();
    }

    public static File childFile(File directory, String name) {
        return new File(directory, name);
    }
}
