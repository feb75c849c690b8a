// Stand-in for AppLovin's communicator messaging service: b delivers a message to the subscribers of
// its topic.
package com.applovin.impl.communicator

import com.applovin.communicator.AppLovinCommunicatorMessage

class MessagingServiceImpl {

    companion object {

        @JvmField
        val subscribers: MutableMap<String, MutableList<(AppLovinCommunicatorMessage) -> Unit>> = HashMap()

        @JvmStatic
        fun b(message: AppLovinCommunicatorMessage) {
            val receivers = synchronized(subscribers) { subscribers[message.topic]?.toList() } ?: return
            for (receiver in receivers) receiver(message)
        }
    }
}
