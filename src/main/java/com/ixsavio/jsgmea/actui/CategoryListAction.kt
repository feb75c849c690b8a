/*
 * Runs one of several fixed reactions on a CategoryListActivity, picked by the type given at
 * construction. Types 0 and 1 stop the progress animation, hide the bar and show the
 * pull-to-refresh text. Types 2 and 3 add an ad placeholder, and any other type starts an
 * interstitial load.
 */
package com.ixsavio.jsgmea.actui

import ads.InterstitialManager
import android.view.View
import com.ixsavio.jsgmea.R

class CategoryListAction(private val activity: CategoryListActivity, private val type: Int): () -> Unit {
    override fun invoke() {
        when(type){
            0 -> {
                // The animator is nullable, so cancel is skipped when none was started.
                activity.progressAnimator?.cancel()
                activity.binding.progressBar.visibility = View.GONE
                activity.binding.loadingText.setText(R.string.content_pull_to_refresh);
            }
            1 -> {
                activity.progressAnimator?.cancel()
                activity.binding.progressBar.visibility = View.GONE
                activity.binding.loadingText.setText(R.string.content_pull_to_refresh);
            }
            2 -> {
                activity.addAdPlaceholder()
            }
            3 -> {
                activity.addAdPlaceholder()
            }
            else -> {
                InterstitialManager.holder.value.apply {
                    load(activity.baseContext)
                }
            }
        }
    }

}
