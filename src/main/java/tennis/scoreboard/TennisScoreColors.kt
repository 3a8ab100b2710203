/*
 * Holds color resource ids for score texts in the large tennis view: winner, looser and summary.
 */
package tennis.scoreboard

import androidx.annotation.ColorRes
import ch.blick.news.fr.R

object TennisScoreColors {

    @ColorRes
    val winnerScoreColor = R.color.sport_live_event_large_tennis_winner_score_color

    @ColorRes
    val looserScoreColor = R.color.sport_live_event_large_tennis_looser_score_color

    @ColorRes
    val summaryScoreColor = R.color.sport_live_event_large_tennis_summary_score_color

}
