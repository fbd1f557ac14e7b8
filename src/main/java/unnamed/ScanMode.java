package unnamed;

/** Which media kinds MediaScanner counts. */
public enum ScanMode {
    /** Videos and images. */
    BOTH
}
