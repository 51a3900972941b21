/*
 * Empty abstract class with no supertypes and no members.
 */
package com.quavivan;

public abstract class PlaceholderBase {
}
