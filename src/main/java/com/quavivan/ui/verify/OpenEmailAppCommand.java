package com.quavivan.ui.verify;

import command.UiCommand;

public final class OpenEmailAppCommand implements UiCommand {
    /**
     * The private constructor makes INSTANCE the only instance of this command.
     */
    public static final OpenEmailAppCommand INSTANCE = new OpenEmailAppCommand();

    private OpenEmailAppCommand() {}
}
