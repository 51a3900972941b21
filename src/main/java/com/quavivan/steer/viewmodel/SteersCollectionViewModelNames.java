/*
 * Holds the SteersCollectionViewModel fully qualified class name as a mutable static string.
 */
package com.quavivan.steer.viewmodel;

public abstract class SteersCollectionViewModelNames {
    public static String collectionViewModelName = "com.quavivan.steer.viewmodel.SteersCollectionViewModel";
}
