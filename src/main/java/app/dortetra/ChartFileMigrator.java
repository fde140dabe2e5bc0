/*
 * Copies the font files of one chart id in the app's files directory to names under a new id. It
 * first keeps each name that starts with the old id and is not followed by another digit. It then
 * copies each kept name ending in ".ttf", with the old id prefix swapped for the new one. The
 * source files are left in place.
 */
package app.dortetra;

import android.content.Context;

import app.util.FileCopyUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChartFileMigrator {
    public static void renameChartFiles(long originalChartId, long newChartId, Context context) throws IOException {
        String chartIdPrefix = String.valueOf(originalChartId);
        List<File> fontsToCopy = new ArrayList<File>();
        File internalCache = context.getFilesDir();
        String[] names = internalCache.list();
        int count = names.length;
        for (int i = 0; i < count; ++i) {
            String fileName = names[i];
            // The digit check stops one id from matching a longer one: with id 12, "12font.ttf"
            // matches but "123font.ttf" does not, and a name exactly "12" also matches.
            if (fileName.startsWith(chartIdPrefix) && (fileName.length() == chartIdPrefix.length() || !Character.isDigit(fileName.charAt(chartIdPrefix.length())))) {
                fontsToCopy.add(new File(internalCache, fileName));
            }
        }
        Iterator<File> iterator = fontsToCopy.iterator();
        while (iterator.hasNext()) {
            File font = iterator.next();
            if (font.getName().endsWith(".ttf")) {
                // Only the leading id is replaced, so "12font.ttf" copied to new id 40 becomes
                // "40font.ttf".
                String newName =  newChartId + font.getName().substring(String.valueOf(originalChartId).length());
                File newFile = new File(context.getFilesDir(), newName);
                FileCopyUtils.copyFile(font, newFile);
            }
        }
    }
}
