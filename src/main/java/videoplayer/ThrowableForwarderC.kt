/*
 * Passes each throwable to the e method of the given log tree.
 */
package videoplayer

import logging.Logger

class ThrowableForwarderC(
    private val logTree: Logger.LogTree
) : (Throwable) -> Unit by logTree::e
