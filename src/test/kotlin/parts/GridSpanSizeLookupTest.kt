/*
 * Checks grid span sizing and an enum-backed list. The span test builds a three-span
 * QuickGridLayoutManager, attaches it to a RecyclerView together with an adapter, and reads span
 * sizes through its lookup, both directly and through a ConcatAdapter. The enum test checks
 * EnumEntryList's lookups, its bounds message and a Java serialization round trip.
 */
package parts

import adapters.FullSpanAdapter
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.*
import app.enums.EnumEntryList
import app.grid.GridSpanSizeLookup
import app.movie.MovieAdapter
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import com.ixsavio.jsgmea.adbs.entity.MovieListEntity
import java.io.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import spans.SpanSizeProvider

@RunWith(RobolectricTestRunner::class)
class GridSpanSizeLookupTest {

    /**
     * A one-row adapter marked FullSpanAdapter, so its single row is expected to take all three
     * spans.
     */
    private class Header : RecyclerView.Adapter<RecyclerView.ViewHolder>(), FullSpanAdapter {
        override fun getItemCount() = 1
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(parent.context)) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
    }

    private fun grid(adapter: RecyclerView.Adapter<*>): QuickGridLayoutManager {
        val manager = QuickGridLayoutManager(RuntimeEnvironment.getApplication(), 3)
        // The RecyclerView only joins the manager to the adapter and is not kept.
        RecyclerView(RuntimeEnvironment.getApplication()).apply { layoutManager = manager; this.adapter = adapter }
        return manager
    }

    private fun movies() = MovieAdapter().apply {
        // 2131361797 is MovieAdapter's full-span state row
        items = listOf(MovieListEntity(viewType = 1), MovieListEntity(viewType = 1), MovieListEntity(viewType = 2131361797))
    }

    @Test
    fun fullSpanRowsTakeTheWholeRowThroughAConcatAdapterWithLocalPositions() {
        val lookup = grid(ConcatAdapter(Header(), movies())).spanSizeLookup as GridSpanSizeLookup
        // Positions 0 to 3 are the header (3), two ordinary movies (1 each) and the full-span row
        // (3). That last row is recognized by its position inside MovieAdapter, not by its
        // position in the concatenated list.
        assertEquals(listOf(3, 1, 1, 3), (0..3).map { lookup.getSpanSize(it) })
        // Once a fallback provider is set it sizes the ordinary rows, which become 2, while
        // full-span rows stay at 3.
        lookup.fallbackLookup = SpanSizeProvider(2, false)
        assertEquals(listOf(3, 2, 2, 3), (0..3).map { lookup.getSpanSize(it) })
        assertEquals(listOf(1, 1, 3), (0..2).map { (grid(movies()).spanSizeLookup).getSpanSize(it) })
        // A manager that was never attached to an adapter answers 1.
        assertEquals(1, QuickGridLayoutManager(RuntimeEnvironment.getApplication(), 4).spanSizeLookup.getSpanSize(0))
    }

    private enum class Color { RED, GREEN, BLUE }
    private enum class Size { SMALL }

    @Test
    fun enumEntryListIndexesByOrdinalAndSurvivesSerialization() {
        val list = EnumEntryList(Color.values())
        assertEquals(listOf(Color.RED, Color.GREEN, Color.BLUE), list.toList())
        assertEquals(2, list.indexOf(Color.BLUE))
        assertEquals(2, list.lastIndexOf(Color.BLUE))
        assertTrue(list.contains(Color.GREEN))
        // same ordinal, other enum
        assertFalse((list as List<Enum<*>>).contains(Size.SMALL))
        assertEquals(-1, list.indexOf(Size.SMALL))
        val error = runCatching { list[3] }.exceptionOrNull()
        assertTrue(error is IndexOutOfBoundsException)
        assertEquals("index: 3, size: 3", error!!.message)

        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(list) } }.toByteArray()
        // Deserializing must give back an EnumEntryList equal to the original.
        val copy = ObjectInputStream(ByteArrayInputStream(bytes)).use { it.readObject() }
        assertTrue(copy is EnumEntryList)
        assertEquals(list, copy)
    }
}
