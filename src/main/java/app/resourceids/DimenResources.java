/*
 * Holds four consecutive integer identifier constants, which the compiler inlines wherever they
 * are read.
 */
package app.resourceids;

public abstract class DimenResources {
    public static final int firstDimen = 2131165278;

    public static final int secondDimen = 2131165279;

    public static final int thirdDimen = 2131165280;

    public static final int fourthDimen = 2131165281;
}
