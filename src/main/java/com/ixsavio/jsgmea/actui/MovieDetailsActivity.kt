/*
 * Runs one movie's detail screen, reading the movie id from the launching intent. On creation it
 * first shows a queued interstitial or starts loading one. It then inflates and checks the layout,
 * builds the binding, and sets up two horizontal lists before asking the view model for details,
 * cast, media and recommendations. Last, it hooks into NativeAdManager; the companion's
 * populateNativeAd fills the ad block and needs binding to be assigned first, since it reads
 * binding.nativeAdItem. Pressing back shows an interstitial and finishes.
 */
package com.ixsavio.jsgmea.actui

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.google.android.gms.ads.nativead.NativeAdView
import databinding.ActivityMovieDetailsBinding
import com.ixsavio.jsgmea.R
import com.ixsavio.jsgmea.adbs.entity.CastEntity
import com.ixsavio.jsgmea.adbs.entity.MovieListEntity
import com.ixsavio.jsgmea.vs.MediaListLayout
import app.handlers.ListenerBridge
import app.handlers.ClickDispatcher
import app.movie.CastAdapter
import app.movie.MovieCardAdapter
import app.ui.list.ListDividerDecoration
import app.flow.MovieDetailsViewModel
import databinding.NativeAdItemBinding
import views.ViewFinder
import ads.InterstitialManager
import ads.NativeAdManager

class MovieDetailsActivity : AppCompatActivity() {

    /**
     * Obtained through viewModels(), so the same view model instance outlives configuration
     * changes of this activity.
     */
    private val viewModelDelegate: MovieDetailsViewModel by viewModels()
    /**
     * These three are assigned in onCreate; reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recommendListAdapter: MovieCardAdapter
    lateinit var castAdapter: CastAdapter
    lateinit var binding: ActivityMovieDetailsBinding
    /**
     * Handed to castAdapter in onCreate after being seeded with five default CastEntity entries.
     */
    val castList = ArrayList<CastEntity>()
    /**
     * Handed to recommendListAdapter in onCreate after being seeded with five default
     * MovieListEntity entries.
     */
    val recommendList = ArrayList<MovieListEntity>()

    companion object {
        // Fallback for the movie id, so an intent without a movie_id extra makes every load call
        // receive 0.
        const val DEFAULT_FLAG = 0

        // Does nothing when takeAd yields no ad. Otherwise it tells the ad view which children are
        // its headline, body, action and icon, then writes each field or hides its view, and only
        // then hands the ad to setNativeAd.
        fun populateNativeAd(ad: MovieDetailsActivity) {
            val nativeAd = NativeAdManager.holder.value.takeAd()
            if (nativeAd != null) {
                val adBinding = ad.binding.nativeAdItem
                val adView: NativeAdView = adBinding.root
                adView.headlineView = adBinding.headline
                adView.bodyView = adBinding.body
                adView.callToActionView = adBinding.callToAction
                adView.iconView = adBinding.icon

                // Clearing these backgrounds lets whatever is behind them show through; only the
                // call-to-action gets a drawable of its own.
                adView.headlineView?.setBackgroundColor(Color.TRANSPARENT)
                adView.mediaView?.setBackgroundColor(Color.TRANSPARENT)
                adView.bodyView?.setBackgroundColor(Color.TRANSPARENT)
                adView.iconView?.setBackgroundColor(Color.TRANSPARENT)
                adView.callToActionView?.setBackgroundResource(R.drawable.ad_cta_btn_red)

                // A missing text field uses INVISIBLE, which keeps its space in the layout, while
                // a missing icon below uses GONE and collapses it.
                if (nativeAd.headline == null) {
                    adView.headlineView?.visibility = View.INVISIBLE
                } else {
                    (adView.headlineView as? TextView)?.text = nativeAd.headline
                }

                if (nativeAd.body == null) {
                    adView.bodyView?.visibility = View.INVISIBLE
                } else {
                    adView.bodyView?.visibility = View.VISIBLE
                    (adView.bodyView as TextView).text = nativeAd.body
                }

                if (nativeAd.callToAction == null) {
                    adView.callToActionView?.visibility = View.INVISIBLE
                } else {
                    adView.callToActionView?.visibility = View.VISIBLE
                    (adView.callToActionView as? TextView)?.text = nativeAd.callToAction
                }

                if (nativeAd.icon == null) {
                    adView.iconView?.visibility = View.GONE
                } else {
                    (adView.iconView as? ImageView)?.setImageDrawable(
                        nativeAd.icon?.drawable
                    )
                    adView.iconView?.visibility = View.VISIBLE
                }

                // This method sets the native ad in the view.
                adView.setNativeAd(nativeAd)
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With an interstitial already queued it is shown at once with a callback on this
        // activity; otherwise loading starts and nothing is shown now.
        if (!InterstitialManager.holder.value.ads.isEmpty())
            InterstitialManager.holder.value.show(this, MovieDetailsViewLambda(this, 4))
        else
            InterstitialManager.holder.value.load(baseContext)

        enableEdgeToEdge()

        // Bind the layout's views; a missing one fails with its resource name.
        val rootView = layoutInflater.inflate(2131558432, null, false)
        // This builds the exception rather than throwing it, so each lookup below can throw one
        // carrying the failing id's resource name.
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(id)
        )
        val backButton = ViewFinder.findChildViewById(2131361848, rootView) as AppCompatImageView?
            ?: throw missingView(2131361848)
        val backdropImage = ViewFinder.findChildViewById(2131361962, rootView) as AppCompatImageView?
            ?: throw missingView(2131361962)
        // This view must exist, but it is neither kept nor passed to the binding.
        if (ViewFinder.findChildViewById(2131361991, rootView) as LinearLayoutCompat? == null) {
            throw missingView(2131361991)
        }
        val castListView = ViewFinder.findChildViewById(2131361992, rootView) as RecyclerView?
            ?: throw missingView(2131361992)
        val contentLayout = ViewFinder.findChildViewById(2131362147, rootView) as LinearLayoutCompat?
            ?: throw missingView(2131362147)
        val releaseDateText = ViewFinder.findChildViewById(2131362155, rootView) as AppCompatTextView?
            ?: throw missingView(2131362155)
        val overviewText = ViewFinder.findChildViewById(2131362156, rootView) as AppCompatTextView?
            ?: throw missingView(2131362156)
        val titleText = ViewFinder.findChildViewById(2131362158, rootView) as AppCompatTextView?
            ?: throw missingView(2131362158)
        // The inflated root must be a RelativeLayout; any other type fails here with
        // ClassCastException.
        val root = rootView as RelativeLayout
        val nativeAdItem = NativeAdItemBinding.bind(
            ViewFinder.findChildViewById(2131362251, rootView) ?: throw missingView(2131362251)
        )
        val headerLayout = ViewFinder.findChildViewById(2131362318, rootView) as LinearLayoutCompat?
            ?: throw missingView(2131362318)
        val posterImage = ViewFinder.findChildViewById(2131362319, rootView) as AppCompatImageView?
            ?: throw missingView(2131362319)
        val ratingText = ViewFinder.findChildViewById(2131362327, rootView) as AppCompatTextView?
            ?: throw missingView(2131362327)
        val recommendSection = ViewFinder.findChildViewById(2131362329, rootView) as LinearLayoutCompat?
            ?: throw missingView(2131362329)
        val recommendListView = ViewFinder.findChildViewById(2131362330, rootView) as RecyclerView?
            ?: throw missingView(2131362330)
        val ratingBar = ViewFinder.findChildViewById(2131362481, rootView) as AppCompatRatingBar?
            ?: throw missingView(2131362481)
        val videosList = ViewFinder.findChildViewById(2131362483, rootView) as MediaListLayout?
            ?: throw missingView(2131362483)
        val videosTitleText = ViewFinder.findChildViewById(2131362484, rootView) as AppCompatTextView?
            ?: throw missingView(2131362484)

        // The ActivityMovieDetailsBinding constructor takes its arguments by position, so their order must follow its
        // parameters.
        binding = ActivityMovieDetailsBinding(
            root, backButton, backdropImage, castListView, contentLayout, releaseDateText,
            overviewText, titleText, nativeAdItem, headerLayout, posterImage,
            ratingText, recommendSection, recommendListView, ratingBar, videosList, videosTitleText
        )
        // The layout is shown only after every required view was found, so a missing view fails
        // before anything appears.
        setContentView(root)

        // Passing false asks for light-colored status bar icons.
        WindowCompat.getInsetsController(window, binding.root).isAppearanceLightStatusBars = false

        // With this off, the content extends behind the system bars, so the root has to handle bar
        // sizes through the insets listener set below.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        window.statusBarColor = Color.TRANSPARENT

        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ListenerBridge(this, 13))

        binding.backButton.setOnClickListener(ClickDispatcher(this, 11))

        // The range 0..4 has five values, so five default CastEntity rows exist before any cast
        // data arrives.
        val castCount = (0..4).count()
        repeat(castCount) { castList.add(CastEntity()) }
        this.castAdapter = CastAdapter(baseContext, castList)

        binding.castList.adapter = castAdapter
        binding.castList.layoutManager = LinearLayoutManager(baseContext, RecyclerView.HORIZONTAL, false)
        binding.castList.addItemDecoration(ListDividerDecoration(baseContext))

        // Turning off change animations makes changed items redraw in place instead of
        // cross-fading.
        val itemAnimator: RecyclerView.ItemAnimator? = binding.castList.getItemAnimator()
        (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        // As with the cast list, 0..4 counts five, giving five default movie cards.
        val recommendCount = (0..4).count()
        repeat(recommendCount) { recommendList.add(MovieListEntity()) }
        this.recommendListAdapter = MovieCardAdapter(baseContext, 1, recommendList)

        binding.recommendList.adapter = recommendListAdapter
        binding.recommendList.layoutManager = LinearLayoutManager(baseContext, RecyclerView.HORIZONTAL, false)
        binding.recommendList.addItemDecoration(ListDividerDecoration(baseContext))

        val recommendAnimator: RecyclerView.ItemAnimator? = binding.recommendList.getItemAnimator()
        (recommendAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        // Each click builds a fresh MovieActionLambda and forwards the clicked view id and
        // position to it.
        recommendListAdapter.onItemClickListener = { viewId, position -> MovieActionLambda(this, 0).invoke(viewId, position) }

        // Read once and reused by all four loads below, so every request concerns the same movie.
        val extras = intent.getLongExtra("movie_id", DEFAULT_FLAG.toLong())

        // Each load gets the id plus two callbacks built on this activity; the adapters and
        // binding are already set up here, so anything those callbacks touch exists before any
        // request starts.
        viewModelDelegate.loadMovieDetails(extras, MovieDetailsViewLambda(this, 5), MovieDetailsBinder(this, 2))

        viewModelDelegate.loadMovieCast(extras, UnitFunction0.FOUR, MovieDetailsBinder(this, 3))

        viewModelDelegate.loadMovieMedia(extras, MovieDetailsViewLambda(this, 3), MovieDetailsBinder(this, 1))

        viewModelDelegate.loadRecommendations(extras, MovieDetailsViewLambda(this, 2), MovieDetailsBinder(this, 4))

        // Only a non-empty placement makes the ad block visible, and it does so even before any ad
        // has loaded.
        if (NativeAdManager.holder.value.placement.length > 0) {
            binding.nativeAdItem.root.visibility = View.VISIBLE
        }

        // If a load is already running, only the finish callback is replaced; otherwise the
        // callback is set before load is called, so it is in place whenever loading completes.
        if (NativeAdManager.holder.value.loading) {
            NativeAdManager.holder.value.onFinished = MovieDetailsViewLambda(this, 0)
        } else {
            NativeAdManager.holder.value.onFinished = MovieDetailsViewLambda(this, 1)
            NativeAdManager.holder.value.load(baseContext)
        }

    }

    /**
     * On back key-up an interstitial is shown with no callback and the activity finishes; the
     * event is still passed on to super.onKeyUp.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back key was pressed
            InterstitialManager.holder.value.show(this, null)
            finish()
        }

        return super.onKeyUp(keyCode, event)
    }

}
