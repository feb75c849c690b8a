package databinding

import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixsavio.jsgmea.vs.MediaListLayout

/** The details screen's view binding (layout activity_movie_details), in the order MovieDetailsActivity builds it. */
class ActivityMovieDetailsBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val backButton: AppCompatImageView,
    @JvmField val backdrop: AppCompatImageView,
    @JvmField val castList: RecyclerView,
    @JvmField val content: LinearLayoutCompat,
    @JvmField val releaseDate: AppCompatTextView,
    @JvmField val overview: AppCompatTextView,
    @JvmField val title: AppCompatTextView,
    @JvmField val nativeAdItem: NativeAdItemBinding,
    @JvmField val header: LinearLayoutCompat,
    @JvmField val poster: AppCompatImageView,
    @JvmField val ratingText: AppCompatTextView,
    @JvmField val recommendSection: LinearLayoutCompat,
    @JvmField val recommendList: RecyclerView,
    @JvmField val ratingBar: AppCompatRatingBar,
    @JvmField val videos: MediaListLayout,
    @JvmField val videosTitle: AppCompatTextView,
)
