// Stand-in for io.piano.android.consents.models.Consent (Piano consents SDK): the consent given for one purpose; the code only names the type.
package io.piano.android.consents.models

class Consent
