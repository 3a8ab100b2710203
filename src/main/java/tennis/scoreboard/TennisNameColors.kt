/*
 * Holds color resource ids for competitor names in the large tennis view: default, winner and
 * looser.
 */
package tennis.scoreboard

import androidx.annotation.ColorRes
import ch.blick.news.fr.R

object TennisNameColors {

    @ColorRes
    val nameColor = R.color.sport_live_event_large_tennis_name_color

    @ColorRes
    val winnerNameColor = R.color.sport_live_event_large_tennis_winner_name_color

    @ColorRes
    val looserNameColor = R.color.sport_live_event_large_tennis_looser_name_color

}
