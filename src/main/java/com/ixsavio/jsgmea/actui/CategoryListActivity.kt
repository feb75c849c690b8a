/*
 * Shows a two-column grid of movies for one category, picked by the "movie_type" extra, with a
 * footer adapter placed after the movie items. On creation it either shows an interstitial or
 * starts loading one, asks the view model for the first page and runs a progress animation. The
 * page completion always tries to insert a native ad item. The native-ad completion also tries it
 * when this screen starts that load, so whichever finishes second can place the ad. Both paths
 * then refresh the footer state, and the ad callback is cleared when the screen is destroyed.
 */
package com.ixsavio.jsgmea.actui

import ads.InterstitialManager
import ads.NativeAdManager
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import app.flow.CategoryListViewModel
import app.handlers.ClickDispatcher
import app.handlers.ListenerBridge
import app.movie.FooterAdapter
import app.movie.MovieAdapter
import app.movie.CategoryListAdapters
import com.ixsavio.jsgmea.R
import com.ixsavio.jsgmea.adbs.entity.MovieListEntity
import databinding.ActivityCategoryListBinding
import state.LoadingState
import ui.FooterLoadListener

class CategoryListActivity : AppCompatActivity() {

    lateinit var binding: ActivityCategoryListBinding
    val viewModel: CategoryListViewModel by viewModels()

    lateinit var adapter: MovieAdapter
    private lateinit var helper: CategoryListAdapters
    var categoriesLoaded = false

    /**
     * Kept in a field so the error callback can cancel the animation.
     */
    var progressAnimator: ValueAnimator? = null

    companion object {

        const val UNSET = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With an interstitial already available it is shown at once. Otherwise a load starts so
        // one may be ready later, such as on back.
        if (InterstitialManager.holder.value.ads.isNotEmpty()) {
            InterstitialManager.holder.value.show(this@CategoryListActivity, CategoryListAction(this, 4))
        } else {
            InterstitialManager.holder.value.load(baseContext)
        }

        enableEdgeToEdge()
        binding = ActivityCategoryListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        WindowInsetsControllerCompat(window, binding.root).isAppearanceLightStatusBars = false

        // A missing extra falls back to 17, the popular title. Any value other than 17, 18 or 19,
        // such as 20, gets the generic title.
        val categoryType = intent.getIntExtra("movie_type", 17)
        val title = when (categoryType) {
            17 -> getString(R.string.category_popular)
            18 -> getString(R.string.category_top_rated)
            19 -> getString(R.string.category_now_playing)
            else -> getString(R.string.category_movies)
        }

        binding.titleView.text = title

        // Edge-to-edge drawing puts content under the system bars, so the root is padded by their
        // insets.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        binding.backButton.setOnClickListener(ClickDispatcher(this, 10))

        adapter = MovieAdapter()
        // Movie items come first and the footer follows. The footer's listener gets categoryType
        // so it can load further pages of the same category.
        helper = CategoryListAdapters(
            adapter,
            FooterAdapter().apply { listener = FooterLoadListener(this@CategoryListActivity, categoryType) },
            ConcatAdapter.Config.DEFAULT,
        )
        binding.recyclerView.adapter = helper.concatAdapter

        // The span lookup built with this activity decides how many of the two spans each item
        // takes.
        val gridLayoutManager = GridLayoutManager(baseContext, 2).apply {
            spanSizeLookup = CategoryListSpanSizeLookup(this@CategoryListActivity)
        }

        with(binding) {
            recyclerView.layoutManager = gridLayoutManager
            (recyclerView.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        }

        adapter.loadMoreModule = ListenerBridge(this, 0)

        // onComplete acts only on a true result. onError stops the progress animation but still
        // updates the footer state.
        viewModel.loadPage(
            categoryType = categoryType,
            onResults = CategoryListCallback(this, 1),
            onComplete = { result ->
                if (result) {
                    addAdPlaceholder()
                    applyLoadingState()
                }
            },
            onError = {
                progressAnimator?.cancel()
                binding.progressBar.clearAnimation()

                applyLoadingState()
            },
        )

        // The animation reaches 100 over 5000 ms with deceleration, so the bar fills quickly at
        // first and then slows. It runs on its own timer, not on real load progress.
        progressAnimator = ValueAnimator.ofInt(100).apply {
            interpolator = DecelerateInterpolator()
            duration = 5000L
            addUpdateListener { animation ->
                val progress = animation.animatedValue as Int
                binding.progressBar.setProgressCompat(progress, true)
            }
        }
        progressAnimator?.start()

        // When no native-ad load is pending, it is loaded here. Its completion also tries the ad
        // insert, because the page may have finished first.
        if (NativeAdManager.holder.value.loading) {
            NativeAdManager.holder.value.onFinished = {
                applyLoadingState()
            }
        } else {
            NativeAdManager.holder.value.onFinished = {
                addAdPlaceholder()
                applyLoadingState()
            }
            NativeAdManager.holder.value.load(baseContext)
        }
    }

    // Inserts a native ad item at position 2 while the loading layout is still shown.
    fun addAdPlaceholder() {
        categoriesLoaded = true

        // A successful insert hides the loading layout, so this visibility check stops a second
        // insert when both completions run. An empty adapter also skips the insert.
        if (binding.loadingLayout.visibility == View.VISIBLE && adapter.itemCount > 0) {
            // With no ad placement available nothing is inserted and the loading layout stays
            // visible, so a later call can still try.
            if (NativeAdManager.holder.value.placement.isNotEmpty()) {
                val adEntity = MovieListEntity(viewType = 3)
                adapter.addItem(2, adEntity)
                binding.loadingLayout.visibility = View.GONE
            }
        }
    }

    // Updates the trailing load state from the view model's paging flag.
    fun applyLoadingState() {
        // The footer gets false while more pages remain and true once the view model reports none.
        if (viewModel.hasMorePages) {
            helper.footer.setState(LoadingState(false))
        } else {
            helper.footer.setState(LoadingState(true))
        }
    }

    /**
     * On the back key, an interstitial is shown with no follow-up action before the screen
     * finishes; the event still goes on to the superclass.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            InterstitialManager.holder.value.show(this@CategoryListActivity, null)
            finish()
        }
        return super.onKeyUp(keyCode, event)
    }

    // The shared native-ad manager outlives this screen, so it lets go of this screen's callback.
    override fun onDestroy() {
        NativeAdManager.holder.value.onFinished = null
        super.onDestroy()
    }
}
