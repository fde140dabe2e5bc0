/*
 * Lists the themes with their stored integers. find maps a stored value back to its theme and
 * returns LIGHT for any unknown value.
 */
package app.telrorio.android.model.database;

public enum Theme {
    LIGHT(0),SOFT(1),DARK(2), CUSTOM(3);

    public int savedValue;
    private Theme(int savedValue) {
        this.savedValue = savedValue;
    }

    public static Theme find(int val) {
        for (Theme theme : Theme.values())
            if (theme.savedValue == val)
                return theme;
        return Theme.LIGHT;
    }
}
