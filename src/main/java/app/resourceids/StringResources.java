/*
 * Holds three consecutive integer identifier constants, which the compiler inlines wherever they
 * are read.
 */
package app.resourceids;

public abstract class StringResources {
    public static final int firstStringId = 2131296353;

    public static final int secondStringId = 2131296354;

    public static final int thirdStringId = 2131296355;
}
