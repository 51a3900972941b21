package com.quavivan.galnofen.viewmodel;

public abstract class WebviewViewModelNameTwo {

    /**
     * Names GalnoFenWebviewViewModel by its full name, the same value as
     * WebviewViewModelNameOne.
     */
    public static String viewModelClassName =
            "com.quavivan.galnofen.viewmodel.GalnoFenWebviewViewModel";

}
