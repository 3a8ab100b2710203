package phone

import java.util.regex.Pattern

/**
 * A reusable item for validation of digits in the phone numbers
 */
class PhoneValidator {

	/**
	 * Null gives false. find() matches any run of digits anywhere, so "abc1" is true and "1-800"
	 * is true.
	 */
	fun isPhoneNumber(phone: String?): Boolean {
		val matcher = phone?.let { PHONE_PATTERN.matcher(it) }
		return matcher?.find() ?: false
	}

	companion object {
		private val PHONE_PATTERN = Pattern.compile("\\d+")
	}

}
