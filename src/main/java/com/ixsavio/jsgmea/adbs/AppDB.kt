package com.ixsavio.jsgmea.adbs

import app.sqlite.DatabaseOpenHelper

/** The app's local database "app.db", opened through [openHelper]. */
class AppDB(val openHelper: DatabaseOpenHelper)
