/*
 * Holds one fixed integer constant, reachable statically without any instance of this abstract
 * class.
 */
package app.resources;

public abstract class ThemeIds {
   public static final int appTheme = 2131886144;
}
