package app.download

import java.io.File

/** Told when a file is ready to be read. */
interface FileCallback {

    fun onFileReady(file: File)
}
