/*
 * Wraps one generational work id as a token handed out by WorkSpecRegistry.
 */
package work2

import androidx.work.impl.model.WorkGenerationalId

class WorkToken(val id: WorkGenerationalId)
