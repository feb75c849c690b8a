// Stand-in for AppLovin's communicator: a message published on a topic.
package com.applovin.communicator

import android.os.Bundle

class AppLovinCommunicatorMessage(@JvmField val topic: String, @JvmField val data: Bundle?)
