/*
 * Key-based getters and setters for boolean and language values; each getter also takes a default
 * argument.
 */
package preferences;

/**
 * How the app settings screen reads and writes its values.
 */
public interface PreferenceBridge {
    boolean getBoolean(String key, boolean def);

    String getLanguage(String key, String fallback);

    void setBoolean(String key, boolean value);

    void setLanguage(String key, String value);
}
