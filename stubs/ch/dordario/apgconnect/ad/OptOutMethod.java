// Stand-in for ch.dordario.apgconnect.ad.OptOutMethod (APG connect SDK): how the user's ad opt-out is decided, with the number the server and the stored setting use.
package ch.dordario.apgconnect.ad;

public enum OptOutMethod {
    OPERATING_SYSTEM(0),
    MANUAL(1);

    private final int serverValue;

    OptOutMethod(int serverValue) {
        this.serverValue = serverValue;
    }

    public int getServerValue() { return serverValue; }
}
