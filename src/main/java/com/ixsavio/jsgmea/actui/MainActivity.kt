/*
 * Builds the main movie screen and connects it to its view model and ad managers. onCreate
 * inflates the layout, requires each child view, stores them in the binding, and only then reads
 * them back through the binding. It then sets up four sections the same way: a list of
 * placeholders, an adapter over it, a three-column grid, a click handler and a view model load
 * call, with the same number handed to the handler and updater of each section. The shared native
 * ad manager gets activity callbacks in initAds and onStart, and onResume swaps the shown ad when
 * the manager holds any.
 */
package com.ixsavio.jsgmea.actui

import databinding.NativeAdItemBinding
import ads.AdViewBinder
import ads.InterstitialManager
import ads.NativeAdManager
import app.movie.MovieCardAdapter
import app.ui.list.ListDividerDecoration
import app.flow.MainViewModel
import views.ViewFinder

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout

import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import databinding.ActivityMainBinding
import com.ixsavio.jsgmea.adbs.entity.MovieListEntity

import java.util.ArrayList

class MainActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Assigned in onCreate before anything reads it; later code casts its single-letter fields
     * back to the view types they were given there.
     */
    lateinit var binding: ActivityMainBinding
    /**
     * All four adapters are lateinit and are set in onCreate, each built over the matching item
     * list declared below.
     */
    lateinit var playingAdapter: MovieCardAdapter
    lateinit var popularAdapter: MovieCardAdapter
    lateinit var upcomingAdapter: MovieCardAdapter
    lateinit var topRatedAdapter: MovieCardAdapter

    /**
     * The viewModels delegate creates the view model on first access and keeps it across
     * configuration changes of this activity.
     */
    val viewModelLazy by viewModels<MainViewModel>()

    /**
     * Null until loadNativeAd gets an ad; onResume and onDestroy reach its ad through safe calls,
     * so a null binder does nothing.
     */
    var nativeAdBinder: AdViewBinder? = null

    /**
     * Each list receives three empty entries before its adapter is built, so its grid has items to
     * show before the view model's load call answers.
     */
    val playingItems  = ArrayList<MovieListEntity>()
    val popularItems  = ArrayList<MovieListEntity>()
    val upcomingItems = ArrayList<MovieListEntity>()
    val topRatedItems = ArrayList<MovieListEntity>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // Inflated without a parent because it becomes the whole content view below.
        val root = layoutInflater.inflate(2131558431, null, false)

        // Every child of the layout is required; a missing one fails with its resource name
        fun requireChild(id: Int): View =
            ViewFinder.findChildViewById(id, root)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // Each lookup throws with the resource name if the child is absent, and each cast throws
        // ClassCastException if the view has another type.
        val natItem = NativeAdItemBinding.bind(requireChild(2131362251))
        val playingRecycler = requireChild(2131362311) as RecyclerView
        val playingButton = requireChild(2131362312) as AppCompatImageView
        val popularRecycler = requireChild(2131362314) as RecyclerView
        val popularButton = requireChild(2131362315) as AppCompatImageView
        val searchButton = requireChild(2131362368) as AppCompatImageView
        val frame = requireChild(2131362454) as FrameLayout
        val topRatedRecycler = requireChild(2131362456) as RecyclerView
        val topRatedButton = requireChild(2131362457) as AppCompatImageView
        val upcomingRecycler = requireChild(2131362475) as RecyclerView
        val upcomingButton = requireChild(2131362476) as AppCompatImageView

        val rootLayout = root as LinearLayoutCompat
        // The fields are filled from the views found above, and binding is assigned only once all
        // of them are set.
        val mainBinding = ActivityMainBinding(0)
        mainBinding.a = rootLayout
        mainBinding.b = natItem
        mainBinding.c = playingRecycler
        mainBinding.d = playingButton
        mainBinding.e = popularRecycler
        mainBinding.f = popularButton
        mainBinding.g = searchButton
        mainBinding.h = frame
        mainBinding.i = topRatedRecycler
        mainBinding.j = topRatedButton
        mainBinding.k = upcomingRecycler
        mainBinding.l = upcomingButton
        binding = mainBinding
        setContentView(rootLayout)

        // False keeps the status bar icons in their light style, suited to a dark background
        // behind the edge-to-edge content.
        WindowCompat.getInsetsController(window, binding.a as LinearLayoutCompat).isAppearanceLightStatusBars = false

        // With edge-to-edge on, the root is padded by the system bar insets so content stays clear
        // of the bars; the insets are returned unconsumed so children still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.a as LinearLayoutCompat) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        (binding.g as AppCompatImageView).setOnClickListener(MainClickListener(this, DEFAULT_FLAG))

        // Top rated uses number 2 for its click handler, its updater and its load argument;
        // playing, upcoming and popular below use 0, 3 and 1 in the same way.
        populateList(topRatedItems)
        topRatedAdapter = MovieCardAdapter(baseContext, 0, topRatedItems)
        (binding.i as RecyclerView).adapter = topRatedAdapter
        (binding.i as RecyclerView).layoutManager = GridLayoutManager(baseContext, 3)
        (binding.i as RecyclerView).addItemDecoration(ListDividerDecoration(baseContext))
        ((binding.i as RecyclerView).itemAnimator as? DefaultItemAnimator)?.apply {
            // With change animations off, an item updated in place is redrawn directly instead of
            // cross-fading between old and new views.
            supportsChangeAnimations = false
        }
        topRatedAdapter.onItemClickListener = MainItemClickHandler(this, 2)

        viewModelLazy.loadTopRated(UnitFunction0.TWO, MainListUpdater(this, 2))

        populateList(playingItems)
        playingAdapter = MovieCardAdapter(baseContext, 0, playingItems)
        (binding.c as RecyclerView).adapter = playingAdapter
        (binding.c as RecyclerView).layoutManager = GridLayoutManager(baseContext, 3)
        (binding.c as RecyclerView).addItemDecoration(ListDividerDecoration(baseContext))
        ((binding.c as RecyclerView).itemAnimator as? DefaultItemAnimator)?.apply {
            supportsChangeAnimations = false
        }
        playingAdapter.onItemClickListener = MainItemClickHandler(this, 0)

        viewModelLazy.loadNowPlaying(UnitFunction0.ZERO, MainListUpdater(this, 0))

        populateList(upcomingItems)
        upcomingAdapter = MovieCardAdapter(baseContext, 0, upcomingItems)
        (binding.k as RecyclerView).adapter = upcomingAdapter
        (binding.k as RecyclerView).layoutManager = GridLayoutManager(baseContext, 3)
        (binding.k as RecyclerView).addItemDecoration(ListDividerDecoration(baseContext))
        ((binding.k as RecyclerView).itemAnimator as? DefaultItemAnimator)?.apply {
            supportsChangeAnimations = false
        }
        upcomingAdapter.onItemClickListener = MainItemClickHandler(this, 3)

        viewModelLazy.loadUpcoming(UnitFunction0.THREE, MainListUpdater(this, 3))

        populateList(popularItems)
        popularAdapter = MovieCardAdapter(baseContext, 0, popularItems)
        (binding.e as RecyclerView).adapter = popularAdapter
        (binding.e as RecyclerView).layoutManager = GridLayoutManager(baseContext, 3)
        (binding.e as RecyclerView).addItemDecoration(ListDividerDecoration(baseContext))
        ((binding.e as RecyclerView).itemAnimator as? DefaultItemAnimator)?.apply {
            supportsChangeAnimations = false
        }
        popularAdapter.onItemClickListener = MainItemClickHandler(this, 1)

        viewModelLazy.loadPopular(UnitFunction0.ONE, MainListUpdater(this, 1))

        (binding.j as AppCompatImageView).setOnClickListener(MainClickListener(this, 1))
        (binding.d as AppCompatImageView).setOnClickListener(MainClickListener(this, 2))
        (binding.l as AppCompatImageView).setOnClickListener(MainClickListener(this, 3))
        (binding.f as AppCompatImageView).setOnClickListener(MainClickListener(this, 4))

        // Runs last because it reads binding.b, which is only set once binding is assigned.
        initAds()
    }

    // Fills the list with empty entries
    private fun populateList(list: ArrayList<MovieListEntity>) {
        // (0..2).count() is 3, so each call appends three entries; calling it twice on one list
        // would leave six.
        repeat((0..2).count()) { list.add(MovieListEntity()) }
    }

    fun initAds() {
        // An interstitial load is started on every onCreate.
        InterstitialManager.holder.value.load(baseContext)

        // The ad view is made visible as soon as a placement is set, before any ad has been bound
        // to it.
        if (NativeAdManager.holder.value.placement.isNotEmpty()) {
            (binding.b as NativeAdItemBinding).root.visibility = View.VISIBLE
        }

        // While a load is under way only the finish callback is replaced, so no second load
        // starts; otherwise the callback is set before load so that a finish during load still
        // finds it.
        if (NativeAdManager.holder.value.loading) {
            NativeAdManager.holder.value.onFinished = MainActivityAction(this, 0)
        } else {
            NativeAdManager.holder.value.onFinished = MainActivityAction(this, 1)
            NativeAdManager.holder.value.load(baseContext)
        }
    }

    fun loadNativeAd() {
        // When takeAd returns null the earlier binder is kept unchanged.
        NativeAdManager.holder.value.takeAd()?.let {
            nativeAdBinder = AdViewBinder(it, binding.b as NativeAdItemBinding)
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // finish is called first, and the event still goes to the superclass, whose result is
        // returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // Only when the manager holds ads is the current ad destroyed and another one taken.
        if (NativeAdManager.holder.value.ads.isNotEmpty()) {
            nativeAdBinder?.ad?.destroy()
            loadNativeAd()
        }
    }

    override fun onStart() {
        super.onStart()
        // Set on every start, replacing whatever callback the manager held before.
        NativeAdManager.holder.value.onOpened = MainActivityAction(this, 2)
    }

    override fun onDestroy() {
        // The ad on screen is released with the screen.
        nativeAdBinder?.ad?.destroy()
        // The ad is destroyed before the superclass tears the activity down.
        super.onDestroy()
    }

}
