/*
 * Holds one integer identifier constant, which the compiler inlines wherever it is read.
 */
package app.resourceids;

public abstract class LayoutResources {
    public static final int galnoFenLayout = 2130903264;
}
