// Stand-in for the Facebook SDK: the settings fetched for an app; b is the session timeout in seconds.
package com.facebook.internal

class u_2(@JvmField val b: Int)
