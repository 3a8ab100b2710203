// Stand-in for androidx.privacysandbox.ads.adservices.measurement.WebTriggerRegistrationRequest (AdServices attribution API): a web trigger to register; the code only passes it on.
package androidx.privacysandbox.ads.adservices.measurement

class WebTriggerRegistrationRequest
