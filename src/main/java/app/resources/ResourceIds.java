/*
 * Exposes a one-element int array as a shared public constant.
 */
package app.resources;

public abstract class ResourceIds {

    public static final int[] ids = {2130969060};

}
