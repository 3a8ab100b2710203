/*
 * Caches the set of active tags in a lazily created BehaviorSubject and mirrors each change to the
 * remote tag source. observeActiveTags fetches the remote flags and, on success, publishes the
 * active keys into the cache, where getActiveTags reads them. Writes update the cache first and
 * then send the same change to the remote source, so local reads see the change at once.
 */
package app.tags

import push.OneSignalTags
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject

class TagRepository(private val remoteDataSource: OneSignalTags) {

    private val activeTagsLazy: Lazy<BehaviorSubject<Set<String>>> = lazy { BehaviorSubject.create<Set<String>>() }

    // Loads the remote tag states and publishes the active ones
    fun observeActiveTags(): Single<Set<String>> =
        remoteDataSource
            .getTagsActiveMap()
            .map { it.activeKeys() }
            .doOnSuccess(getActiveTagsSubject()::onNext)

    /**
     * Returns an empty set until observeActiveTags succeeds or a set is emitted.
     */
    fun getActiveTags(): Set<String> =
        getActiveTagsSubject().value
            ?: emptySet()

    private fun getActiveTagsSubject(): BehaviorSubject<Set<String>> =
        activeTagsLazy.value

    fun emitActiveTags(activeTags: Set<String>) {
        getActiveTagsSubject().onNext(activeTags)
    }

    fun setTags(tags: Set<String>) {
        // Every flag is true, so this only adds tags; active tags not listed stay active.
        setTagsActive(tags.associateWith { true })
    }

    fun setTagsActive(tagsActiveMap: Map<String, Boolean>) {
        updateTags(tagsActiveMap)
        remoteDataSource.setTagsActive(tagsActiveMap)
    }

    fun setTagActive(isActive: Boolean, tag: String) {
        updateTag(isActive, tag)
        remoteDataSource.setTagActive(isActive, tag)
    }

    private fun updateTag(isActive: Boolean, tag: String) {
        // Copies the cached set so the set emitted before is not mutated.
        val result = getActiveTags().toHashSet()
        result.editTagSet(isActive, tag)
        emitActiveTags(result)
    }

    private fun updateTags(tagsActiveMap: Map<String, Boolean>) {
        val result = getActiveTags().toHashSet()
        // For example, {a=true, b=false} applied to {b, c} gives {a, c}.
        tagsActiveMap.forEach { (tag, isActive) ->
            result.editTagSet(isActive, tag)
        }
        emitActiveTags(result)
    }

    companion object {
        fun MutableSet<String>.editTagSet(isActive: Boolean, tag: String) {
            when {
                isActive -> add(tag)
                else -> remove(tag)
            }
        }
    }
}
