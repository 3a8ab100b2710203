/*
 * Builds a StreamingPartnerTracker for Koin, taking its single constructor argument from the scope
 * by type and ignoring any passed parameters.
 */
package app.di18

import app.analytics4.StreamingPartnerTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for [StreamingPartnerTracker].
 */
class ListenerFactory : Function2<Scope, ParametersHolder, StreamingPartnerTracker> {

  override fun invoke(factory: Scope, parametersHolder: ParametersHolder): StreamingPartnerTracker = StreamingPartnerTracker(
      factory.get()
  )

  companion object {
    val instance = ListenerFactory()
  }
}
