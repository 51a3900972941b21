/*
 * Holds three consecutive integer identifier constants, which the compiler inlines wherever they
 * are read.
 */
package app.resourceids;

public abstract class IdResources {
    public static final int firstIdValue = 2131361795;

    public static final int secondIdValue = 2131361796;

    public static final int thirdIdValue = 2131361797;
}
