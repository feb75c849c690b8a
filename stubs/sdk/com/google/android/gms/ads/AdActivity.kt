// Stand-in for Google Mobile Ads: the SDK's full-screen ad activity (the stand-in shows no screen of its own).
package com.google.android.gms.ads

import android.app.Activity

class AdActivity : Activity()
