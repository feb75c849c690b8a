package attach

import com.google.android.gms.internal.ads.Pj

/** One entry of MovieAdapter.observers: the helper whose trailing row loads more when the last item shows. */
class AttachListener(val helper: Pj)
