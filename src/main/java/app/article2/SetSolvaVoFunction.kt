/*
 * Function value forwarding each SolvaVoModel to ArticleViewModel.setSolvaVo, returning Unit.
 */
package app.article2

import recommendations.SolvaVoModel

class SetSolvaVoFunction(private val receiver: ArticleViewModel) : (SolvaVoModel) -> Unit {
    override fun invoke(p1: SolvaVoModel) = receiver.setSolvaVo(p1)
}
