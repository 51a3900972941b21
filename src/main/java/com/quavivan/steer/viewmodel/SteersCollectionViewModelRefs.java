/*
 * Holds the SteersCollectionViewModel fully qualified class name as a mutable static string.
 */
package com.quavivan.steer.viewmodel;

public abstract class SteersCollectionViewModelRefs {
    public static String collectionViewModelRef = "com.quavivan.steer.viewmodel.SteersCollectionViewModel";
}
