/*
 * Runs one deferred task picked by the kind code. The target must be the type its kind casts it
 * to, or run throws ClassCastException. Most kinds forward to a single call. Kind 3 recreates an
 * activity, wrapping the call in a lifecycle watcher below API 28. Kind 5 gives a stored
 * installation entry an id under a static lock. Kind 7 builds emoji metadata from fetched fonts
 * and reports the outcome to a callback that it reads under a shared lock.
 */
package app.handlers

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Trace
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Lifecycle
import background.InstallationRunnable
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.communicator.AppLovinCommunicatorMessage
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.facebook.appevents.FlushReason
import compat.RecreationStep
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.installations.local.PersistedInstallation.RegistrationStatus
import com.google.firebase.installations.CrossProcessLock
import compat.PlatformCallbacks
import compat.RecreationWatcher
import androidx.emoji2.text.MetadataRepo
import emojiloader.FontMetadataLoader
import fileutil.FileMapper
import app.crash.CrashShield
import typeface.TypefaceLoader
import work.PendingWork

class RunnableDispatcher(val target: Any, val kind: Int) : Runnable {
	override fun run() {
		when (kind) {
			0 -> (target as SearchFieldHolder).setSearchVisible(true)
			1 -> (target as PopupHolder).let { h ->
				val shouldShow = h.popup.isPopupShowing
				// The popup's current showing state drives the visibility update and is also
				// recorded in wasShowing.
				h.updateVisibility(shouldShow)
				h.wasShowing = shouldShow
			}
			// A null editText makes this task a no-op.
			2 -> (target as TextInputLayout).editText?.requestLayout()
			3 -> (target as Activity).let {
				// A finishing activity is left alone so that a screen being closed is not brought
				// back.
				if (it.isFinishing) return
				val sdk = Build.VERSION.SDK_INT
				if (sdk >= 28) {
					it.recreate()
				} else {
					// API 26/27 need an explicit relaunch through reflection
					val needsRelaunch = sdk == 26 || sdk == 27
					val relaunchMethod = PlatformCallbacks.relaunchMethod
					// The watcher path runs only when the relaunch method exists (required on API
					// 26 and 27 only) and at least one hook exists. For example, on API 25 with a
					// hook present, needsRelaunch is false, so the inner branch calls recreate
					// with the watcher registered. On API 27 with relaunchMethod null, the
					// condition fails and execution drops to the plain recreate below.
					if ((!needsRelaunch || relaunchMethod != null) &&
						(PlatformCallbacks.preferredHook != null || PlatformCallbacks.fallbackHook != null)) {
						try {
							val token = PlatformCallbacks.tokenField.get(it)
							// The thread field is read only when the token is non-null. If either
							// value is null, the block is skipped and the plain recreate runs.
							val activityThread = if (token != null) PlatformCallbacks.activityThreadField.get(it) else null
							if (token != null && activityThread != null) {
								val application = it.application
								val callbacks = RecreationWatcher(it)
								// The watcher is registered, and step 1 is posted with the token,
								// before the relaunch call is made.
								application.registerActivityLifecycleCallbacks(callbacks)
								val handler = PlatformCallbacks.mainHandler
								handler.post(RecreationStep(callbacks, 1, token))
								try {
									if (needsRelaunch) {
										relaunchMethod!!.invoke(activityThread, token, null, null, 0, false, null, null, false, false)
									} else {
										it.recreate()
									}
								} finally {
									// Because step 2 is posted in finally, it is queued even if
									// the relaunch throws. In that case the catch then falls
									// through to a plain recreate.
									handler.post(RecreationStep(application, 2, callbacks))
								}
								// Returning here skips the final recreate, so this path recreates
								// the activity only once.
								return
							}
						} catch (e: Throwable) {
							// any failure falls back to a plain recreate below
						}
					}
					it.recreate()
				}
			}
			4 -> (target as View).let { v ->
				val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
				imm.showSoftInput(v, 0)
			}
			5 -> (target as com.google.firebase.installations.a_2).let { a ->
				val persistedAuthToken = synchronized(com.google.firebase.installations.a_2.m) {
					val app = a.a
					app.ensureActive()
					// The value from CrossProcessLock.e may be null. The finally block calls i()
					// on it only when present, after the read and any write.
					val waitingDialog = CrossProcessLock.e(app.context)
					try {
						var entry = a.c.readEntry()
						val status = entry.status
						// Only NOT_GENERATED and ATTEMPT_MIGRATION entries take d(entry) as their
						// id and are rewritten as UNREGISTERED. Any other status is returned as it
						// was read.
						if (status == RegistrationStatus.NOT_GENERATED || status == RegistrationStatus.ATTEMPT_MIGRATION) {
							val fid = a.d(entry)
							val store = a.c
							val builder = entry.toBuilder()
							builder.id = fid
							builder.setStatus(RegistrationStatus.UNREGISTERED)
							entry = builder.build()
							store.writeEntry(entry)
						}
						entry
					} finally {
						waitingDialog?.i()
					}
				}
				// The entry is handed on only after the lock is left, and then
				// InstallationRunnable kind 0 is queued through i.execute.
				a.g(persistedAuthToken)
				a.i.execute(InstallationRunnable(a, 0))
			}
			6 -> com.applovin.impl.mediation.nativeAds.a.c_2.a(target as com.applovin.impl.mediation.nativeAds.a.c_2)
			7 -> (target as FontMetadataLoader).let { r ->
				synchronized(r.lock) {
					// When no callback is set, the task ends before any font is fetched.
					if (r.callback == null) return
				}
				try {
					val fetchFonts = r.fetchFonts()
					val resultCode = fetchFonts.resultCode
					if (resultCode == 2) {
						// empty block only waits until the lock is free
						synchronized(r.lock) {}
					}
					// Any non-zero code, including 2 after the wait, becomes an exception that the
					// catch below turns into onFailed.
					if (resultCode != 0) {
						throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
					}
					var emojiCompatInstance: MetadataRepo
					try {
						Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
						// The typeface and the mapped file are both produced before either is
						// checked, and a null from either one counts as failure.
						val typeface = TypefaceLoader.delegate.createFromFonts(r.context, arrayOf(fetchFonts), 0)
						val fileInput = FileMapper.mapFile(r.context, fetchFonts.uri)
						if (fileInput == null || typeface == null) {
							throw RuntimeException("Unable to open file.")
						}
						// Each finally closes the trace section opened just before its try, so the
						// nested sections stay balanced even when creation throws.
						try {
							Trace.beginSection("EmojiCompat.MetadataRepo.create")
							emojiCompatInstance = MetadataRepo.create(typeface, fileInput)
						} finally {
							Trace.endSection()
						}
					} finally {
						Trace.endSection()
					}
					synchronized(r.lock) {
						// The callback is read again under the lock rather than reused from the
						// early check. If it is null at this point, the result is dropped.
						val initCallback = r.callback
						initCallback?.onLoaded(emojiCompatInstance)
					}
					r.cleanUp()
				} catch (e: Throwable) {
					synchronized(r.lock) {
						val initCallback = r.callback
						initCallback?.onFailed(e)
					}
					r.cleanUp()
				}
			}
			8 -> (target as androidx.activity.l_2).let { l ->
				val next = l.b ?: return
				next.run()
				l.b = null
			}
			9 -> PendingWork.perform(target as PendingWork)
			10 -> (target as androidx.lifecycle.H_2).let { h ->
				val currentState = h.b
				val dispatcher = h.o
				// Example: with b = 0 and a = 0, ON_PAUSE fires, c becomes true, then ON_STOP
				// fires and d becomes true. With b = 1 and c false, nothing is dispatched.
				if (currentState == 0) {
					h.c = true
					dispatcher.e(Lifecycle.Event.ON_PAUSE)
				}
				if (h.a == 0 && h.c) {
					dispatcher.e(Lifecycle.Event.ON_STOP)
					h.d = true
				}
			}
			11 -> AppLovinFullscreenActivity.a(target as AppLovinFullscreenActivity)
			12 -> com.applovin.exoplayer2.a.a_2.E(target as com.applovin.exoplayer2.a.a_2)
			13 -> com.applovin.exoplayer2.m.a.i.a(target as com.applovin.exoplayer2.m.a.i)
			14 -> com.applovin.exoplayer2.ui.d_2.b(target as com.applovin.exoplayer2.ui.d_2)
			15 -> (target as com.applovin.impl.a.a.b.a.b_2).notifyDataSetChanged()
			16 -> MessagingServiceImpl.b(target as AppLovinCommunicatorMessage)
			17 -> (target as com.applovin.impl.mediation.debugger.ui.b.b_2).notifyDataSetChanged()
			18 -> (target as com.applovin.impl.mediation.debugger.ui.d.d_2).notifyDataSetChanged()
			// commit writes synchronously, and its boolean result is ignored.
			19 -> (target as SharedPreferences.Editor).commit()
			20 -> com.applovin.impl.sdk.d.g_2.a(target as com.applovin.impl.sdk.d.g_2)
			21 -> com.applovin.impl.sdk.e.f_2.a(target as com.applovin.impl.sdk.e.f_2)
			22 -> com.applovin.impl.sdk.e.s_2.c(target as com.applovin.impl.sdk.e.s_2)
			23 -> MaxNativeAdView.c(target as MaxNativeAdView)
			24 -> MaxAdPlacer.c(target as MaxAdPlacer)
			25 -> (target as com.facebook.i).a()
			26 -> (target as FlushReason).let { j ->
				if (CrashShield.isShielded(com.facebook.appevents.h::class.java)) return
				try {
					com.facebook.appevents.h.d(j)
				} catch (e: Throwable) {
					CrashShield.shield(com.facebook.appevents.h::class.java, e)
				}
			}
			27 -> com.facebook.internal.l_2.g(target as com.facebook.internal.l_2)
			28 -> (target as com.facebook.internal.q_2).let { req ->
				val attr = com.facebook.internal.r_2.b(req.b)
				req.a.c(attr)
			}
			else -> (target as com.facebook.login.g_2).o()
		}
	}
}
