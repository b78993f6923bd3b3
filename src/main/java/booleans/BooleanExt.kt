package booleans

/** A null flag counts as false. */
fun Boolean?.isTrue(): Boolean = this == true
