package data

import android.app.Application

/** The app's local data, kept by Koin as a single; its users come with their screens. */
class LocalDataSource(val application: Application)
