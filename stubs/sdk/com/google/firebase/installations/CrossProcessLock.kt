// Stand-in for Firebase Installations' lock across processes: e takes a file lock in the app's files
// folder (null when it can't), i releases it.
package com.google.firebase.installations

import android.content.Context
import java.io.File
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock

class CrossProcessLock private constructor(private val channel: FileChannel, private val lock: FileLock) {

    fun i() {
        try {
            lock.release()
            channel.close()
        } catch (e: Exception) {
            // the lock goes with the channel
        }
    }

    companion object {

        @JvmStatic
        fun e(context: Context): CrossProcessLock? = try {
            val channel = RandomAccessFile(File(context.filesDir, "generatefid.lock"), "rw").channel
            CrossProcessLock(channel, channel.lock())
        } catch (e: Exception) {
            null
        }
    }
}
