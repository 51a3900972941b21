package events

/** Asks the steers list to scroll back to its top. */
class ScrollToTopEvent
