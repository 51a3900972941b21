/*
 * Holds two integer identifier constants, which the compiler inlines wherever they are read.
 */
package app.resourceids;

public abstract class ColorResources {
    public static final int predictGreenColor = 2131034149;

    public static final int predictTextColor = 2131034151;
}
