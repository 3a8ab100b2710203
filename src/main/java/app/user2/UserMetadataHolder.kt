/*
 * Holds a user profile object in a private constructor property.
 */
package app.user2

import user.profile.User as UserMetadata

class UserMetadataHolder(private val userMetadata: UserMetadata)
