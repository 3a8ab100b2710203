/*
 * Turns a billing Purchase into a receipt upload that emits a TermConversion. A token check runs
 * first, then the purchase's first product id is read, and only after both succeed is
 * uploadReceipt called with the purchase's original JSON and that id. Each check fails the Single
 * with its own exception, so nothing is uploaded when the stored token or the product id is
 * missing or blank.
 */
package app.subscription

import com.android.billingclient.api.Purchase
import io.piano.android.api.anon.model.TermConversion
import java.util.concurrent.Callable
import piano.token.PianoTokenRepository
import billing3.PianoClientRemoteDataSource

class PianoPurchaseUseCase(
    private val pianoClientRemoteDataSource: PianoClientRemoteDataSource,
    private val pianoTokenRepository: PianoTokenRepository,
) {
    /**
     * Both checks run inside callables, so the token repository and purchase products are read at
     * subscribe time, not when invoke is called.
     */
    operator fun invoke(purchase: Purchase): io.reactivex.rxjava3.core.Single<TermConversion> =
        io.reactivex.rxjava3.internal.operators.single.SingleFlatMap(
            createTokenCheck()
                .andThen(createProductIdSource(purchase))
        ) { subscriptionId: String ->
            pianoClientRemoteDataSource.uploadReceipt(purchase.originalJson, subscriptionId)
        }

    private fun createTokenCheck(): io.reactivex.rxjava3.core.Completable =
        io.reactivex.rxjava3.internal.operators.completable.CompletableFromCallable(Callable {
            pianoTokenRepository.pianoToken
                ?.takeIf { it.isNotBlank() }
                ?: throw MissingPianoTokenException("Unable to finalize the purchase because piano token is missing")
        })

    /**
     * Only the first product is used, so a purchase with several products uploads just that one
     * id.
     */
    private fun createProductIdSource(purchase: Purchase): io.reactivex.rxjava3.core.Single<String> = io.reactivex.rxjava3.internal.operators.single.SingleFromCallable(Callable {
        purchase.products.firstOrNull()
            ?.takeIf { it.isNotBlank() }
            ?: throw MissingPurchaseProductException("Unable to finalize the purchase because the purchase does not have any products")
    })

    class MissingPianoTokenException(message: String) : Exception(message)

    class MissingPurchaseProductException(message: String) : Exception(message)
}
