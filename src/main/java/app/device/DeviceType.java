/*
 * Device categories whose toString gives the lowercase value, so CTV prints as ctv.
 */
package app.device;

public enum DeviceType {
    CTV("ctv"),
    MOBILE("mobile"),
    OTHER("other");

    public final String value;

    DeviceType(String value) {
        this.value = value;
    }

    @Override // java.lang.Enum
    public String toString() {
        return this.value;
    }
}
