/*
 * Starts an activity when a view on the main screen is clicked, picking the target by the type
 * given at construction. Type 0 opens SettingActivity. Types 1, 2 and 3 open CategoryListActivity
 * with a movie_type extra of 17, 18 and 19, and any other type opens it with 20.
 */
package com.ixsavio.jsgmea.actui

import android.content.Intent
import android.view.View

class MainClickListener(private val activity: MainActivity, private val type: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        // The clicked view is not used; run makes startActivity and the intents resolve against
        // the activity.
        activity.run {
            when(type){
                0 -> {
                    startActivity(Intent(activity,SettingActivity::class.java))
                }
                1 -> {
                    startActivity(Intent(activity, CategoryListActivity::class.java).also { it.putExtra("movie_type", 17) })
                }
                2 -> {
                    startActivity(Intent(activity, CategoryListActivity::class.java).also { it.putExtra("movie_type", 18) })
                }
                3 -> {
                    startActivity(Intent(activity, CategoryListActivity::class.java).also { it.putExtra("movie_type", 19) })
                }
                else -> {
                    startActivity(Intent(activity, CategoryListActivity::class.java).also { it.putExtra("movie_type", 20) })
                }
            }
        }
    }

}
