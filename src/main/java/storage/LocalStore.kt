package storage

import android.app.Application

/** Local storage of the anime results (AnimeRepository); kept by Koin as a single. */
class LocalStore(val application: Application)
