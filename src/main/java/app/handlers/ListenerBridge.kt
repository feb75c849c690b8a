/*
 * Adapts one held object, target, to a dozen callback interfaces: each override casts target to
 * the type it needs and delegates, so a wrong target type surfaces as a ClassCastException only
 * when that callback fires. kind is read only by releaseOutputBuffer, where the value 4 picks a
 * different delegate. onFileReady is the longest path: it reads a binary file of named float
 * blocks, renames blocks through RuleSet.keyAliases, builds a RuleSet and then fetches or opens
 * one rule file per SlaveRule. commitContent turns input-method content into a receive-content
 * payload for the target view, and onApplyWindowInsets and onNativeAdLoaded update UI and ad state
 * on their targets.
 */
package app.handlers

import ads.NativeAdManager
import app.callbacks.MediaClickCallback
import app.components.InstanceContainer
import app.components.InstanceFactory
import app.content.ContentCallback
import app.content.InputContentInfo
import app.crash.CrashShield
import app.database.AppContextProvider
import app.download.DownloadTask
import app.download.FileCallback
import app.inputcontent.InputContentHandle
import app.mapping.Mapper
import app.results.MediaEvent
import app.results.MediaEventListener
import app.rules.RuleSet
import app.rules.RuleStore
import app.rules.ShapeBlock
import app.rules.SlaveRule
import app.viewsupport.ContentPayloadBuilder
import app.viewsupport.ContentPayloadBuilderImpl
import androidx.core.view.ViewCompat
import com.facebook.FacebookException
import com.google.android.gms.ads.nativead.NativeAd
import com.google.common.reflect.H_2
import com.ixsavio.jsgmea.actui.MovieDetailsActivity
import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.Display
import android.view.View
import android.widget.RelativeLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.lang.reflect.Type
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import okhttp3.Call
import okhttp3.EventListener
import org.json.JSONObject

/**
 * One callback object for many listener types; each callback casts [target] to what it expects.
 * [kind] selects the behaviour where one callback serves several targets.
 */
class ListenerBridge(@JvmField val target: Any, @JvmField val kind: Int) :
    InstanceFactory,
    com.applovin.exoplayer2.e.a_2.d_2,
    com.applovin.exoplayer2.c.i.a_2<com.applovin.exoplayer2.i.k_2>,
    com.applovin.exoplayer2.m.m_2.b_2.a_2,
    com.applovin.impl.privacy.a.c_2.a_2,
    com.facebook.internal.m_2,
    MediaEventListener<MediaEvent>,
    Mapper<Type, Any?>,
    OnApplyWindowInsetsListener,
    FileCallback,
    EventListener.Factory,
    NativeAd.OnNativeAdLoadedListener {

    override fun onEvent(event: MediaEvent) {
        (target as MediaClickCallback)
            .invoke(event)
    }

    override fun apply(input: Type): Any? =
        (target as H_2)
            .b(input)

    /**
     * When parsing, remapping or RuleSet construction yields null, nothing further happens and no
     * SlaveRule callback runs.
     */
    override fun onFileReady(file: File) {
        val slaves = target as List<SlaveRule>

        // Layout: 4-byte little-endian header length, a JSON header mapping names to shapes,
        // then the little-endian float data of every name in sorted order.
        val weights: HashMap<String, ShapeBlock>? = run parse@{
            // Parsing is skipped while RuleStore is shielded, which the non-Exception Throwable
            // branch below sets, so one such failure stops later files from being parsed.
            if (!CrashShield.isShielded(RuleStore::class.java)) {
                try {
                    val stream: InputStream = FileInputStream(file)
                    // available() sizes the buffer, and every bound check below uses it as the
                    // file length.
                    val available = stream.available()
                    val dataStream = DataInputStream(stream)
                    val bytes = ByteArray(available)
                    dataStream.readFully(bytes)
                    dataStream.close()
                    // Files under 4 bytes, or whose stated JSON length runs past the end, fall
                    // through to null.
                    if (available >= 4) {
                        val header = ByteBuffer.wrap(bytes, 0, 4)
                        header.order(ByteOrder.LITTLE_ENDIAN)
                        val jsonLength = header.int
                        // Float data starts right after the header; header bytes 20 00 00 00 give
                        // jsonLength 32 and a first block at offset 36.
                        var offset = jsonLength + 4
                        if (available >= offset) {
                            val json = JSONObject(String(bytes, 4, jsonLength, Charsets.UTF_8))
                            val names = json.names()
                            val length = names.length()
                            val keys = arrayOfNulls<String>(length)
                            for (i in 0 until length) {
                                keys[i] = names.getString(i)
                            }
                            // Sorting the names fixes the order in which blocks are consumed,
                            // matching the sorted layout of the data section.
                            if (length > 1) {
                                Arrays.sort(keys)
                            }
                            val result = HashMap<String, ShapeBlock>()
                            for (key in keys) {
                                if (key == null) {
                                    continue
                                }
                                val shapeArray = json.getJSONArray(key)
                                val dims = shapeArray.length()
                                val shape = IntArray(dims)
                                // count is the product of the dimensions: shape [2, 3] gives 6
                                // floats and 24 bytes, and an empty shape array gives 1 float.
                                var count = 1
                                for (i in 0 until dims) {
                                    shape[i] = shapeArray.getInt(i)
                                    count *= shape[i]
                                }
                                val byteCount = count * 4
                                val end = offset + byteCount
                                // One block running past the file end discards every block already
                                // parsed and makes the whole result null.
                                if (end > available) {
                                    return@parse null
                                }
                                val buffer = ByteBuffer.wrap(bytes, offset, byteCount)
                                buffer.order(ByteOrder.LITTLE_ENDIAN)
                                val block = ShapeBlock(shape)
                                // Copies count floats, read little-endian from offset, into the
                                // block's data array.
                                buffer.asFloatBuffer().get(block.data, 0, count)
                                result[key] = block
                                offset = end
                            }
                            return@parse result
                        }
                    }
                } catch (e: Exception) {
                    // an unreadable rule file counts as missing
                } catch (e: Throwable) {
                    CrashShield.shield(RuleStore::class.java, e)
                }
            }
            null
        }

        val remapped: HashMap<String, ShapeBlock>? = run remap@{
            if (weights == null) {
                return@remap null
            }
            val result = HashMap<String, ShapeBlock>()
            // A shielded RuleSet or a failing keyAliases read leaves aliases null, which the loop
            // turns into a null result unless weights is empty, in which case an empty map is
            // returned.
            val aliases: Map<String, String>? =
                if (!CrashShield.isShielded(RuleSet::class.java)) {
                    try {
                        RuleSet.keyAliases
                    } catch (e: Throwable) {
                        CrashShield.shield(RuleSet::class.java, e)
                        null
                    }
                } else {
                    null
                }
            for ((name, block) in weights) {
                // A name with an alias present but mapped to null makes the whole remapped result
                // null, and so does an alias map that could not be read.
                val key = if ((aliases ?: return@remap null).containsKey(name)) {
                    aliases[name] ?: return@remap null
                } else {
                    name
                }
                // Two names aliased to the same key collide here and the one iterated later wins,
                // so HashMap iteration order decides which block is kept.
                result[key] = block
            }
            result
        }

        // Any Exception from the RuleSet constructor is swallowed and leaves nothing loaded.
        val ruleSet: RuleSet? = if (remapped != null) {
            try {
                RuleSet(remapped)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }

        if (ruleSet != null) {
            for (rule in slaves) {
                // The file name is name_version_rule, so a rule named pose with version 3 maps to
                // pose_3_rule inside RuleStore.rulesDir().
                val fileName = StringBuilder().append(rule.name).append('_').append(rule.version).append("_rule").toString()
                val callback = ContentCallback(rule, 13, ruleSet)
                val ruleFile = File(RuleStore.rulesDir(), fileName)
                val url = rule.assetUrl
                // Only a missing file with a known URL is downloaded, and the callback is passed
                // to DownloadTask instead of being called here.
                if (url != null && !ruleFile.exists()) {
                    DownloadTask(url, ruleFile, callback).execute()
                    continue
                }
                // Reached for an existing file and also when assetUrl is null, so the callback can
                // receive a path that does not exist.
                callback.onFileReady(ruleFile)
            }
        }
    }

    override fun c(playing: Boolean) {
        FacebookException.a(target as String, playing)
    }

    /**
     * Every Call gets the same target listener instance.
     */
    override fun create(call: Call): EventListener =
        target as EventListener

    /**
     * The container is ignored; the same target is returned on each call.
     */
    override fun provide(container: InstanceContainer): Any? =
        target

    fun commitContent(
        inputContentInfo: InputContentInfo,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        val sdkInt = Build.VERSION.SDK_INT
        var extras = opts

        // The permission request runs only on API 25 and up with bit 0x01 of flags set; if it
        // throws, the failure is logged and false is returned without delivering any content.
        if (sdkInt >= 25 &&
            flags and 0x01 != 0
        ) {
            try {
                (inputContentInfo.value as InputContentHandle).requestPermission()
            } catch (e: Exception) {
                Log.w(
                    "InputConnectionCompat",
                    "Can't insert content from IME; requestPermission() failed",
                    e
                )
                return false
            }

            // unwrap() supplies the Parcelable that travels in the extras under the androidx
            // INPUT_CONTENT_INFO key.
            val info =
                (inputContentInfo.value as InputContentHandle).unwrap() as Parcelable

            // Copies opts into a new Bundle so the caller's Bundle is not changed by the added
            // extra.
            extras = if (extras == null) Bundle() else Bundle(extras)

            extras.putParcelable(
                "androidx.core.view.extra.INPUT_CONTENT_INFO",
                info
            )
        }

        // The handle's description and content URI form a one-item ClipData for the payload.
        val clip = inputContentInfo.value as InputContentHandle

        val data = ClipData(
            clip.getDescription(),
            ClipData.Item(clip.getContentUri())
        )

        val builder: ContentPayloadBuilder
        // API 31 and up build through InputContentInfo, older levels through
        // ContentPayloadBuilderImpl; both get source 2 and then the same link URI and extras.
        if (sdkInt >= 31) {
            builder = InputContentInfo(data, 2)
        } else {
            val impl = ContentPayloadBuilderImpl()
            builder = impl
            impl.clip = data
            impl.source = 2
        }

        builder.setLinkUri(
            clip.getLinkUri()
        )

        builder.setExtras(extras)

        // performReceiveContent returns the part of the payload no receiver consumed, so true
        // means it was fully taken and false that some remained.
        return ViewCompat.performReceiveContent(
            target as View,
            builder.build()
        ) == null
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val activity = target as MovieDetailsActivity
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Side system-bar insets become the root view's left and right padding, while its top and
        // bottom padding are set to 0.
        v.setPadding(bars.left, 0, bars.right, 0)

        val infoItem: View = activity.binding.content
        // This is 15 dp in pixels plus the bottom bar; at density 2.75 with a 48 px bar,
        // round(41.25) = 41 gives 89 px.
        val bottomPadding =
            Math.round(AppContextProvider.appContext().resources.displayMetrics.density * 15.0f) + bars.bottom
        infoItem.setPadding(infoItem.paddingLeft, infoItem.paddingTop, infoItem.paddingRight, bottomPadding)

        val layoutParams =
            activity.binding.backButton.layoutParams as RelativeLayout.LayoutParams
        // The back button's top margin and the header's top padding both equal the top system-bar
        // inset.
        layoutParams.topMargin = bars.top
        val topMargin = bars.top

        val posterLayout: View = activity.binding.header
        posterLayout.setPadding(
            posterLayout.paddingLeft,
            topMargin,
            posterLayout.paddingRight,
            posterLayout.paddingBottom
        )
        // Insets are returned unchanged rather than consumed.
        return insets
    }

    override fun onDefaultDisplayChanged(display: Display?) {
        com.applovin.exoplayer2.m.m_2.a(
            target as com.applovin.exoplayer2.m.m_2,
            display
        )
    }

    override fun onFlowCompleted(flow: com.applovin.impl.privacy.a.a_2) {
        com.applovin.impl.privacy.a.c_2.e(
            target as com.applovin.impl.privacy.a.c_2,
            flow
        )
    }

    override fun onNativeAdLoaded(ad: NativeAd) {
        val manager = target as NativeAdManager
        // Stores the ad and clears loading, then runs onFinished once and nulls it so a later load
        // does not repeat it.
        manager.ads.add(ad)
        manager.loading = false
        val callback = manager.onFinished
        if (callback != null) {
            callback.invoke()
        }
        manager.onFinished = null
    }

    override fun releaseOutputBuffer(outputBuffer: com.applovin.exoplayer2.i.k_2) {
        // kind 4 routes to a static call taking a c_2 target; any other kind calls
        // releaseOutputBuffer on a d_2 target.
        when (kind) {
            4 -> com.applovin.exoplayer2.i.c_2.a(
                target as com.applovin.exoplayer2.i.c_2,
                outputBuffer
            )
            else -> (target as com.applovin.exoplayer2.i.d_2)
                .releaseOutputBuffer(outputBuffer)
        }
    }

    override fun timeUsToTargetTime(timeUs: Long): Long =
        (target as com.applovin.exoplayer2.e.p_2)
            .an(timeUs)
}
