package com.quavivan.galnofen.viewmodel;

public abstract class WebviewViewModelNameOne {

    /**
     * Names GalnoFenWebviewViewModel by its full name, the same value as
     * WebviewViewModelNameTwo.
     */
    public static String viewModelClassName =
            "com.quavivan.galnofen.viewmodel.GalnoFenWebviewViewModel";

}
