// Stand-in written for this project for the AnyThink/TopOn ad SDK (not served; kept under the obfuscated
// names the project calls): there is no ad network here, so no ad is ever ready and every load fails
// through the listener.
package c.b.c.b;

/** Information on a shown ad: d() is the source type ("Network" for a network ad), e() the network id. */
public class a_2 {
    private final String sourceType;
    private final int networkFirmId;
    private final String placementId;

    public a_2(String sourceType, int networkFirmId, String placementId) {
        this.sourceType = sourceType;
        this.networkFirmId = networkFirmId;
        this.placementId = placementId;
    }

    public String d() {
        return sourceType;
    }

    public int e() {
        return networkFirmId;
    }

    @Override
    public String toString() {
        return "{placementId=" + placementId + ", sourceType=" + sourceType + ", networkFirmId=" + networkFirmId + "}";
    }
}
