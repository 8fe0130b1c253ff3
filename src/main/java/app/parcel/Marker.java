package app.parcel;

/**
 * Tags the result kinds that share another kind's layout and typeCode.
 */
public interface Marker {
}
