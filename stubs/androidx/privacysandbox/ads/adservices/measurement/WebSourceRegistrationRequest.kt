// Stand-in for androidx.privacysandbox.ads.adservices.measurement.WebSourceRegistrationRequest (AdServices attribution API): a web source to register; the code only passes it on.
package androidx.privacysandbox.ads.adservices.measurement

class WebSourceRegistrationRequest
