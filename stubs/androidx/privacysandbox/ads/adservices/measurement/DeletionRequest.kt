// Stand-in for androidx.privacysandbox.ads.adservices.measurement.DeletionRequest (AdServices attribution API): which registrations to delete; the code only passes it on.
package androidx.privacysandbox.ads.adservices.measurement

class DeletionRequest
