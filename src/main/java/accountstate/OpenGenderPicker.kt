package accountstate

/** Event: the gender picker is asked for. */
class OpenGenderPicker
