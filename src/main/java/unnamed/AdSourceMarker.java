package unnamed;

public final class AdSourceMarker implements AdCallback2 {
}
