package events

/** The user asked to log out from the profile tab. */
class LogOutClickedEvent
