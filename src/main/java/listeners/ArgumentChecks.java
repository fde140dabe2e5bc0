/*
 * Static helpers in one holder class. The null checks delegate to Kotlin's Intrinsics, the string
 * pair reads and writes a nullable string in a fixed order, and the dialog and button helpers
 * forward to material-dialogs and progressbutton extension functions.
 */
package listeners;

import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.github.razir.progressbutton.DrawableButtonExtensionsKt;
import com.github.razir.progressbutton.ProgressParams;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Null checks, nullable string I/O, chart password handling and dialog/button helpers shared
 * across the app. Also the marker type of generated constructors (always passed null).
 */
public class ArgumentChecks {

    protected ArgumentChecks() {
    }

    /**
     * Each check returns normally for a non-null value and throws from inside Intrinsics for null,
     * naming the given parameter or expression.
     */
    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkNotNull(Object value, String name) {
        Intrinsics.checkNotNull(value, name);
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * requireNonNullArg and requireNonNullResult run the same checks as checkNotNullParameter and
     * checkNotNullExpressionValue.
     */
    public static void requireNonNullArg(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void requireNonNullResult(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static String buildMessage(String message) {
        // String.valueOf turns a null message into the text "null", so the result is never null.
        return String.valueOf(message);
    }

    /** Drops the frames of the checking class, so the trace starts at the caller. */
    public static <T extends Throwable> T sanitizeStackTrace(T throwable) {
        StackTraceElement[] trace = throwable.getStackTrace();
        if (trace.length == 0) {
            return throwable;
        }
        // The top frame's class is taken as the checker, and the cut goes after its last
        // occurrence anywhere in the trace. Example: [Checks, Checks, Caller, Main] leaves
        // [Caller, Main], and a trace made only of checker frames becomes empty.
        String checker = trace[0].getClassName();
        int last = 0;
        for (int i = 0; i < trace.length; i++) {
            if (checker.equals(trace[i].getClassName())) {
                last = i;
            }
        }
        throwable.setStackTrace(Arrays.copyOfRange(trace, last + 1, trace.length));
        return throwable;
    }

    /** Writes a string that may be null: a presence flag, then the UTF text. */
    public static void writeString(String value, DataOutputStream out) throws IOException {
        // readString reads in the same order, flag first, so a null costs one byte and never
        // reaches writeUTF, which throws on null.
        out.writeBoolean(value != null);
        if (value != null) {
            // writeUTF puts a two-byte length in front of the text, so text longer than 65535
            // encoded bytes fails with UTFDataFormatException.
            out.writeUTF(value);
        }
    }

    public static String readString(DataInputStream in) throws IOException {
        return in.readBoolean() ? in.readUTF() : null;
    }

    /**
     * write and read are aliases with the same stream format as writeString and readString.
     */
    public static void write(String value, DataOutputStream out) throws IOException {
        writeString(value, out);
    }

    public static String read(DataInputStream in) throws IOException {
        return readString(in);
    }

    /** The password as stored on the chart (the one the PDF opened with). */
    public static String encodePassword(String password) {
        return password;
    }

    /** The stored password as pdfbox takes it; a chart without one opens with "". */
    public static String preparePassword(String password) {
        return password != null ? password : "";
    }

    public static boolean hasActionButton(MaterialDialog dialog) {
        return DialogActionExtKt.hasActionButtons(dialog);
    }

    /** which: 1 positive, 2 negative, 3 neutral. */
    public static void setActionButtonEnabled(MaterialDialog dialog, int which, boolean enabled) {
        // which maps to an ordinal of WhichButton, so 1 selects its first constant, and a value
        // outside 1 to 3 throws ArrayIndexOutOfBoundsException.
        DialogActionExtKt.setActionButtonEnabled(dialog, WhichButton.values()[which - 1], enabled);
    }

    public static void showProgress(TextView button, Function1<? super ProgressParams, Unit> params) {
        DrawableButtonExtensionsKt.showProgress(button, params);
    }

    /**
     * Shows the same progress drawable as showProgress.
     */
    public static void bindState(TextView button, Function1<? super ProgressParams, Unit> params) {
        DrawableButtonExtensionsKt.showProgress(button, params);
    }
}
