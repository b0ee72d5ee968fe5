package util;

public final class UrlBuilder {

    /** A builder that starts with base followed by folder, for the caller to append to. */
    public static StringBuilder build(String base, String folder) {
        return new StringBuilder(base).append(folder);
    }

    /** The per-ordinal table of an enum of size values. */
    public static int[] createArray(int size) {
        return new int[size];
    }

    /** The table index of a 1-based type code. */
    public static int typeIndex(int type) {
        return type - 1;
    }
}
