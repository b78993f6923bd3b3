package state

/** What a screen needs to handle (or retry) an error; each screen has its own kinds. */
interface ErrorDetails
