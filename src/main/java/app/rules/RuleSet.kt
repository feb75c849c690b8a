package app.rules

/** The weight blocks shared by every slave rule, by name. */
class RuleSet(val blocks: Map<String, ShapeBlock>) {

    companion object {

        /**
         * Weights files written with layer-style names ("dense/kernel") are read under the names the
         * rule set uses ("dense.weight"); names not listed keep their own name.
         */
        val keyAliases: Map<String, String> = mapOf(
            "dense/kernel" to "dense.weight",
            "dense/bias" to "dense.bias",
            "embedding/embeddings" to "embedding.weight"
        )
    }
}
