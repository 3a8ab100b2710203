/*
 * Passes each throwable to the e method of the given log tree.
 */
package videoplayer

import logging.Logger

class ThrowableForwarderA(
    private val logTree: Logger.LogTree
) : (Throwable) -> Unit by logTree::e
