package app.callback

import app.data.db.DatabaseWrapper

/** The schema [version] a database is opened at, and what to do when it is created or upgraded. */
open class OpenHelperCallback(val version: Int) {

    open fun onCreate(db: DatabaseWrapper) {
    }

    open fun onUpgrade(db: DatabaseWrapper, oldVersion: Int, newVersion: Int) {
    }
}
