package com.quavivan.event

/** The intro screens finish. */
class FinishIntroEvent
