/*
 * Holds a layer's name and id in two fields each. The constructor sets both, but a later write to
 * one leaves its twin unchanged.
 */
package app.ads;

/**
 * One layer of a layered native placement. The id is read as adId and as id, the name as name and
 * as layerName; the constructor fills both names.
 */
public class AdLayer {

    public String adId;
    public String id;
    public String name;
    public String layerName;

    public AdLayer(String name, String adId) {
        this.name = name;
        this.layerName = name;
        this.adId = adId;
        this.id = adId;
    }
}
