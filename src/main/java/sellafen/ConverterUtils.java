/*
 * Static helpers for an import and charting flow. Small if-chains turn integer codes into label
 * strings or into other codes. Reverse lookups scan the code arrays from ImportCodes.values to
 * find a matching entry, and string helpers build messages from builders, parsers and resources.
 * The class also serves as a Function whose apply turns a Chart into live query results for that
 * chart's ruler settings. It keeps no fields of its own; the page renderer it hands out is cached
 * in PageRenderer.PageRendererHolder.
 */
package sellafen;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.QueryFactory;
import app.telrorio.android.model.database.RulerSettings;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

import androidx.arch.core.util.Function;
import codes.ImportCodes;
import app.color.PageRenderer;
import counts.CountValue;
import descriptors.Descriptor;
import events.EventValue;
import identifiers.Identifier;
import listeners.ArgumentChecks;
import registry.Registry;
import common.BoxStoreHolder;
import app.util.QueryLiveData;

public final class ConverterUtils implements Function {
    /**
     * The shared Function instance; apply keeps no state between calls, so one object serves every
     * caller.
     */
    public static final ConverterUtils instance = new ConverterUtils();

    public static void logDebug(String messagePrefix, int value, String tag) {
        Log.d(tag, messagePrefix + value);
    }

    /**
     * Each describe method returns the four-letter string "null", not a null reference, for any
     * code it does not list. For example, describeThreadMode(3) gives "null".
     */
    public static String describeThreadMode(int mode) {
        return mode == 1
                ? "REGULAR"
                : (mode == 2
                        ? "THREAD_SAFE"
                        : "null");
    }

    public static String describeCurveType(int code) {
        return code == 1
                ? "EXPONENTIAL"
                : (code == 2
                        ? "LINEAR"
                        : "null");
    }

    public static String describeLayoutConstraint(int constraint) {
        return constraint == 1
                ? "UNKNOWN"
                : (constraint == 2
                        ? "HORIZONTAL_DIMENSION"
                        : (constraint == 3
                                ? "VERTICAL_DIMENSION"
                                : (constraint == 4
                                        ? "LEFT"
                                        : (constraint == 5
                                                ? "RIGHT"
                                                : (constraint == 6
                                                        ? "TOP"
                                                        : (constraint == 7
                                                                ? "BOTTOM"
                                                                : (constraint == 8
                                                                        ? "BASELINE"
                                                                        : "null")))))));
    }

    public static String describeLoadStage(int stage) {
        return stage == 1
                ? "INITIALIZE"
                : (stage == 2
                        ? "SWITCH_TO_SOURCE_SERVICE"
                        : (stage == 3
                                ? "DECODE_DATA"
                                : "null"));
    }

    public static String describeCacheStage(int stage) {
        return stage == 1
                ? "INITIALIZE"
                : (stage == 2
                        ? "RESOURCE_CACHE"
                        : (stage == 3
                                ? "DATA_CACHE"
                                : (stage == 4
                                        ? "SOURCE"
                                        : (stage == 5
                                                ? "ENCODE"
                                                : (stage == 6
                                                        ? "FINISHED"
                                                        : "null")))));
    }

    /**
     * Each of these returns ImportCodes.values with the count in its name. getFourValues and
     * getFourValuesAlt make the same call.
     */
    public static int[] getEightValues() {
        return ImportCodes.values(8);
    }

    public static int[] getSevenValues() {
        return ImportCodes.values(7);
    }

    public static int[] getFiveValues() {
        return ImportCodes.values(5);
    }

    public static int[] getFourValues() {
        return ImportCodes.values(4);
    }

    public static int[] getFourValuesAlt() {
        return ImportCodes.values(4);
    }

    public static int[] getThreeValues() {
        return ImportCodes.values(3);
    }

    /**
     * Codes 1 to 6 map to themselves, 7 maps to 8 and 8 maps to 9, so 7 is never returned. Any
     * other input throws NullPointerException through throw null.
     */
    public static int mapToCode(int value) {
        if (value == 1) {
            return 1;
        }
        if (value == 2) {
            return 2;
        }
        if (value == 3) {
            return 3;
        }
        if (value == 4) {
            return 4;
        }
        if (value == 5) {
            return 5;
        }
        if (value == 6) {
            return 6;
        }
        if (value == 7) {
            return 8;
        }
        if (value != 8) {
            throw null;
        }
        return 9;
    }

    /**
     * Each entry from 1 to 7 maps to entry minus 2, so 1 gives -1 and 7 gives 5. Other entries
     * throw NullPointerException.
     */
    public static int mapToOffset(int entry) {
        if (entry == 1) {
            return -1;
        }
        if (entry == 2) {
            return 0;
        }
        if (entry == 3) {
            return 1;
        }
        if (entry == 4) {
            return 2;
        }
        if (entry == 5) {
            return 3;
        }
        if (entry == 6) {
            return 4;
        }
        if (entry != 7) {
            throw null;
        }
        return 5;
    }

    /**
     * Compares the name with describeDyeWorks of each id using case-sensitive equals and returns
     * the first id that matches. Without a match it returns 4; for example, "weeks dye works" in
     * lower case gives 4. An id outside 1 to 4 in the array would throw inside describeDyeWorks.
     */
    public static int findDyeWorksIndex(String name) {
        int[] ids = ConverterUtils.getDyeWorksIds();
        int count = ids.length;
        for (int index = 0; index < count; ++index) {
            int id = ids[index];
            if (ConverterUtils.describeDyeWorks(id).equals(name)) {
                return id;
            }
        }
        return 4;
    }

    /**
     * Ids 1 to 3 have full names and id 4 gives an empty string. Any other id throws
     * NullPointerException.
     */
    public static String describeDyeWorks(int id) {
        if (id == 1) {
            return "Classic Colorworks";
        }
        if (id == 2) {
            return "Weeks Dye Works";
        }
        if (id == 3) {
            return "The Gentle Art";
        }
        if (id != 4) {
            throw null;
        }
        return "";
    }

    public static int[] getDyeWorksIds() {
        return ImportCodes.values(4);
    }

    /**
     * These are the short forms of the same ids 1 to 3 as describeDyeWorks, with the same handling
     * of 4 and of other ids.
     */
    public static String abbreviateDyeWorks(int id) {
        if (id == 1) {
            return "CCW";
        }
        if (id == 2) {
            return "WDW";
        }
        if (id == 3) {
            return "TGA";
        }
        if (id != 4) {
            throw null;
        }
        return "";
    }

    /**
     * Returns the first of the five values whose ImportCodes.ordinalOf equals code. Without a
     * match it falls back to 1, whereas encodeFour and encodeThree fall back to 0.
     */
    public static int encodeFive(int code) {
        int[] values = ConverterUtils.getFiveValues();
        int count = values.length;
        for (int index = 0; index < count; ++index) {
            int value = values[index];
            if (ImportCodes.ordinalOf(value) != code) continue;
            return value;
        }
        return 1;
    }

    public static int encodeFour(int code) {
        int[] values = ConverterUtils.getFourValuesAlt();
        int count = values.length;
        for (int index = 0; index < count; ++index) {
            int value = values[index];
            if (ImportCodes.ordinalOf(value) != code) continue;
            return value;
        }
        return 0;
    }

    /**
     * Works as a range check: 1 to 4 are returned unchanged and anything else throws
     * NullPointerException.
     */
    public static int normalizeFour(int value) {
        if (value == 1) {
            return 1;
        }
        if (value == 2) {
            return 2;
        }
        if (value == 3) {
            return 3;
        }
        if (value != 4) {
            throw null;
        }
        return 4;
    }

    /**
     * Reverses mapToCode over the eight values. Code 9 finds value 8 if 8 is in the array, and
     * code 7 finds nothing, because mapToCode never yields 7, so the result is 0. An array entry
     * outside 1 to 8 makes mapToCode throw.
     */
    public static int resolveValue8(int code) {
        int[] values = ConverterUtils.getEightValues();
        int count = values.length;
        for (int index = 0; index < count; ++index) {
            int value = values[index];
            if (ConverterUtils.mapToCode(value) != code) continue;
            return value;
        }
        return 0;
    }

    public static int encodeThree(int code) {
        int[] values = ConverterUtils.getThreeValues();
        int count = values.length;
        for (int index = 0; index < count; ++index) {
            int value = values[index];
            if (ImportCodes.ordinalOf(value) != code) continue;
            return value;
        }
        return 0;
    }

    /**
     * Reverses mapToOffset. Offset 0 finds value 2 if 2 is in the array, and an offset that
     * nothing produces returns 0.
     */
    public static int resolveValue7(int offset) {
        int[] values = ConverterUtils.getSevenValues();
        int count = values.length;
        for (int index = 0; index < count; ++index) {
            int value = values[index];
            if (ConverterUtils.mapToOffset(value) != offset) continue;
            return value;
        }
        return 0;
    }

    @Override
    public Object apply(Object chart) {
        return new QueryLiveData<>(QueryFactory.getRulerSettingsQuery(
                ((Chart)chart).id, BoxStoreHolder.boxStore
        ), new RulerSettings(((Chart)chart).id));
    }

    /**
     * For example, value 5, origin 2, scale 3 and offset 1 give (5 - 2) * 3 + 1 = 10.
     */
    public static float scaleAndOffset(float value, float origin, float scale, float offset) {
        return (value - origin) * scale + offset;
    }

    /**
     * The renderer is created on the first call and reused afterwards. API 21 and above gets
     * AndroidPageRenderer; older versions get PdfiumPageRenderer, so the context matters only on
     * that first call below API 21.
     */
    public static PageRenderer getPageRenderer(Context context) {
        if (PageRenderer.PageRendererHolder.instance == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                PageRenderer.PageRendererHolder.instance = new PageRenderer.AndroidPageRenderer();
            } else {
                PageRenderer.PageRendererHolder.instance = new PageRenderer.PdfiumPageRenderer(context);
            }
        }
        return PageRenderer.PageRendererHolder.instance;
    }

    /**
     * Stores a new CountValue under the source key, replacing whatever the registry held for that
     * key, if the registry replaces on put.
     */
    public static void dispatchCountRequest(int count, Registry countRequest, Identifier source) {
        countRequest.put(source, new CountValue(count));
    }

    /**
     * A key already present in the map is overwritten by the new Descriptor.
     */
    public static void putDescriptor(int value, String name, HashMap map, String key) {
        map.put(key, new Descriptor(value, name));
    }

    public static void dispatchEventRequest(int value, Registry eventRequest, Identifier source) {
        eventRequest.put(source, new EventValue(value));
    }

    /**
     * Offset 1 returns the last element. Offset 0, or an offset larger than the list size, throws
     * IndexOutOfBoundsException.
     */
    public static Object getFromEnd(List list, int offset) {
        return list.get(list.size() - offset);
    }

    /**
     * capacity only sizes the builder at the start. For example, title "Page " with code 3 gives
     * "Page 3".
     */
    public static String buildString(int capacity, String title, int code) {
        return new StringBuilder(capacity).append(title).append(code).toString();
    }

    public static String concatLong(String messagePrefix, long value) {
        return messagePrefix + value;
    }

    /**
     * The caller's builder is changed in place and keeps the appended text after the call returns.
     */
    public static String appendIntAndString(StringBuilder builder, int value, String message) {
        builder.append(value);
        builder.append(message);
        String result = builder.toString();
        return result;
    }

    /**
     * The parser's position description is appended to the caller's builder ahead of the message,
     * and the builder keeps both.
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder builder, String message) {
        builder.append(parser.getPositionDescription());
        builder.append(message);
        String result = builder.toString();
        return result;
    }

    /**
     * String.valueOf turns a null text into "null", so lengthPlus(null, 1) returns 4 + 1 = 5
     * instead of throwing.
     */
    public static int lengthPlus(String text, int value) {
        int result = String.valueOf(text).length() + value;
        return result;
    }

    /**
     * The resource string is looked up through the activity, so resId must exist in its resources
     * or getString throws.
     */
    public static String appendResourceString(FragmentActivity activity, int resId, StringBuilder builder, String message) {
        Resources resources = activity.getResources();
        String string = resources.getString(resId);
        builder.append(string);
        builder.append(message);
        String result = builder.toString();
        return result;
    }

    /**
     * Returns the interned Identifier for the value.
     */
    public static Identifier createFromString(String value) {
        return new Identifier(value).intern();
    }

    /**
     * Only the box from store.boxFor(clazz) matters for the result.
     */
    public static Box getBox(BoxStore store, Class clazz) {
        List<String> queryAttrs = new ArrayList<>();
        List<String> projectionAttrs = new ArrayList<>();
        Box box = store.boxFor(clazz);
        return box;
    }

    /**
     * Only zero is refused: the message is built by ArgumentChecks, the stack trace is adjusted,
     * and then IllegalArgumentException is thrown. Any nonzero value passes.
     */
    public static void checkArgument(int value, String message) {
        if (value == 0) {
            IllegalArgumentException exception = new IllegalArgumentException(ArgumentChecks.buildMessage(message));
            ArgumentChecks.sanitizeStackTrace(exception);
            throw exception;
        }
    }
}
