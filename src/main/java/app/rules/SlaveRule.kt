package app.rules

/**
 * A rule kept in the file "<name>_<version>_rule" of the rules folder, downloaded from [assetUrl]
 * when that file is absent. [ruleSet] and [rules] are filled once its file is ready.
 */
class SlaveRule(val name: String, val version: Int, val assetUrl: String?) {

    @Volatile
    var ruleSet: RuleSet? = null

    /** The text of the rule file, null when the file does not exist. */
    @Volatile
    var rules: String? = null
}
