package data

/** The app's configuration source, kept by Koin as a single; its users come with their screens. */
class ConfigSource
