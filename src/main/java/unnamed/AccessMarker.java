package unnamed;

// Marker type used only as an extra constructor parameter.
class AccessMarker {
}
