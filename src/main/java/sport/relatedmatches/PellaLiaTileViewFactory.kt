/*
 * Inflates the tile layout that matches a SportType and wraps the binding in the matching view
 * holder. HOCKEY uses the PellaLia binding and holder, SOCCER uses the PelriNia ones, and any
 * other type throws UnsupportedSportTypeException. createTile only gets a LayoutInflater from the
 * context and delegates.
 */
package sport.relatedmatches

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.PellaLiaTileBinding as PelriNiaTileHockeyBinding
import app.databinding.PelriNiaTileBinding as PelriNiaTileSoccerBinding
import app.modules.SportType
import app.sport.tile.PelriNiaTileViewHolder
import pellalia.PelriNiaTileViewHolder as SportRelatedMatchesHockeyTileViewHolder
import pelrinia.PelriNiaTileViewHolder as SportRelatedMatchesSoccerTileViewHolder

internal class PellaLiaTileViewFactory {

    fun createTile(context: Context, rootViewGroup: ViewGroup?, sportType: SportType): PelriNiaTileViewHolder =
        LayoutInflater.from(context).inflateTile(rootViewGroup, sportType)

    private fun LayoutInflater.inflateTile(rootViewGroup: ViewGroup?, sportType: SportType): PelriNiaTileViewHolder {
        return when (sportType) {
            SportType.HOCKEY -> {
                // Passing false keeps the view detached, so rootViewGroup only supplies layout
                // params and whoever owns the returned holder attaches it.
                PelriNiaTileHockeyBinding.inflate(this, rootViewGroup, false)
                    .let(::SportRelatedMatchesHockeyTileViewHolder)
            }
            SportType.SOCCER -> {
                PelriNiaTileSoccerBinding.inflate(this, rootViewGroup, false)
                    .let(::SportRelatedMatchesSoccerTileViewHolder)
            }
            else -> throw UnsupportedSportTypeException(sportType)
        }
    }

    class UnsupportedSportTypeException(sportType: SportType) : RuntimeException("UnsupportedPellaLiaTileViewException: $sportType")
}
