/*
 * Maps generational work ids to WorkToken objects under a single lock, so the same id returns the
 * same token until it is removed. Removal can target one generation or every generation of a spec
 * id.
 */
package work2

import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.generationalId

class WorkSpecRegistry {
    private val lock = Any()
    private val entries = LinkedHashMap<WorkGenerationalId, WorkToken>()

    fun contains(id: WorkGenerationalId): Boolean = synchronized(lock) { id in entries }

    /**
     * filterKeys builds a separate map, so its keys can be removed from the live map without
     * disturbing the iteration.
     */
    fun removeByWorkSpecId(workSpecId: String): List<WorkToken> = synchronized(lock) {
        entries.filterKeys { it.workSpecId == workSpecId }
            .also { selected -> selected.keys.forEach(entries::remove) }
            .values
            .toList()
    }

    fun remove(id: WorkGenerationalId): WorkToken? = synchronized(lock) {
        entries.remove(id)
    }

    fun getOrCreate(id: WorkGenerationalId): WorkToken = synchronized(lock) {
        entries.getOrPut(id) { WorkToken(id) }
    }

    fun getOrCreateForSpec(spec: WorkSpec): WorkToken =
        getOrCreate(spec.generationalId())
}
