package db;

public interface Helper {
    /**
     * Constant shared by every implementer; it refers to HelperValue.INSTANCE.
     */
    public static final HelperValue DEFAULT = HelperValue.INSTANCE;
}
