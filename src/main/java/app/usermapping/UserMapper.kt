/*
 * Converts between the authentication layer's UserDto and the profile User by copying the same
 * fifteen fields one to one, with no defaults or changes to any value. The two methods mirror each
 * other, so a field added to either type has to be added to both mappings to survive a round trip.
 */
package app.usermapping

import ch.blick.news.authentication.user.dto.UserDto
import user.profile.User

class UserMapper {

    fun toUser(userDto: UserDto) = User(
        admeiraId = userDto.admeiraId,
        birthYear = userDto.birthYear,
        city = userDto.city,
        email = userDto.email,
        firstName = userDto.firstName,
        gender = userDto.gender,
        initials = userDto.initials,
        isArea = userDto.isArea,
        isAuthResolved = userDto.isAuthResolved,
        isEmailOnly = userDto.isEmailOnly,
        isLoggedIn = userDto.isLoggedIn,
        lang = userDto.lang,
        lastName = userDto.lastName,
        sub = userDto.sub,
        zipCode = userDto.zipCode,
    )

    /**
     * Inverse of toUser, so converting a User to a UserDto and back gives the same field values.
     */
    fun toUserDto(user: User) = UserDto(
        admeiraId = user.admeiraId,
        birthYear = user.birthYear,
        city = user.city,
        email = user.email,
        firstName = user.firstName,
        gender = user.gender,
        initials = user.initials,
        isArea = user.isArea,
        isAuthResolved = user.isAuthResolved,
        isEmailOnly = user.isEmailOnly,
        isLoggedIn = user.isLoggedIn,
        lang = user.lang,
        lastName = user.lastName,
        sub = user.sub,
        zipCode = user.zipCode,
    )
}
