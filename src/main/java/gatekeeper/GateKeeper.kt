/*
 * Plain value pairing a name with a boolean; two instances are equal only when both fields match.
 */
package gatekeeper

data class GateKeeper(
    val name: String,
    val value: Boolean
)
