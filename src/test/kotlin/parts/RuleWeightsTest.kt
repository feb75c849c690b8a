/*
 * Checks how ListenerBridge.onFileReady spreads a weights file over a list of rules, each of which
 * must end up with a RuleSet built from the file plus its rule text. A rule's text is read from
 * the rules directory or downloaded from its URL into that directory. A local HTTP server on a
 * free port serves the remote rule text. The second test shows that truncated or too-short files,
 * or a shielded RuleStore or RuleSet class, leave the rule's set unset.
 */
package parts

import app.crash.CrashShield
import app.handlers.ListenerBridge
import app.rules.RuleSet
import app.rules.RuleStore
import app.rules.SlaveRule
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RuleWeightsTest {

    /** Writes the layout onFileReady reads: header length, JSON shapes, floats in sorted name order. */
    private fun weights(json: String, vararg floats: Float, cut: Int = 0): File {
        val header = json.toByteArray()
        // The capacity is 4 bytes for the length, then the header, then 4 bytes per float. For
        // "{\"a\": [1]}" (10 bytes) with one float, that is 18 bytes.
        val buffer = ByteBuffer.allocate(4 + header.size + floats.size * 4).order(ByteOrder.LITTLE_ENDIAN)
        buffer.putInt(header.size).put(header)
        floats.forEach { buffer.putFloat(it) }
        return File(RuntimeEnvironment.getApplication().cacheDir, "weights").apply {
            // cut drops that many trailing bytes, so the last block comes out short.
            writeBytes(buffer.array().copyOf(buffer.capacity() - cut))
        }
    }

    /**
     * The text goes under RuleStore.rulesDir() as name_1_rule, the same file name the remote
     * rule's download is later checked against.
     */
    private fun localRule(name: String, text: String) = SlaveRule(name, 1, null).also {
        File(RuleStore.rulesDir(), name + "_1_rule").writeText(text)
    }

    @Test
    fun weightsFileGivesEveryRuleTheAliasedRuleSetAndItsRuleFile() {
        val local = localRule("local", "local rules")
        // Port 0 asks the OS for a free port, which is read back through server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/remote") { exchange ->
            val body = "remote rules".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val remote = SlaveRule("remote", 1, "http://127.0.0.1:${server.address.port}/remote")
            // "dense/kernel" sorts before "z": its six floats come first.
            val file = weights("{\"z\": [2], \"dense/kernel\": [2, 3]}", 1f, 2f, 3f, 4f, 5f, 6f, 7f, 8f)
            // The dense/kernel block must reach the rule set renamed to dense.weight, keeping
            // shape [2, 3] and floats 1 to 6. The z block gets the remaining 7 and 8.
            ListenerBridge(listOf(local, remote), 0).onFileReady(file)

            assertEquals("local rules", local.rules)
            val blocks = local.ruleSet!!.blocks
            assertEquals(setOf("dense.weight", "z"), blocks.keys)
            assertArrayEquals(intArrayOf(2, 3), blocks["dense.weight"]!!.shape)
            assertArrayEquals(floatArrayOf(1f, 2f, 3f, 4f, 5f, 6f), blocks["dense.weight"]!!.data, 0f)
            assertArrayEquals(floatArrayOf(7f, 8f), blocks["z"]!!.data, 0f)

            // The remote rule finishes on another thread, so its rule set is polled for up to 10
            // s.
            val deadline = System.currentTimeMillis() + 10_000
            while (remote.ruleSet == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
            }
            assertEquals("remote rules", remote.rules)
            assertEquals("remote rules", File(RuleStore.rulesDir(), "remote_1_rule").readText())
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun damagedOrShieldedWeightsReachNoRule() {
        val rule = localRule("rule", "rules")
        // The file ends one byte before the last block does.
        ListenerBridge(listOf(rule), 0).onFileReady(weights("{\"a\": [2]}", 1f, 2f, cut = 1))
        // Too short to hold the header length.
        ListenerBridge(listOf(rule), 0).onFileReady(File(RuleStore.rulesDir(), "short").apply { writeBytes(ByteArray(3)) })
        // Neither damaged file may leave a rule set behind.
        assertNull(rule.ruleSet)

        CrashShield.enabled = true
        try {
            // With shielding enabled and RuleStore marked, even a valid file must not produce a
            // set.
            CrashShield.shield(RuleStore::class.java, Error("earlier failure"))
            ListenerBridge(listOf(rule), 0).onFileReady(weights("{\"a\": [1]}", 1f))
            assertNull(rule.ruleSet)
            // A shielded RuleSet gives no alias map: no rule set, and no crash.
            CrashShield.shieldedObjects.clear()
            CrashShield.shield(RuleSet::class.java, Error("earlier failure"))
            ListenerBridge(listOf(rule), 0).onFileReady(weights("{\"a\": [1]}", 1f))
            assertNull(rule.ruleSet)
        } finally {
            CrashShield.enabled = false
            CrashShield.shieldedObjects.clear()
        }
        // Once shielding is off and cleared, a valid file is processed again and the rule keeps
        // the text read from its local file.
        ListenerBridge(listOf(rule), 0).onFileReady(weights("{\"a\": [1]}", 1f))
        assertEquals("rules", rule.rules)
    }
}
