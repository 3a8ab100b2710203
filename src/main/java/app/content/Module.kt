package app.content

/**
 * The block a widget belongs to on a page. Spacing, colours and tracking look at a widget's block
 * to treat the widgets of one block alike.
 */
sealed interface Module

/**
 * A live block: its widgets are drawn on the dark background.
 */
class PlaceholderModule : Module {
    override fun equals(other: Any?): Boolean = other is PlaceholderModule

    override fun hashCode(): Int = PlaceholderModule::class.hashCode()

    override fun toString(): String = "PlaceholderModule"
}

/**
 * The layout section an article lead puts its widgets in.
 */
open class Section(val type: SectionType) : Module {

    enum class SectionType { HEROTELLING, PLAYLIST, VIDEO }

    /**
     * The widgets of a video playlist, all bound to the playlist at [path].
     */
    class PlaylistSection(val path: String, val title: String?) : Section(SectionType.PLAYLIST) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PlaylistSection) return false
            return path == other.path && title == other.title
        }

        override fun hashCode(): Int = 31 * path.hashCode() + (title?.hashCode() ?: 0)

        override fun toString(): String = "PlaylistSection(path=$path, title=$title)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other::class != this::class) return false
        return type == (other as Section).type
    }

    override fun hashCode(): Int = type.hashCode()

    override fun toString(): String = "Section(type=$type)"
}

/**
 * The widgets of one hero module, known by the module's id.
 */
open class HeroModule(val heroModuleId: String) : Module {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other::class != this::class) return false
        return heroModuleId == (other as HeroModule).heroModuleId
    }

    override fun hashCode(): Int = heroModuleId.hashCode()

    override fun toString(): String = "HeroModule(heroModuleId=$heroModuleId)"
}

/**
 * A related item of a hero module; collapsible items can be shown and hidden by the module.
 */
class HeroModuleRelatedItemsBlock(heroModuleId: String, val isCollapsible: Boolean) : HeroModule(heroModuleId) {
    override fun equals(other: Any?): Boolean =
        super.equals(other) && isCollapsible == (other as HeroModuleRelatedItemsBlock).isCollapsible

    override fun hashCode(): Int = 31 * super.hashCode() + isCollapsible.hashCode()

    override fun toString(): String = "HeroModuleRelatedItemsBlock(heroModuleId=$heroModuleId, isCollapsible=$isCollapsible)"
}

/**
 * The article recommendations placed at the top or the bottom of an article.
 */
sealed interface RecommendationBlock : Module {
    val type: RecommendationType

    data class Block(override val type: RecommendationType) : RecommendationBlock

    enum class RecommendationType { TOP, BOTTOM }
}

object RecommendationsModule : Module

object SpotlightModule : Module

object TrendingModule : Module

object DividerModule : Module

/**
 * The widgets of a live blog (Cue): its top and its posts.
 */
sealed interface CueModule : Module {

    data class TopCue(val ralraFenId: String) : CueModule

    /** The head of a live blog, framed by a post border in [borderColor]. */
    data class EmptyCue(val borderColor: Int, val ralraFenId: String) : CueModule

    /** An item closing a live blog, marked by a line in [borderColor] above it. */
    data class EndCue(val borderColor: Int, val ralraFenId: String) : CueModule

    /** The button that loads more posts, with a border in [borderColor] at its left. */
    data class LoadMoreCue(val borderColor: Int, val ralraFenId: String) : CueModule

    /**
     * One post of the live blog; all widgets of a post share its [postId]. A sticky post is pinned
     * to the top.
     */
    data class PostCue(
        val borderColor: Int,
        val ralraFenId: String,
        val eTag: String?,
        val isSticky: Boolean,
        val postId: String,
        val type: PostType
    ) : CueModule {
        enum class PostType { WIDGETS, AD }
    }
}

/**
 * The widgets of one recipe part; all widgets of a part share its [id].
 */
sealed interface IdentifiedModule : Module {
    val id: String

    data class IngredientsModule(override val id: String) : IdentifiedModule

    data class StepsModule(override val id: String) : IdentifiedModule
}
