/*
 * Immutable holder for the style string that RemoteConfig.getLayoutConfig reads from the
 * "native_layout" section.
 */
package app.ads;

/**
 * The layout style of the self-promotion native view ("n1", or empty for the default).
 */
public class NativeLayoutConfig {

    private final String style;

    NativeLayoutConfig(String style) {
        this.style = style;
    }

    public String getStyle() {
        return style;
    }
}
