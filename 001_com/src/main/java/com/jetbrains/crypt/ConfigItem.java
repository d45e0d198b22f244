/*
 * Immutable holder of the four strings of one configuration item, set once in the constructor and
 * exposed through getters. No value is checked, so any of them may be null.
 */
package com.jetbrains.crypt;

/** One item of a {@link ConfigSection}. */
public final class ConfigItem {
    private final String key;
    private final String trusted;
    private final String enabled;
    private final String value;

    public ConfigItem(String key, String trusted, String enabled, String value) {
        this.key = key;
        this.trusted = trusted;
        this.enabled = enabled;
        this.value = value;
    }

    public String getKey() { return key; }

    public String getTrusted() { return trusted; }

    public String getEnabled() { return enabled; }

    public String getValue() { return value; }
}
