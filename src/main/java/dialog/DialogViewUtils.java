package dialog;

/** Same as views.DialogViewUtils. */
public class DialogViewUtils extends views.DialogViewUtils {
}
