package resources

import app.resources.ResourceProvider

/**
 * The gift-sharing module's resource binding over the app's [ResourceProvider]. No class of this
 * version resolves it: the gift-sharing view model reads its texts through the ResourceProvider
 * itself, so the class carries no members of its own.
 */
class GiftLinkSharingResourceProvider(
    val resourcesProvider: ResourceProvider,
)
