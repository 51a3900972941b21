package com.quavivan.ui.verify;

import command.UiCommand;

public final class DefaultVerifyHandler implements UiCommand {
    /**
     * The private constructor makes INSTANCE the only instance of this handler.
     */
    public static final DefaultVerifyHandler INSTANCE = new DefaultVerifyHandler();

    private DefaultVerifyHandler() {}
}
