package app.content

import app.download.FileCallback
import app.rules.RuleSet
import app.rules.SlaveRule
import java.io.File

/**
 * Gives the slave rule [target] its ready rule file and the shared rule set [value]; [kind] names
 * the caller (13: the rule weights).
 */
class ContentCallback(@JvmField val target: Any, @JvmField val kind: Int, @JvmField val value: Any?) : FileCallback {

    override fun onFileReady(file: File) {
        val rule = target as SlaveRule
        rule.rules = if (file.exists()) file.readText() else null
        rule.ruleSet = value as RuleSet
    }
}
